/*
 * Runs on the renderer's executor and loads whichever material is pending when it runs, not when
 * it was queued, passing that material's cached path and id to native code.
 */
package com.sensetime.sensear;

class MaterialPathTask implements Runnable{
    final MaterialChangeRelay listener;

    MaterialPathTask(MaterialChangeRelay listener){
        this.listener=listener;
    }
    @Override
    public void run() {
        String path = MaterialCache.getInstance(listener.render.context).getMaterialPath(listener.render.pendingMaterial.id);
        SenseArJni.setMaterialPath(path,listener.render.pendingMaterial.id);
    }
}
