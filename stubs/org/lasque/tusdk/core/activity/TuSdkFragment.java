/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.activity.TuSdkFragment: the
 * base screen of the SDK. It inflates its root layout, finds views by id name, moves between
 * screens (push, pop, present in a new TuSdkFragmentActivity, dismiss) and asks for the storage
 * permission it needs.
 */
package org.lasque.tusdk.core.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.utils.ThreadHelper;
import org.lasque.tusdk.core.view.TuSdkViewHelper;
import org.lasque.tusdk.impl.TuAnimType;

public class TuSdkFragment extends Fragment
{
    private static final int PERMISSION_REQUEST_CODE = 0x7401;

    private int mRootViewLayoutId;
    private ViewGroup mRootView;
    private boolean mFragmentPause;
    private boolean mFullScreen;

    /** Opens the app's settings page, where the user can grant what was refused. */
    protected TuSdkViewHelper.AlertDelegate permissionAlertDelegate = new TuSdkViewHelper.AlertDelegate()
    {
        @Override
        public void onAlertConfirm(AlertDialog dialog)
        {
            if (getActivity() == null) return;
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivity(intent);
            dismissActivity();
        }
    };

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        TuSdkContext.init(context);
    }

    public int getRootViewLayoutId()
    {
        return mRootViewLayoutId;
    }

    public void setRootViewLayoutId(int layoutId)
    {
        mRootViewLayoutId = layoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (mRootViewLayoutId == 0) return null;
        View view = inflater.inflate(mRootViewLayoutId, container, false);
        mRootView = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (mRootView != null) loadView(mRootView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        if (mRootView != null) viewDidLoad(mRootView);
    }

    /** Looks up the views of the root layout. */
    protected void loadView(ViewGroup view)
    {
    }

    /** Runs once the root view is created. */
    protected void viewDidLoad(ViewGroup view)
    {
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mFragmentPause = false;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        mFragmentPause = true;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        mRootView = null;
    }

    public boolean isFragmentPause()
    {
        return mFragmentPause;
    }

    public boolean isFullScreen()
    {
        return mFullScreen;
    }

    public void setFullScreen(boolean fullScreen)
    {
        mFullScreen = fullScreen;
    }

    /** The view with the named id in the root layout. */
    public <T extends View> T getViewById(String name)
    {
        View root = mRootView != null ? mRootView : getView();
        @SuppressWarnings("unchecked")
        T view = (T) TuSdkViewHelper.findViewById(root, name);
        return view;
    }

    public void showView(View view, boolean show)
    {
        TuSdkViewHelper.showView(view, show);
    }

    public void showViewIn(View view, boolean show)
    {
        TuSdkViewHelper.showViewIn(view, show);
    }

    /** Whether both views exist and have the same id. */
    public boolean equalViewIds(View view, View other)
    {
        if (view == null || other == null) return false;
        return view.getId() == other.getId();
    }

    public String getResString(String name)
    {
        return TuSdkContext.getString(name);
    }

    public String getResString(String name, Object... args)
    {
        return TuSdkContext.getString(name, args);
    }

    public void runOnUiThread(Runnable runnable)
    {
        if (ThreadHelper.isMainThread())
            runnable.run();
        else
            ThreadHelper.post(runnable);
    }

    /** Closes the activity that shows this screen. */
    public void dismissActivity()
    {
        Activity activity = getActivity();
        if (activity != null) activity.finish();
    }

    public void dismissActivityWithAnim()
    {
        Activity activity = getActivity();
        if (activity instanceof TuSdkFragmentActivity)
            ((TuSdkFragmentActivity) activity).dismissWithAnim();
        else if (activity != null) activity.finish();
    }

    /** Shows the fragment on top of this one, in the same activity. */
    public void pushFragment(Fragment fragment)
    {
        Activity activity = getActivity();
        if (activity instanceof TuSdkFragmentActivity)
            ((TuSdkFragmentActivity) activity).pushFragment(fragment);
        else
            presentModalNavigationActivity(fragment, isFullScreen());
    }

    /** Back to the screen below, or closes the activity when this is the first screen. */
    public void popFragment()
    {
        Activity activity = getActivity();
        if (activity instanceof TuSdkFragmentActivity)
            ((TuSdkFragmentActivity) activity).popFragment();
        else
            dismissActivity();
    }

    /** Shows the fragment in a new activity. */
    public void presentModalNavigationActivity(Fragment fragment, boolean fullScreen)
    {
        presentModalNavigationActivity(fragment, TuAnimType.push, TuAnimType.pop, fullScreen);
    }

    public void presentModalNavigationActivity(Fragment fragment, TuAnimType in, TuAnimType out, boolean fullScreen)
    {
        if (fragment instanceof TuSdkFragment) ((TuSdkFragment) fragment).setFullScreen(fullScreen);
        TuSdkFragmentActivity.present(getActivity(), fragment, in, out, fullScreen);
    }

    /** The permissions this screen needs: reading the pictures. */
    protected String[] getRequiredPermissions()
    {
        if (Build.VERSION.SDK_INT >= 33) return new String[]{"android.permission.READ_MEDIA_IMAGES"};
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public boolean hasRequiredPermission()
    {
        Context context = getContext() != null ? getContext() : TuSdkContext.context();
        if (context == null) return false;
        for (String permission : getRequiredPermissions())
        {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public void requestRequiredPermissions()
    {
        requestPermissions(getRequiredPermissions(), PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) return;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults)
        {
            if (result != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        onPermissionGrantedResult(granted);
    }

    /** The answer to requestRequiredPermissions. */
    protected void onPermissionGrantedResult(boolean granted)
    {
    }
}
