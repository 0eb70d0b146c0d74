/*
 * Shows a buyer's orders in a RecyclerView and runs the actions each order row offers. Each order
 * gets either an action-row holder or a completed-order holder, chosen by its status. addData
 * appends a page and refreshData replaces the list; both also load the status label lists that the
 * holders index by status code. Each row's button labels come from its pay, shipping and order
 * status, and clicks are routed by label text to other screens or dialogs. Cancel and
 * confirm-receipt requests go through NetworkService with a per-order Handler from forOrder, and a
 * reply with code 1 removes the order's row.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.selvirix.yangtuoke.common.view.CommonDialog;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.activity.BuyerOrderDetailedActivity;
import com.selvirix.yangtuoke.my.activity.GoodsCommentActivity;
import com.selvirix.yangtuoke.my.activity.PersonalHomePageActivity;
import com.selvirix.yangtuoke.my.activity.ReturnRequestActivity;
import com.selvirix.yangtuoke.my.activity.SellerCommentDetailedActivity;
import com.selvirix.yangtuoke.my.response.MyOrderResponse;
import com.selvirix.yangtuoke.shopping.activity.GoodsOrderPayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 买家订单适配器
 */
public class MyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MyOrderResponse.ContentBean contentBean;
    private List<MyOrderResponse.ContentBean.OrderListsBean> order_lists;
    /**
     * Label lists from the response, indexed directly by the numeric status codes of an order.
     * They are loaded in the same calls that fill order_lists, so any row that can be bound
     * already has its labels.
     */
    private List<String> order_statusList;
    private List<String> pay_statusList;
    private List<String> shipping_statusList;
    private Context mContext;
    /**
     * Cancel reasons shown in the cancel dialog; the tapped row index picks the reason sent as the
     * "consignee" value.
     */
    private ArrayList<String> reasonList = new ArrayList<>();
    /**
     * Read only by the REQUEST_CANCEL_ORDER_UN_PAY reply, as the index of the order to mark
     * "CANCEL".
     */
    private int currentPosition;
    /**
     * These values are passed to NetworkService as request codes and matched against msg.what in
     * handler to pick how a reply is handled.
     */
    private final int REQUEST_CANCEL_ORDER_UN_PAY = 26;
    private final int REQUEST_CANCEL_ORDER_ALREADY_PAY = 27;
    private final int REQUEST_CONFIRM_RECEIPT = 28;
    /**
     * Index of the row to drop when a cancel or confirm-receipt reply succeeds. The per-order
     * Handler from forOrder overwrites it with the order's current index before handler reads it.
     */
    private int cancelPosition;


    /**
     * Starts with an empty list, so getItemCount is 0 and no row is bound before the status label
     * lists exist.
     */
    public MyOrderAdapter(Context context) {
        contentBean = new MyOrderResponse.ContentBean();
        order_lists = new ArrayList<>();
        mContext = context;
        reasonList.add("不想买了");
        reasonList.add("订单提交错了");
        reasonList.add("收货地址写错了");
        reasonList.add("重新下单");
        reasonList.add("其他");
    }

    /**
     * Appends the new page to the rows already shown, for paging. The label lists are replaced by
     * the latest page's lists.
     */
    public void addData(MyOrderResponse.ContentBean contentBean) {
        this.contentBean = contentBean;
        order_statusList = contentBean.getOrder_status();
        pay_statusList = contentBean.getPay_status();
        shipping_statusList = contentBean.getShipping_status();
        order_lists.addAll(contentBean.getOrder_lists());
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list with the response's list instead of appending. An order held by a
     * pending forOrder Handler may then be missing, and its reply finds index -1.
     */
    public void refreshData(MyOrderResponse.ContentBean contentBean) {
        order_statusList = contentBean.getOrder_status();
        pay_statusList = contentBean.getPay_status();
        shipping_statusList = contentBean.getShipping_status();
        order_lists = contentBean.getOrder_lists();
        notifyDataSetChanged();
    }

    /**
     * The layout resource id doubles as the view type so onCreateViewHolder can compare against
     * it. For example, order_status 4 selects item_my_order_complete_recycle, while 2 falls back
     * to the default type 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (order_lists.get(position).getOrder_status() == 4) {
            //已经收货并已经评价的
            return R.layout.item_my_order_complete_recycle;
        } else {
            //其他状态
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout is not attached or sized against the
        // RecyclerView at this point.
        View view = View.inflate(mContext, R.layout.item_my_order_recycle, null);
        RecyclerView.ViewHolder holder;
        // The complete type replaces the default inflation with its own layout before building its
        // holder.
        if (viewType == R.layout.item_my_order_complete_recycle) {
            view = View.inflate(mContext, R.layout.item_my_order_complete_recycle, null);
            holder = new completeViewHolder(view);
        } else {
            holder = new ViewHolder(view);
        }
        return holder;
    }

    /**
     * Dispatches by holder class; both holders read the same order at this position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).initItemView(order_lists.get(position));
        } else if (holder instanceof completeViewHolder) {
            ((completeViewHolder) holder).initItemView(order_lists.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return order_lists.size();
    }

    /**
     * Holder for every order that is not at order_status 4. It shows the order number, a goods
     * list and up to three buttons whose text also decides what a click does.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.user_photo)
        ImageView userPhoto;
        @BindView(R.id.m_recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.m_tv_total)
        TextView mTvTotal;
        @BindView(R.id.m_tv_left)
        TextView mTvLeft;
        @BindView(R.id.m_tv_center)
        TextView mTvCenter;
        @BindView(R.id.m_tv_right)
        TextView mTvRight;
        @BindView(R.id.order_states)
        TextView orderStates;
        /**
         * Status codes copied from the bound order. The private layout methods branch on them
         * after initItemView sets them.
         */
        private int order_status;
        private int pay_status;
        private int is_comment;
        private int shipping_status;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Copies the order's statuses, then fills the header, the goods list and the total. It
         * then chooses a button layout from pay_status and, for paid orders, from shipping_status.
         */
        public void initItemView(MyOrderResponse.ContentBean.OrderListsBean orderListsBean) {
            LogUtil.i("order_lists", "---------" + (getAdapterPosition()));
            orderListsBean.getGoods_price();
            order_status = orderListsBean.getOrder_status();
            pay_status = orderListsBean.getPay_status();
            shipping_status = orderListsBean.getShipping_status();
            String order_sn = orderListsBean.getOrder_sn();
            // The goods list must be non-null. An empty list still shows a count of 0 and clears the
            // inner adapter.
            int size = orderListsBean.getGoods_list().size();

            userName.setText(order_sn);
            // Every row loads the same Constants.head_pic avatar, falling back to default_avatar
            // if the load fails.
            Glide.with(mContext).load(NetworkService.httpUrlImage + Constants.head_pic)
                    .bitmapTransform(new GlideCircleTransform(mContext))
                    .error(R.mipmap.default_avatar)
                    .dontAnimate()
                    .into(userPhoto);

            // A fresh LinearLayoutManager and inner adapter are built on each bind. Clearing the
            // adapter for an empty list stops a recycled holder from showing another order's
            // goods.
            if (size > 0) {
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                FragmentOrderItemAdapter orderItemAdapter = new FragmentOrderItemAdapter(mContext,
                        orderListsBean.getGoods_list());
                recyclerView.setAdapter(orderItemAdapter);
            } else {
                recyclerView.setAdapter(null);
            }
            // For example, 2 goods priced "59.00" read "共计2件商品 合计¥59.00(含运费)".
            mTvTotal.setText("共计" + size + "件商品 " + "合计¥" + orderListsBean.getGoods_price() + "(含运费)");
            LogUtil.i("Order_id", "--------" + orderListsBean.getOrder_id() + "------" + Constants.user_id);
            // pay_status 0 means unpaid. 1 means paid and branches on shipping_status. 2 to 4
            // share other(). The buttons are shown first and each branch hides what it does not
            // use; any other value changes no labels, so a recycled holder keeps what its previous
            // binding set.
            mTvLeft.setVisibility(View.VISIBLE);
            mTvCenter.setVisibility(View.VISIBLE);
            mTvRight.setVisibility(View.VISIBLE);
            switch (pay_status) {
                case 0:
                    noPay();
                    break;
                case 1:
                    if (shipping_status == 0) {
                        //未发货
                        waitingSendGoods();
                    } else if (shipping_status == 1) {
                        //已发货
                        payed();
                    } else {
                        // Shipping codes other than 0 and 1 are shown the same way as not yet
                        // shipped.
                        waitingSendGoods();
                    }
                    break;
                case 2:
                    other();
                    break;
                case 3:
                    other();
                    break;
                case 4:
                    other();
                    break;
            }
        }

        /**
         * Shows the shipping status label and offers only cancel, on the right button with a white
         * outline and gray text.
         */
        private void waitingSendGoods() {
            orderStates.setText(shipping_statusList.get(shipping_status));
            mTvCenter.setVisibility(View.GONE);
            mTvRight.setText("取消订单");
            mTvRight.setBackground(mContext.getDrawable(R.drawable.my_stroke_bg_white));
            mTvRight.setTextColor(mContext.getResources().getColor(R.color.gray));
            mTvLeft.setVisibility(View.GONE);

        }

        /**
         * Shows the pay status label and a cancel button on the right. Only text and visibility
         * change here, so mTvRight keeps the background and colour from this holder's previous
         * binding.
         */
        private void other() {
            orderStates.setText(pay_statusList.get(pay_status));
            mTvCenter.setVisibility(View.GONE);
            mTvRight.setText("取消订单");
            mTvLeft.setVisibility(View.GONE);
        }

        /**
         * For paid and shipped orders the label and buttons follow order_status. Codes outside 0
         * to 5 leave the label set but the three buttons visible with their old text.
         */
        private void payed() {

            orderStates.setText(order_statusList.get(order_status));
            LogUtil.i("order_status", ("-------" + order_status));
            // Each case sets the text of the buttons it keeps visible, because OnClick decides the
            // action from that text.
            switch (order_status) {
                case 0:
                    mTvRight.setText("取消订单");
                    mTvCenter.setVisibility(View.GONE);
                    mTvLeft.setVisibility(View.GONE);
                    break;
                case 1://待收货
                    mTvRight.setVisibility(View.GONE);
                    mTvCenter.setVisibility(View.GONE);
                    mTvLeft.setText("查看物流");

                    break;
                // Confirm is on the red center button and logistics on the white right button;
                // OnClick reacts to the text, not to which button holds it.
                case 2://未收货
                    mTvCenter.setText("确认收货");
                    mTvCenter.setTextColor(mContext.getResources().getColor(R.color.lsq_color_white));
                    mTvCenter.setBackground(mContext.getDrawable(R.drawable.my_stroke_bg_red));
                    mTvRight.setText("查看物流");
                    mTvRight.setBackground(mContext.getDrawable(R.drawable.my_stroke_bg_white));
                    mTvRight.setTextColor(mContext.getResources().getColor(R.color.gray));
                    mTvLeft.setVisibility(View.GONE);
                    break;
                case 3:
                    mTvRight.setVisibility(View.GONE);
                    mTvCenter.setVisibility(View.GONE);
                    mTvLeft.setVisibility(View.GONE);
                    break;
                case 4:
                    // Both branches keep after-sales on the center button; only the right button
                    // switches between writing a review and viewing it.
                    if (is_comment == 0) {
                        //待评价
                        mTvCenter.setText("申请售后");
                        mTvCenter.setTextColor(mContext.getResources().getColor(R.color.gray));
                        mTvRight.setText("评价");
                        mTvRight.setBackground(mContext.getDrawable(R.drawable.my_stroke_bg_red));
                        mTvRight.setTextColor(mContext.getResources().getColor(R.color.white));
                        mTvLeft.setVisibility(View.GONE);
                    } else {
                        //已经收货并评价的
                        mTvCenter.setText("申请售后");
                        mTvCenter.setTextColor(mContext.getResources().getColor(R.color.gray));
                        mTvRight.setText("查看评价");
                        mTvRight.setBackground(mContext.getDrawable(R.drawable.my_stroke_bg_red));
                        mTvRight.setTextColor(mContext.getResources().getColor(R.color.white));
                        mTvLeft.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    mTvRight.setVisibility(View.GONE);
                    mTvCenter.setVisibility(View.GONE);
                    mTvLeft.setVisibility(View.GONE);
                    break;

            }
        }

        /**
         * Unpaid orders: order_status 3 only shows its label with no buttons. Any other status
         * offers cancel in the center and pay on the right.
         */
        private void noPay() {
            if (order_status == 3) {
                orderStates.setText(order_statusList.get(order_status));
                mTvRight.setVisibility(View.GONE);
                mTvCenter.setVisibility(View.GONE);
                mTvLeft.setVisibility(View.GONE);
            } else {//等待买家付款
                orderStates.setText(pay_statusList.get(pay_status));
                mTvCenter.setText("取消订单");
                mTvCenter.setTextColor(mContext.getResources().getColor(R.color.gray));
                mTvRight.setText("付款");
                mTvRight.setBackground(mContext.getDrawable(R.drawable.my_stroke_bg_red));
                mTvRight.setTextColor(mContext.getResources().getColor(R.color.white));
                mTvLeft.setVisibility(View.GONE);
            }
        }

        /**
         * Avatar and order-number taps open screens directly and return. Button taps read the
         * tapped button's text, and that text picks the action below.
         */
        @OnClick({R.id.m_tv_left, R.id.m_tv_center, R.id.m_tv_right, R.id.user_photo, R.id.user_name})
        public void OnClick(View view) {
            // Captured once at click time; the cancel dialog's listener uses this index even if
            // rows have shifted by the time a reason is picked.
            int itemadapterPosition = getAdapterPosition();
            String actionContent = null;

            switch (view.getId()) {
                case R.id.m_tv_left:
                    actionContent = mTvLeft.getText().toString();
                    break;
                case R.id.m_tv_center:
                    actionContent = mTvCenter.getText().toString();
                    break;
                case R.id.m_tv_right:
                    actionContent = mTvRight.getText().toString();
                    break;
                case R.id.user_photo:
                    Intent photoIntent = new Intent(mContext, PersonalHomePageActivity.class);
                    // The avatar opens the home page of the order's user_id, though the image
                    // itself comes from the shared head_pic.
                    photoIntent.putExtra("intent_info", order_lists.get(getAdapterPosition()).getUser_id());
                    mContext.startActivity(photoIntent);
                    return;
                case R.id.user_name:
                    Intent intent = new Intent(mContext, BuyerOrderDetailedActivity.class);
                    intent.putExtra("order_id", String.valueOf(order_lists.get(getAdapterPosition()).getOrder_id()));
                    mContext.startActivity(intent);
                    return;
            }

            // Cancel is offered by both unpaid and paid layouts, and every cancel is sent as
            // cancelOrderAlreadyPay with REQUEST_CANCEL_ORDER_ALREADY_PAY.
            if (actionContent.equals("取消订单")) {
                final Dialog dialog = CommonDialog.BottomDialog(mContext, R.layout.dialog_cancel_order, true);
                dialog.show();
                ListView mLstView = (ListView) dialog.findViewById(R.id.listView);

                // The reason adapter is built on reasonList, so the clicked index i maps straight
                // to reasonList.get(i).
                mLstView.setAdapter(new MyOrderCancelReasonAdapter(mContext, 0, reasonList));

                mLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The request carries user_id, order_id, token and the reason under
                        // "consignee".
                        HashMap<String, String> map = new HashMap<>();
                        map.put("user_id", String.valueOf(Constants.user_id));
                        LogUtil.i("itemadapterPosition", "   itemadapterPosition    " + itemadapterPosition);
                        map.put("order_id", String.valueOf(order_lists.get(itemadapterPosition).getOrder_id()));
                        map.put("token", Constants.token);
                        map.put("consignee", reasonList.get(i));
                        // The handler removes the row of this order once the server confirms.
                        cancelPosition = getAdapterPosition();
                        LogUtil.i("setOnItemClickListener", "---" + map.get("order_id") + " " + map.get("consignee"));
                        // forOrder ties the reply to this order object, so the removed row is
                        // found by identity when the reply arrives rather than by this click's
                        // position.
                        NetworkService.getInstance().cancelOrderAlreadyPay(map, forOrder(order_lists.get(itemadapterPosition)), REQUEST_CANCEL_ORDER_ALREADY_PAY);
                        dialog.dismiss();
                    }
                });


            } else if (actionContent.equals("查看物流")) {
                // Builds a logistics dialog from the order's shipping name, tracking code and
                // address; it sends no request.
                int adapterPosition = getAdapterPosition();
                final Dialog dialog = CommonDialog.BottomDialog(mContext, R.layout.view_logistics, true);
                TextView company_name = (TextView) dialog.findViewById(R.id.company_name);
                TextView number = (TextView) dialog.findViewById(R.id.number);
                TextView address = (TextView) dialog.findViewById(R.id.address);
                company_name.setText("物流公司：" + order_lists.get(adapterPosition).getShipping_name());
                number.setText("物流单号：" + order_lists.get(adapterPosition).getShipping_code());
                address.setText("收货地址" + order_lists.get(adapterPosition).getAddress());
                dialog.show();

            } else if (actionContent.equals("评价")) {
                // The review screen is given only the first item of the goods list. An order with
                // an empty goods list would fail here on get(0).
                MyOrderResponse.ContentBean.OrderListsBean orderListsBean = order_lists.get(getAdapterPosition());
                Intent evaluate = new Intent(mContext, GoodsCommentActivity.class);
                evaluate.putExtra("order_sn", orderListsBean.getOrder_sn());
                evaluate.putExtra("goods_name", orderListsBean.getGoods_list().get(0).getGoods_name());
                evaluate.putExtra("key_name", orderListsBean.getGoods_list().get(0).getSpec_key_name());
                evaluate.putExtra("goods_image", orderListsBean.getGoods_list().get(0).getOriginal_img());
                evaluate.putExtra("goods_price", orderListsBean.getGoods_list().get(0).getGoods_price());
                evaluate.putExtra("order_id", String.valueOf(orderListsBean.getOrder_id()));
                evaluate.putExtra("goods_id", String.valueOf(orderListsBean.getGoods_list().get(0).getGoods_id()));
                mContext.startActivity(evaluate);
            } else if (actionContent.equals("申请售后")) {
                Intent returnRequest = new Intent(mContext, ReturnRequestActivity.class);
                // order_id and goods_id are put here without String.valueOf, unlike the review
                // intent, so ReturnRequestActivity must read them with their raw types.
                MyOrderResponse.ContentBean.OrderListsBean orderListsBean = order_lists.get(getAdapterPosition());
                returnRequest.putExtra("order_sn", orderListsBean.getOrder_sn());
                returnRequest.putExtra("goods_name", orderListsBean.getGoods_list().get(0).getGoods_name());
                returnRequest.putExtra("key_name", orderListsBean.getGoods_list().get(0).getSpec_key_name());
                returnRequest.putExtra("goods_image", orderListsBean.getGoods_list().get(0).getOriginal_img());
                returnRequest.putExtra("rec_id", orderListsBean.getGoods_list().get(0).getRec_id());
                returnRequest.putExtra("order_id", orderListsBean.getOrder_id());
                returnRequest.putExtra("goods_id", orderListsBean.getGoods_list().get(0).getGoods_id());
                mContext.startActivity(returnRequest);
            } else if (actionContent.equals("查看评价")) {
                Intent commentIntent = new Intent(mContext, SellerCommentDetailedActivity.class);
                // Passes the first goods item's comment_id as a string.
                String comment_id = String.valueOf(order_lists.get(getAdapterPosition()).getGoods_list().get(0).getComment_id());
                commentIntent.putExtra("comment_id", comment_id);
                mContext.startActivity(commentIntent);
            } else if (actionContent.equals("付款")) {
                // The order id goes under "id" as an int.
                Intent intent = new Intent(mContext, GoodsOrderPayActivity.class);
                int order_id = order_lists.get(getAdapterPosition()).getOrder_id();
                intent.putExtra("id", order_id);
                mContext.startActivity(intent);
            } else if (actionContent.equals("确认收货")) {
                // Confirm receipt first asks in a center dialog, and only tv_ok sends the request.
                final Dialog dialog = CommonDialog.CenterDialog(mContext, R.layout.dialog_finish, false);
                TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
                TextView tv_cancle = (TextView) dialog.findViewById(R.id.tv_cancel);
                TextView tv_info = (TextView) dialog.findViewById(R.id.tv_info);
                tv_info.setText("要确认收货吗？");
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("user_id", String.valueOf(Constants.user_id));
                        map.put("order_id", String.valueOf(order_lists.get(getAdapterPosition()).getOrder_id()));
                        map.put("token", Constants.token);
                        // The order's row is removed after the confirm-receipt reply arrives.
                        cancelPosition = getAdapterPosition();
                        // Uses REQUEST_CONFIRM_RECEIPT so handler removes the row and shows the
                        // server message.
                        NetworkService.getInstance().confirmReceipt(map, forOrder(order_lists.get(getAdapterPosition())), REQUEST_CONFIRM_RECEIPT);
                        dialog.dismiss();
                    }
                });
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

        }

        /**
         * Button and header clicks are bound through the ButterKnife OnClick method above; this
         * listener body does nothing.
         */
        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Holder for orders at order_status 4. It has no action buttons; it shows the order time and
     * status label and passes the order to a goods adapter for the completed order.
     */
    protected class completeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.user_photo)
        ImageView userPhoto;
        @BindView(R.id.m_recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.m_tv_total)
        TextView mTvTotal;
        @BindView(R.id.order_states)
        TextView orderStates;
        @BindView(R.id.add_time)
        TextView addTime;
        private int order_status;

        public completeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the total, order number, time, status label, avatar and goods list for a completed
         * order.
         */
        public void initItemView(MyOrderResponse.ContentBean.OrderListsBean orderListsBean) {
            String goods_price = orderListsBean.getGoods_price();
            order_status = orderListsBean.getOrder_status();
            String order_sn = orderListsBean.getOrder_sn();
            int size = orderListsBean.getGoods_list().size();
            // add_time is read as seconds and turned into milliseconds for formatting; for
            // example, 90 becomes 90000.
            long add_time = orderListsBean.getAdd_time() * 1000L;
            mTvTotal.setText("共计" + size + "件商品 " + "合计¥:" + goods_price + "(含运费)");
            userName.setText(order_sn);
            addTime.setText(Utils.longToStringData(add_time, "yyyy-MM-dd HH:mm"));
            // The label at index order_status, which is 4 for every order given this holder type.
            orderStates.setText(order_statusList.get(order_status));

            Glide.with(mContext).load(NetworkService.httpUrlImage + Constants.head_pic)
                    .bitmapTransform(new GlideCircleTransform(mContext))
                    .error(R.mipmap.default_avatar)
                    .into(userPhoto);

            // The inner adapter also receives order_sn and order_id along with the goods list.
            if (size > 0) {
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                FragmentOrderCompleteItemAdapter orderItemAdapter = new FragmentOrderCompleteItemAdapter(mContext,
                        orderListsBean.getGoods_list(), order_sn, orderListsBean.getOrder_id());
                recyclerView.setAdapter(orderItemAdapter);
            } else {
                recyclerView.setAdapter(null);
            }
        }
    }


    /**
     * Builds a Handler for one request that keeps a reference to the order it concerns. When the
     * reply arrives it looks up that order's current index, so rows removed or inserted meanwhile
     * do not shift the target. The no-argument Handler constructor binds to the calling thread's
     * Looper, here the UI thread during a click.
     */
    private Handler forOrder(final MyOrderResponse.ContentBean.OrderListsBean order) {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // indexOf gives -1 if the order is no longer in order_lists, for example after
                // refreshData replaced the list; handler skips removal in that case.
                cancelPosition = order_lists.indexOf(order);
                // Called directly, not posted, so the shared handler processes the reply at once
                // on this Handler's thread with cancelPosition just set.
                handler.handleMessage(msg);
            }
        };
    }

    /**
     * Shared reply handler. A null msg.obj is treated as a network failure and shows the
     * check-network toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_CANCEL_ORDER_ALREADY_PAY:
                    if (msg.obj != null) {
                        BaseResponse response = (BaseResponse) msg.obj;
                        // Only a code of 1 counts as success; here the server message is shown
                        // only on success.
                        if (response.getCode() == 1) {
                            Utils.shortToast(mContext, response.getMsg());
                            // Removes the row of the order that was cancelled, if it is still listed.
                            if (cancelPosition >= 0) {
                                order_lists.remove(cancelPosition);
                                notifyItemRemoved(cancelPosition);
                            }
                        }
                    } else {
                        Utils.shortToast(mContext, mContext.getString(R.string.plz_check_network));
                    }
                    break;
                case REQUEST_CANCEL_ORDER_UN_PAY:
                    if (msg.obj != null) {
                        BaseResponse baseResponse = (BaseResponse) msg.obj;
                        Utils.shortToast(mContext, baseResponse.getMsg());
                        if (baseResponse.getCode() == 1) {
                            // Marks the order at currentPosition as "CANCEL" in place and redraws
                            // every row instead of removing one.
                            MyOrderResponse.ContentBean.OrderListsBean orderListsBean = order_lists.get(currentPosition);
                            orderListsBean.setOrder_status_code("CANCEL");
                            notifyDataSetChanged();
                        }

                    } else {
                        Utils.shortToast(mContext, mContext.getString(R.string.plz_check_network));
                    }
                    break;
                case REQUEST_CONFIRM_RECEIPT:
                    if (msg.obj != null) {
                        BaseResponse baseResponse = (BaseResponse) msg.obj;
                        // The server message is shown whatever the code; the row is removed only
                        // when the code is 1 and the order is still listed.
                        Utils.shortToast(mContext, baseResponse.getMsg());
                        if (baseResponse.getCode() == 1) {
                            // A confirmed receipt removes the order from this list, using the
                            // current position of the confirmed order.
                            if (cancelPosition >= 0) {
                                order_lists.remove(cancelPosition);

                                notifyItemRemoved(cancelPosition);
                            }


                        }

                    } else {
                        Utils.shortToast(mContext, mContext.getString(R.string.plz_check_network));
                    }
                    break;
            }

        }
    };
}
