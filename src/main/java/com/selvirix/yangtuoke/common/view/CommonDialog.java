package com.selvirix.yangtuoke.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.selvirix.yangtuoke.R;

/**
 * Builds dialogs that show a given layout, either docked at the bottom across the full width or in
 * the centre. Callers look up the layout's views with findViewById and show/dismiss the dialog.
 */
public class CommonDialog {

    public static Dialog BottomDialog(Context context, int layoutRes, boolean cancelable) {
        Dialog dialog = create(context, layoutRes, cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        return dialog;
    }

    public static Dialog CenterDialog(Context context, int layoutRes, boolean cancelable) {
        Dialog dialog = create(context, layoutRes, cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        return dialog;
    }

    private static Dialog create(Context context, int layoutRes, boolean cancelable) {
        Dialog dialog = new Dialog(context, R.style.CommonDialog);
        dialog.setContentView(layoutRes);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }
}
