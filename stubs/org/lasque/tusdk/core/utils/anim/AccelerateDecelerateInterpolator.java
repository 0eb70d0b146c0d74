/*
 * Stand-in for the closed TuSDK engine class
 * org.lasque.tusdk.core.utils.anim.AccelerateDecelerateInterpolator: starts and ends slowly.
 */
package org.lasque.tusdk.core.utils.anim;

import android.view.animation.Interpolator;

public class AccelerateDecelerateInterpolator implements Interpolator
{
    @Override
    public float getInterpolation(float input)
    {
        return (float) (Math.cos((input + 1) * Math.PI) / 2.0f) + 0.5f;
    }
}
