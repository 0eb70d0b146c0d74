/*
 * Applies a material in the native renderer, or clears it when given null, and reports the
 * outcome. It notifies SenseArMaterialService of the change from the current material before the
 * native call. It then updates render.currentMaterial, invokes the callback and, if collectParts
 * is set, refreshes materialParts and partCount. The callback runs before the parts are updated,
 * so code inside it still sees the previous parts.
 */
package com.sensetime.sensear;

import com.sensetime.sensear.util.Logger;

class MaterialSetTask implements Runnable{
    final SenseArMaterial material;
    final com.sensetime.sensear.SenseArMaterialRender.SetMaterialCallback callback;
    final com.sensetime.sensear.SenseArMaterialRender render;

    MaterialSetTask(com.sensetime.sensear.SenseArMaterialRender render, SenseArMaterial material, com.sensetime.sensear.SenseArMaterialRender.SetMaterialCallback callback){
        this.render=render;
        this.material=material;
        this.callback=callback;
    }

    @Override
    public void run(){
        if(material==null){
            // Clearing always reports RENDER_SUCCESS; the native result is only logged.
            int initCode = SenseArJni.setMaterialPath(null,null);
            Logger.printf("MaterialRender",
                    "null material init result is "+initCode, new Object[0]);
            SenseArMaterialService.shareInstance().sendMaterialUpdate(render.currentMaterial, material);
            render.currentMaterial=material;
            callback.callback(com.sensetime.sensear.SenseArMaterialRender.RenderStatus.RENDER_SUCCESS);
            if (render.collectParts){
                render.materialParts=null;
                render.partCount=0;
            }
        }
        else{
            // The update is sent before loading, so it is reported even when the load then fails.
            SenseArMaterialService.shareInstance().sendMaterialUpdate(render.currentMaterial,material);
            String path = MaterialCache.getInstance(render.context).getMaterialPath(material.id);
            Logger.printf("MaterialRender", "set material path: "+path, new Object[0]);
            int initCode = SenseArJni.setMaterialPath(path,material.id);
            com.sensetime.sensear.SenseArMaterialRender.RenderStatus status;
            // Cleared before the result is known, so any failure leaves no current material rather
            // than the previous one.
            render.currentMaterial = null;
            // Example: a native result of -8 gives RENDER_UNSUPPORTED_MATERIAL and currentMaterial
            // stays null; only 0 records the material as current.
            switch (initCode){
                case 0:
                    status= com.sensetime.sensear.SenseArMaterialRender.RenderStatus.RENDER_SUCCESS;
                    render.currentMaterial=material;
                    break;
                case -7:
                    status= com.sensetime.sensear.SenseArMaterialRender.RenderStatus.RENDER_MATERIAL_NOT_EXIST;
                    break;
                case -8:
                    status= com.sensetime.sensear.SenseArMaterialRender.RenderStatus.RENDER_UNSUPPORTED_MATERIAL;
                    break;
                default:
                    status= com.sensetime.sensear.SenseArMaterialRender.RenderStatus.RENDER_UNKNOWN;
            }
            callback.callback(status);
            if (render.collectParts){
                if (status == com.sensetime.sensear.SenseArMaterialRender.RenderStatus.RENDER_SUCCESS){
                    render.materialParts = SenseArJni.getMaterialParts();
                    // partCount mirrors the array length and falls back to 0 when native code
                    // returns no parts.
                    render.partCount = render.materialParts != null ? render.materialParts.length : 0;
                } else {
                    render.materialParts = null;
                    render.partCount = 0;
                }
            }
        }
    }
}
