/*
 * Shows filter groups as a list of cells, and the selected group's filter items expand inline
 * inside its cell. The adapter inflates each cell from the configured group layout. At creation it
 * hands the cell the action, the selection-icon flag, the filter task and the group delegate. At
 * bind it resets the cell and expands items only at the selected position. smoothShowFilterItems
 * collapses the previous group, moves the selection, animates the new cell open and scrolls it
 * into place. The base class's selected position and the cached filterItems list together decide
 * which cell shows items.
 */
package org.lasque.tusdk.geev2.impl.components.widget.filter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import java.util.List;

import org.lasque.tusdk.core.task.FilterTaskInterface;
import org.lasque.tusdk.core.view.recyclerview.TuSdkAdapter;
import org.lasque.tusdk.core.view.recyclerview.TuSdkTableView;
import org.lasque.tusdk.core.view.recyclerview.TuSdkViewHolder;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItemViewInterface;

public class StackFilterGroupTableView extends TuSdkTableView<GroupFilterItem, StackFilterGroupView>
{

    public StackFilterGroupTableView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public StackFilterGroupTableView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public StackFilterGroupTableView(Context context)
    {
        super(context);
    }

    /** 组cell大小 */
    private int groupFilterCellWidth;
    /** 滤镜cell大小 */
    private int filterCellWidth;

    public int getGroupFilterCellWidth()
    {
        return groupFilterCellWidth;
    }

    public void setGroupFilterCellWidth(int groupFilterCellWidth)
    {
        this.groupFilterCellWidth = groupFilterCellWidth;
    }

    public int getFilterCellWidth()
    {
        return filterCellWidth;
    }

    public void setFilterCellWidth(int filterCellWidth)
    {
        this.filterCellWidth = filterCellWidth;
    }

    /** 组cell布局ID */
    private int groupTableCellLayoutId;

    public int getGroupTableCellLayoutId()
    {
        return groupTableCellLayoutId;
    }

    public void setGroupTableCellLayoutId(int groupTableCellLayoutId)
    {
        this.groupTableCellLayoutId = groupTableCellLayoutId;
    }

    /**
     * Applied to a cell when it is created and again on every bind, so changing it reaches
     * recycled cells on their next bind; the other settings here reach a cell only when it is
     * created.
     */
    private GroupFilterItemViewInterface.GroupFilterAction action;

    /**
     * 滤镜组布局Action类型
     *
     * @return
     */
    public GroupFilterItemViewInterface.GroupFilterAction getAction()
    {
        return action;
    }

    /**
     * 滤镜组布局Action类型
     *
     * @param action
     */
    public void setAction(GroupFilterItemViewInterface.GroupFilterAction action)
    {
        this.action = action;
    }

    /**
     * 滤镜Cell布局Id
     */
    private int filterTableCellLayoutId;

    public int getFilterTableCellLayoutId()
    {
        return filterTableCellLayoutId;
    }

    public void setFilterTableCellLayoutId(int filterTableCellLayoutId)
    {
        this.filterTableCellLayoutId = filterTableCellLayoutId;
    }

    /** 滤镜任务 */
    private FilterTaskInterface filterTask;

    public FilterTaskInterface getFilterTask()
    {
        return filterTask;
    }

    /** 滤镜任务 */
    public void setFilterTask(FilterTaskInterface filterTask)
    {
        this.filterTask = filterTask;
    }

    /** 是否显示选取图标 */
    private boolean displaySelectionIcon;

    public boolean isDisplaySelectionIcon()
    {
        return displaySelectionIcon;
    }

    public void setDisplaySelectionIcon(boolean displaySelectionIcon)
    {
        this.displaySelectionIcon = displaySelectionIcon;
    }

    /**
     * Created lazily by getSdkAdapter and kept for the life of the view.
     */
    private FilterTableViewAdapter adapter;

    /**
     * Creates the adapter on first call and copies the current selected position into it before
     * attaching it, so the first bind already knows which group is open.
     */
    @Override
    public FilterTableViewAdapter getSdkAdapter()
    {
        if (adapter == null)
        {
            adapter = new FilterTableViewAdapter();
            adapter.setSelectedPosition(getSelectedPosition());
            setAdapter(adapter);
        }

        return adapter;
    }

    /**
     * Fixed size tells RecyclerView that adapter changes never change the list's own dimensions,
     * so it can skip a full relayout when items change.
     */
    @Override
    public void loadView()
    {
        super.loadView();

        this.setHasFixedSize(true);
    }

    /** 列表适配器 */
    protected class FilterTableViewAdapter extends TuSdkAdapter<GroupFilterItem>
    {

        public FilterTableViewAdapter()
        {
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * android.support.v7.widget.RecyclerView.Adapter#onCreateViewHolder(android.view.ViewGroup,
         * int)
         */
        @Override
        public TuSdkViewHolder<GroupFilterItem> onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // The cell layout must have a StackFilterGroupView as its root, or the cast below
            // throws.
            TuSdkViewHolder<GroupFilterItem> holder = TuSdkViewHolder.create(parent, getGroupTableCellLayoutId());

            StackFilterGroupView view = (StackFilterGroupView) holder.itemView;
            // 初始化视图
            onViewCreated(view, parent,viewType);

            return holder;
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * android.support.v7.widget.RecyclerView.Adapter#onBindViewHolder(android.support.v7.widget.
         * RecyclerView.ViewHolder, int)
         */
        @Override
        public void onBindViewHolder(TuSdkViewHolder<GroupFilterItem> holder, int position)
        {
            // Cells whose root is not a StackFilterGroupView get only the base binding.
            super.onBindViewHolder(holder, position);

            if (!(holder.itemView instanceof StackFilterGroupView)) return;

            StackFilterGroupView view = (StackFilterGroupView) holder.itemView;

            // Recycled cells can still carry an earlier selection, so it is cleared here;
            // onViewBinded then decides whether this position shows items.
            view.setSelected(false);
            // The cell passes this position back in its group-click callback, so it must be
            // refreshed on every bind.
            view.setPosition(position);
            view.setAction(getAction());

            // 绑定视图状态
            onViewBinded(view, position);
        }

    }

    /**
     * 视图初始化完成执行
     *
     * @param view
     * @param parent
     */
    @Override
    protected void onViewCreated(StackFilterGroupView view, ViewGroup parent,int viewType)
    {
        view.setAction(getAction());
        view.setDisplaySelectionIcon(isDisplaySelectionIcon());
        view.setFilterItemFilterTask(getFilterTask());
        view.setDelegate(getGroupDelegate());
    }

    /**
     * 视图绑定状态完成执行
     *
     * @param view
     * @param position
     */
    @Override
    protected void onViewBinded(StackFilterGroupView view, int position)
    {
        if (getSelectedPosition() == position && filterItems != null)
        {
            // 显示滤镜选取层
            view.showFilterItems(filterItems);
        } else
        {
            view.hidenFilterItems();
        }
    }

    /**
     * Passed to each cell at creation as its delegate for group clicks, item clicks, long presses
     * and removal.
     */
    private StackFilterGroupView.StackFilterGroupViewDelegate groupDelegate;

    public StackFilterGroupView.StackFilterGroupViewDelegate getGroupDelegate()
    {
        return groupDelegate;
    }

    public void setGroupDelegate(StackFilterGroupView.StackFilterGroupViewDelegate groupDelegate)
    {
        this.groupDelegate = groupDelegate;
    }

    /** 滤镜选取项列表 */
    private List<GroupFilterItem> filterItems;

    /**
     * 带动画展开滤镜选取项
     *
     * @param position
     * @param filterItems
     */
    public void smoothShowFilterItems(final int position, List<GroupFilterItem> filterItems)
    {
        if (position == getSelectedPosition()) return;

        RecyclerView.ViewHolder holder = findViewHolderForPosition(position);

        if (holder == null) return;

        final StackFilterGroupView view = (StackFilterGroupView) holder.itemView;

        if (view == null) return;

        // Collapses whichever group is open without animation and resets the selection to -1
        // before the new position is selected.
        this.hidenFilterItems();

        this.changeSelectedPosition(position);

        // Scrolling happens when the expand animation starts, so the list moves while the cell
        // grows.
        view.smoothShowFilterItems(filterItems, new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                // 检查cell位置
                int firstVisiableItem = getSdkLayoutManager().findFirstVisibleItemPosition();
                int lastVisiableItem = getSdkLayoutManager().findLastVisibleItemPosition();
                // 如果cell在第一个不完全展示的cell，则移动
                if (position < firstVisiableItem)
                {
                    smoothScrollToPosition(position);
                } else if (position <= lastVisiableItem)
                {
                    View cell = getChildAt(position - firstVisiableItem);
                    smoothScrollBy(cell.getLeft(), 0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {

            }
        });

        // Stored only after changeSelectedPosition has run, because that call goes through
        // smoothHidenFilterItems, which clears filterItems; assigning it earlier would be wiped.
        this.filterItems = filterItems;
    }

    /**
     * 更新选择的位置
     */
    @Override
    public void changeSelectedPosition(int position)
    {
        // 隐藏选择项
        smoothHidenFilterItems();
        super.changeSelectedPosition(position);
    }

    /**
     * 带动画隐藏滤镜选取项
     */
    public void smoothHidenFilterItems()
    {
        // Acts only when the cell at the current selection is laid out and marked selected. It
        // then animates the row closed, clears the cell's flag and resets the selection to -1.
        RecyclerView.ViewHolder holder = findViewHolderForPosition(getSelectedPosition());

        if (holder != null)
        {
            StackFilterGroupView view = (StackFilterGroupView) holder.itemView;

            if (view != null && view.isSelected())
            {
                view.smoothHidenFilterItems();
                view.setSelected(false);
                changeSelectedPosition(-1);
            }
        }

        // Cleared in every case, so a later bind of any position hides items until
        // smoothShowFilterItems stores a new list.
        filterItems = null;
    }

    /**
     * 隐藏滤镜选取项
     */
    public void hidenFilterItems()
    {
        // Unlike smoothHidenFilterItems, this removes the item views at once and does not check
        // the cell's selected flag.
        RecyclerView.ViewHolder holder = findViewHolderForPosition(getSelectedPosition());

        if (holder != null)
        {
            StackFilterGroupView view = (StackFilterGroupView) holder.itemView;

            if (view != null)
            {
                view.hidenFilterItems();
                view.setSelected(false);
            }
        }

        filterItems = null;

        // Ends with the selection at -1, so no group counts as open afterwards.
        this.changeSelectedPosition(-1);
    }

}
