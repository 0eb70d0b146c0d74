/*
 * Rows of the users who follow someone: avatar and nickname, a tap opens the fan's home page. On
 * the signed-in user's own list each row also has a follow button that shows whether the fan is
 * followed back. A tap sends the follow toggle through the host's handler with what 152; the host
 * parses the reply and hands its content (1 followed, 0 not) to notifyStatus, which updates the
 * row that was tapped.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.activity.PersonalHomePageActivity;
import com.selvirix.yangtuoke.my.response.UserFansResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 粉丝
 */
public class FansAdapter extends RecyclerView.Adapter<FansAdapter.ViewHolder> {
    /**
     * what of the follow request; the host's handler waits for it.
     */
    private final int REQUEST_FOLLOW = 152;
    private Context context;
    private List<UserFansResponse.ContentBean> content = new ArrayList<>();
    private Handler handler;
    /**
     * Owner of the list; only on the signed-in user's own list can fans be followed back here.
     */
    private int userId;
    /**
     * Row of the fan whose follow reply is being handled, or -1 if it is no longer listed;
     * notifyStatus applies the reply to it.
     */
    private int followPosition = -1;

    public FansAdapter(Context context, UserFansResponse userFansResponse, Handler handler, int userId) {
        this.context = context;
        this.handler = handler;
        this.userId = userId;
        if (userFansResponse != null && userFansResponse.getContent() != null) {
            content = userFansResponse.getContent();
        }
    }

    /**
     * Stores the new follow state of the row whose reply is being handled and redraws it.
     */
    public void notifyStatus(int isFollow) {
        if (followPosition >= 0 && followPosition < content.size()) {
            content.get(followPosition).setIs_follow(isFollow);
            notifyItemChanged(followPosition);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_attention, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.initItem(content.get(position));
    }

    @Override
    public int getItemCount() {
        return content.size();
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

        void initItem(final UserFansResponse.ContentBean fan) {
            Glide.with(context).load(NetworkService.httpUrlImage + fan.getHead_pic())
                    .error(R.mipmap.default_avatar)
                    .bitmapTransform(new GlideCircleTransform(context))
                    .dontAnimate()
                    .into(ivAvatar);
            mTvUsername.setText(fan.getNickname());
            mTvSign.setVisibility(View.GONE);
            if (userId == Constants.user_id) {
                mTvAddAttention.setVisibility(View.VISIBLE);
                if (fan.getIs_follow() == 1) {
                    mTvAddAttention.setText(context.getString(R.string.already_attention));
                    mTvAddAttention.setTextColor(context.getResources().getColor(R.color.gray));
                    mTvAddAttention.setBackground(context.getResources().getDrawable(R.drawable.stroke_bg));
                } else {
                    mTvAddAttention.setText(context.getString(R.string.attention));
                    mTvAddAttention.setTextColor(context.getResources().getColor(R.color.theme_red));
                    mTvAddAttention.setBackground(context.getResources().getDrawable(R.drawable.stroke_solid_white));
                }
                mTvAddAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each request gets its own handler, which finds the tapped fan in the list
                        // when its reply arrives.
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("follow_ids", String.valueOf(fan.getUser_id()));
                        hashMap.put("user_id", String.valueOf(Constants.user_id));
                        hashMap.put("token", Constants.token);
                        hashMap.put("type", "1");
                        NetworkService.getInstance().sendRequset(hashMap, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                followPosition = content.indexOf(fan);
                                handler.handleMessage(msg);
                            }
                        }, "/theme/follow", REQUEST_FOLLOW);
                    }
                });
            } else {
                mTvAddAttention.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, PersonalHomePageActivity.class)
                            .putExtra("intent_info", fan.getUser_id()));
                }
            });
        }
    }
}
