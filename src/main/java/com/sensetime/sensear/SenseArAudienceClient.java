package com.sensetime.sensear;

import android.graphics.Point;
import android.graphics.PointF;

import com.sensetime.sensear.hotlink.HotlinkParser;
import com.sensetime.sensear.util.Logger;

import java.nio.charset.Charset;

/**
 * An audience member watching a broadcast. Material data it loads carries the hotlink regions
 * of the material; a touch on the screen is answered with the region it falls in.
 */
public class SenseArAudienceClient extends SenseArClient {

    boolean active = false;
    String currentId = null;
    String watchingId = null;
    long startWatchingTime = 0;
    boolean heartbeatEnabled = false;
    /**
     * Sum of the watching durations sent for the current watch, in milliseconds.
     */
    long watchedMillis = 0;

    private final HotlinkParser hotlinkParser = new HotlinkParser();

    public SenseArAudienceClient() {
        statusChecker = new AudienceStatusPolicy(this);
    }

    @Override
    public boolean isTypeSupported(Type type) {
        return type == Type.Audience;
    }

    /**
     * Region of the current material that a touch falls in.
     *
     * @param pixel2D    width and height of the rendered image
     * @param pixel3D    width and height of the material's own coordinate space
     * @param screenSize size of the view showing the image
     * @param pos        touch position in the view
     * @return the region name, or null when the touch hits none
     */
    String getAudienceResult(String materialId, int[] pixel2D, int[] pixel3D, Point screenSize, PointF pos) {
        if (pos == null || pixel2D == null || pixel3D == null || screenSize == null) {
            return null;
        }
        // view position -> image position -> material position
        PointF inImage = new PointF(pos.x * pixel2D[0] / (float) screenSize.x,
                pos.y * pixel2D[1] / (float) screenSize.y);
        String region = hotlinkParser.findRegion(pixel2D, pixel3D, new Point(0, 0), inImage, new PointF());
        Logger.debug("SenseArAudienceClient", "material " + materialId + " touched region " + region);
        return region;
    }

    /**
     * Loads the hotlink regions (JSON) that come with the material, then tells the listener.
     */
    void loadMaterialData(SenseArMaterial material, byte[] data, SenseArMaterialRender.MaterialChangeListener listener) {
        if (data != null) {
            hotlinkParser.loadRegions(new String(data, Charset.forName("UTF-8")));
        }
        if (listener != null) {
            listener.onMaterialLoaded(material);
        }
    }

    void onWatchingEnded(String endedId) {
        if (endedId != null && endedId.equals(watchingId)) {
            watchingId = null;
            active = false;
            heartbeatEnabled = false;
        }
    }

    void sendWatchingDuration(String id, long duration) {
        if (id == null || !id.equals(watchingId)) {
            return;
        }
        watchedMillis = duration;
        Logger.info("SenseArAudienceClient", "watching " + id + " for " + duration + " ms");
    }
}
