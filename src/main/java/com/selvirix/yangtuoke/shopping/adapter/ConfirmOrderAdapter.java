/*
 * RecyclerView adapter that lists the goods of a confirm-order response, one row per entry. Each
 * row shows the name, the item text, the price after a ￥ sign, the quantity after an X, and an
 * image that Glide loads from the server. getItemCount and onBindViewHolder both read
 * content.getGoods() on every call. Because of that, the list must keep the size the RecyclerView
 * was last told about, or binding indexes past its end. Views reach the holder through the Butter
 * Knife binding when each holder is built.
 */
package com.selvirix.yangtuoke.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.shopping.response.ConfirmOrderResponse;

import java.util.List;

public class ConfirmOrderAdapter extends RecyclerView.Adapter<ConfirmOrderAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference and read on every bind. Null is treated as an empty list.
     */
    private ConfirmOrderResponse.ContentBean content;

    public ConfirmOrderAdapter(Context context, ConfirmOrderResponse.ContentBean content) {
        this.context = context;
        this.content = content;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the RecyclerView does not apply the layout parameters from
        // the item XML.
        View view = View.inflate(context, R.layout.item_confirm_order_recycler, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The row index is the index into this list, so position 0 shows the first goods entry.
        List<ConfirmOrderResponse.ContentBean.GoodsBean> goods = content.getGoods();

        holder.mTvGoodsName.setText(goods.get(position).getGoods_name());
        holder.mTvGoodsDesc.setText(goods.get(position).getItem());
        holder.mTvPrice.setText("￥" + goods.get(position).getPrice());
        holder.mTvNum.setText("X" + goods.get(position).getNum());

        // The relative image path is appended to the shared server base URL, and dontAnimate lets
        // a recycled row swap its picture without a fade.
        Glide.with(context).load(NetworkService.httpUrlImage + goods.get(position).getImgs()).dontAnimate().into(holder.mIvGoodsImg);

    }

    @Override
    public int getItemCount() {
        // A null content gives zero rows. Otherwise the count is the size of the same list that
        // onBindViewHolder indexes.
        return content == null ? 0 : content.getGoods().size();
    }

    /**
     * Fields are package-visible so the generated binding class can assign them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.m_iv_goods_img)
        ImageView mIvGoodsImg;
        @BindView(R.id.m_tv_goods_desc)
        TextView mTvGoodsDesc;
        @BindView(R.id.m_tv_goods_name)
        TextView mTvGoodsName;
        @BindView(R.id.m_tv_price)
        TextView mTvPrice;
        @BindView(R.id.m_tv_num)
        TextView mTvNum;
        @BindView(R.id.m_rl_coupon)
        RelativeLayout mRlCoupon;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
