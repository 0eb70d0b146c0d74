/*
 * Lists users to pick from in a RecyclerView, with a round avatar, nickname, post and fan counts
 * and a checkbox. Each item's checked state is kept in its ContentBean. A tap on the row's check
 * area flips that flag and the checkbox. It then hands the row's adapter position and the whole
 * list to the listener from setButtonClick, which has to be set before the first tap.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.response.ChooseUserResponse;

import java.util.List;

public class ChooseUserAdapter extends RecyclerView.Adapter<ChooseUserAdapter.ViewHolder> {
    private Context context;
    /**
     * The same list object the caller passed in, so check flags set here are visible to the
     * caller.
     */
    private List<ChooseUserResponse.ContentBean> content;
    private onButtonClick buttonClick;

    public void setButtonClick(onButtonClick buttonClick) {
        this.buttonClick = buttonClick;
    }

    public ChooseUserAdapter(Context context, List<ChooseUserResponse.ContentBean> content) {
        this.context = context;
        this.content = content;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is given, so the item root's layout params are not resolved against the
        // RecyclerView.
        View view = View.inflate(context, R.layout.item_choose_user_recycle, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.initItem(position);
    }

    @Override
    public int getItemCount() {
        return null == content ? 0 : content.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        ImageView civAvatar;
        @BindView(R.id.m_tv_username)
        TextView mTvUsername;
        @BindView(R.id.m_tv_info)
        TextView mTvInfo;
        @BindView(R.id.m_cb_check)
        CheckBox mCbCheck;
        @BindView(R.id.m_ll_check)
        LinearLayout mLlCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void initItem(int position) {
            // Reads by the position passed to the bind.
            final ChooseUserResponse.ContentBean contentBean = content.get(position);
            // GlideCircleTransform crops the loaded bitmap for display, and the default avatar
            // shows if loading fails.
            Glide.with(context).load(NetworkService.httpUrlImage + contentBean.getHead_pic()).error(R.mipmap.default_avatar).bitmapTransform(new GlideCircleTransform(context)).into(civAvatar);
            mTvUsername.setText(contentBean.getNickname());
            // Example: note 12 and fans 30 show as "12篇帖子 30个粉丝".
            mTvInfo.setText(contentBean.getNote() + "篇帖子 " + contentBean.getFans() + "个粉丝");
            mCbCheck.setChecked(contentBean.isCheck());

            // Replaced on every bind, so the listener always closes over the bean this holder
            // currently shows.
            mLlCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box is set from the flag before the flag flips, so both end at the same
                    // new value. For example, a checked item becomes unchecked in both.
                    mCbCheck.setChecked(!contentBean.isCheck());
                    contentBean.setCheck(!contentBean.isCheck());
                    buttonClick.onButtonClick(getAdapterPosition(), content);
                }
            });
        }

    }

    public interface onButtonClick {
        void onButtonClick(int pos, List<ChooseUserResponse.ContentBean> contentList);
    }
}
