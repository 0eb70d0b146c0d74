/*
 * Lists the entries of a red packet, one row each with a round avatar, a nickname, a time, and
 * either an amount or an image. Each bind reads the entry at the holder's adapter position and
 * sets every view of the row. RedPacketParentDetailAdapter uses it as the inner list of its second
 * row.
 */
package com.selvirix.yangtuoke.topic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.topic.response.RedPacketResponse;

import java.util.List;

public class RedPacketDetailAdapter extends RecyclerView.Adapter<RedPacketDetailAdapter.ViewHolder> {

    private Context context;
    private List<RedPacketResponse.ContentBean.RedPacketListBean> red_packet_list;

    public RedPacketDetailAdapter(Context context, List<RedPacketResponse.ContentBean.RedPacketListBean> red_packet_list) {
        super();
        this.context = context;
        this.red_packet_list = red_packet_list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the root's layout params are not resolved
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.item_red_packet_detail, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // initItem looks the entry up by getAdapterPosition rather than by the position argument.
        holder.initItem();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return null == red_packet_list ? 0 : red_packet_list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.m_tv_username)
        TextView mTvUsername;
        @BindView(R.id.m_tv_time)
        TextView mTvTime;
        @BindView(R.id.m_iv_grab)
        ImageView mIvGrab;
        @BindView(R.id.m_tv_money)
        TextView mTvMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void initItem() {
            RedPacketResponse.ContentBean.RedPacketListBean redPacketListBean = red_packet_list.get(getAdapterPosition());
            // Each row loads the avatar of the entry's user with a circle crop.
            Glide.with(context).
                    load(NetworkService.httpUrlImage + redPacketListBean.getHead_pic()).
                    placeholder(R.mipmap.default_avatar).
                    bitmapTransform(new GlideCircleTransform(context)).
                    dontAnimate().
                    into(ivAvatar);
            mTvUsername.setText(redPacketListBean.getNickname());
            // The long add time is formatted as year-month-day hours:minutes:seconds.
            mTvTime.setText(Utils.longToStringData(redPacketListBean.getAddtime(), "yyyy-MM-dd HH:mm:ss"));
            mTvMoney.setText(redPacketListBean.getMoney());
            // Status 0 shows the grab image and hides the amount. Any other status shows the
            // amount and hides the image. Both visibilities are set on every bind, so a reused row
            // does not keep the previous entry's state.
            if (0 == redPacketListBean.getStatus()) {
                mIvGrab.setVisibility(View.VISIBLE);
                mTvMoney.setVisibility(View.GONE);
            } else {
                mIvGrab.setVisibility(View.GONE);
                mTvMoney.setVisibility(View.VISIBLE);
            }
        }
    }
}
