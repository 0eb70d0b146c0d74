/*
 * Shows order entries from a GoodsServiceResponse in a RecyclerView. Each row has the goods image,
 * name, spec, price times quantity, add time and a status label, plus a button that opens
 * RefundDetailedActivity for that order's id. addData appends a page of orders and refreshData
 * replaces the whole list. Both also replace service_status, the table rows use to turn a numeric
 * status into text, so one of them must run before any row binds.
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

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.activity.RefundDetailedActivity;
import com.selvirix.yangtuoke.my.response.GoodsServiceResponse;

import java.util.ArrayList;
import java.util.List;

public class BuyerGoodsServiceAdapter extends RecyclerView.Adapter<BuyerGoodsServiceAdapter.MyViewHolder> {

    private Context mContext;

    private GoodsServiceResponse goodsServiceResponse = new GoodsServiceResponse();

    /**
     * Starts empty so addData can append before any refresh. refreshData swaps in the response's
     * own list object, and later addData calls append to that list.
     */
    private List<GoodsServiceResponse.ContentBean.OrderListsBean> order_lists = new ArrayList<>();

    private List<GoodsServiceResponse.ContentBean.ServiceStatusBean> service_status;

    public BuyerGoodsServiceAdapter(Context context) {
        mContext = context;
    }

    public void addData(GoodsServiceResponse goodsServiceResponse){
        // getContent() must be non-null here, and a null order list would fail in addAll below.
        List<GoodsServiceResponse.ContentBean.OrderListsBean> list = goodsServiceResponse.getContent().getOrder_lists();
        // The status table is replaced by the latest response rather than merged with earlier
        // pages.
        service_status = goodsServiceResponse.getContent().getService_status();
        order_lists.addAll(list);
        notifyDataSetChanged();
    }

    public void refreshData(GoodsServiceResponse goodsServiceResponse){
        // Replaces the reference instead of copying. A null order list here gives zero rows
        // through getItemCount.
        order_lists = goodsServiceResponse.getContent().getOrder_lists();
        service_status = goodsServiceResponse.getContent().getService_status();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_buyer_goods_service_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.initItemView(order_lists.get(position));
    }

    @Override
    public int getItemCount() {
        // Returns zero while the list is null, so an empty or missing response shows no rows.
        return order_lists == null ? 0:order_lists.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.goods_photo)
        ImageView goodsPhoto;
        @BindView(R.id.goods_detail)
        TextView goodsDetail;
        @BindView(R.id.specifications)
        TextView specifications;
        @BindView(R.id.goods_price)
        TextView goodsPrice;
        @BindView(R.id.add_time)
        TextView addTime;
        @BindView(R.id.linear)
        LinearLayout linear;
        @BindView(R.id.order_states)
        TextView orderStates;
        @BindView(R.id.btn_action)
        TextView btnAction;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click handler is set once per holder and resolves the order at click time, so a
            // recycled holder acts on the row it now shows.
            btnAction.setOnClickListener(this);
        }

        public void initItemView(GoodsServiceResponse.ContentBean.OrderListsBean orderListsBean) {

            int addtime = orderListsBean.getAddtime();

            String goods_price = orderListsBean.getGoods_price();

            String imageUrl = NetworkService.httpUrlImage+ orderListsBean.getOriginal_img();

            String spec_key = orderListsBean.getSpec_key();

            int goods_num = orderListsBean.getGoods_num();

            int status = orderListsBean.getStatus();

            String spec_key_name = orderListsBean.getSpec_key_name();

            String goods_name = orderListsBean.getGoods_name();

            Glide.with(mContext).load(imageUrl).error(R.mipmap.default_avatar).into(goodsPhoto);

            goodsDetail.setText(goods_name);

            specifications.setText(spec_key);

            // Example: price "12.50" and quantity 3 show as 12.50×3.
            goodsPrice.setText(goods_price+"×"+goods_num);

            // This replaces the spec_key text set a few lines up, so spec_key_name is what the row
            // shows.
            specifications.setText(spec_key_name);

            // The multiplication is done in long. As an int product, 1500000000 × 1000 would
            // overflow, while here it gives 1500000000000.
            long time = addtime*1000L;

            addTime.setText(Utils.longToStringData(time, "yyyy-MM-dd HH:mm"));

            // Stays empty unless some service_status entry has codeX equal to status. The first
            // match wins and ends the loop.
            String mstatus = "";
            for (GoodsServiceResponse.ContentBean.ServiceStatusBean sb:service_status){
                int codeX = sb.getCodeX();
                String value = sb.getValue();
                if (codeX == status){
                    mstatus = value;
                    break;
                }
            }

            orderStates.setText(mstatus);
        }

        @Override
        public void onClick(View v) {

            int position = getAdapterPosition();
            // Ignores taps while the holder has no adapter position, such as during relayout after
            // notifyDataSetChanged.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int id = order_lists.get(position).getId();

            Intent intent = new Intent(mContext, RefundDetailedActivity.class);
            // The order id is sent as a String extra under the key "id".
            intent.putExtra("id", String.valueOf(id));
            mContext.startActivity(intent);

        }
    }
}
