/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.utils.hardware.CameraHelper:
 * whether the device has a camera.
 */
package org.lasque.tusdk.core.utils.hardware;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import org.lasque.tusdk.core.TuSdkContext;

public class CameraHelper
{
    public static int cameraCounts()
    {
        try
        {
            return Camera.getNumberOfCameras();
        }
        catch (RuntimeException e)
        {
            return 0;
        }
    }

    /** Shows an alert and returns true when the device has no camera. */
    public static boolean showAlertIfNotSupportCamera(Activity activity)
    {
        if (activity == null) return true;
        boolean hasCamera = activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) && cameraCounts() > 0;
        if (hasCamera) return false;
        TuSdkContext.init(activity);
        new AlertDialog.Builder(activity)
                .setTitle(TuSdkContext.getString("lsq_carema_alert_title"))
                .setMessage(TuSdkContext.getString("lsq_carema_not_found"))
                .setPositiveButton(TuSdkContext.getString("lsq_button_close"), null)
                .show();
        return true;
    }
}
