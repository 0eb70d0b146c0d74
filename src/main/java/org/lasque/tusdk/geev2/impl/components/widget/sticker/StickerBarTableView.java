/*
 * A sticker strip table whose adapter puts one extra entry cell at position 0, ahead of the
 * sticker list. Each sticker cell is shifted down by one when it is bound. Tapping the entry cell
 * sends the item click delegate null data with position 0, which separates it from a sticker tap.
 * Each sticker grid gets the cell width, padding and background name through onViewCreated. The
 * cell width defaults to the view's height and the background name to a fixed resource name.
 */
package org.lasque.tusdk.geev2.impl.components.widget.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.List;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.view.TuSdkViewHelper;
import org.lasque.tusdk.core.view.recyclerview.TuSdkAdapter;
import org.lasque.tusdk.core.view.recyclerview.TuSdkTableView;
import org.lasque.tusdk.core.view.recyclerview.TuSdkViewHolder;
import org.lasque.tusdk.modules.view.widget.sticker.StickerData;

/**
 * 贴纸表格视图
 */
public class StickerBarTableView extends TuSdkTableView<StickerData, StickerListGrid>
{
	public StickerBarTableView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public StickerBarTableView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public StickerBarTableView(Context context)
	{
		super(context);
	}



	private String cellBackgroundResIdName;
	/**
	 * 获取背景图片名称
	 * @return
	 */
	public String getCellBackgroundResIdName()
	{
		if (cellBackgroundResIdName == null)
		{
			// The default is filled in lazily on read, so passing null to the setter brings the
			// default back on the next read.
			cellBackgroundResIdName = "lsq_geev2_sticker_grid_cell_bg_drawable";
		}
		return cellBackgroundResIdName;
	}
	/**
	 * 设置背景图片名称
	 * 
	 * @param cellBackgroundResIdName
	 *            默认: lsq_geev2_sticker_grid_cell_bg_drawable
	 */
	public void setCellBackgroundResIdName(String cellBackgroundResIdName)
	{
		this.cellBackgroundResIdName = cellBackgroundResIdName;
	}

	/** 列宽 */
	private int cellWidth;
	public int getCellWidth()
	{
		// Zero means unset, so the width falls back to the view's current height, which makes
		// cells square. Before layout the height is 0, so the value stays 0 and is checked again
		// on the next read.
		if (cellWidth == 0)
		{
			cellWidth = getHeight();
		}
		return cellWidth;
	}
	public void setCellWidth(int cellWidth)
	{
		this.cellWidth = cellWidth;
	}

	/** 列与列之间的边距 */
	private int cellPadding = -1;
	public int getCellPadding() {
		return cellPadding;
	}
	public void setCellPadding(int cellPadding) {
		this.cellPadding = cellPadding;
	}

	protected class StickerBarTableViewAdapter extends TuSdkAdapter<StickerData>{
		private final int  TYPE_STICKER = 1;
		private final int TYPE_ENTRY = 2;

		public StickerBarTableViewAdapter()
		{
		}

		public StickerBarTableViewAdapter(int layoutId)
		{
			super(layoutId);
		}

		public StickerBarTableViewAdapter(int layoutId, List<StickerData> data)
		{
			super(layoutId, data);
		}

		@Override
		public int getItemCount() {
			// One extra row is added for the entry cell. For example, 5 stickers give 6 rows.
			return super.getItemCount()+1;
		}

		@Override
		public int getItemViewType(int position) {
			if(position==0){
				return TYPE_ENTRY;
			} else {
				return TYPE_STICKER;
			}

		}

		@Override
		public TuSdkViewHolder<StickerData> onCreateViewHolder(ViewGroup parent, int viewType) {
			TuSdkViewHolder<StickerData> viewHolder;
			if(viewType==TYPE_STICKER){
				// Sticker cells are built by the base adapter from the cell layout, and itemView
				// is cast to StickerListGrid. The layout's root must therefore be that type.
				viewHolder = super.onCreateViewHolder(parent, viewType);
				StickerListGrid grid = (StickerListGrid) viewHolder.itemView;
				onViewCreated(grid,parent, viewType);
			} else {
				// The entry cell comes from its own layout and gets its own click listener in
				// place of the adapter's shared one.
				viewHolder = TuSdkViewHolder.create(parent, TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_widget_sticker_list_choose_sticker_grid"));
				viewHolder.setItemClickListener(new TuSdkViewHolder.TuSdkViewHolderItemClickListener<StickerData>()
				{
					@Override
					public void onViewHolderItemClick(TuSdkViewHolder<StickerData> viewHolder)
					{
						if (getItemClickDelegate() != null){
							getItemClickDelegate().onTableViewItemClick(null, null, 0);
						}
					}
				});
				// The entry cell is given the same width as the sticker cells so the strip stays
				// even.
				TuSdkViewHelper.setViewWidth(viewHolder.itemView,getCellWidth());

			}


			return  viewHolder;
		}

		@Override
		public void onBindViewHolder(TuSdkViewHolder<StickerData> viewHolder, int position)
		{
			// The entry cell has no data to bind.
			if(position==0){
			} else {
				// The position is shifted back by one, so adapter position 1 binds sticker 0.
				super.onBindViewHolder(viewHolder,position-1);
			}
		}
	}
	@Override
	public TuSdkAdapter<StickerData> getSdkAdapter()
	{
		if (getAdapter() == null)
		{
			// The adapter is built only on the first request and takes the mode list and selection
			// current at that moment.
			StickerBarTableViewAdapter tableViewAdapter = new StickerBarTableViewAdapter(getCellLayoutId(), getModeList());
			tableViewAdapter.setSelectedPosition(this.getSelectedPosition());
			// The shared click listener is attached only if a delegate was set before the adapter
			// was first built.
			if (getItemClickDelegate() != null) {
				tableViewAdapter.setItemClickListener(mViewHolderItemClickListener);
			}

			// 适配器
			setAdapter(tableViewAdapter);
		}
		return super.getSdkAdapter();
	}

	@Override
	public int getCellLayoutId()
	{
		// Zero means no layout was chosen, so the layout falls back to StickerListGrid's layout.
		if (super.getCellLayoutId() == 0)
		{
			setCellLayoutId(StickerListGrid.getLayoutId());
		}
		return super.getCellLayoutId();
	}

	@Override
	protected void onViewCreated(StickerListGrid view, ViewGroup parent, int viewType)
	{
		view.setWidth(getCellWidth());
		view.setInnerWarpSpace(getCellPadding());
		view.setPosterViewBackgroundResIdName(getCellBackgroundResIdName());
	}

	@Override
	protected void onViewBinded(StickerListGrid view, int position)
	{
	}


}
