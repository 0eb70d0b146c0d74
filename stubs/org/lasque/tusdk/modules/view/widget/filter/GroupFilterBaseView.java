/*
 * Stand-in for the closed TuSDK engine class
 * org.lasque.tusdk.modules.view.widget.filter.GroupFilterBaseView: a view that holds a filter
 * bar and keeps its settings until the bar is loaded.
 */
package org.lasque.tusdk.modules.view.widget.filter;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import org.lasque.tusdk.core.view.TuSdkRelativeLayout;

public class GroupFilterBaseView extends TuSdkRelativeLayout
{
    private int mGroupFilterCellWidth;
    private int mFilterBarHeight;
    private int mGroupTableCellLayoutId;
    private int mFilterTableCellLayoutId;
    private List<String> mFilterGroup;
    private boolean mSaveLastFilter;
    private boolean mAutoSelectGroupDefaultFilter;
    private boolean mEnableHistory;
    private boolean mDisplaySubtitles;
    private Activity mActivity;
    private boolean mEnableNormalFilter = true;
    private boolean mEnableOnlineFilter;
    private Class<?> mOnlineFragmentClazz;

    public GroupFilterBaseView(Context context)
    {
        super(context);
    }

    public GroupFilterBaseView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public GroupFilterBaseView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /** Hands the settings to the bar. */
    protected void configFilterBar(GroupFilterBarInterface bar)
    {
        if (bar == null) return;
        bar.setGroupFilterCellWidth(mGroupFilterCellWidth);
        bar.setGroupTableCellLayoutId(mGroupTableCellLayoutId);
        bar.setFilterTableCellLayoutId(mFilterTableCellLayoutId);
        bar.setFilterGroup(mFilterGroup);
        bar.setSaveLastFilter(mSaveLastFilter);
        bar.setAutoSelectGroupDefaultFilter(mAutoSelectGroupDefaultFilter);
        bar.setEnableHistory(mEnableHistory);
        bar.setActivity(mActivity);
        bar.setEnableNormalFilter(mEnableNormalFilter);
        bar.setEnableOnlineFilter(mEnableOnlineFilter);
        bar.setOnlineFragmentClazz(mOnlineFragmentClazz);
    }

    public void setGroupFilterCellWidth(int width)
    {
        mGroupFilterCellWidth = width;
    }

    public void setFilterBarHeight(int height)
    {
        mFilterBarHeight = height;
    }

    public int getFilterBarHeight()
    {
        return mFilterBarHeight;
    }

    public void setGroupTableCellLayoutId(int layoutId)
    {
        mGroupTableCellLayoutId = layoutId;
    }

    public void setFilterTableCellLayoutId(int layoutId)
    {
        mFilterTableCellLayoutId = layoutId;
    }

    public void setFilterGroup(List<String> codes)
    {
        mFilterGroup = codes;
    }

    public void setSaveLastFilter(boolean save)
    {
        mSaveLastFilter = save;
    }

    public void setAutoSelectGroupDefaultFilter(boolean enable)
    {
        mAutoSelectGroupDefaultFilter = enable;
    }

    public void setEnableHistory(boolean enable)
    {
        mEnableHistory = enable;
    }

    public void setDisplaySubtitles(boolean display)
    {
        mDisplaySubtitles = display;
    }

    public boolean isDisplaySubtitles()
    {
        return mDisplaySubtitles;
    }

    public void setActivity(Activity activity)
    {
        mActivity = activity;
    }

    public void setEnableNormalFilter(boolean enable)
    {
        mEnableNormalFilter = enable;
    }

    public void setEnableOnlineFilter(boolean enable)
    {
        mEnableOnlineFilter = enable;
    }

    public void setOnlineFragmentClazz(Class<?> clazz)
    {
        mOnlineFragmentClazz = clazz;
    }
}
