/*
 * Abstract filter bar that shows local filters in one of two ways: as groups, with history, "none"
 * and online entries, or as a flat list of configured filter codes. loadFilters picks the mode
 * from the code list, builds the items, restores either the option passed in or the persisted last
 * filter, and selects it. Taps come back from the two table views through the delegate callbacks,
 * which ask the GroupFilterBarDelegate first and then save the last-filter code and the history in
 * shared preferences under keys suffixed by the action. In group mode, download events from
 * FilterLocalPackage rebuild the group list. setAction and the other setters should run before
 * loadFilters, because the action is part of every preference key and setAction gives the shared
 * filter task to both tables.
 */
package org.lasque.tusdk.geev2.impl.components.widget.filter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.activity.TuSdkFragment;
import org.lasque.tusdk.core.network.TuSdkDownloadItem;
import org.lasque.tusdk.core.seles.tusdk.FilterGroup;
import org.lasque.tusdk.core.seles.tusdk.FilterLocalPackage;
import org.lasque.tusdk.core.seles.tusdk.FilterLocalPackage.FilterLocalPackageDelegate;
import org.lasque.tusdk.core.seles.tusdk.FilterOption;
import org.lasque.tusdk.core.task.FilterTaskInterface;
import org.lasque.tusdk.core.task.FiltersTempTask;
import org.lasque.tusdk.core.type.DownloadTaskStatus;
import org.lasque.tusdk.core.utils.ReflectUtils;
import org.lasque.tusdk.core.utils.StringHelper;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.view.TuSdkRelativeLayout;
import org.lasque.tusdk.geev2.impl.components.widget.filter.StackFilterGroupView.StackFilterGroupViewDelegate;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;
import org.lasque.tusdk.modules.components.filter.TuFilterOnlineFragmentInterface;
import org.lasque.tusdk.modules.components.filter.TuFilterOnlineFragmentInterface.TuFilterOnlineFragmentDelegate;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterBarInterface;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterBarInterface.GroupFilterBarDelegate;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterGroupViewBase;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItemViewBase;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItemViewInterface;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItemViewInterface.GroupFilterAction;

import static org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem.GroupFilterItemType.TypeFilter;
import static org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem.GroupFilterItemType.TypeGroup;
import static org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem.GroupFilterItemType.TypeHistory;
import static org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem.GroupFilterItemType.TypeOnline;

/**
 * Subclasses supply the group table and list table views; either getter may return null, and most
 * callers check for that before use.
 */
public abstract class StackFilterBarBase extends TuSdkRelativeLayout implements FilterLocalPackageDelegate, StackFilterGroupViewDelegate, TuFilterOnlineFragmentDelegate, GroupFilterBarInterface
{
    /** 滤镜栏委托 */
    private GroupFilterBarDelegate delegate;
    /** 指定的滤镜编码列表 */
    private List<String> filterNames;
    /** 组动作 */
    private GroupFilterAction action;
    /** 是否启用滤镜配置 */
    private boolean enableFilterConfig;
    /** 自动保存最后一次使用的滤镜   */
    private boolean saveLastFilter;
    /** 是否显示“无”滤镜 */
    private boolean enableNormalFilter = true;
    /** 是否启用历史记录 */
    private boolean enableHistory;
    /** 历史记录最大条数 */
    private int historyLimit = 20;
    /** 组模式 */
    private boolean groupMode;
    /** 历史滤镜 */
    private List<String> historyFilterCodes;
    /** 滤镜组操作类 */
    private FilterTaskInterface filterTask;
    /** 在线滤镜Fragment类 */
    private Class<?> onlineFragmentClazz;
    /** 是否已经完成滤镜接口调用 */
    private boolean filtersLoaded;
    /** 启用在线滤镜 */
    private boolean enableOnlineFilter;
    /** 是否自动选择组中默认滤镜(将会覆盖记忆的滤镜) */
    private boolean autoSelectGroupDefaultFilter;
    
    /**
     * True only when loadFilters(FilterOption) received a non-null option, which then wins over
     * the persisted last filter.
     */
    private boolean hasInitialOption;
    /**
     * Option waiting to be restored; selectGroupItem uses it once and then clears it, and picking
     * "none" clears it too.
     */
    private FilterOption filterOption;
    /**
     * Set by setActivity and dropped on detach; the online filter fragment can only be presented
     * while it is set.
     */
    private TuSdkHelperComponent helperComponent;

    public StackFilterBarBase(Context context)
    {
        super(context);
    }

    public StackFilterBarBase(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public StackFilterBarBase(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Counts every item, not only groups, so the result is an adapter position; for example
     * [history, none, group 7] with groupId 7 gives 2. Returns -1 for a null list or when no group
     * matches.
     */
    private static int indexOfGroup(List<GroupFilterItem> items, long groupId)
    {
        if (items == null) return -1;

        int index = -1;
        for (GroupFilterItem item : items)
        {
            index++;

            if (item.filterGroup == null) continue;
            if (item.filterGroup.groupId != groupId) continue;

            return index;
        }

        return -1;
    }

    @Override
    protected void initView()
    {
        // Every later use of filterTask depends on this step having run, including setThumbImage
        // and setRenderFilterThumb.
        super.initView();

        filterTask = new FiltersTempTask();
    }

    public GroupFilterAction getAction()
    {
        return action;
    }

    /**
     * 共有方法定义
     */

    @Override
    public void loadFilters()
    {
        // Loads the stored history into the cache first, so a later selection adds to the
        // persisted list and does not write over it with a new empty one.
        loadHistoryCodes();

        // Group mode is used when no code list was set or the list is empty.
        groupMode = filterNames == null || filterNames.isEmpty();

        if (groupMode)
        {
            StackFilterGroupTableView previewTableView = this.getStackFilterGroupTableView();

            if (previewTableView != null)
            {

                if (this.getStackFilterListTableView() != null) showView(this.getStackFilterListTableView(), false);

                // Single-element holder for the selected index; the default 0 selects the first
                // item.
                int[] index1 = {0};

                List<GroupFilterItem> items = buildItemList();

                // An option passed in takes priority; the persisted option is used only when
                // saveLastFilter is on, and otherwise no group is preselected.
                FilterOption lastOption = null;
                if (hasInitialOption)
                    lastOption = filterOption;
                else if (saveLastFilter) lastOption = loadLastFilterOption();
                int index = -1;

                // Each "none" item moves the selection to itself, and a group whose id equals the
                // restored option's group id overrides that because groups come later. Example:
                // [history, none, group 3, group 5] with a last option in group 5 gives index 3.
                for (GroupFilterItem item : items)
                {
                    index++;

                    if (item.type == TypeFilter)
                    {
                        index1[0] = index;
                        continue;
                    }

                    if (lastOption == null) continue;
                    if (item.filterGroup == null) continue;
                    if (item.type != TypeGroup) continue;
                    if (item.filterGroup.groupId != lastOption.groupId) continue;

                    index1[0] = index;
                    // Kept so that opening this group later through selectGroupItem selects this
                    // exact filter rather than the group default.
                    filterOption = lastOption;
                    // The delegate is told about the restored filter only when saveLastFilter is
                    // on; saveLastFilterCode itself does nothing when it is off.
                    if (saveLastFilter) notifyDelegate(lastOption);
                    saveLastFilterCode(lastOption);
                }


                previewTableView.setModeList(items);
                previewTableView.setSelectedPosition(index1[0]);
                // Scrolls to two positions before the selection so that items ahead of it stay in
                // view; a selection at 3 scrolls to 1.
                previewTableView.scrollToPosition(index1[0] - 2);
            }

            // Only group mode listens for download changes; onDetachedFromWindow removes the
            // registration.
            FilterLocalPackage.shared().appenDelegate(this);
        }
        else
        {
            showViewIn(this.getStackFilterGroupTableView(), false);

            if (this.getStackFilterListTableView() != null)
            {
                List<FilterOption> options = FilterLocalPackage.shared().getFilters(filterNames);
                if (options != null && !options.isEmpty())
                {
                    showViewIn(this.getStackFilterListTableView(), true);

                    List<GroupFilterItem> items = new ArrayList<>();
                    // Starts at 0, the first item, which is the "none" entry when that entry is
                    // enabled.
                    int selectedPostion = items.size();

                    FilterOption lastOption;

                    // Unlike group mode, this falls back to loadLastFilterOption even when
                    // saveLastFilter is off; that method then asks the package for the option with
                    // a null code.
                    if (hasInitialOption)
                        lastOption = filterOption;
                    else
                        lastOption = loadLastFilterOption();

                    if (isEnableNormalFilter()) items.add(GroupFilterItem.create(TypeFilter));

                    for (FilterOption option : options)
                    {
                        // Filters marked disableRuntime are left out under the camera action.
                        if (option.disableRuntime && this.getAction() == GroupFilterItemViewInterface.GroupFilterAction.ActionCamera) continue;

                        if (lastOption != null && option.id == lastOption.id)
                        {
                            // Taken before the add, so it is the index the option is about to get;
                            // with "none" and two filters already added it is 3.
                            selectedPostion = items.size();
                            if (saveLastFilter) notifyDelegate(option);
                            saveLastFilterCode(option);
                        }

                        items.add(GroupFilterItem.createWithFilter(option));
                    }

                    filterTask.start();

                    this.getStackFilterListTableView().setModeList(items);
                    this.getStackFilterListTableView().setSelectedPosition(selectedPostion);
                    this.getStackFilterListTableView().scrollToPosition(selectedPostion - 2);
                }
            }
        }

        // Set even when the table views are missing and nothing was shown.
        filtersLoaded = true;
    }

    @Override
    public void loadFilters(FilterOption filterOption)
    {
        // A null option clears hasInitialOption, so the persisted last filter applies again.
        this.filterOption = filterOption;
        this.hasInitialOption = filterOption != null;
        loadFilters();
    }

    /**
     * Fixed order of history, none, the groups, then online. Both loadFilters and the download
     * handlers use it, so adapter positions agree. Each group's default filter code is queued for
     * thumbnail rendering before the task starts.
     */
    private List<GroupFilterItem> buildItemList()
    {
        List<GroupFilterItem> items = new ArrayList<>();

        if (isEnableHistory()) items.add(GroupFilterItem.create(TypeHistory));
        if (isEnableNormalFilter()) items.add(GroupFilterItem.create(TypeFilter));

        List<FilterGroup> groups = FilterLocalPackage.shared().getGroups();

        if (groups != null)
        {
            for (FilterGroup item : groups)
            {
                if (item.disableRuntime && this.getAction() == GroupFilterItemViewInterface.GroupFilterAction.ActionCamera) continue;

                items.add(GroupFilterItem.createWithGroup(item));
                filterTask.appendFilterCode(FilterLocalPackage.shared().getGroupDefaultFilterCode(item));
            }
        }

        filterTask.start();

        if (isEnableOnlineFilter()) items.add(GroupFilterItem.create(TypeOnline));

        return items;
    }

    /**
     * 保存最后一次使用的滤镜编码
     */
    private void saveLastFilterCode(FilterOption option)
    {
        String code = null;
        if (option != null) code = option.code;


        if (!this.saveLastFilter) return;
        String key = String.format("lsq_lastfilter_%s", this.action);
        TuSdkContext.sharedPreferences().saveSharedCache(key, code);
    }

    /**
     * Opens the filter row for a history or group item. Reselecting the current index, or any
     * other item type, leaves filterList null and returns without change. For a group, the group's
     * default filter is the first candidate for selection.
     */
    private void selectGroupItem(GroupFilterItem item, int index)
    {
        int currIndex = getStackFilterGroupTableView().getSelectedPosition();

        if (index == currIndex) return;

        List<FilterOption> filterList = null;
        long lastFilterId = -1;
        if (item.type == TypeHistory)
            filterList = FilterLocalPackage.shared().getFilters(this.loadHistoryCodes());
        else if (item.type == TypeGroup)
        {
            filterList = FilterLocalPackage.shared().getGroupFilters(item.filterGroup);
            lastFilterId = item.filterGroup.defaultFilterId;
        }

        if (filterList == null) return;

        List<GroupFilterItem> items = new ArrayList<>();

        // A pending restored option overrides the group default one time and is then cleared, so
        // later opens go back to defaults.
        if (filterOption != null)
        {
            lastFilterId = filterOption.id;
            filterOption = null;
        }

        FilterOption lastOption = null;

        for (FilterOption option : filterList)
        {
            if (option.disableRuntime && this.getAction() == GroupFilterItemViewInterface.GroupFilterAction.ActionCamera) continue;

            if (option.id == lastFilterId) lastOption = option;
            items.add(GroupFilterItem.createWithFilter(option));
            // Each shown filter's code is queued so its thumbnail renders after start().
            filterTask.appendFilterCode(option.code);
        }

        filterTask.start();

        if (lastOption != null)
        {
            // The delegate is notified for the matched filter only when saving or auto-selection
            // is on. For history items the target id stays -1 unless an option is pending, so
            // nothing is auto-selected there.
            if (saveLastFilter || autoSelectGroupDefaultFilter) notifyDelegate(lastOption);
            saveLastFilterCode(lastOption);
        }

        getStackFilterGroupTableView().smoothShowFilterItems(index, items);
    }

    private FilterOption loadLastFilterOption()
    {
        // With saving off the stored code is ignored and the package is asked for the option with
        // a null code.
        if (!saveLastFilter) return FilterLocalPackage.shared().option(null);

        String key = String.format("lsq_lastfilter_%s", this.action);
        String code = TuSdkContext.sharedPreferences().loadSharedCache(key);

        return FilterLocalPackage.shared().option(code);
    }

    private List<String> loadHistoryCodes()
    {
        // Returns null when history is off; otherwise the cached list, loaded once from
        // preferences, or an empty list with historyLimit capacity when nothing is stored.
        if (!this.enableHistory) return null;

        if(historyFilterCodes != null) return historyFilterCodes;

        String key = String.format("lsq_filter_history_%s", this.action);
        // The stored object is cast as a list of strings; it is the same list that
        // onFilterItemSeleced saves under this key.
        historyFilterCodes = (List<String>) TuSdkContext.sharedPreferences().loadSharedCacheObject(key);

        if (historyFilterCodes == null)
        {
            historyFilterCodes = new ArrayList<>(historyLimit);
        }

        return historyFilterCodes;
    }

    public boolean isLoadFilters()
    {
        return filtersLoaded;
    }

    /**
     * The generic return type lets subclasses and callers take the table as a subtype without a
     * cast.
     */
    public abstract <T extends StackFilterGroupTableView> T getStackFilterGroupTableView();

    public abstract <T extends StackFilterListTableView> T getStackFilterListTableView();

    public GroupFilterBarDelegate getDelegate()
    {
        return delegate;
    }

    public boolean isEnableNormalFilter()
    {
        return enableNormalFilter;
    }

    public boolean isEnableHistory()
    {
        return enableHistory;
    }

    public boolean isSaveLastFilter()
    {
        return saveLastFilter;
    }

    @Override
    public boolean isRenderFilterThumb()
    {
        return this.filterTask.isRenderFilterThumb();
    }

    protected void notifyDelegate(FilterOption option)
    {
        if (option == null) return;
        // Wraps the option in a filter item with no view, so the delegate gets a null item view.
        notifyDelegate(GroupFilterItem.createWithFilter(option), null);
    }

    protected boolean notifyDelegate(GroupFilterItem item, GroupFilterItemViewBase itemView)
    {
        // True when no delegate is set, so the selection goes ahead; a delegate that returns false
        // vetoes it.
        return this.delegate == null ? true : this.delegate.onGroupFilterSelected(this, itemView, item);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        // Releases the helper, which holds the activity, then stops download callbacks and drops
        // queued thumbnail work.
        helperComponent = null;

        FilterLocalPackage.shared().removeDelegate(this);
        filterTask.resetQueues();
    }

    /**
     * 选择滤镜项
     * @param item      滤镜数据
     * @param itemView  滤镜视图
     */
    @Override
    public void onFilterItemSeleced(GroupFilterItem item, GroupFilterItemViewBase itemView)
    {
        // A veto from the delegate stops everything here, including scrolling, saving and history.
        if (!notifyDelegate(item, itemView)) return;

        // Only a newly selected item is scrolled to the centre, in whichever table the current
        // mode uses.
        if (!itemView.isSelected())
        {
            if (groupMode)
                this.getStackFilterGroupTableView().smoothScrollByCenter(itemView);
            else
                this.getStackFilterListTableView().smoothScrollByCenter(itemView);
        }

        saveLastFilterCode(item.filterOption);

        FilterOption option = item.filterOption;

        String code = null;

        if (option != null) code = option.code;

        // Items without a code, such as "none", never enter history.
        if (StringHelper.isBlank(code)) return;
        if (!this.enableHistory) return;

        if (this.historyFilterCodes == null)
        {
            this.historyFilterCodes = new ArrayList<>(this.historyLimit);
        }

        // Moves the code to the front without a duplicate; selecting b from [a, b, c] gives [b, a,
        // c], and with the limit of 20 a 21st code drops the oldest.
        this.historyFilterCodes.remove(code);
        this.historyFilterCodes.add(0, code);

        if (this.historyFilterCodes.size() > this.historyLimit)
        {
            this.historyFilterCodes = this.historyFilterCodes.subList(0, this.historyLimit);
        }

        String key = String.format("lsq_filter_history_%s", this.action);
        TuSdkContext.sharedPreferences().saveSharedCacheObject(key, this.historyFilterCodes);
    }

    @Override
    public void onFilterPackageStatusChanged(FilterLocalPackage flp, TuSdkDownloadItem item, DownloadTaskStatus status)
    {
        // Download events are only handled with both an item and a status present.
        if (item == null || status == null)  return;
        // Download events are handled only in group mode, that is, when no non-empty code list was
        // set.
        if (filterNames != null && !filterNames.isEmpty()) return;
        switch (status)
        {
            case StatusRemoved:
                StackFilterGroupTableView groupTableView = this.getStackFilterGroupTableView();
                if (groupTableView == null) break;

                int removeIndex = -1;

                // The rebuilt list comes up fully in remove state, because removal starts from
                // that state after a long press.
                List<GroupFilterItem> newList = buildItemList();

                for (GroupFilterItem removeItem : newList) removeItem.isInActingType = true;

                // Looked up in the old list before it is replaced, so the index is the row the
                // adapter has to remove.
                removeIndex = indexOfGroup(groupTableView.getModeList(), item.id);

                int lastIndex = groupTableView.getSelectedPosition();

                groupTableView.setModeList(newList);
                if (removeIndex < 0) break;
                groupTableView.getAdapter().notifyItemRemoved(removeIndex);

                // If nothing was selected, or the selected group was removed, the selection moves
                // to the "none" item by counting up from -1; with [history, none, ...] that gives
                // 1. The pending option and the saved code are cleared, and the delegate hears a
                // "none" selection.
                if (lastIndex == -1 || lastIndex == removeIndex)
                {
                    // 选中项被删除时，回到“无”滤镜的位置
                    lastIndex = -1;
                    if (newList != null)
                    {
                        for (GroupFilterItem selectItem : newList)
                        {
                            lastIndex += 1;

                            if (selectItem.type == TypeFilter) break;
                        }
                    }
                    filterOption = null;
                    notifyDelegate(GroupFilterItem.create(TypeFilter), null);
                    saveLastFilterCode(null);
                }
                else if (lastIndex > removeIndex)
                {
                    // A selection after the removed row shifts left by one; selected 4 with row 2
                    // removed becomes 3.
                    lastIndex -= 1;
                }

                if (lastIndex >= 0) groupTableView.setSelectedPosition(lastIndex, false);
                break;

            case StatusDowned:
                StackFilterGroupTableView addTableView = this.getStackFilterGroupTableView();
                if (addTableView == null) break;
                List<GroupFilterItem> newAddlist = buildItemList();
                int addIndex = indexOfGroup(newAddlist, item.id);
                // A negative index means buildItemList skipped the group, for example a
                // disableRuntime group under the camera action, so the table is left as it was.
                if (addIndex < 0)
                {
                    TLog.w("This filter group [ %s ] could not be used in Camere component", FilterLocalPackage.shared().getGroupNameKey(item.id));
                    break;
                }

                addTableView.setModeList(newAddlist);
                addTableView.getAdapter().notifyItemInserted(addIndex);
                break;

            default: break;
        }
    }

    @Override
    public void onGroupFilterGroupViewRemove(GroupFilterGroupViewBase groupView)
    {
        if (groupView == null || groupView.getModel() == null || ((GroupFilterItem) groupView.getModel()).filterGroup == null) return;
        // Only starts the removal; the table is updated when the StatusRemoved event arrives in
        // onFilterPackageStatusChanged.
        FilterLocalPackage.shared().removeDownloadWithIdt(((GroupFilterItem) groupView.getModel()).filterGroup.groupId);
    }

    @Override
    public void onGroupFilterGroupViewLongClick(GroupFilterGroupViewBase groupView)
    {
        // A long press collapses the open filter row and puts every group into remove state.
        getStackFilterGroupTableView().hidenFilterItems();
        setGroupRemoveState(true);
    }

    private void setGroupRemoveState(boolean state)
    {
        StackFilterGroupTableView groupTableView = this.getStackFilterGroupTableView();

        if (groupTableView == null || groupTableView.getModeList() == null) return;

        for (GroupFilterItem item : groupTableView.getModeList())
        {
            // The flag drives remove-state display on reload, and onGroupItemSeleced uses it to
            // treat any tap as exiting that state.
            item.isInActingType = state;
        }

        groupTableView.reloadData();
    }

    @Override
    public void exitRemoveState()
    {
        setGroupRemoveState(false);
    }

    @Override
    public void onGroupItemSeleced(GroupFilterItem item, GroupFilterItemViewBase itemView, int index)
    {
        // 退出删除状态
        if (item.isInActingType)
        {
            exitRemoveState();
            return;
        }

        // The delegate is asked first, but the "none" handling below still moves the selection and
        // clears the pending option and saved code even if it vetoes.
        boolean next = notifyDelegate(item, itemView);

        if (item.type == GroupFilterItem.GroupFilterItemType.TypeFilter)
        {
            if (!itemView.isSelected())
                getStackFilterGroupTableView().changeSelectedPosition(index);
            filterOption = null;
            saveLastFilterCode(null);
        }

        if (!next) return;

        switch (item.type)
        {
            case TypeGroup:
            case TypeHistory:
                StackFilterGroupView groupView = (StackFilterGroupView) itemView;

                // Tapping the group that is already open collapses its filter row instead of
                // reloading it.
                boolean hideFilterList = this.getStackFilterGroupTableView().getSelectedPosition() == index;

                if(hideFilterList)
                    this.getStackFilterGroupTableView().smoothHidenFilterItems();
                else
                {
                    if (groupView != null) {
                        float barWidth = TuSdkContext.getScreenSize().width;
                        float viewWidth = groupView.getWidth();
                    }

                    selectGroupItem(item, index);
                }
                break;
            case TypeOnline:
                // Needs both setActivity and setOnlineFragmentClazz; otherwise only a warning is
                // logged.
                if (helperComponent == null || onlineFragmentClazz == null)
                {
                    TLog.w("You need set OnlineFragmentClazz: %s", this.getClass());
                    break;
                }

                // The class must implement TuFilterOnlineFragmentInterface and be a support
                // Fragment, because it is later cast to both.
                boolean allowClazz = TuFilterOnlineFragmentInterface.class.isAssignableFrom(onlineFragmentClazz);
                allowClazz = allowClazz && Fragment.class.isAssignableFrom(onlineFragmentClazz);
                if (!allowClazz)
                {
                    TLog.w("You set OnlineFragmentClazz(%s) is not allow TuFilterOnlineFragmentInterface(%s) or Fragment(%s) in %s",
                            onlineFragmentClazz,
                            TuFilterOnlineFragmentInterface.class.isAssignableFrom(onlineFragmentClazz),
                            Fragment.class.isAssignableFrom(onlineFragmentClazz),
                            this.getClass());
                    break;
                }

                // A null instance skips presenting the fragment.
                TuFilterOnlineFragmentInterface fragment = (TuFilterOnlineFragmentInterface) ReflectUtils.classInstance(onlineFragmentClazz);

                if (fragment != null)
                {
                    fragment.setAction(this.getAction());
                    // With this bar as its delegate, the fragment reports the chosen group back
                    // through onTuFilterOnlineFragmentSelected.
                    fragment.setDelegate(this);
                    helperComponent.presentModalNavigationActivity((Fragment) fragment);
                }


                break;
            default: break;
        }
    }

    @Override
    public void onTuFilterOnlineFragmentSelected(TuFilterOnlineFragmentInterface fragment, final long groupId)
    {
        // Closes the online fragment when it is a TuSdkFragment, then opens the chosen group on
        // this view's handler 10 ms later. Ids of zero or less, or ids not found in the current
        // list, are ignored.
        if (fragment != null && fragment instanceof TuSdkFragment) ((TuSdkFragment)fragment).dismissActivityWithAnim();

        this.getHandler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (groupId <= 0) return;

                if (getStackFilterGroupTableView() == null) return;

                List<GroupFilterItem> mItems = getStackFilterGroupTableView().getModeList();

                if (mItems == null || mItems.isEmpty()) return;

                int index = StackFilterBarBase.this.indexOfGroup(mItems, groupId);

                if (index == -1) return;

                GroupFilterItem item = mItems.get(index);

                StackFilterBarBase.this.selectGroupItem(item, index);
            }
        }, 10);
    }

    @Override
    public void setThumbImage(Bitmap bitmap)
    {
        // Input image from which the filter task renders the filter thumbnails.
        this.filterTask.setInputImage(bitmap);
    }

    /**
     * 设置组动作
     */
    @Override
    public void setAction(GroupFilterAction action)
    {
        // The action is part of every preference key; both tables also get the shared filter task
        // here, so they must exist when this runs.
        this.action = action;

        if (this.getStackFilterGroupTableView() != null)
        {
            this.getStackFilterGroupTableView().setAction(action);
            this.getStackFilterGroupTableView().setFilterTask(filterTask);
        }

        if (this.getStackFilterListTableView() != null)
        {
            this.getStackFilterListTableView().setFilterTask(filterTask);
            this.getStackFilterListTableView().setAction(action);
        }
    }

    /**
     * 设置绑定Activity
     */
    @Override
    public void setActivity(Activity activity)
    {
        // A null activity keeps any existing helper.
        if (activity != null) helperComponent = new TuSdkHelperComponent(activity);
    }

    @Override
    public void setOnlineFragmentClazz(Class<?> onlineFragmentClazz)
    {
        this.onlineFragmentClazz = onlineFragmentClazz;
    }

    /**
     * 是否启用在线滤镜
     * @param enableOnlineFilter IO
     */
    @Override
    public final void setEnableOnlineFilter(boolean enableOnlineFilter)
    {
        this.enableOnlineFilter = enableOnlineFilter;
    }

    /**
     * 设置是否显示“无”滤镜
     * @param enableNormalFilter IO
     */
    @Override
    public void setEnableNormalFilter(boolean enableNormalFilter)
    {
        this.enableNormalFilter = enableNormalFilter;
    }

    /**
     * 是否启用历史记录
     *
     * @param enableHistory IO
     */
    @Override
    public void setEnableHistory(boolean enableHistory)
    {
        this.enableHistory = enableHistory;
    }

    /**
     * @param enable IO
     */
    @Override
    public void setAutoSelectGroupDefaultFilter(boolean enable)
    {
        this.autoSelectGroupDefaultFilter = enable;
    }

    /**
     * 保存最后一次使用的滤镜  默认为 false
     *
     * @param enable IO
     */
    @Override
    public void setSaveLastFilter(boolean enable)
    {
        this.saveLastFilter = enable;
    }

    /**
     * 设置是否渲染滤镜缩略图
     *
     * @param enable {@code boolean}
     */
    @Override
    public void setRenderFilterThumb(boolean enable)
    {
        this.filterTask.setRenderFilterThumb(enable);
    }

    /**
     * 设置 滤镜委托
     *
     * @param delegate IO
     */
    @Override
    public void setDelegate(GroupFilterBarDelegate delegate)
    {
        this.delegate = delegate;
    }

    /**
     * 指定滤镜编码集合
     *
     * @param filterGroup IO
     */
    @Override
    public void setFilterGroup(List<String> filterGroup)
    {
        // Also handed to the filter task; a non-empty list selects list mode on the next
        // loadFilters.
        this.filterNames = filterGroup;
        filterTask.setFilerNames(filterGroup);
    }

    /**
     * 设置是否启用滤镜配置
     * @param enableFilterConfig IO
     */
    @Override
    public void setEnableFilterConfig(boolean enableFilterConfig)
    {
        // Passed on to each table that exists now; tables created later will not pick up this
        // value.
        this.enableFilterConfig = enableFilterConfig;

        if (this.getStackFilterGroupTableView() != null) this.getStackFilterGroupTableView().setDisplaySelectionIcon(enableFilterConfig);

        if (this.getStackFilterListTableView() != null) this.getStackFilterListTableView().setDisplaySelectionIcon(enableFilterConfig);
    }

    /**
     * 是否启用滤镜配置
     * @return IO
     */
    public boolean isEnableFilterConfig()
    {
        return enableFilterConfig;
    }

    /**
     * 是否自动选择组中默认滤镜
     * @return IO
     */
    public boolean isAutoSelectGroupDefaultFilter()
    {
        return autoSelectGroupDefaultFilter;
    }

    /**
     * 是否启用在线滤镜
     * @return IO
     */
    public final boolean isEnableOnlineFilter()
    {
        return enableOnlineFilter;
    }

    public Class<?> getOnlineFragmentClazz()
    {
        return onlineFragmentClazz;
    }
}
