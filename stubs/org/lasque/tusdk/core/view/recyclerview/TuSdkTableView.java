/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.view.recyclerview.TuSdkTableView:
 * a horizontal list of cells of one layout, with a selected position and a click delegate.
 */
package org.lasque.tusdk.core.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.lasque.tusdk.core.TuSdkContext;

public class TuSdkTableView<M, V extends View> extends RecyclerView
{
    public interface TuSdkTableViewItemClickDelegate<M, V>
    {
        void onTableViewItemClick(M item, V itemView, int position);
    }

    private int mCellLayoutId;
    private List<M> mModeList;
    private int mSelectedPosition = -1;
    private LinearLayoutManager mLayoutManager;
    private TuSdkTableViewItemClickDelegate<M, V> mItemClickDelegate;

    /** Hands a tapped cell to the click delegate. */
    protected TuSdkViewHolder.TuSdkViewHolderItemClickListener<M> mViewHolderItemClickListener = new TuSdkViewHolder.TuSdkViewHolderItemClickListener<M>()
    {
        @SuppressWarnings("unchecked")
        @Override
        public void onViewHolderItemClick(TuSdkViewHolder<M> viewHolder)
        {
            if (mItemClickDelegate == null) return;
            mItemClickDelegate.onTableViewItemClick(viewHolder.getModel(), (V) viewHolder.itemView, viewHolder.getAdapterPosition());
        }
    };

    public TuSdkTableView(Context context)
    {
        super(context);
        init(context);
    }

    public TuSdkTableView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public TuSdkTableView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context)
    {
        TuSdkContext.init(context);
        setLayoutManager(getSdkLayoutManager());
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        loadView();
    }

    /** Runs once the view is inflated. */
    public void loadView()
    {
    }

    public LinearLayoutManager getSdkLayoutManager()
    {
        if (getLayoutManager() instanceof LinearLayoutManager) return (LinearLayoutManager) getLayoutManager();
        if (mLayoutManager == null)
        {
            mLayoutManager = new LinearLayoutManager(getContext());
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }
        return mLayoutManager;
    }

    /** The adapter, made on first use from the cell layout and the models. */
    @SuppressWarnings("unchecked")
    public TuSdkAdapter<M> getSdkAdapter()
    {
        if (getAdapter() == null)
        {
            TuSdkAdapter<M> adapter = new TuSdkAdapter<M>(getCellLayoutId(), getModeList())
            {
                @Override
                public TuSdkViewHolder<M> onCreateViewHolder(ViewGroup parent, int viewType)
                {
                    TuSdkViewHolder<M> holder = super.onCreateViewHolder(parent, viewType);
                    onViewCreated((V) holder.itemView, parent, viewType);
                    return holder;
                }

                @Override
                public void onBindViewHolder(TuSdkViewHolder<M> holder, int position)
                {
                    super.onBindViewHolder(holder, position);
                    onViewBinded((V) holder.itemView, position);
                }
            };
            adapter.setSelectedPosition(mSelectedPosition);
            adapter.setItemClickListener(mViewHolderItemClickListener);
            setAdapter(adapter);
        }
        return (TuSdkAdapter<M>) getAdapter();
    }

    /** A cell was inflated. */
    protected void onViewCreated(V view, ViewGroup parent, int viewType)
    {
    }

    /** A cell was bound to its model. */
    protected void onViewBinded(V view, int position)
    {
    }

    public int getCellLayoutId()
    {
        return mCellLayoutId;
    }

    public void setCellLayoutId(int cellLayoutId)
    {
        mCellLayoutId = cellLayoutId;
        if (getAdapter() instanceof TuSdkAdapter) ((TuSdkAdapter<?>) getAdapter()).setLayoutId(cellLayoutId);
    }

    public List<M> getModeList()
    {
        return mModeList;
    }

    public void setModeList(List<M> modeList)
    {
        mModeList = modeList;
        if (getAdapter() instanceof TuSdkAdapter)
        {
            @SuppressWarnings("unchecked")
            TuSdkAdapter<M> adapter = (TuSdkAdapter<M>) getAdapter();
            adapter.setModeList(modeList);
            adapter.notifyDataSetChanged();
        }
    }

    /** Rebinds every cell. */
    public void reloadData()
    {
        TuSdkAdapter<M> adapter = getSdkAdapter();
        if (adapter == null) return;
        adapter.setModeList(mModeList);
        adapter.setSelectedPosition(mSelectedPosition);
        adapter.notifyDataSetChanged();
    }

    public int getSelectedPosition()
    {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int position)
    {
        setSelectedPosition(position, true);
    }

    public void setSelectedPosition(int position, boolean reload)
    {
        mSelectedPosition = position;
        if (getAdapter() instanceof TuSdkAdapter) ((TuSdkAdapter<?>) getAdapter()).setSelectedPosition(position);
        if (reload) reloadData();
    }

    /** Moves the selection and updates the two cells concerned. */
    @SuppressWarnings("unchecked")
    public void changeSelectedPosition(int position)
    {
        int last = mSelectedPosition;
        mSelectedPosition = position;
        if (getAdapter() instanceof TuSdkAdapter) ((TuSdkAdapter<?>) getAdapter()).setSelectedPosition(position);
        if (last == position) return;

        ViewHolder lastHolder = last < 0 ? null : findViewHolderForAdapterPosition(last);
        if (lastHolder != null)
        {
            lastHolder.itemView.setSelected(false);
            if (lastHolder.itemView instanceof TuSdkCellViewInterface) ((TuSdkCellViewInterface<M>) lastHolder.itemView).onCellDeselected();
        }
        ViewHolder holder = position < 0 ? null : findViewHolderForAdapterPosition(position);
        if (holder != null)
        {
            holder.itemView.setSelected(true);
            if (holder.itemView instanceof TuSdkCellViewInterface) ((TuSdkCellViewInterface<M>) holder.itemView).onCellSelected(position);
        }
    }

    /** Scrolls so that the cell sits in the middle. */
    public void smoothScrollByCenter(View view)
    {
        if (view == null) return;
        int center = view.getLeft() + view.getWidth() / 2;
        smoothScrollBy(center - getWidth() / 2, 0);
    }

    public TuSdkTableViewItemClickDelegate<M, V> getItemClickDelegate()
    {
        return mItemClickDelegate;
    }

    public void setItemClickDelegate(TuSdkTableViewItemClickDelegate<M, V> delegate)
    {
        mItemClickDelegate = delegate;
    }
}
