/*
 * Holds a buyer's orders for a RecyclerView, along with the order, pay and shipping status lists
 * taken from a MyOrderResponse. The item count follows the order list. Every position reports the
 * same view type: the layout id item_my_order_recycle. The nested holder classes only call
 * ButterKnife.bind on their item view.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.my.response.MyOrderResponse;

import java.util.List;

public class BuyerAllOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private MyOrderResponse response;
    private int waitCode = 1;
    private int payedCode = 2;
    private int receiptCode = 3;
    private int completeCode = 4;
    private int serviceCode = 5;
    private final List<String> order_status;
    private final List<String> pay_status;
    private final List<String> shipping_status;
    private List<MyOrderResponse.ContentBean.OrderListsBean> order_lists;

    /**
     * The lists are read once from response.getContent(). A null response or null content throws a
     * NullPointerException here.
     */
    public BuyerAllOrderAdapter(Context mContext, MyOrderResponse response) {
        this.mContext = mContext;
        this.response = response;
        order_lists = response.getContent().getOrder_lists();
        order_status = response.getContent().getOrder_status();
        pay_status = response.getContent().getPay_status();
        shipping_status = response.getContent().getShipping_status();
    }

    @Override
    public int getItemViewType(int position) {
        MyOrderResponse.ContentBean.OrderListsBean orderListsBean = order_lists.get(position);
        orderListsBean.getShipping_status();
        orderListsBean.getOrder_status();
        orderListsBean.getPay_status();
        return R.layout.item_my_order_recycle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null order list yields zero rows.
        return order_lists == null ? 0 : order_lists.size();
    }

    protected class waitPayViewHolder extends RecyclerView.ViewHolder {


        public waitPayViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    protected class payedViewHolder extends RecyclerView.ViewHolder {


        public payedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    protected class goodsReceiptViewHolder extends RecyclerView.ViewHolder {


        public goodsReceiptViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    protected class completeViewHolder extends RecyclerView.ViewHolder {


        public completeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    protected class serviceViewHolder extends RecyclerView.ViewHolder {


        public serviceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
