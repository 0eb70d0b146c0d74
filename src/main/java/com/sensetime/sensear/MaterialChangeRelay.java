/*
 * Forwards material-change events to the renderer: it stores the new material as pendingMaterial
 * and queues a MaterialPathTask on the renderer's executor.
 */
package com.sensetime.sensear;

import com.sensetime.sensear.util.Logger;

class MaterialChangeRelay implements com.sensetime.sensear.SenseArMaterialRender.MaterialChangeListener {
    final com.sensetime.sensear.SenseArMaterialRender render;

    MaterialChangeRelay(com.sensetime.sensear.SenseArMaterialRender render){
        this.render=render;
    }

    @Override
    public void onMaterialChanged(SenseArMaterial material) {
        // Compared by reference, so a distinct object with the same content still triggers a
        // reload, while a repeated notification with the same object is ignored.
        if (render.pendingMaterial!=material){
            Logger.debug("MaterialRender", "changeMaterial");

            render.pendingMaterial=material;

            render.executor.submit(new MaterialPathTask(this));
        }
    }
}
