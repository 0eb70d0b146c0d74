/*
 * Stand-in for SenseArMaterialRender, the SenseAR renderer over the native library (closed).
 * It holds the render state that the SDK's material tasks read and write, and the listener and
 * status types they use; no drawing is done here.
 */
package com.sensetime.sensear;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SenseArMaterialRender {

    public interface MaterialChangeListener {
        void onMaterialChanged(SenseArMaterial material);

        default void onMaterialLoaded(SenseArMaterial material) {
        }
    }

    public interface SetMaterialCallback {
        void callback(RenderStatus status);
    }

    public enum RenderStatus {
        RENDER_SUCCESS, RENDER_MATERIAL_NOT_EXIST, RENDER_UNSUPPORTED_MATERIAL, RENDER_UNKNOWN
    }

    Context context;
    SenseArMaterial pendingMaterial;
    SenseArMaterial currentMaterial;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    boolean collectParts;
    String[] materialParts;
    int partCount;
}
