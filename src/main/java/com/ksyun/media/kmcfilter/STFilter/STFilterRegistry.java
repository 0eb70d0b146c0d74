package com.ksyun.media.kmcfilter.STFilter;

import android.content.Context;

/**
 * Holds, for the sticker filters made later, the action model file that authorization put in
 * place and the application context.
 */
public class STFilterRegistry {

    private static STFilterRegistry instance;

    private String modelPath;
    private Context context;

    public static synchronized STFilterRegistry getInstance() {
        if (instance == null) {
            instance = new STFilterRegistry();
        }
        return instance;
    }

    private STFilterRegistry() {
    }

    public synchronized void register(String modelPath, Context context) {
        this.modelPath = modelPath;
        this.context = context != null ? context.getApplicationContext() : null;
    }

    synchronized String getModelPath() {
        return modelPath;
    }
}
