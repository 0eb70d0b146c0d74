package org.lasque.tusdk.geev2.impl.components.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import org.lasque.tusdk.core.task.FilterTaskInterface;
import org.lasque.tusdk.core.view.TuSdkViewHelper;
import org.lasque.tusdk.core.view.recyclerview.TuSdkTableView;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItemViewInterface;

/**
 * 滤镜列表: horizontal list of filter cells, used when the bar is given a list of filter codes
 */
public class StackFilterListTableView extends TuSdkTableView<GroupFilterItem, StackFilterItemView>
{
    public StackFilterListTableView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public StackFilterListTableView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public StackFilterListTableView(Context context)
    {
        super(context);
    }

    /** 滤镜cell宽度 */
    private int filterCellWidth;
    /** 是否显示选取图标 */
    private boolean displaySelectionIcon;
    /** 滤镜任务 */
    private FilterTaskInterface filterTask;
    /** 滤镜Action类型 */
    private GroupFilterItemViewInterface.GroupFilterAction action;

    public int getFilterCellWidth()
    {
        return filterCellWidth;
    }

    public void setFilterCellWidth(int filterCellWidth)
    {
        this.filterCellWidth = filterCellWidth;
    }

    public boolean isDisplaySelectionIcon()
    {
        return displaySelectionIcon;
    }

    public void setDisplaySelectionIcon(boolean displaySelectionIcon)
    {
        this.displaySelectionIcon = displaySelectionIcon;
    }

    public FilterTaskInterface getFilterTask()
    {
        return filterTask;
    }

    public void setFilterTask(FilterTaskInterface filterTask)
    {
        this.filterTask = filterTask;
    }

    public GroupFilterItemViewInterface.GroupFilterAction getAction()
    {
        return action;
    }

    public void setAction(GroupFilterItemViewInterface.GroupFilterAction action)
    {
        this.action = action;
    }

    @Override
    protected void onViewCreated(StackFilterItemView view, ViewGroup parent, int viewType)
    {
        // The settings are copied when the cell is made, before it is first bound.
        if (getFilterCellWidth() > 0) TuSdkViewHelper.setViewWidth(view, getFilterCellWidth());
        view.setDisplaySelectionIcon(isDisplaySelectionIcon());
        view.setFilterTask(getFilterTask());
        view.setAction(getAction());
    }

    @Override
    protected void onViewBinded(StackFilterItemView view, int position)
    {
        view.setAction(getAction());
    }
}
