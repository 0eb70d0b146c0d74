package com.selvirix.yangtuoke.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.response.OrderHleperResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单助手: one row per order notice, with what happened, the order number and the time.
 */
public class OrderHelperAdapter extends RecyclerView.Adapter<OrderHelperAdapter.MyViewHolder> {
    private Context mContext;
    private List<OrderHleperResponse.ContentBean> content = new ArrayList<>();

    public OrderHelperAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends a page (load more).
     */
    public void addData(OrderHleperResponse orderHleperResponse) {
        content.addAll(orderHleperResponse.getContent());
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows with the first page (pull to refresh).
     */
    public void refreshData(OrderHleperResponse orderHleperResponse) {
        content = new ArrayList<>(orderHleperResponse.getContent());
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_helper, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.initItemView(content.get(position));
    }

    @Override
    public int getItemCount() {
        return content.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.m_tv_title)
        TextView mTvTitle;
        @BindView(R.id.m_tv_order_sn)
        TextView mTvOrderSn;
        @BindView(R.id.m_tv_time)
        TextView mTvTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void initItemView(OrderHleperResponse.ContentBean contentBean) {
            // action_status 1 to 6 index the texts of order_action_status; any other value shows
            // no text.
            String[] actions = mContext.getResources().getStringArray(R.array.order_action_status);
            int action_status = contentBean.getAction_status();
            if (action_status >= 1 && action_status <= actions.length) {
                mTvTitle.setText(actions[action_status - 1]);
            } else {
                mTvTitle.setText("");
            }
            mTvOrderSn.setText(mContext.getString(R.string.order_number, contentBean.getOrder_sn()));
            // log_time is in seconds.
            mTvTime.setText(Utils.showToDay(contentBean.getLog_time() * 1000L));
        }
    }
}
