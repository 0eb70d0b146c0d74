/*
 * Backs a RecyclerView list of completed orders. addData appends a page of orders and refreshData
 * replaces the rows; both also store the label lists that turn numeric status codes into text.
 * Each ViewHolder fills its views from one order and shows that order's goods in a nested
 * RecyclerView. Taps on its photo or name open a profile or an order-detail screen. A Handler
 * reacts to result messages by toasting the server text, and on code 1 it changes the status code
 * of the order at currentPosition in contentBean and then redraws.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.LogUtil;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.activity.BuyerOrderDetailedActivity;
import com.selvirix.yangtuoke.my.activity.PersonalHomePageActivity;
import com.selvirix.yangtuoke.my.response.MyOrderResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 文件描述：已完成订单Recycler的适配器
 */

public class MyOrderCompleteAdapter extends RecyclerView.Adapter<MyOrderCompleteAdapter.ViewHolder> {

    /**
     * The last ContentBean passed to addData. The handler reads this object's order list rather
     * than order_lists.
     */
    private MyOrderResponse.ContentBean contentBean;
    private Context mContext;
    /**
     * The rows shown by the adapter. addData appends to this list, while refreshData swaps in the
     * response's own list object.
     */
    private List<MyOrderResponse.ContentBean.OrderListsBean> order_lists=new ArrayList<>();
    /**
     * Labels indexed by an order's numeric order_status. initItemView reads this list, so a page
     * must have been supplied before any row binds.
     */
    private List<String> order_statusList;
    private List<String> pay_statusList;
    private List<String> shipping_statusList;

    private ArrayList<String> reasonList = new ArrayList<>();
    private int cancelPosition;
    private int currentPosition;
    /**
     * Message codes checked by the handler's switch; code 27 has no case there.
     */
    private final int REQUEST_CANCEL_ORDER_UN_PAY = 26;
    private final int REQUEST_CANCEL_ORDER_ALREADY_PAY = 27;
    private final int REQUEST_CONFIRM_RECEIPT=28;

    public MyOrderCompleteAdapter(Context context) {
        contentBean=new MyOrderResponse.ContentBean();
        order_lists=new ArrayList<>();
        mContext=context;
    }
    /**
     * Appends the page's orders after the existing ones, so 10 rows plus a page of 10 gives 20.
     * The three label lists are replaced by the newest page's lists.
     */
    public void addData(MyOrderResponse.ContentBean contentBean){
        this.contentBean=contentBean;
        order_statusList=contentBean.getOrder_status();
        pay_statusList=contentBean.getPay_status();
        shipping_statusList=contentBean.getShipping_status();
        List<MyOrderResponse.ContentBean.OrderListsBean> order_lists=contentBean.getOrder_lists();
       this.order_lists.addAll(order_lists);
        notifyDataSetChanged();
    }
    /**
     * Uses the response's list directly instead of copying it, so later addData calls append into
     * that same list.
     */
    public void refreshData(MyOrderResponse.ContentBean contentBean){
        List<MyOrderResponse.ContentBean.OrderListsBean> order_lists=contentBean.getOrder_lists();
        order_statusList=contentBean.getOrder_status();
        pay_statusList=contentBean.getPay_status();
        shipping_statusList=contentBean.getShipping_status();
        this.order_lists=order_lists;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout parameters from the row layout are
        // not resolved against the RecyclerView.
        View view = View.inflate(mContext, R.layout.item_my_order_complete_recycle, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // RecyclerView supplies the position, which lies between 0 and getItemCount() minus 1.
        holder.initItemView(order_lists.get(position));
    }

    @Override
    public int getItemCount() {
        return order_lists.size();
    }

    /**
     * An inner, non-static class, so each holder can read the adapter's context, rows and label
     * lists.
     */
    public class ViewHolder
            extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * These fields hold the status codes of the order most recently bound to this row.
         */
        private int is_comment;
        private int order_status;
        private int pay_status;
        private int shipping_status;

        @BindView(R.id.user_photo)
        ImageView userPhoto;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.order_states)
        TextView orderStates;
        @BindView(R.id.m_tv_total)
        TextView mTvTotal;
        @BindView(R.id.m_recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.add_time)
        TextView addTime;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Taps on the bound views reach OnClick through the binding listeners, not this method.
         */
        @Override
        public void onClick(View v) {
        }
        /**
         * Writes the goods count and price into the total view, puts the order number into the
         * name view and formats the order time.
         */
        public void initItemView(MyOrderResponse.ContentBean.OrderListsBean orderListsBean) {
            LogUtil.i("order_lists","---------"+getAdapterPosition());
            String goods_price = orderListsBean.getGoods_price();
             order_status = orderListsBean.getOrder_status();
             pay_status = orderListsBean.getPay_status();
             shipping_status = orderListsBean.getShipping_status();
            String order_sn = orderListsBean.getOrder_sn();
            int size = orderListsBean.getGoods_list().size();
            // add_time arrives in seconds and is scaled to milliseconds for formatting, so
            // 1500000000 becomes 1500000000000.
            long add_time = orderListsBean.getAdd_time()*1000L;
            mTvTotal.setText("共计"+size+"件商品 合计¥:"+goods_price+"(含运费)");
            userName.setText(order_sn);
            addTime.setText(Utils.longToStringData(add_time, "yyyy-MM-dd HH:mm"));
            // order_status is used directly as an index, so a code outside order_statusList's
            // range throws.
            orderStates.setText(order_statusList.get(order_status));
            // Every row loads the same Constants.head_pic path, cropped to a circle, and falls
            // back to default_avatar if the load fails.
            Glide.with(mContext).load(NetworkService.httpUrlImage + Constants.head_pic).bitmapTransform(new GlideCircleTransform(mContext)).error(R.mipmap.default_avatar).into(userPhoto);
            // With an empty goods list the nested RecyclerView is left without an adapter.
            if (size>0) {
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(new FragmentOrderCompleteItemAdapter(mContext,orderListsBean.getGoods_list(),order_sn,orderListsBean.getOrder_id()));
            } else {
                // Clearing the adapter stops a recycled row from still showing the previous
                // order's goods.
                recyclerView.setAdapter(null);
            }
        }


        @OnClick({R.id.user_photo, R.id.user_name})
        public void OnClick(View view) {
            // Both branches find the order through the holder's current adapter position, not the
            // position it was bound at.
            switch (view.getId()) {
                case R.id.user_photo:
                    Intent imageIntent = new Intent(mContext, PersonalHomePageActivity.class);
                    // The profile screen receives the order's user id under intent_info.
                    imageIntent.putExtra("intent_info",order_lists.get(getAdapterPosition()).getUser_id());
                    mContext.startActivity(imageIntent);
                    break;
                case R.id.user_name:
                    Intent intent = new Intent(mContext, BuyerOrderDetailedActivity.class);
                    // The detail screen receives the order id as a string extra.
                    String orderId = String.valueOf(order_lists.get(getAdapterPosition()).getOrder_id());
                    intent.putExtra("order_id", orderId);
                    mContext.startActivity(intent);
                    break;
            }
        }
    }

    /**
     * The no-argument Handler is tied to the Looper of the thread that constructs the adapter, so
     * handleMessage runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_CANCEL_ORDER_UN_PAY:
                    if (msg.obj != null) {
                        BaseResponse baseResponse = (BaseResponse) msg.obj;
                        Utils.shortToast(mContext, baseResponse.getMsg());
                        if (baseResponse.getCode() == 1) {
                            // currentPosition picks the order inside contentBean's list, so it
                            // must be set before the message is handled.
                            contentBean.getOrder_lists().get(currentPosition)
                                    .setOrder_status_code("CANCEL");
                            notifyDataSetChanged();
                        }
                    } else {
                        // A message with no response object is reported to the user as a network
                        // problem.
                        Utils.shortToast(mContext, mContext.getString(R.string.plz_check_network));
                    }
                    break;
                case REQUEST_CONFIRM_RECEIPT:
                    if (msg.obj != null) {
                        BaseResponse baseResponse = (BaseResponse) msg.obj;
                        Utils.shortToast(mContext, baseResponse.getMsg());
                        if (baseResponse.getCode() == 1) {
                            contentBean.getOrder_lists().get(currentPosition)
                                    .setOrder_status_code("FINISH");
                            notifyDataSetChanged();
                        }
                    } else {
                        Utils.shortToast(mContext, mContext.getString(R.string.plz_check_network));
                    }
                    break;
            }
        }
    };

}
