/*
 * Lists goods classes as a column of name labels. Tapping a label reports its position, name and
 * id to the onButtonClick listener set through setButtonClick. The list is held by reference, so
 * the caller must notify the adapter after changing it.
 */
package com.selvirix.yangtuoke.publish.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.publish.response.GoodsClassResponse;

import java.util.List;

public class GoodsClassAdapter extends RecyclerView.Adapter<GoodsClassAdapter.ViewHolder> {
    private Context context;
    private List<GoodsClassResponse.ContentBean> content;


    public GoodsClassAdapter(Context context, List<GoodsClassResponse.ContentBean> content) {
        this.context = context;
        this.content = content;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_goods_class_recycle, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mTvName.setText(content.get(holder.getAdapterPosition()).getName());
        holder.mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it follows moves made after binding, and
                // all three values come from that one index. setButtonClick must have run before
                // the first tap.
                buttonClick.onButtonClick(holder.getAdapterPosition(), content.get(holder.getAdapterPosition()).getName(),content.get(holder.getAdapterPosition()).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return content == null ? 0 : content.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.m_tv_name)
        TextView mTvName;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    private GoodsClassAdapter.onButtonClick buttonClick;

    public void setButtonClick(GoodsClassAdapter.onButtonClick buttonClick) {
        this.buttonClick = buttonClick;
    }

    public interface onButtonClick {
        /**
         * Receives the tapped row's position, the class name shown and its numeric id.
         */
        void onButtonClick(int position, String text,int id);
    }
}
