/*
 * Reads media metadata and video thumbnails through KSYProbeMediaInfo. probeMediaInfo probes one
 * URL on an AsyncTask background thread, fills a MediaInfo with duration, bitrate, format and
 * stream lists, and hands it to the listener in onPostExecute on the main thread.
 * getVideoThumbnailAtTime calls the probe library directly on the caller's thread.
 */
package com.ksyun.media.shortvideo.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ksyun.media.player.misc.KSYProbeMediaInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProbeMediaInfoTools {
	
	
	/**
	 * Result holder whose values are copied from the probe after it finishes.
	 */
	public class MediaInfo {
		public String url;
		public long duration;
		public int bitrate;
		public int videoStreamNum = 0;
		public int audioStreamNum = 0;
		public KSYProbeMediaInfo.KSYMediaFormat format;
		public ArrayList<KSYProbeMediaInfo.KSYProbeMediaData> videoStreams;
		public ArrayList<KSYProbeMediaInfo.KSYProbeMediaData> audioStreams;
	}
	
	private class ProbeTask extends AsyncTask<String,Void,String> {
		
	    private ProbeMediaInfoListener listener;
		private MediaInfo mediaInfo;
	    
	    public ProbeTask(ProbeMediaInfoListener listener) {
            this.listener = listener;
		}
	    
		@Override
	    protected String doInBackground(String... urlAddress) {
			// Only the first URL is used; the returned string is always null and is ignored by
			// notifyFinished.
			return this.probeMedia(urlAddress);
	    }

	    @Override
	    protected void onPostExecute(String strLog) {
	    	this.notifyFinished(strLog);
	    }
	    
	    protected String probeMedia(String... urlAddress) {
	    	String url = urlAddress[0];

	        // An empty or null URL skips probing, so the listener receives null.
	        if (!TextUtils.isEmpty(url)) {
	            KSYProbeMediaInfo ksyProbeMediaInfo = new KSYProbeMediaInfo();
	            
	            Map<String, String> reqHeaders = new HashMap<>();
	            // Sends a fixed Referer header with the probe request; the other arguments go to
	            // the library as given.
	            reqHeaders.put("Referer", "http://www.test.com");

	            ksyProbeMediaInfo.probeMediaInfo(url, 10, reqHeaders, true);	     
	            
	            mediaInfo = new MediaInfo();
	            mediaInfo.url = url;
	            mediaInfo.duration = ksyProbeMediaInfo.getMediaDuration();
	            mediaInfo.format = ksyProbeMediaInfo.getMediaFormat();
	            mediaInfo.bitrate = ksyProbeMediaInfo.getMediaBitrate();
	            mediaInfo.videoStreamNum = ksyProbeMediaInfo.getVideoStreamCount();
	            mediaInfo.audioStreamNum = ksyProbeMediaInfo.getAudioStreamCount();
	            mediaInfo.videoStreams = ksyProbeMediaInfo.getVideoStreams();
	            mediaInfo.audioStreams = ksyProbeMediaInfo.getAudioStreams();
	        }
	        
	        return null;
	    }
	    
	    protected void notifyFinished(String result) {
	        if (listener != null) {
	        	// mediaInfo is null when the URL was empty.
	        	listener.probeMediaInfoFinished(mediaInfo);
	        }
	    }
	}
	
	
	public interface ProbeMediaInfoListener {
		
		void probeMediaInfoFinished(MediaInfo mediaInfo);
		
	}
	
	/**
	 * Each call creates a new task, so the listener is called once for that call.
	 */
	public void probeMediaInfo(String url, ProbeMediaInfoListener l) {
		ProbeTask task = new ProbeTask(l);	
		task.execute(url);
	}
	
	/**
	 * Runs synchronously with a new probe object; all arguments pass to the library unchanged.
	 */
	public Bitmap getVideoThumbnailAtTime(String url, long posInMs, int width,
			int height, boolean isFlip) {
		KSYProbeMediaInfo ksyProbeMediaInfo = new KSYProbeMediaInfo();
		return ksyProbeMediaInfo.getVideoThumbnailAtTime(url, posInMs, width, height, isFlip);
	}

}
