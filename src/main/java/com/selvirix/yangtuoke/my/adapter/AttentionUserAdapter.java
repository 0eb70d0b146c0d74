/*
 * Rows of the users someone follows: avatar, nickname and signature; a tap on the row opens that
 * user's home page. On the signed-in user's own list each row also has a followed button: a tap
 * sends the follow request, which the server treats as a toggle (so it unfollows), and a code 1
 * reply asks the host through AllAttentionCallBack to load the list again.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.activity.PersonalHomePageActivity;
import com.selvirix.yangtuoke.my.response.AttentionResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 关注的用户
 */
public class AttentionUserAdapter extends RecyclerView.Adapter<AttentionUserAdapter.ViewHolder> {
    private final int REQUEST_FOLLOW = 23;
    private Context context;
    private List<AttentionResponse.ContentBean> content = new ArrayList<>();
    private AllAttentionCallBack callBack;
    /**
     * Owner of the list; only on the signed-in user's own list may rows be unfollowed.
     */
    private int userId;

    public AttentionUserAdapter(Context context, AttentionResponse attentionResponse, AllAttentionCallBack callBack, int userId) {
        this.context = context;
        this.callBack = callBack;
        this.userId = userId;
        if (attentionResponse != null && attentionResponse.getContent() != null) {
            content = attentionResponse.getContent();
        }
    }

    public void replaceData(AttentionResponse attentionResponse) {
        if (attentionResponse != null && attentionResponse.getContent() != null) {
            content = attentionResponse.getContent();
        } else {
            content = new ArrayList<>();
        }
        notifyDataSetChanged();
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

        void initItem(final AttentionResponse.ContentBean contentBean) {
            Glide.with(context).load(NetworkService.httpUrlImage + contentBean.getHead_pic())
                    .error(R.mipmap.default_avatar)
                    .bitmapTransform(new GlideCircleTransform(context))
                    .dontAnimate()
                    .into(ivAvatar);
            mTvUsername.setText(contentBean.getNickname());
            if (TextUtils.isEmpty(contentBean.getSignature())) {
                mTvSign.setVisibility(View.GONE);
            } else {
                mTvSign.setVisibility(View.VISIBLE);
                mTvSign.setText(contentBean.getSignature());
            }
            if (userId == Constants.user_id) {
                mTvAddAttention.setVisibility(View.VISIBLE);
                mTvAddAttention.setText(context.getString(R.string.already_attention));
                mTvAddAttention.setTextColor(context.getResources().getColor(R.color.gray));
                mTvAddAttention.setBackground(context.getResources().getDrawable(R.drawable.stroke_bg));
                mTvAddAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("follow_ids", String.valueOf(contentBean.getUser_id()));
                        hashMap.put("user_id", String.valueOf(Constants.user_id));
                        hashMap.put("token", Constants.token);
                        hashMap.put("type", "1");
                        NetworkService.getInstance().follow(hashMap, handler, REQUEST_FOLLOW);
                    }
                });
            } else {
                mTvAddAttention.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, PersonalHomePageActivity.class)
                            .putExtra("intent_info", contentBean.getUser_id()));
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
