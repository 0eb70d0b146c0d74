/*
 * Shows the goods of one seller order in a RecyclerView, one row per list entry, each with image,
 * name and price. Tapping a row opens the goods detail screen for that entry's goods id. Rows are
 * inflated from fragment_order_item, and their views are injected by Butter Knife when the holder
 * is built.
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
import com.selvirix.yangtuoke.my.response.SellerOrderDetailResponse;
import com.selvirix.yangtuoke.shopping.activity.GoodsDetailsActivity;

import java.util.List;

public class ActivitySellerOrderDetailAdapter extends RecyclerView.Adapter<ActivitySellerOrderDetailAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Held by reference and not copied. A null list yields zero rows.
     */
    private List<SellerOrderDetailResponse.ContentBean.OrderInfoBean.GoodsListBean> goods_list;

    public ActivitySellerOrderDetailAdapter(Context mContext, List<SellerOrderDetailResponse.ContentBean.OrderInfoBean.GoodsListBean> goods_list) {
        this.mContext = mContext;
        this.goods_list = goods_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while leaving it to RecyclerView to attach the row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_order_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position runs from 0 to getItemCount() - 1, so it always indexes an existing entry.
        holder.initItemView(goods_list.get(position));
    }

    @Override
    public int getItemCount() {
        return goods_list == null ? 0 : goods_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goods_photo)
        ImageView goodsPhoto;
        @BindView(R.id.goods_detail)
        TextView goodsDetail;
        @BindView(R.id.goods_price)
        TextView goodsPrice;
        @BindView(R.id.goods_from)
        TextView goodsFrom;
        @BindView(R.id.linear)
        LinearLayout linear;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the row from one entry. The image URL is NetworkService.httpUrlImage followed by
         * original_img. dontAnimate skips Glide's fade-in, and error shows default_bg when loading
         * fails.
         */
        public void initItemView(SellerOrderDetailResponse.ContentBean.OrderInfoBean.GoodsListBean goodsListBean) {
            String goods_price = goodsListBean.getGoods_price();
            String original_img = goodsListBean.getOriginal_img();
            String goods_name = goodsListBean.getGoods_name();
            //商品图片
            Glide.with(mContext).load(NetworkService.httpUrlImage + original_img).dontAnimate().error(R.mipmap.default_bg).into(goodsPhoto);
            //商品名称
            goodsDetail.setText(goods_name);
            // A price string such as "12.50" is shown as "¥:12.50".
            goodsPrice.setText("¥:" + goods_price);
        }

        /**
         * Reached through the generated binding's listener on the linear view.
         */
        @OnClick(R.id.linear)
        public void OnClick(View view) {
            switch (view.getId()) {
                case R.id.linear:
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    // getAdapterPosition reads the row's current place in the adapter rather than
                    // the position captured at bind time, so the goods id matches the entry now
                    // shown.
                    intent.putExtra("intent_info", goods_list.get(getAdapterPosition()).getGoods_id());
                    mContext.startActivity(intent);
                    break;
            }
        }
    }
}
