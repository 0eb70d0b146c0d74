/*
 * Backs the seller-side order list. addData appends a response's orders and refreshData replaces
 * them, and both take the pay, order and shipping label lists from that response. Each MViewHolder
 * shows the seller's avatar and nickname, the order number and a nested goods list. It then picks
 * the state label and the order_action text and style from pay_status first, then shipping_status,
 * then order_status. Tapping order_action opens the seller detail screen for that row's order id.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.LogUtil;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.activity.SellerOrderDetailedActivity;
import com.selvirix.yangtuoke.my.response.MyOrderResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * 文件描述：销售中心订单RecyclerView适配器
 */

public class SellerOrderAdapter extends RecyclerView.Adapter<SellerOrderAdapter.MViewHolder> {

    private Context mContext;
    private MyOrderResponse myOrderResponse;
    /**
     * Starts empty, so the adapter can be shown before data arrives. refreshData replaces it with
     * the response's list object.
     */
    private List<MyOrderResponse.ContentBean.OrderListsBean> order_lists=new ArrayList<>();
    /**
     * Label lists indexed by each order's numeric codes.
     */
    private List<String> order_statusList;
    private List<String> pay_statusList;
    /**
     * Holds shipping-status labels and is indexed by shipping_status.
     */
    private List<String> shipping_status;


    public SellerOrderAdapter(Context context) {

        mContext = context;

    }
    /**
     * Appends rather than replaces, so 20 rows plus 10 new orders gives 30. The label lists are
     * overwritten by the newest response's lists.
     */
    public void addData(MyOrderResponse myOrderResponse){
        this.pay_statusList = myOrderResponse.getContent().getPay_status();
        this.order_statusList = myOrderResponse.getContent().getOrder_status();
        this.shipping_status = myOrderResponse.getContent().getShipping_status();
        order_lists.addAll(myOrderResponse.getContent().getOrder_lists());
        notifyDataSetChanged();
    }
    /**
     * Replaces the rows with the response's own list, so a later addData call appends into that
     * list.
     */
    public void refreshData(MyOrderResponse myOrderResponse){
        this.pay_statusList = myOrderResponse.getContent().getPay_status();
        this.order_statusList = myOrderResponse.getContent().getOrder_status();
        this.shipping_status = myOrderResponse.getContent().getShipping_status();
        this.order_lists = myOrderResponse.getContent().getOrder_lists();
        notifyDataSetChanged();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false resolves the row root's layout params against
        // the RecyclerView, which attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_myorder_item, parent, false);

        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MViewHolder holder, int position) {
        holder.initItemView(order_lists.get(position));
    }


    @Override
    public int getItemCount() {
        // Returns 0 both when the list is null and when it is empty; otherwise it returns the
        // list's size.
        int size = 0;
        if (order_lists == null||order_lists.size() == 0)
            size = 0;
         else
            size = order_lists.size();


        return size;
    }

    /**
     * order_action is the only view in the row that reacts to taps, and this holder's onClick
     * handles them.
     */
    public class MViewHolder extends
            RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.user_name)
        TextView userNmaes;
        @BindView(R.id.order_states)
        TextView order_states;
        @BindView(R.id.order_message)
        TextView orderNumber;
        @BindView(R.id.order_action)
        TextView order_action;
        @BindView(R.id.linear_action)
        LinearLayout linear_action;
        @BindView(R.id.user_photo)
        ImageView userPhoto;
        @BindView(R.id.m_recycler_view)
        RecyclerView recyclerView;

        public MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder is its own listener, so onClick can read the adapter position of this
            // row.
            order_action.setOnClickListener(this);
        }

        public void initItemView(MyOrderResponse.ContentBean.OrderListsBean orderListsBean) {
            int order_status = orderListsBean.getOrder_status();
            orderListsBean.getGoods_price();
            int shstatus = orderListsBean.getShipping_status();
            String order_sn =orderListsBean.getOrder_sn();
            int pay_status = orderListsBean.getPay_status();
            // add_time is in seconds; the pending-payment branch converts it to milliseconds.
            long add_time = orderListsBean.getAdd_time();
            MyOrderResponse.ContentBean.OrderListsBean.SellerInfoBean sellerInfo = orderListsBean.getSellerInfo();
            // sellerInfo must be non-null; its head_pic path is appended to the image base URL.
            String head_pic = NetworkService.httpUrlImage+sellerInfo.getHead_pic();
            String nickname = sellerInfo.getNickname();
           List<MyOrderResponse.ContentBean.OrderListsBean.GoodsListBean> goods_list = orderListsBean.getGoods_list();
            LogUtil.i("goods_list","第 "+getAdapterPosition()+"长度为"+goods_list.size());
            // With no goods the nested list is cleared, so a recycled row does not show another
            // order's goods.
            if (goods_list.size()>0) {
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(new FragmentOrderItemAdapter(mContext, goods_list));
            } else {
                recyclerView.setAdapter(null);
            }
            // dontAnimate makes a recycled row swap images at once. default_bg is shown if the
            // avatar fails to load.
            Glide.with(mContext).load(head_pic).bitmapTransform(new GlideCircleTransform(mContext)).dontAnimate().error(R.mipmap.default_bg).into(userPhoto);
            userNmaes.setText(nickname);
            // The order_number string resource is formatted with the order number.
            orderNumber.setText(mContext.getString(R.string.order_number, order_sn));

            // pay_status selects the branch. A code outside 0 to 4 changes neither text view, so
            // the values from a previous binding stay.
            switch (pay_status) {
                case 0://待付款
                    long thisTime = System.currentTimeMillis();
                    // The payment deadline is 24 hours after the order. For example, add_time 1000
                    // gives 1,000,000 + 86,400,000 = 87,400,000 ms.
                    long passTime = add_time *1000+3600L * 1000L * 24L;
                    LogUtil.i("passTime","------"+passTime);
                    long diffTime = passTime - thisTime;
                    // A negative difference means more than 24 hours have passed since the order
                    // was placed, so the button shows an expired label.
                    if (diffTime < 0){
                        order_action.setText("已过期");
                        // pay_status is 0 here, so this reads the first pay label.
                        order_states.setText(pay_statusList.get(pay_status));
                    }else {
                       Utils.formatDuring(diffTime);
                    order_action.setText("等待付款");
                    order_states.setText(R.string.wait_pay);
                    }
                    break;
                case 1://已支付
                    // Unshipped orders take their label from the shipping list. The button depends
                    // on order_status: 0 confirms, 1 ships and 3 shows cancelled. Any other code
                    // leaves the button as it was.
                    if (shstatus ==0){//未发货
                        order_states.setText(shipping_status.get(shstatus));
                        switch (order_status) {

                            case 0://未确认
                                order_action.setText("确认订单");
                                // Drawable and colour changes are not reset in every other branch,
                                // so a recycled row can keep this styling.
                                order_action.setBackground(mContext.getDrawable(R.drawable.my_stroke_bg_red));
                                order_action.setTextColor(mContext.getResources().getColor(R.color.white));
                                break;
                            case 3://已取消
                                order_action.setText("已取消");
                                order_action.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                order_action.setTextColor(mContext.getResources().getColor(R.color.black));
                                break;
                            case 1:
                                order_action.setText("发货");
                                order_action.setBackground(mContext.getDrawable(R.drawable.my_stroke_bg_red));
                                order_action.setTextColor(mContext.getResources().getColor(R.color.white));
                                break;
                            default:
                                break;
                        }
                    }else if (shstatus == 1){//已经发货
                        // Shipped orders take their label from order_statusList. Order codes 1 to
                        // 5 all get the same view text; any other code keeps the earlier text but
                        // takes the red style.
                        order_states.setText(order_statusList.get(order_status));
                        order_action.setBackground(mContext.getDrawable(R.drawable.my_stroke_bg_red));
                        order_action.setTextColor(mContext.getResources().getColor(R.color.white));
                        switch (order_status) {
                            case 1:

                                order_action.setText("查看");
                                break;
                            case 2:
                                order_action.setText("查看");
                                break;
                            case 3:
                                order_action.setText("查看");
                                break;
                            case 4:

                                 order_action.setText("查看");
                                break;
                            case 5:
                                order_action.setText("查看");
                                break;
                            default:
                                break;
                        }

                    }else {
                        // Any other shipping code shows its shipping label and a go-ship action.
                        order_states.setText(shipping_status.get(shstatus));
                        order_action.setBackground(mContext.getDrawable(R.drawable.my_stroke_bg_red));
                        order_action.setTextColor(mContext.getResources().getColor(R.color.white));
                        order_action.setText("去发货");
                    }
                    break;
                case 2:
                    // Codes 2 to 4 set the state label and show order_action as a view action.
                    order_states.setText(pay_statusList.get(pay_status));
                    order_action.setText("查看");
                    order_action.setBackground(mContext.getDrawable(R.drawable.my_stroke_bg_red));
                    order_action.setTextColor(mContext.getResources().getColor(R.color.white));

                    break;
                case 3:
                    order_states.setText(pay_statusList.get(pay_status));
                    order_action.setText("查看");
                    order_action.setBackground(mContext.getDrawable(R.drawable.my_stroke_bg_red));
                    order_action.setTextColor(mContext.getResources().getColor(R.color.white));

                    break;
                case 4:
                    order_states.setText(pay_statusList.get(pay_status));
                    order_action.setText("查看");
                    order_action.setBackground(mContext.getDrawable(R.drawable.my_stroke_bg_red));
                    order_action.setTextColor(mContext.getResources().getColor(R.color.white));

                    break;
                default:
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, SellerOrderDetailedActivity.class);
            int position = getAdapterPosition();
            // A NO_POSITION (-1) position from a click during a layout change is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The order id is passed to the detail screen as a string extra.
            int order_id = order_lists.get(position).getOrder_id();
            intent.putExtra("order_id", String.valueOf(order_id));
            LogUtil.i("order_id", "order_id--------" + order_id);
            mContext.startActivity(intent);
        }
    }

    /**
     * Only the code field has an effect: code 1 redraws the current rows. The content lookup does
     * not change the adapter's data.
     */
    public void replaceAdapterData(JSONObject json) {
        json.optJSONObject("content");
        if (json.optInt("code") == 1) {
            notifyDataSetChanged();
        }
    }
}
