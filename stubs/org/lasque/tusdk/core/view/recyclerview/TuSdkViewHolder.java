/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.view.recyclerview.TuSdkViewHolder:
 * a holder of one cell and its model.
 */
package org.lasque.tusdk.core.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TuSdkViewHolder<M> extends RecyclerView.ViewHolder
{
    public interface TuSdkViewHolderItemClickListener<M>
    {
        void onViewHolderItemClick(TuSdkViewHolder<M> viewHolder);
    }

    private M mModel;
    private TuSdkViewHolderItemClickListener<M> mItemClickListener;

    public TuSdkViewHolder(View itemView)
    {
        super(itemView);
    }

    public static <M> TuSdkViewHolder<M> create(ViewGroup parent, int layoutId)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new TuSdkViewHolder<M>(view);
    }

    public M getModel()
    {
        return mModel;
    }

    public void setModel(M model)
    {
        mModel = model;
    }

    public void setItemClickListener(TuSdkViewHolderItemClickListener<M> listener)
    {
        mItemClickListener = listener;
        if (listener == null)
        {
            itemView.setOnClickListener(null);
            return;
        }
        itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mItemClickListener != null) mItemClickListener.onViewHolderItemClick(TuSdkViewHolder.this);
            }
        });
    }
}
