/*
 * The seller's after-sale requests, one row per request with the goods, the time it was asked and
 * its state; the row's button opens GoodsServiceDetailedActivity with the request id as String
 * extra "id". Paging follows BuyerGoodsServiceAdapter: addData appends a page, refershData
 * replaces the list.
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
import com.selvirix.yangtuoke.my.activity.GoodsServiceDetailedActivity;
import com.selvirix.yangtuoke.my.response.ServiceGoodsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后（卖家）
 */
public class GoodsServiceAdapter extends RecyclerView.Adapter<GoodsServiceAdapter.MyViewHolder> {
    private Context mContext;
    private List<ServiceGoodsResponse.ContentBean> content = new ArrayList<>();

    public GoodsServiceAdapter(Context context) {
        mContext = context;
    }

    public void addData(ServiceGoodsResponse serviceGoodsResponse) {
        if (serviceGoodsResponse.getContent() != null) {
            content.addAll(serviceGoodsResponse.getContent());
        }
        notifyDataSetChanged();
    }

    public void refershData(ServiceGoodsResponse serviceGoodsResponse) {
        content = new ArrayList<>();
        if (serviceGoodsResponse.getContent() != null) {
            content.addAll(serviceGoodsResponse.getContent());
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_buyer_goods_service_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.initItemView(content.get(position));
    }

    @Override
    public int getItemCount() {
        return content.size();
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
            btnAction.setOnClickListener(this);
            linear.setOnClickListener(this);
        }

        public void initItemView(ServiceGoodsResponse.ContentBean contentBean) {
            Glide.with(mContext).load(NetworkService.httpUrlImage + contentBean.getOriginal_img())
                    .error(R.mipmap.default_bg).into(goodsPhoto);
            goodsDetail.setText(contentBean.getGoods_name());
            specifications.setText(contentBean.getSpec_key_name());
            goodsPrice.setText(contentBean.getGoods_price() + "×" + contentBean.getGoods_num());
            addTime.setText(Utils.longToStringData(contentBean.getAddtime() * 1000L, "yyyy-MM-dd HH:mm"));
            // Same states as the detail screen's button.
            String state;
            switch (contentBean.getStatus()) {
                case -2:
                    state = "用户取消";
                    break;
                case -1:
                    state = "审核不通过";
                    break;
                case 0:
                    state = "待审核";
                    break;
                case 1:
                    state = "待处理";
                    break;
                case 2:
                    state = "已发货";
                    break;
                case 3:
                    state = "已完成";
                    break;
                default:
                    state = "";
                    break;
            }
            orderStates.setText(state);
        }

        @Override
        public void onClick(View v) {
            int id = content.get(getAdapterPosition()).getId();
            Intent intent = new Intent(mContext, GoodsServiceDetailedActivity.class);
            intent.putExtra("id", String.valueOf(id));
            mContext.startActivity(intent);
        }
    }
}
