/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.impl.activity.TuImageResultOption:
 * the options of a picture screen, which builds the screen.
 */
package org.lasque.tusdk.impl.activity;

import android.support.v4.app.Fragment;

import org.lasque.tusdk.core.utils.ReflectUtils;

public class TuImageResultOption
{
    private Class<?> mComponentClazz;
    private int mRootViewLayoutId;
    /** Results go to a temp file unless set otherwise */
    private boolean mSaveToTemp = true;
    private boolean mSaveToAlbum;
    private int mOutputCompress;

    /** The screen class built by default. */
    protected Class<?> getDefaultComponentClazz()
    {
        return null;
    }

    /** The screen layout used by default. */
    protected int getDefaultRootViewLayoutId()
    {
        return 0;
    }

    public Class<?> getComponentClazz()
    {
        if (mComponentClazz == null) mComponentClazz = getDefaultComponentClazz();
        return mComponentClazz;
    }

    public void setComponentClazz(Class<?> componentClazz)
    {
        mComponentClazz = componentClazz;
    }

    public int getRootViewLayoutId()
    {
        if (mRootViewLayoutId == 0) mRootViewLayoutId = getDefaultRootViewLayoutId();
        return mRootViewLayoutId;
    }

    public void setRootViewLayoutId(int rootViewLayoutId)
    {
        mRootViewLayoutId = rootViewLayoutId;
    }

    public boolean isSaveToTemp()
    {
        return mSaveToTemp;
    }

    public void setSaveToTemp(boolean saveToTemp)
    {
        mSaveToTemp = saveToTemp;
    }

    public boolean isSaveToAlbum()
    {
        return mSaveToAlbum;
    }

    public void setSaveToAlbum(boolean saveToAlbum)
    {
        mSaveToAlbum = saveToAlbum;
    }

    public int getOutputCompress()
    {
        return mOutputCompress;
    }

    public void setOutputCompress(int outputCompress)
    {
        mOutputCompress = outputCompress;
    }

    /** Builds the screen with these options. */
    public <T extends Fragment> T fragmentInstance()
    {
        T fragment = ReflectUtils.classInstance(getComponentClazz());
        if (fragment instanceof TuFragment) ((TuFragment) fragment).setRootViewLayoutId(getRootViewLayoutId());
        if (fragment instanceof TuImageResultFragment)
        {
            TuImageResultFragment resultFragment = (TuImageResultFragment) fragment;
            resultFragment.setSaveToTemp(isSaveToTemp());
            resultFragment.setSaveToAlbum(isSaveToAlbum());
            resultFragment.setOutputCompress(getOutputCompress());
        }
        return fragment;
    }
}
