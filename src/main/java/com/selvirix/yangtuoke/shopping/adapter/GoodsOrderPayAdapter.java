/*
 * RecyclerView adapter for the goods lines of a seller order detail. Each row shows the product
 * image, name and price, and a tap on the row opens the goods detail screen with that line's goods
 * id. onBindViewHolder passes the list entry to the holder's initItemView. The click handler reads
 * the list again by the row's adapter position, so the list must match what the RecyclerView was
 * last notified of. MyViewHolder is a non-static inner class so it can reach mContext and
 * goods_list.
 */
package com.selvirix.yangtuoke.shopping.adapter;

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

public class GoodsOrderPayAdapter extends RecyclerView.Adapter<GoodsOrderPayAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Stored as given, not copied. A null list makes getItemCount return zero.
     */
    private List<SellerOrderDetailResponse.ContentBean.OrderInfoBean.GoodsListBean> goods_list;

    public GoodsOrderPayAdapter(Context context, List<SellerOrderDetailResponse.ContentBean.OrderInfoBean.GoodsListBean> goods_list) {
        mContext = context;
        this.goods_list = goods_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the XML layout parameters, and
        // the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_order_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder( GoodsOrderPayAdapter.MyViewHolder holder, int position) {
        // All per-row display work is delegated to the holder.
        holder.initItemView(goods_list.get(position));
    }

    @Override
    public int getItemCount() {
        return goods_list == null ? 0 : goods_list.size();
    }

    /**
     * Inner rather than static, because both initItemView and OnClick use the outer adapter's
     * context and list.
     */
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

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void initItemView(SellerOrderDetailResponse.ContentBean.OrderInfoBean.GoodsListBean goodsListBean) {
            String newprice = goodsListBean.getGoods_price();
            String img = goodsListBean.getOriginal_img();
            String info = goodsListBean.getGoods_name();
            // The image path is appended to the server base URL. If the load fails, the default_bg
            // mipmap is shown, and dontAnimate skips the fade-in.
            Glide.with(mContext).load(NetworkService.httpUrlImage + img).
                    error(R.mipmap.default_bg).dontAnimate().into(goodsPhoto);
            goodsDetail.setText(info);
            // The price comes as a string and is shown unchanged after the ¥: prefix. No number
            // formatting happens here.
            goodsPrice.setText("¥:" + newprice);
        }

        @OnClick(R.id.linear)
        public void OnClick(View view) {
            switch (view.getId()) {
                case R.id.linear:
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    // The position is read at click time, not captured at bind time, so the goods
                    // id comes from the row's current place in the list. It is passed under the
                    // intent_info key.
                    intent.putExtra("intent_info", goods_list.get(getAdapterPosition()).getGoods_id());
                    mContext.startActivity(intent);
                    break;
            }
        }
    }
}
