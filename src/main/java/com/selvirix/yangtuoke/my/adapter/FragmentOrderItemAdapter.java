/*
 * Lists the goods of one order, showing image, name and price for each, and opens the goods
 * details screen when a row is tapped. Unlike the completed-order adapter, it holds no order
 * number or id and has no buttons. onBindViewHolder passes each list entry to initItemView.
 * OnClick gets the entry again from the holder's current adapter position.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.my.response.MyOrderResponse;
import com.selvirix.yangtuoke.shopping.activity.GoodsDetailsActivity;

import java.util.List;

/**
 * 订单的ITEM的适配器
 */

public class FragmentOrderItemAdapter extends RecyclerView.Adapter<FragmentOrderItemAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * May be null, in which case no rows are shown. Rows are read from it by position when binding
     * and when a tap is handled.
     */
    private List<MyOrderResponse.ContentBean.OrderListsBean.GoodsListBean> goods_list;

    public FragmentOrderItemAdapter(Context mContext, List<MyOrderResponse.ContentBean.OrderListsBean.GoodsListBean> goods_list) {
        this.mContext = mContext;
        this.goods_list = goods_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent supplies the
        // layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_order_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // position indexes goods_list directly, so the list and the item count must stay in step.
        holder.initItemView(goods_list.get(position));
    }

    @Override
    public int getItemCount() {
        return goods_list == null ? 0 : goods_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.goods_photo) ImageView goodsPhoto;
        @BindView(R.id.goods_detail) TextView goodsDetail;
        @BindView(R.id.goods_price) TextView goodsPrice;
        @BindView(R.id.goods_from) TextView goodsFrom;

        @BindView(R.id.linear) LinearLayout linear;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The fields below must be filled before initItemView runs.
            ButterKnife.bind(this, itemView);
        }

        public void initItemView(MyOrderResponse.ContentBean.OrderListsBean.GoodsListBean goodsListBean) {

            String goods_price = goodsListBean.getGoods_price();
            String original_img = goodsListBean.getOriginal_img();
            String goods_name = goodsListBean.getGoods_name();

            // dontAnimate makes Glide set the image without a transition, which avoids flicker on
            // reused rows. default_bg appears if loading fails.
            Glide.with(mContext).load(NetworkService.httpUrlImage + original_img).error(R.mipmap.default_bg).dontAnimate().into(goodsPhoto);
            goodsDetail.setText(goods_name);
            // The server's price text gets a yuan sign in front, for example "8" becomes "¥8".
            goodsPrice.setText("¥" + goods_price);

        }

        @OnClick(R.id.linear)
        public void OnClick(View view) {
            switch (view.getId()) {
                case R.id.linear://跳入商品详情
                    Intent intent1 = new Intent(mContext, GoodsDetailsActivity.class);
                    // The position is read when the tap happens, so the goods id comes from the
                    // row that is shown now.
                    intent1.putExtra("intent_info", goods_list.get(getAdapterPosition()).getGoods_id());
                    mContext.startActivity(intent1);
                    break;
            }
        }

    }

}
