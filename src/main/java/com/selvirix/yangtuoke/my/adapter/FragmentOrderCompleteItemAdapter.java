/*
 * Shows the goods rows of one completed order in a RecyclerView and opens other screens when a row
 * or button is tapped. The adapter keeps the goods list together with the order number and order
 * id it was built with. onBindViewHolder hands each list entry to the holder's initItemView, which
 * fills in image, name and price and uses the is_comment flag to choose between the comment and
 * view-comment buttons. On a tap, OnClick gets the entry again from the holder's current adapter
 * position and puts its fields, along with the order number or id, into Intent extras for the
 * target activity.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.my.activity.GoodsCommentActivity;
import com.selvirix.yangtuoke.my.activity.ReturnRequestActivity;
import com.selvirix.yangtuoke.my.activity.SellerCommentDetailedActivity;
import com.selvirix.yangtuoke.my.response.MyOrderResponse;
import com.selvirix.yangtuoke.shopping.activity.GoodsDetailsActivity;

import java.util.List;

/**
 * 订单完成的ITEM的适配器
 */

public class FragmentOrderCompleteItemAdapter extends RecyclerView.Adapter<FragmentOrderCompleteItemAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * May be null, in which case the list shows no rows. Rows are read from it by position, both
     * when binding and when a tap is handled.
     */
    private List<MyOrderResponse.ContentBean.OrderListsBean.GoodsListBean> goods_list;

    private String sn;//订单号
    /**
     * Only the comment button sends this value, as a String "order_id". The service button sends
     * the goods entry's own order id instead.
     */
    private int id;//订单ID
    private int time;

    public FragmentOrderCompleteItemAdapter(Context mContext, List<MyOrderResponse.ContentBean.OrderListsBean.GoodsListBean> goods_list , String sn, int id) {
        this.mContext = mContext;
        this.goods_list = goods_list;

        this.sn = sn;
        this.id = id;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. Passing parent still
        // lets the item XML's layout params take effect.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_order_complete_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // position indexes goods_list directly, so the list must not change size without the
        // adapter being told.
        holder.initItemView(goods_list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 items, so onBindViewHolder is never called on it.
        return goods_list == null ? 0 : goods_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.goods_photo) ImageView goodsPhoto;
        @BindView(R.id.goods_detail) TextView goodsDetail;
        @BindView(R.id.goods_price) TextView goodsPrice;
        @BindView(R.id.linear) LinearLayout linear;
        @BindView(R.id.m_btn_service) Button mBtnService;
        @BindView(R.id.m_btn_comment) Button mBtnComment;
        @BindView(R.id.m_btn_look_com) Button mBtnLookCom;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields; this must happen before initItemView or OnClick use
            // them.
            ButterKnife.bind(this, itemView);
        }

        public void initItemView(MyOrderResponse.ContentBean.OrderListsBean.GoodsListBean goodsListBean) {

            String goods_price = goodsListBean.getGoods_price();
            String original_img = goodsListBean.getOriginal_img();
            String goods_name = goodsListBean.getGoods_name();

            // The image URL is the shared base from NetworkService followed by the item's relative
            // path. default_bg is shown if loading fails.
            Glide.with(mContext).load(NetworkService.httpUrlImage + original_img).error(R.mipmap.default_bg).into(goodsPhoto);
            goodsDetail.setText(goods_name);
            // The price string is shown as the server sent it, with a yuan sign in front: for
            // example "12.50" becomes "¥12.50".
            goodsPrice.setText("¥" + goods_price);

            int is_comment = goodsListBean.getIs_comment();
            // Only 0 counts as not yet commented; any other value, such as 1, shows the
            // view-comment button. Both branches set both buttons because holders are reused, and
            // a visibility left over from an earlier row would otherwise stay.
            if (is_comment == 0){
                mBtnComment.setVisibility(View.VISIBLE);
                mBtnLookCom.setVisibility(View.GONE);
            } else {
                mBtnComment.setVisibility(View.GONE);
                mBtnLookCom.setVisibility(View.VISIBLE);
            }

        }

        /**
         * One handler serves four ids, and the switch on view.getId() picks the action.
         */
        @OnClick({R.id.linear, R.id.m_btn_service, R.id.m_btn_comment, R.id.m_btn_look_com})
        public void OnClick(View view) {
            switch (view.getId()) {

                case R.id.linear://跳入商品详情
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    // The position is read when the tap happens rather than at bind time, so it
                    // matches the entry that is shown now.
                    intent.putExtra("intent_info", goods_list.get(getAdapterPosition()).getGoods_id());
                    mContext.startActivity(intent);
                    break;

                case R.id.m_btn_service://跳入申请售后
                    Intent intent1 = new Intent(mContext, ReturnRequestActivity.class);
                    // Here the position is read once and reused for every extra; the other
                    // branches call getAdapterPosition again for each one.
                    int position1 = getAdapterPosition();
                    intent1.putExtra("order_sn", sn);
                    intent1.putExtra("goods_name", goods_list.get(position1).getGoods_name());
                    intent1.putExtra("key_name", goods_list.get(position1).getSpec_key_name());
                    intent1.putExtra("goods_image", goods_list.get(position1).getOriginal_img());
                    intent1.putExtra("rec_id", goods_list.get(position1).getRec_id());
                    intent1.putExtra("order_id", goods_list.get(position1).getOrder_id());
                    intent1.putExtra("goods_id", goods_list.get(position1).getGoods_id());
                    mContext.startActivity(intent1);
                    break;

                case R.id.m_btn_comment://跳入订单评价
                    Intent intent2 = new Intent(mContext, GoodsCommentActivity.class);
                    intent2.putExtra("order_sn", sn);
                    intent2.putExtra("goods_name", goods_list.get(getAdapterPosition()).getGoods_name());
                    intent2.putExtra("key_name", goods_list.get(getAdapterPosition()).getSpec_key_name());
                    intent2.putExtra("goods_image", goods_list.get(getAdapterPosition()).getOriginal_img());
                    intent2.putExtra("goods_price", goods_list.get(getAdapterPosition()).getGoods_price());
                    // order_id and goods_id are sent as Strings here, while the service branch
                    // sends getGoods_id() unconverted. The receiving activities must read each
                    // extra with the getter for its type.
                    intent2.putExtra("order_id", String.valueOf(id));
                    intent2.putExtra("goods_id", String.valueOf(goods_list.get(getAdapterPosition()).getGoods_id()));
                    mContext.startActivity(intent2);
                    break;

                case R.id.m_btn_look_com://评价详情

                    Intent intent3 = new Intent(mContext, SellerCommentDetailedActivity.class);
                    // comment_id is sent as a String, taken from the entry at the tapped position.
                    intent3.putExtra("comment_id", String.valueOf(goods_list.get(getAdapterPosition()).getComment_id()));
                    mContext.startActivity(intent3);
                    break;

            }
        }

    }

}
