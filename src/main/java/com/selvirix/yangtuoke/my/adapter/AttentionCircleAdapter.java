/*
 * Rows of the circles someone follows: picture and name; a tap on the row opens the circle. On
 * the signed-in user's own list each row also has a followed button: a tap sends the follow
 * request for the circle (type 2), which the server treats as a toggle (so it unfollows), and a
 * code 1 reply asks the host through AllAttentionCallBack to load the list again.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.annotation.SuppressLint;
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
import com.selvirix.yangtuoke.common.Response.BaseWithContentResponse;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.response.AttentionCircleResponse;
import com.selvirix.yangtuoke.topic.activity.CircleDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 关注的圈子
 */
public class AttentionCircleAdapter extends RecyclerView.Adapter<AttentionCircleAdapter.ViewHolder> {
    private final int REQUEST_FOLLOW = 23;
    private Context context;
    private List<AttentionCircleResponse.ContentBean.FollowedBean> followed = new ArrayList<>();
    private AllAttentionCallBack callBack;
    /**
     * Owner of the list; only on the signed-in user's own list may rows be unfollowed.
     */
    private int userId;

    public AttentionCircleAdapter(Context context, AttentionCircleResponse attentionCircleResponse, AllAttentionCallBack callBack, int userId) {
        this.context = context;
        this.callBack = callBack;
        this.userId = userId;
        setFollowed(attentionCircleResponse);
    }

    public void replaceData(AttentionCircleResponse attentionCircleResponse) {
        setFollowed(attentionCircleResponse);
        notifyDataSetChanged();
    }

    private void setFollowed(AttentionCircleResponse attentionCircleResponse) {
        if (attentionCircleResponse != null && attentionCircleResponse.getContent() != null
                && attentionCircleResponse.getContent().getFollowed() != null) {
            followed = attentionCircleResponse.getContent().getFollowed();
        } else {
            followed = new ArrayList<>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_attention, parent, false);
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
            Glide.with(context).load(NetworkService.httpUrlImage + circle.getImg())
                    .placeholder(R.mipmap.default_bg)
                    .dontAnimate()
                    .into(ivAvatar);
            mTvUsername.setText(circle.getName());
            mTvSign.setVisibility(View.GONE);
            if (userId == Constants.user_id) {
                mTvAddAttention.setVisibility(View.VISIBLE);
                mTvAddAttention.setText(context.getString(R.string.already_attention));
                mTvAddAttention.setTextColor(context.getResources().getColor(R.color.gray));
                mTvAddAttention.setBackground(context.getResources().getDrawable(R.drawable.stroke_bg));
                mTvAddAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("follow_ids", String.valueOf(circle.getTheme_id()));
                        hashMap.put("user_id", String.valueOf(Constants.user_id));
                        hashMap.put("token", Constants.token);
                        hashMap.put("type", "2");
                        NetworkService.getInstance().follow(hashMap, handler, REQUEST_FOLLOW);
                    }
                });
            } else {
                mTvAddAttention.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, CircleDetailActivity.class)
                            .putExtra("intent_info", circle.getTheme_id()));
                }
            });
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_FOLLOW:
                    if (msg.obj != null) {
                        BaseWithContentResponse response = (BaseWithContentResponse) msg.obj;
                        if (response.getCode() == 1) {
                            callBack.refreshData();
                        } else {
                            Utils.shortToast(context, response.getMsg());
                        }
                    } else {
                        Utils.shortToast(context, context.getString(R.string.plz_check_network));
                    }
                    break;
            }
        }
    };

    /**
     * Implemented by the host fragment, which loads the list again.
     */
    public interface AllAttentionCallBack {
        void refreshData();
    }
}
