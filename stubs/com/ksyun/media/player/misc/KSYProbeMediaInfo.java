/*
 * Stand-in for com.ksyun.media.player.misc.KSYProbeMediaInfo (closed KSY player library), the
 * FFmpeg media prober. Here android.media.MediaMetadataRetriever reads what it can tell:
 * duration, bitrate, container type, and one stream of each kind with its size or rate.
 */
package com.ksyun.media.player.misc;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class KSYProbeMediaInfo {

    private static final String TAG = "KSYProbeMediaInfo";

    /**
     * Container of the media, by its MIME type.
     */
    public static class KSYMediaFormat {
        public final String mimeType;

        KSYMediaFormat(String mimeType) {
            this.mimeType = mimeType;
        }
    }

    /**
     * One audio or video stream.
     */
    public static class KSYProbeMediaData {
        public int width;
        public int height;
        public int sampleRate;
    }

    private long duration;
    private int bitrate;
    private KSYMediaFormat format;
    private final ArrayList<KSYProbeMediaData> videoStreams = new ArrayList<>();
    private final ArrayList<KSYProbeMediaData> audioStreams = new ArrayList<>();

    public KSYProbeMediaInfo() {
    }

    /**
     * Probes the media. The timeout (seconds) and the fast flag are the FFmpeg prober's; the
     * retriever has neither.
     */
    public void probeMediaInfo(String url, int timeout, Map<String, String> headers, boolean fast) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.contains("://")) {
                retriever.setDataSource(url, headers != null ? headers : new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            duration = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            bitrate = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            String mime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            format = mime != null ? new KSYMediaFormat(mime) : null;
            if ("yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO))) {
                KSYProbeMediaData video = new KSYProbeMediaData();
                video.width = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                video.height = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                videoStreams.add(video);
            }
            if ("yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO))) {
                KSYProbeMediaData audio = new KSYProbeMediaData();
                audio.sampleRate = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_SAMPLERATE));
                audioStreams.add(audio);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot probe " + url + ": " + e);
        } finally {
            release(retriever);
        }
    }

    public long getMediaDuration() {
        return duration;
    }

    public KSYMediaFormat getMediaFormat() {
        return format;
    }

    public int getMediaBitrate() {
        return bitrate;
    }

    public int getVideoStreamCount() {
        return videoStreams.size();
    }

    public int getAudioStreamCount() {
        return audioStreams.size();
    }

    public ArrayList<KSYProbeMediaData> getVideoStreams() {
        return videoStreams;
    }

    public ArrayList<KSYProbeMediaData> getAudioStreams() {
        return audioStreams;
    }

    /**
     * The picture nearest to the time, scaled to the size (0 keeps the picture's own) and
     * mirrored left to right when asked; null when none can be had.
     */
    public Bitmap getVideoThumbnailAtTime(String url, long posInMs, int width, int height, boolean isFlip) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url);
            Bitmap frame = retriever.getFrameAtTime(posInMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null) {
                return null;
            }
            Matrix matrix = new Matrix();
            float sx = width > 0 ? (float) width / frame.getWidth() : 1f;
            float sy = height > 0 ? (float) height / frame.getHeight() : 1f;
            matrix.postScale(isFlip ? -sx : sx, sy);
            return Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
        } catch (RuntimeException e) {
            Log.e(TAG, "no thumbnail of " + url + ": " + e);
            return null;
        } finally {
            release(retriever);
        }
    }

    private static long parseLong(String value) {
        try {
            return value != null ? Long.parseLong(value.trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }
}
