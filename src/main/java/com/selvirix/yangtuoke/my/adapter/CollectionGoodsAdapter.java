/*
 * Shows collected goods from a CollectGoodsResponse in a RecyclerView, each with an image, a name
 * and a price prefixed with ¥. The goods list is taken once in the constructor, so later data
 * reaches the screen only through that same list object or a new adapter. Tapping a row opens
 * GoodsDetailsActivity with that item's goods id under "intent_info".
 */
package com.selvirix.yangtuoke.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.my.response.CollectGoodsResponse;
import com.selvirix.yangtuoke.shopping.activity.GoodsDetailsActivity;

import java.util.List;

public class CollectionGoodsAdapter extends RecyclerView.Adapter<CollectionGoodsAdapter.MyViewHolder> {

    private Context mContext;

    private CollectGoodsResponse collectGoodsResponse;

    private List<CollectGoodsResponse.ContentBean.GoodsinfoBean> goodsinfo;


    public CollectionGoodsAdapter(Context context, CollectGoodsResponse collectGoodsResponse) {
        mContext = context;
        this.collectGoodsResponse = collectGoodsResponse;
        // getContent() must be non-null here. A null goods list is allowed and gives zero rows.
        goodsinfo = collectGoodsResponse.getContent().getGoodsinfo();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_collection_goods_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.initItemView(goodsinfo.get(position));
    }

    @Override
    public int getItemCount() {
        return goodsinfo == null ? 0 : goodsinfo.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.goods_image)
        ImageView goodsImage;
        @BindView(R.id.goods_content)
        TextView goodsContent;
        @BindView(R.id.goods_price)
        TextView goodsPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Set once per holder. The item is found at click time by getAdapterPosition, so a
            // recycled holder opens the goods it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("intent_info", goodsinfo.get(getAdapterPosition()).getGoods_id());
                    mContext.startActivity(intent);
                }
            });
        }

        public void initItemView(CollectGoodsResponse.ContentBean.GoodsinfoBean goodsinfoBean) {

            String goods_name = goodsinfoBean.getGoods_name();

            String original_img = NetworkService.httpUrlImage + goodsinfoBean.getOriginal_img();

            String shop_price = goodsinfoBean.getShop_price();

            // The default image shows if loading fails. dontAnimate turns off Glide's fade, so
            // recycled rows switch images at once.
            Glide.with(mContext)
                    .load(original_img)
                    .error(R.mipmap.default_bg)
                    .dontAnimate()
                    .into(goodsImage);

            goodsContent.setText(goods_name);

            // Example: shop price "39.90" shows as ¥39.90.
            goodsPrice.setText("¥"+shop_price);
        }
    }
}
