/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.view.recyclerview.TuSdkAdapter:
 * a list adapter that inflates one cell layout and binds each model to its cell.
 */
package org.lasque.tusdk.core.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public class TuSdkAdapter<M> extends RecyclerView.Adapter<TuSdkViewHolder<M>>
{
    private int mLayoutId;
    private List<M> mModeList;
    private int mSelectedPosition = -1;
    private TuSdkViewHolder.TuSdkViewHolderItemClickListener<M> mItemClickListener;

    public TuSdkAdapter()
    {
    }

    public TuSdkAdapter(int layoutId)
    {
        mLayoutId = layoutId;
    }

    public TuSdkAdapter(int layoutId, List<M> modeList)
    {
        mLayoutId = layoutId;
        mModeList = modeList;
    }

    public int getLayoutId()
    {
        return mLayoutId;
    }

    public void setLayoutId(int layoutId)
    {
        mLayoutId = layoutId;
    }

    public List<M> getModeList()
    {
        return mModeList;
    }

    public void setModeList(List<M> modeList)
    {
        mModeList = modeList;
    }

    public M getItem(int position)
    {
        if (mModeList == null || position < 0 || position >= mModeList.size()) return null;
        return mModeList.get(position);
    }

    public int getSelectedPosition()
    {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int selectedPosition)
    {
        mSelectedPosition = selectedPosition;
    }

    public TuSdkViewHolder.TuSdkViewHolderItemClickListener<M> getItemClickListener()
    {
        return mItemClickListener;
    }

    public void setItemClickListener(TuSdkViewHolder.TuSdkViewHolderItemClickListener<M> listener)
    {
        mItemClickListener = listener;
    }

    @Override
    public TuSdkViewHolder<M> onCreateViewHolder(ViewGroup parent, int viewType)
    {
        TuSdkViewHolder<M> holder = TuSdkViewHolder.create(parent, mLayoutId);
        if (mItemClickListener != null) holder.setItemClickListener(mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(TuSdkViewHolder<M> holder, int position)
    {
        M model = getItem(position);
        holder.setModel(model);
        if (!(holder.itemView instanceof TuSdkCellViewInterface)) return;

        @SuppressWarnings("unchecked")
        TuSdkCellViewInterface<M> cell = (TuSdkCellViewInterface<M>) holder.itemView;
        cell.viewNeedRest();
        cell.setModel(model);
        holder.itemView.setSelected(position == mSelectedPosition);
        if (position == mSelectedPosition)
            cell.onCellSelected(position);
        else
            cell.onCellDeselected();
    }

    @Override
    public int getItemCount()
    {
        return mModeList == null ? 0 : mModeList.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        return 0;
    }
}
