/*
 * Adapts a download listener for the audience client: a successful download is passed to the
 * material change listener as loaded, failures are only logged, and progress is ignored. The
 * failure code and message are not passed on, so the change listener hears nothing when a download
 * fails.
 */
package com.sensetime.sensear;

import com.sensetime.sensear.util.Logger;

class MaterialDownloadListener implements SenseArMaterialService.DownloadMaterialListener {
    final SenseArAudienceClient audience;
    final SenseArMaterialRender.MaterialChangeListener listener;
    MaterialDownloadListener(SenseArAudienceClient audience, SenseArMaterialRender.MaterialChangeListener listener) {
        this.audience = audience;
        this.listener = listener;
    }
    @Override
    public void onProgress(SenseArMaterial material, float progress, int downloadedBytes) {}

    @Override
    public void onSuccess(SenseArMaterial material) {
        if (listener != null) {
            listener.onMaterialLoaded(material);
        }
    }

    @Override
    public void onFailure(SenseArMaterial material, int code, String msg) {
        Logger.error("SenseArAudienceClient", "download material failed");
    }
}
