/*
 * Followed circles offered when a note is linked to a circle: picture and name per row. A tap
 * posts a circleEvent with the circle's id and name, the same event the hot-circle buttons of the
 * host post, and closes the host activity.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.app.Activity;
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
import com.selvirix.yangtuoke.my.event.circleEvent;
import com.selvirix.yangtuoke.my.response.AttentionCircleResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择关注的圈子
 */
public class CircleAttentionAdapter extends RecyclerView.Adapter<CircleAttentionAdapter.ViewHolder> {
    private Activity activity;
    private List<AttentionCircleResponse.ContentBean.FollowedBean> followed;

    public CircleAttentionAdapter(Activity activity, List<AttentionCircleResponse.ContentBean.FollowedBean> followed) {
        this.activity = activity;
        this.followed = followed == null ? new ArrayList<AttentionCircleResponse.ContentBean.FollowedBean>() : followed;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_attention, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.initItem(followed.get(position));
    }

    @Override
    public int getItemCount() {
        return followed.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.m_tv_username)
        TextView mTvUsername;
        @BindView(R.id.m_tv_sign)
        TextView mTvSign;
        @BindView(R.id.m_tv_add_attention)
        TextView mTvAddAttention;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void initItem(final AttentionCircleResponse.ContentBean.FollowedBean circle) {
            Glide.with(activity).load(NetworkService.httpUrlImage + circle.getImg())
                    .placeholder(R.mipmap.default_bg)
                    .dontAnimate()
                    .into(ivAvatar);
            mTvUsername.setText(circle.getName());
            mTvSign.setVisibility(View.GONE);
            mTvAddAttention.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new circleEvent(circle.getTheme_id(), circle.getName()));
                    activity.finish();
                }
            });
        }
    }
}
