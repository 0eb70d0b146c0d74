/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.view.TuSdkViewHelper: view
 * building and measuring, alerts, toasts and a click listener that drops repeated taps.
 */
package org.lasque.tusdk.core.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public class TuSdkViewHelper
{
    /** Answer of an alert's confirm button. */
    public interface AlertDelegate
    {
        void onAlertConfirm(AlertDialog dialog);
    }

    /** Ignores a second tap on the same view within a short time. */
    public static abstract class OnSafeClickListener implements View.OnClickListener
    {
        private static final long INTERVAL = 300;
        private View mLastView;
        private long mLastTime;

        @Override
        public final void onClick(View v)
        {
            long now = SystemClock.uptimeMillis();
            if (v == mLastView && now - mLastTime < INTERVAL) return;
            mLastView = v;
            mLastTime = now;
            onSafeClick(v);
        }

        public abstract void onSafeClick(View v);
    }

    public static AlertDialog alert(final AlertDelegate delegate, Context context, String title, String msg, String cancelTitle, String okTitle)
    {
        if (context == null) return null;
        final AlertDialog[] dialog = new AlertDialog[1];
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setNegativeButton(cancelTitle, null);
        builder.setPositiveButton(okTitle, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface d, int which)
            {
                if (delegate != null) delegate.onAlertConfirm(dialog[0]);
            }
        });
        dialog[0] = builder.show();
        return dialog[0];
    }

    public static void toast(Context context, String msg)
    {
        if (context == null || msg == null) return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** The view's rect in window coordinates. */
    public static Rect getViewRect(View view)
    {
        Rect rect = new Rect();
        if (view == null) return rect;
        int[] location = new int[2];
        view.getLocationInWindow(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect;
    }

    public static ViewGroup.MarginLayoutParams getMarginLayoutParams(View view)
    {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) return (ViewGroup.MarginLayoutParams) params;
        if (params == null) return new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return new ViewGroup.MarginLayoutParams(params);
    }

    /** Inflates a layout with the parent's layout params, without attaching it. */
    public static <T extends View> T buildView(Context context, int layoutId, ViewGroup parent)
    {
        if (context == null || layoutId == 0) return null;
        @SuppressWarnings("unchecked")
        T view = (T) LayoutInflater.from(context).inflate(layoutId, parent, false);
        return view;
    }

    public static void setViewWidth(View view, int width)
    {
        if (view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null)
        {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = width;
        view.setLayoutParams(params);
    }

    public static void setViewHeight(View view, int height)
    {
        if (view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null)
        {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        view.setLayoutParams(params);
    }

    /** VISIBLE, or GONE. */
    public static void showView(View view, boolean show)
    {
        if (view != null) view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** VISIBLE, or INVISIBLE (keeps its place). */
    public static void showViewIn(View view, boolean show)
    {
        if (view != null) view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /** The view with the named id under the root. */
    public static View findViewById(View root, String name)
    {
        if (root == null) return null;
        int id = org.lasque.tusdk.core.TuSdkContext.getIDResId(name);
        if (id == 0) return null;
        return root.findViewById(id);
    }
}
