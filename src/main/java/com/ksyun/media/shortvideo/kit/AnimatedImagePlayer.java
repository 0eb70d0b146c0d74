package com.ksyun.media.shortvideo.kit;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Plays an animated image (GIF) for an animated sticker: each frame is handed to the listener,
 * on the main thread, after the frame's own delay; the animation repeats until stopped.
 */
public class AnimatedImagePlayer {

    private static final String TAG = "AnimatedImagePlayer";
    private static final int MIN_FRAME_DELAY_MS = 20;

    public interface ImageUpdateListener {
        void onImageUpdate(Bitmap bitmap);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageUpdateListener listener;
    private GifDrawable gif;
    private int frameIndex;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            GifDrawable current = gif;
            if (current == null || current.getNumberOfFrames() <= 0) {
                return;
            }
            Bitmap frame = current.seekToFrameAndGet(frameIndex);
            int delay = current.getFrameDuration(frameIndex);
            frameIndex = (frameIndex + 1) % current.getNumberOfFrames();
            if (listener != null && frame != null) {
                // a copy, since the decoder reuses its frame buffer for the next frame
                listener.onImageUpdate(frame.copy(Bitmap.Config.ARGB_8888, false));
            }
            handler.postDelayed(this, Math.max(MIN_FRAME_DELAY_MS, delay));
        }
    };

    public AnimatedImagePlayer(Context context) {
        this.context = context;
    }

    public void setImageUpdateListener(ImageUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Starts playing the image file at url (a local path).
     */
    public void start(String url) {
        stop();
        try {
            gif = new GifDrawable(url);
        } catch (IOException e) {
            Log.e(TAG, "cannot open " + url + ": " + e);
            return;
        }
        frameIndex = 0;
        handler.post(nextFrame);
    }

    public void stop() {
        handler.removeCallbacks(nextFrame);
        if (gif != null) {
            gif.recycle();
            gif = null;
        }
    }

    public void release() {
        stop();
        listener = null;
    }
}
