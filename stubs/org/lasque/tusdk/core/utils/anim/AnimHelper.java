/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.utils.anim.AnimHelper: short
 * view animations.
 */
package org.lasque.tusdk.core.utils.anim;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

import org.lasque.tusdk.core.utils.hardware.InterfaceOrientation;

public class AnimHelper
{
    public static void alphaShow(View view)
    {
        if (view == null) return;
        ViewCompat.setAlpha(view, 0);
        view.setVisibility(View.VISIBLE);
        ViewCompat.animate(view).alpha(1).setDuration(200).setListener(null);
    }

    public static void alphaHidden(View view)
    {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        ViewCompat.animate(view).alpha(0).setDuration(200).setListener(new ViewPropertyAnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(View v)
            {
                v.setVisibility(View.GONE);
            }
        });
    }

    /** Turns the view so that it stays upright for the device orientation. */
    public static void rotateAnimation(View view, InterfaceOrientation orientation, long duration)
    {
        if (view == null || orientation == null) return;
        ViewCompat.animate(view).rotation(-orientation.getDegree()).setDuration(duration);
    }
}
