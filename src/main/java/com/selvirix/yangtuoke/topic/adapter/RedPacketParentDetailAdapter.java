/*
 * Builds a two-row red packet detail screen from one response content object. Row 0 shows the
 * current user's own result. Row 1 holds a nested, non-scrolling list of all entries, served by
 * RedPacketDetailAdapter. The row kind is keyed on the layout id returned by getItemViewType.
 * onCreateViewHolder branches on that id and onBindViewHolder branches on position, so the two
 * checks must stay in step.
 */
package com.selvirix.yangtuoke.topic.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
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

public class RedPacketParentDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private RedPacketResponse.ContentBean content;

    public RedPacketParentDetailAdapter(Context context, RedPacketResponse.ContentBean content) {
        super();
        this.context = context;
        this.content = content;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type. Position 0 maps to the own-result row, and every
        // other position maps to the list row.
        return 0 == position ? R.layout.item_red_packet_detail : R.layout.common_recycle_view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any type other than the own-result layout gets the list holder.
        if (R.layout.item_red_packet_detail == viewType) {
            View view = View.inflate(context, R.layout.item_red_packet_detail, null);
            viewHolder = new ViewHolderMy(view);
        } else {
            View view = View.inflate(context, R.layout.common_recycle_view, null);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is cast by position. This matches onCreateViewHolder only while
        // getItemViewType gives position 0 the own-result layout.
        if (0 == position) {
            ViewHolderMy mHolder = (ViewHolderMy) holder;
            mHolder.initItem();
        } else {
            ViewHolder mHolder = (ViewHolder) holder;
            mHolder.initItem();
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at two rows, whatever the content holds.
        return 2;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.m_recycler_view)
        RecyclerView mRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void initItem() {
            // Vertical scrolling is reported as unavailable, so the inner list does not scroll on
            // its own inside the outer one.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setNestedScrollingEnabled(false);
            // A new inner adapter is made on each bind of row 1. It reads the entry list from
            // content at that moment.
            mRecyclerView.setAdapter(new RedPacketDetailAdapter(context, content.getRed_packet_list()));
        }
    }

    class ViewHolderMy extends RecyclerView.ViewHolder {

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

        public ViewHolderMy(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void initItem() {
            RedPacketResponse.ContentBean.MyRedPacketBean my_red_packet = content.getMy_red_packet();
            // With no own entry the row shows a fixed message and hides the grab image. The
            // avatar, time and amount views are left as inflated.
            if (null == my_red_packet) {
                mTvUsername.setText("很抱歉您没有抢到红包~");
                mIvGrab.setVisibility(View.GONE);
            } else {
                Glide.with(context).
                        load(NetworkService.httpUrlImage + my_red_packet.getHead_pic()).
                        dontAnimate().
                        placeholder(R.mipmap.default_avatar).
                        bitmapTransform(new GlideCircleTransform(context)).
                        into(ivAvatar);
                Glide.with(context).
                        load(R.mipmap.reward).
                        dontAnimate().
                        into(mIvGrab);
                // The nickname gets a fixed suffix. The name and the time are colored theme red to
                // mark the user's own row.
                mTvUsername.setText(my_red_packet.getNickname() + "(自己)");
                mTvUsername.setTextColor(context.getResources().getColor(R.color.theme_red));
                // The add time is parsed with Long.valueOf here, so a null or non-numeric value
                // throws NumberFormatException.
                mTvTime.setText(Utils.longToStringData(Long.valueOf(my_red_packet.getAddtime()), "yyyy-MM-dd HH:mm:ss"));
                mTvTime.setTextColor(context.getResources().getColor(R.color.theme_red));
                mTvMoney.setText(my_red_packet.getMoney());
                // The same status rule as the entry rows applies: 0 shows the grab image, and any
                // other value shows the amount.
                if (0 == my_red_packet.getStatus()) {
                    mIvGrab.setVisibility(View.VISIBLE);
                    mTvMoney.setVisibility(View.GONE);
                } else {
                    mIvGrab.setVisibility(View.GONE);
                    mTvMoney.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
