/*
 * Shows user search results as list rows with an avatar, nickname, post and fan counts, and a
 * follow button that sends follow requests. All binding happens in the payload form of
 * onBindViewHolder. Each follow tap starts a network request whose reply comes to a per-request
 * Handler, which records the tapped user's current row in setPosition and passes the message to
 * the adapter-wide handler. That handler updates the user's is_follow flag and redraws just that
 * row. setPosition is state shared by the two handlers and must be set before the shared one runs.
 */
package com.selvirix.yangtuoke.category.adapter;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.category.response.SearchUserResponse;
import com.selvirix.yangtuoke.common.Response.BaseWithContentResponse;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.activity.PersonalHomePageActivity;

import java.util.HashMap;
import java.util.List;

public class SearchUserAdapter extends RecyclerView.Adapter<SearchUserAdapter.ViewHolder> {
    /**
     * Row of the user whose follow reply is being handled, or -1 if it is no longer listed.
     */
    private int setPosition;
    private Context context;
    private List<SearchUserResponse.ContentBean> content;

    public SearchUserAdapter(Context context, List<SearchUserResponse.ContentBean> content) {
        this.context = context;
        this.content = content;
    }

    /**
     * Swaps in a new list and redraws every row. A follow reply that arrives later looks up its
     * user in this new list, and a user not found there is not updated.
     */
    public void replaceData(List<SearchUserResponse.ContentBean> mData) {
        this.content = mData;
        notifyDataSetChanged();
    }

    @Override
    public SearchUserAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = View.inflate(context, R.layout.item_search_user_recycle, null);
        return new ViewHolder(view);
    }

    /**
     * Left empty because every row is drawn in the three-argument overload below, which
     * RecyclerView calls in place of this one.
     */
    @Override
    public void onBindViewHolder(SearchUserAdapter.ViewHolder holder, int position) {

    }

    /**
     * Ignores payloads and always redraws the whole row, so the partial change posted by the
     * follow handler still refreshes the button's text, color and background.
     */
    @Override
    public void onBindViewHolder(final SearchUserAdapter.ViewHolder holder, int position, List<Object> payloads) {
        final SearchUserResponse.ContentBean contentBean =content.get(position) ;
        // The avatar URL is the image base URL plus head_pic. The default avatar shows while the
        // image loads, and the image is cropped to a circle.
        Glide.with(context).load(NetworkService.httpUrlImage+contentBean.getHead_pic()).
                placeholder(R.mipmap.default_avatar).bitmapTransform(new GlideCircleTransform(context)).dontAnimate().into(holder.civAvatar);
        holder.mTvUsername.setText(contentBean.getNickname());
        holder.mTvNote.setText("帖子："+contentBean.getNote_count());
        holder.mTvFans.setText("粉丝："+contentBean.getFans_count());
        //是否关注 0：没关注  1：已关注
        if(contentBean.getIs_follow()==1){
            holder.mTvAddAttention.setText(context.getString(R.string.already_attention));
            holder.mTvAddAttention.setTextColor(context.getResources().getColor(R.color.gray));
            holder.mTvAddAttention.setBackground(context.getResources().getDrawable(R.drawable.stroke_bg));
        }else {
            holder.mTvAddAttention.setText(context.getString(R.string.attention));
            holder.mTvAddAttention.setTextColor(context.getResources().getColor(R.color.theme_red));
            holder.mTvAddAttention.setBackground(context.getResources().getDrawable(R.drawable.stroke_solid_white));
        }


        // Each request gets its own handler, which finds the tapped user in the current list when
        // its reply arrives. Request code REQUEST_FOLLOW sends the reply to that case in handler.
        holder.mTvAddAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request carries the target user_id as follow_ids, plus the logged-in user's
                // id and token and type 1. The reply's content value tells the new follow state.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("follow_ids", String.valueOf(contentBean.getUser_id()));
                hashMap.put("user_id", String.valueOf(Constants.user_id));
                hashMap.put("token", Constants.token);
                hashMap.put("type","1");
                NetworkService.getInstance().follow(hashMap, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Looked up when the reply arrives rather than at tap time, since rows may
                        // have moved or the list may have been replaced. indexOf matches by equals
                        // and gives -1 when the user is gone; a null list also gives -1.
                        setPosition = content == null ? -1 : content.indexOf(contentBean);
                        handler.handleMessage(msg);
                    }
                }, NetworkRequestCode.REQUEST_FOLLOW);
            }
        });
        holder.civAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the tapped user's home page, passing their user_id under intent_info.
                context.startActivity(new Intent(context, PersonalHomePageActivity.class).putExtra("intent_info", contentBean.getUser_id()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return content==null ? 0:content.size();
    }

    /**
     * Called directly by each per-request handler rather than through a message queue, so
     * setPosition still holds the row just looked up for that reply.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_FOLLOW:
                    BaseWithContentResponse baseWithResponse = (BaseWithContentResponse) msg.obj;
                    // A null obj is a network failure, as in SearchGoodsAdapter.
                    if (baseWithResponse == null) {
                        Utils.shortToast(context, context.getString(R.string.plz_check_network));
                    } else if (baseWithResponse.getCode() == 1) {
                        // Skips the update when the user was not found, for example setPosition -1
                        // after the list was replaced, or when the index is past the end of a
                        // shortened list.
                        if (content != null && setPosition >= 0 && setPosition < content.size()) {
                            // Content 1 marks the user as followed and 0 as not followed. Any
                            // other value leaves the flag unchanged, but the row is still redrawn.
                            if (baseWithResponse.getContent() == 1) {
                                (content.get(setPosition)).setIs_follow(1);
                            } else if (baseWithResponse.getContent() == 0) {
                                (content.get(setPosition)).setIs_follow(0);
                            }
                            notifyItemChanged(setPosition,"00000000");
                        }
                    } else {
                        // Any code other than 1 shows the server's message.
                        Utils.shortToast(context, baseWithResponse.getMsg());
                    }
                    break;
            }
        }
    };

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView civAvatar;
        @BindView(R.id.m_tv_username)
        TextView mTvUsername;
        @BindView(R.id.m_tv_note)
        TextView mTvNote;
        @BindView(R.id.m_tv_fans)
        TextView mTvFans;
        @BindView(R.id.m_tv_add_attention)
        TextView mTvAddAttention;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
