/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.activity.TuSdkFragmentActivity:
 * the activity that hosts each screen (fragment) of the SDK that is presented modally, with a
 * stack of pushed fragments. The fragment is handed over in memory, keyed by an intent extra.
 */
package org.lasque.tusdk.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.impl.TuAnimType;

public class TuSdkFragmentActivity extends FragmentActivity
{
    /** Receives the touches and keys of the hosting activity. */
    public interface TuSdkFragmentActivityEventListener
    {
        boolean onActivityTouchMotionDispatcher(TuSdkFragmentActivity activity, boolean downMotion);

        boolean onActivityKeyDispatcher(TuSdkFragmentActivity activity, int keyCode);
    }

    public static final String EXTRA_FRAGMENT_KEY = "lsq_fragment_key";
    private static final String EXTRA_FULL_SCREEN = "lsq_full_screen";
    private static final String EXTRA_OUT_ANIM = "lsq_out_anim";

    private static final SparseArray<Fragment> PENDING = new SparseArray<Fragment>();
    private static int sNextKey;

    private TuAnimType mOutAnim;

    /** Starts a new activity that shows the fragment. */
    public static void present(Activity from, Fragment fragment, TuAnimType in, TuAnimType out, boolean fullScreen)
    {
        if (from == null || fragment == null) return;
        int key;
        synchronized (PENDING)
        {
            key = ++sNextKey;
            PENDING.put(key, fragment);
        }
        Intent intent = new Intent(from, TuSdkFragmentActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_KEY, key);
        intent.putExtra(EXTRA_FULL_SCREEN, fullScreen);
        if (out != null) intent.putExtra(EXTRA_OUT_ANIM, out.name());
        from.startActivity(intent);
        if (in != null) from.overridePendingTransition(in.getAnimId(), 0);
    }

    private static Fragment takePending(int key)
    {
        synchronized (PENDING)
        {
            Fragment fragment = PENDING.get(key);
            PENDING.remove(key);
            return fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        TuSdkContext.init(this);
        Intent intent = getIntent();
        if (intent.getBooleanExtra(EXTRA_FULL_SCREEN, false))
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String out = intent.getStringExtra(EXTRA_OUT_ANIM);
        if (out != null) mOutAnim = TuAnimType.valueOf(out);

        // After a re-creation the fragment manager restores the fragments itself.
        if (savedInstanceState != null) return;

        Fragment fragment = takePending(intent.getIntExtra(EXTRA_FRAGMENT_KEY, 0));
        if (fragment == null)
        {
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

    /** The fragment on top. */
    public Fragment getTopFragment()
    {
        return getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    public void pushFragment(Fragment fragment)
    {
        if (fragment == null) return;
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(android.R.id.content, fragment).addToBackStack(null).commit();
    }

    /** Pops the top fragment, or closes the activity at the bottom of the stack. */
    public void popFragment()
    {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            getSupportFragmentManager().popBackStack();
        else
            finish();
    }

    public void dismissWithAnim()
    {
        finish();
        overridePendingTransition(0, mOutAnim == TuAnimType.pop ? android.R.anim.slide_out_right : android.R.anim.fade_out);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        Fragment fragment = getTopFragment();
        if (fragment instanceof TuSdkFragmentActivityEventListener && ev.getPointerCount() == 2
                && ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN)
        {
            ((TuSdkFragmentActivityEventListener) fragment).onActivityTouchMotionDispatcher(this, true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        Fragment fragment = getTopFragment();
        if (fragment instanceof TuSdkFragmentActivityEventListener
                && ((TuSdkFragmentActivityEventListener) fragment).onActivityKeyDispatcher(this, keyCode))
            return true;
        return super.onKeyDown(keyCode, event);
    }
}
