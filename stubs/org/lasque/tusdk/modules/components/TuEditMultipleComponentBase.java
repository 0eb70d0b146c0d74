/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.modules.components.TuEditMultipleComponentBase:
 * the multiple edit component: its input, the storage check and the errors of its tools.
 */
package org.lasque.tusdk.modules.components;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;

import java.io.File;

import org.lasque.tusdk.core.TuSdk;
import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.activity.TuImageResultFragment;

public abstract class TuEditMultipleComponentBase extends TuSdkComponent
{
    private Bitmap mImage;
    private ImageSqlInfo mImageSqlInfo;

    public TuEditMultipleComponentBase(Activity activity)
    {
        super(activity);
    }

    public TuEditMultipleComponentBase setImage(Bitmap image)
    {
        mImage = image;
        return this;
    }

    public TuEditMultipleComponentBase setImageSqlInfo(ImageSqlInfo info)
    {
        mImageSqlInfo = info;
        return this;
    }

    /** Shows an alert and returns true when the edited pictures cannot be written. */
    public boolean showAlertIfCannotSaveFile()
    {
        File file = TuImageResultFragment.newTempFile();
        File dir = file.getParentFile();
        if (dir != null && dir.exists() && dir.canWrite()) return false;
        new AlertDialog.Builder(activity())
                .setTitle(TuSdkContext.getString("lsq_edit_alert_title"))
                .setMessage(TuSdkContext.getString("lsq_save_unsupport_storage_msg"))
                .setPositiveButton(TuSdkContext.getString("lsq_button_close"), null)
                .show();
        return true;
    }

    /** A tool failed: the message is shown and the editing goes on. */
    public void onComponentError(TuFragment fragment, TuSdkResult result, Error error)
    {
        String message = error == null ? null : error.getMessage();
        TLog.e("%s: %s", fragment, message);
        TuSdk.messageHub().showError(message);
    }
}
