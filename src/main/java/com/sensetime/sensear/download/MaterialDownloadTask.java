/*
 * Downloads one material file on a background thread and reports the outcome on the main thread
 * through AsyncTask. doInBackground streams the URL into a temporary file in saveDir via
 * ApiHttpClient, while ProgressTracker accumulates the amounts downloaded and forwards percentages
 * to the listener. onPostExecute then renames the temporary file to its target name and tells both
 * the DownloadCallback and the listener whether it succeeded.
 */
package com.sensetime.sensear.download;

import android.os.AsyncTask;

import com.sensetime.sensear.LogReporter;
import com.sensetime.sensear.SenseArMaterial;
import com.sensetime.sensear.SenseArMaterialService;
import com.sensetime.sensear.api2.ApiHttpClient;
import com.sensetime.sensear.error.DownloadErrorCodes;
import com.sensetime.sensear.util.FileSizeUtil;

import java.io.File;
import java.io.IOException;
import java.net.URL;

public class MaterialDownloadTask extends AsyncTask<Void, Integer, Boolean> {
	private URL url;
	private SenseArMaterialService.DownloadMaterialListener listener = null;
	private DownloadCallback callback;
	private ProgressTracker progressTracker = new ProgressTracker();
	private String targetPath = null;
	private SenseArMaterial material;
	private File tempFile;
	private String saveDir;

	public MaterialDownloadTask(SenseArMaterial material, URL url,
			String saveDir,
			SenseArMaterialService.DownloadMaterialListener listener,
			DownloadCallback callback) {
		this.listener = listener;
		this.callback = callback;
		this.url = url;
		this.material = material;
		this.saveDir = saveDir;
		// The target name comes from FileSizeUtil.getFileName applied to the URL's path, placed
		// under saveDir; without a URL it stays null and the download reports failure.
		if (this.url != null) {
			targetPath = saveDir + File.separator
					+ FileSizeUtil.getFileName(this.url.getFile());
		}
	}

	protected Boolean doDownload(Void... params) {
		if (url == null || targetPath == null)
			return false;

		File targetFile = new File(targetPath);
		// An existing target counts as already downloaded: no temporary file is made, so
		// onDownloadResult skips the rename and the callback and only notifies the listener.
		if (targetFile.exists())
			return true;
		try {
			tempFile = File.createTempFile("temp", null, new File(saveDir));
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Adds nothing, but sends the listener an initial 0 percent before the transfer starts.
		progressTracker.onProgress(0, 0);

		return ApiHttpClient.download(url, tempFile,
				progressTracker);
	}

	/**
	 * 设置下载监听器
	 * 
	 * @param listener
	 *            listener
	 */
	public void setListener(SenseArMaterialService.DownloadMaterialListener listener) {
		if (this.listener != listener)
			this.listener = listener;
	}

	/**
	 * 当下载完成后的执行的操作
	 */
	protected void onDownloadResult(Boolean result) {
		if (!result) {
			if (listener != null) {
				listener.onFailure(material,
						DownloadErrorCodes.DOWNLOAD_FAILED,
						"Download failed!");
				if(LogReporter.isLogEnabled && (material != null)){
					LogReporter.reportMaterialFailure(material.id, "download ad failed");
				}
			}
			if (tempFile != null)
				tempFile.delete();
			callback.onDownloadFailed(material);
		} else {
			// Renaming publishes the file under its final name only after the transfer succeeded.
			if (tempFile != null) {
				if (!tempFile.renameTo(new File(targetPath))) {
					if (listener != null) {
						listener.onFailure(material,
								DownloadErrorCodes.RENAME_FAILED,
								"Rename file failed!");
					}
					if(LogReporter.isLogEnabled && (material != null))
						LogReporter.reportMaterialFailure(material.id, "rename file failed");
					tempFile.delete();
					callback.onDownloadFailed(material);
					return;
				} else {
					if (callback != null) {
						callback.onDownloadSucceeded(material.id,
								FileSizeUtil.getFileName(targetPath),
								progressTracker.getDownloaded());

					}
				}
			}
			if (listener != null) {
				listener.onSuccess(material);
			}
		}
	}

	public interface ProgressCallback {
		void onProgress(int max, int increase);
	}

	/**
	 * Each call adds increase to a running total: with max 200 and calls adding 50 then 100, the
	 * listener sees 0.25 then 0.75; a max of 0 reports 0.
	 */
	private class ProgressTracker implements ProgressCallback {
		private int downloaded = 0;

		public int getDownloaded() {
			return downloaded;
		}

		@Override
		public void onProgress(int max, int increase) {

			downloaded += increase;
			if (listener != null) {
				float percentage = 0;
				if (max != 0) {
					percentage = (float) downloaded / max;
				}
				listener.onProgress(material, percentage, downloaded);
			}

		}
	}

	public interface DownloadCallback {
		void onDownloadSucceeded(String id, String fileName, int size);

		void onDownloadFailed(SenseArMaterial material);
	}


	@Override
	protected Boolean doInBackground(Void... params) {
		return doDownload(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onDownloadResult(result);
	}

}
