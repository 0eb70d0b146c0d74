/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.view.widget.TuSdkViewPager: a
 * pager of fragments that a delegate builds.
 */
package org.lasque.tusdk.core.view.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class TuSdkViewPager extends ViewPager
{
    public interface TuSdkViewPagerDelegate
    {
        int tuSdkViewPagerTotal();

        Fragment onTuSdkViewPagerBuild(int position);

        void onTuSdkViewPagerChanged(int position);
    }

    /** A delegate to subclass. */
    public static class TuSdkViewPagerDelegateImpl implements TuSdkViewPagerDelegate
    {
        @Override
        public int tuSdkViewPagerTotal()
        {
            return 0;
        }

        @Override
        public Fragment onTuSdkViewPagerBuild(int position)
        {
            return null;
        }

        @Override
        public void onTuSdkViewPagerChanged(int position)
        {
        }
    }

    private TuSdkViewPagerDelegate mDelegate;

    public TuSdkViewPager(Context context)
    {
        super(context);
    }

    public TuSdkViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void bindView(FragmentManager manager, final TuSdkViewPagerDelegate delegate)
    {
        mDelegate = delegate;
        setAdapter(new FragmentStatePagerAdapter(manager)
        {
            @Override
            public Fragment getItem(int position)
            {
                return mDelegate.onTuSdkViewPagerBuild(position);
            }

            @Override
            public int getCount()
            {
                return mDelegate == null ? 0 : mDelegate.tuSdkViewPagerTotal();
            }

            @Override
            public int getItemPosition(Object object)
            {
                return PagerAdapter.POSITION_NONE;
            }
        });
        addOnPageChangeListener(new SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                if (mDelegate != null) mDelegate.onTuSdkViewPagerChanged(position);
            }
        });
    }

    public void reloadData()
    {
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }
}
