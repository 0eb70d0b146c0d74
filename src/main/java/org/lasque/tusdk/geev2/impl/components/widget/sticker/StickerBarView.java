/*
 * Hosts the sticker strip and routes taps to a StickerBarViewDelegate: a sticker tap reports its
 * StickerData, and a tap on the entry cell reports the choose-entry callback. The table view and
 * its list wrapper are found by id name on first use and cached. On first lookup the table also
 * gets a horizontal LinearLayoutManager and the click delegate. The grid setters pass sizes on to
 * the table or the wrapper, but they skip values out of range and do nothing if the table view is
 * not found. setStickerGroup swaps in a group's stickers, reloads them and scrolls back to the
 * start.
 */
package org.lasque.tusdk.geev2.impl.components.widget.sticker;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.view.TuSdkLinearLayout;
import org.lasque.tusdk.core.view.recyclerview.TuSdkTableView;
import org.lasque.tusdk.modules.view.widget.sticker.StickerData;
import org.lasque.tusdk.modules.view.widget.sticker.StickerGroup;

/**
 * 贴纸视图
 */
public class StickerBarView extends TuSdkLinearLayout
{

	public static int getLayoutId()
	{
		// The layout is found by resource name at runtime.
		return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_widget_sticker_bar_view");
	}

	public StickerBarView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public StickerBarView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public StickerBarView(Context context)
	{
		super(context);
	}

	/************************** UI定义 ***************************/

	/**
	 * 列表布局
	 */
	private RelativeLayout listWrap;

	/**
	 * 表格
	 */
	private StickerBarTableView tableView;

	/**
	 * 贴纸栏代理
	 */
	private StickerBarViewDelegate delegate;

	/**
	 * 列宽
	 */
	private int gridWidth;

	/**
	 * 列高
	 */
	private int gridHeight;

	/**
	 * 列与列之间的边距
	 */
	private int gridPadding = -1;

	/**
	 * 列布局视图ID
	 */
	private int gridLayoutId;

	/**
	 * 获取列表布局
	 * @return
	 */
	public RelativeLayout getListWrap()
	{
		if (listWrap == null)
		{
			// The view is cached once found. If the id is absent it stays null and is looked up
			// again on the next call.
			listWrap = (RelativeLayout) this.getViewById("lsq_list_wrap");
		}
		return listWrap;
	}

	/**
	 * 获取表格
	 * @return
	 */
	public StickerBarTableView getTableView()
	{
		if (tableView == null)
		{
			tableView = (StickerBarTableView) this.getViewById("lsq_sticker_table_view");

			if (tableView != null)
			{
				// The delegate is set on first lookup, so an adapter built later in getSdkAdapter
				// finds it and attaches its click listener.
				tableView.setItemClickDelegate(itemClickDelegate);
				LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
				linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
				tableView.setLayoutManager(linearLayoutManager);

			}
		}
		return tableView;
	}

	/** 贴纸选择监听 */
	private TuSdkTableView.TuSdkTableViewItemClickDelegate<StickerData, StickerListGrid> itemClickDelegate = new TuSdkTableView.TuSdkTableViewItemClickDelegate<StickerData, StickerListGrid>()
	{
		@Override
		public void onTableViewItemClick(StickerData stickerData, StickerListGrid itemView, int position)
		{
			// Non-null data means a sticker cell was tapped. Null data comes from the entry cell
			// at position 0 and triggers the choose-entry callback. With no delegate the tap is
			// ignored.
			if (stickerData!=null&&getDelegate() != null)
				getDelegate().onStickerBarViewSelected(StickerBarView.this, stickerData);
			else if (getDelegate() != null) {
				getDelegate().onStickerBarViewChooseStickerItemSelected(StickerBarView.this);
			}
		}
	};

	/**
	 * 获取列宽
	 * 
	 * @return the gridWidth
	 */
	public int getGridWidth()
	{
		return gridWidth;
	}

	/**
	 * 设置列宽
	 * 
	 * @param gridWidth
	 *            tableview列宽
	 */
	public void setGridWidth(int gridWidth)
	{
		// Non-positive widths are ignored, which leaves the table's cell width to fall back to its
		// own height.
		if (gridWidth <= 0 || getTableView() == null) return;
		this.gridWidth = gridWidth;
		getTableView().setCellWidth(gridWidth);
	}

	/**
	 * 获取列高
	 * 
	 * @return the gridHeight
	 */
	public int getGridHeight()
	{
		return gridHeight;
	}

	/**
	 * 设置列高
	 * 
	 * @param gridHeight
	 *            tableview列高
	 */
	public void setGridHeight(int gridHeight)
	{
		if (gridHeight <= 0 || getTableView() == null) return;
		this.gridHeight = gridHeight;
		// The height is applied to the list wrapper, not to the table view itself.
		setHeight(getListWrap(), this.gridHeight);
	}

	/**
	 * 获取列与列之间的边距
	 * 
	 * @return the gridPadding
	 */
	public int getGridPadding()
	{
		return gridPadding;
	}

	/**
	 * 设置列与列之间的边距
	 * 
	 * @param gridPadding
	 *            the gridPadding to set
	 */
	public void setGridPadding(int gridPadding)
	{
		// Zero is accepted. Negative values are rejected, so the table keeps its -1 default.
		if (gridPadding < 0 || getTableView() == null) return;
		this.gridPadding = gridPadding;
		getTableView().setCellPadding(gridPadding);
	}

	/**
	 * 获取列布局视图ID
	 * @return
	 */
	public int getGridLayoutId()
	{
		return gridLayoutId;
	}

	/**
	 * 设置列布局视图ID
	 * @param gridLayoutId
	 */
	public void setGridLayoutId(int gridLayoutId)
	{
		// This has an effect only after setGridHeight has stored a nonzero height and the table
		// view exists.
		if (gridHeight == 0 || getTableView() == null) return;
		this.gridLayoutId = gridLayoutId;
		getTableView().setCellLayoutId(gridLayoutId);
	}

	/**
	 * 加载贴纸分组数据
	 * @param stickerGroup
	 */
	public void setStickerGroup(StickerGroup stickerGroup)
	{
		if(stickerGroup!=null){
			// A null group is ignored. Otherwise the list is replaced and reloaded, then the strip
			// scrolls to position 0, which is the entry cell.
			getTableView().setModeList(stickerGroup.stickers);
			getTableView().reloadData();
			getTableView().scrollToPosition(0);
		}
	}
	
	/**
	 * @return the delegate
	 */
	public StickerBarViewDelegate getDelegate()
	{
		return delegate;
	}

	/**
	 * @param delegate
	 *            the delegate to set
	 */
	public void setDelegate(StickerBarViewDelegate delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public void loadView()
	{
		// Both child views are looked up right after the base layout loads, so the table is set up
		// before any data arrives.
		super.loadView();
		this.getTableView();
		this.getListWrap();
	}

	/**
	 * 贴纸栏代理
	 */
	public interface StickerBarViewDelegate
	{
		/**
		 * 贴纸选择数据回调
		 * 
		 * @param view
		 * @param stickerData
		 */
		public void onStickerBarViewSelected(StickerBarView view, StickerData stickerData);
		/**
		 * 选择贴纸入口项回调
		 * @param view
		 */
		public void onStickerBarViewChooseStickerItemSelected(StickerBarView view);
	}
}
