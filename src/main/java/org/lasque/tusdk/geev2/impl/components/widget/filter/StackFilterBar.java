/*
 * Hosts a stacked filter bar made of two table views, a group list and a filter list, both found
 * by view id the first time they are asked for and then cached. Until a table is found, the
 * layout-id and width setters only store their values; once it is found, the getter applies the
 * stored values before its first data load, and later setter calls push values straight into it.
 * loadView resolves both tables right after the base load. Clicks in the filter list go through
 * the base selection handling and then move the list's selected position.
 */
package org.lasque.tusdk.geev2.impl.components.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.view.recyclerview.TuSdkTableView;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterBarInterface;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItemViewBase;

/**
 * 叠加滤镜栏
 * 
 */
public class StackFilterBar extends StackFilterBarBase implements GroupFilterBarInterface
{
	public StackFilterBar(Context context)
	{
		super(context);
	}

	public StackFilterBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public StackFilterBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * 布局
	 * 
	 * @return
	 */
	public static int getLayoutId()
	{
		return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_widget_filter_bar");
	}

	/** 滤镜单元布局Id */
	private int filterTableCellLayoutId;

	/**
	 * 滤镜单元布局Id
	 * 
	 * @return
	 */
	public int getFilterTableCellLayoutId()
	{
		// Zero means unset, so the first read falls back to the item view's own layout and keeps
		// it.
		if (filterTableCellLayoutId == 0)
		{
			filterTableCellLayoutId = StackFilterItemView.getLayoutId();
		}
		return filterTableCellLayoutId;
	}

	/**
	 * 滤镜单元布局Id
	 * 
	 * @param filterTableCellLayoutId
	 */
	@Override
	public void setFilterTableCellLayoutId(int filterTableCellLayoutId)
	{
		// Zero is ignored so that it cannot undo the default chosen by the getter.
		if (filterTableCellLayoutId == 0) return;

		this.filterTableCellLayoutId = filterTableCellLayoutId;

		// If the group table is not found yet, the id is only stored and is applied when the
		// getter configures the table later.
		if (getStackFilterGroupTableView() != null) getStackFilterGroupTableView()
				.setFilterTableCellLayoutId(filterTableCellLayoutId);
	}

	/** 滤镜单元宽度 */
	private int filterTableCellWidth;

	/**
	 * 滤镜单元宽度
	 * 
	 * @return
	 */
	public int getFilterTableCellWidth()
	{
		return filterTableCellWidth;
	}

	/**
	 * 滤镜单元宽度
	 * 
	 * @param filterCellWidth
	 */
	public void setFilterCellWidth(int filterCellWidth)
	{
		// Unlike the layout-id setters there is no zero guard, so a width of 0 is stored and
		// forwarded.
		this.filterTableCellWidth = filterCellWidth;

		if (getStackFilterGroupTableView() != null)
			getStackFilterGroupTableView().setFilterCellWidth(getFilterTableCellWidth());
	}

	/** 滤镜组单元宽度 */
	private int groupFilterCellWidth;

	/**
	 * 滤镜组单元宽度
	 * 
	 * @return
	 */
	public int getGroupFilterCellWidth()
	{
		return groupFilterCellWidth;
	}

	/**
	 * 滤镜组单元宽度
	 * 
	 * @param groupFilterCellWidth
	 */
	@Override
	public void setGroupFilterCellWidth(int groupFilterCellWidth)
	{
		this.groupFilterCellWidth = groupFilterCellWidth;

		if (getStackFilterGroupTableView() != null)
			getStackFilterGroupTableView().setGroupFilterCellWidth(getGroupFilterCellWidth());

		// The group cell width also sets the cell width of the filter list, so one value sizes the
		// cells of both tables.
		if (getStackFilterListTableView() != null)
		{
			getStackFilterListTableView().setFilterCellWidth(getGroupFilterCellWidth());
		}
	}

	/** 滤镜组单元布局Id */
	private int groupTableCellLayoutId;

	/**
	 * 滤镜组单元布局Id
	 * 
	 * @return
	 */
	public int getGroupTableCellLayoutId()
	{
		if (groupTableCellLayoutId == 0)
		{
			groupTableCellLayoutId = StackFilterGroupView.getLayoutId();
		}
		return groupTableCellLayoutId;
	}

	/**
	 * 滤镜组单元布局Id
	 * 
	 * @param groupTableCellLayoutId
	 */
	@Override
	public void setGroupTableCellLayoutId(int groupTableCellLayoutId)
	{
		if (groupTableCellLayoutId == 0) return;

		this.groupTableCellLayoutId = groupTableCellLayoutId;

		if (getStackFilterGroupTableView() != null) getStackFilterGroupTableView()
				.setGroupTableCellLayoutId(groupTableCellLayoutId);
	}

	/** 筛选分组列表 */
	private StackFilterGroupTableView stackFilterGroupTableView;

	/**
	 * 筛选分组列表
	 * 
	 * @return
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T extends StackFilterGroupTableView> T getStackFilterGroupTableView()
	{
		if (stackFilterGroupTableView == null)
		{
			View view = getViewById("lsq_group_list_view");
			// A missing or wrong-typed view leaves the field null, so each later call tries the
			// lookup again and callers must handle a null result.
			if (view == null || !(view instanceof StackFilterGroupTableView)) return null;

			stackFilterGroupTableView = (StackFilterGroupTableView) view;
			// All stored settings and the delegate are applied before reloadData, so the first
			// load already uses them.
			stackFilterGroupTableView.setGroupTableCellLayoutId(getGroupTableCellLayoutId());
			stackFilterGroupTableView.setDisplaySelectionIcon(isEnableFilterConfig());
			stackFilterGroupTableView.setGroupFilterCellWidth(getGroupFilterCellWidth());
			stackFilterGroupTableView.setFilterTableCellLayoutId(getFilterTableCellLayoutId());
			stackFilterGroupTableView.setFilterCellWidth(getFilterTableCellWidth());
			stackFilterGroupTableView.setGroupDelegate(this);
			stackFilterGroupTableView.reloadData();

		}

		return (T) stackFilterGroupTableView;
	}

	/** 筛选列表 */
	private StackFilterListTableView stackFilterListTableView;

	/**
	 * 筛选列表
	 * 
	 * @return
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T extends StackFilterListTableView> T getStackFilterListTableView()
	{
		// Lazily found and cached the same way as the group table.
		if (stackFilterListTableView == null)
		{
			View view = getViewById("lsq_filter_list_view");
			if (view == null || !(view instanceof StackFilterListTableView)) return null;

			stackFilterListTableView = (StackFilterListTableView) view;
			stackFilterListTableView.setCellLayoutId(getFilterTableCellLayoutId());
			stackFilterListTableView.setDisplaySelectionIcon(isEnableFilterConfig());
			stackFilterListTableView
					.setFilterCellWidth(getGroupFilterCellWidth() <= 0 ? 60 : getGroupFilterCellWidth());
			stackFilterListTableView.setLayoutManager(stackFilterListTableView.getSdkLayoutManager());
			stackFilterListTableView.setItemClickDelegate(itemClickDelegate );
				
			stackFilterListTableView.reloadData();
		}
		return (T) stackFilterListTableView;
	}
	
	/**
	 * Adapts the table's click callback to onFilterItemSeleced, keeping the clicked index so the
	 * list can mark that position.
	 */
	private TuSdkTableView.TuSdkTableViewItemClickDelegate<GroupFilterItem, StackFilterItemView> itemClickDelegate = new TuSdkTableView.TuSdkTableViewItemClickDelegate<GroupFilterItem,StackFilterItemView>() {

		@Override
		public void onTableViewItemClick(GroupFilterItem item, StackFilterItemView itemView,int index) {
			onFilterItemSeleced(item, itemView,index);
		}
	};
	
	@Override
	public void loadView()
	{
		// The base load runs first, then both getters resolve and configure the tables so their
		// data loads now rather than on first access.
		super.loadView();

		getStackFilterGroupTableView();

		getStackFilterListTableView();
	}
	
	
	/**
	 * 处理滤镜选择
	 * 
	 * @param groupFilterItem
	 * @param itemView
	 * @param index
	 */
	public void onFilterItemSeleced(GroupFilterItem groupFilterItem,
			GroupFilterItemViewBase itemView,int index)
	{
		// The base class handles the selected item first; after that the filter list moves its
		// highlighted position to the clicked index.
		super.onFilterItemSeleced(groupFilterItem, itemView);
		getStackFilterListTableView().changeSelectedPosition(index);
		
	}
}
