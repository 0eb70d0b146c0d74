/*
 * Shows recommended users, each with a round avatar, a nickname and a follow button, and reports
 * follow taps to an outside listener. Rows are bound only through the payload-taking bind. An
 * empty payload list draws the whole row, while a non-empty one only restyles the follow button
 * from the current is_follow value. setList requests that lighter path for one position, so the
 * row re-reads its bean from the list the adapter was given.
 */
package com.selvirix.yangtuoke.topic.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.activity.PersonalHomePageActivity;
import com.selvirix.yangtuoke.my.response.ChooseUserResponse;

import java.util.List;

public class AttentionRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held as given, not copied. getItemCount reports 0 rows when it is null.
     */
    private List<ChooseUserResponse.ContentBean> chooseUserContent;

    public AttentionRecommendAdapter(Context context, List<ChooseUserResponse.ContentBean> chooseUserContent) {
        this.context = context;
        this.chooseUserContent = chooseUserContent;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params on the row layout's root are not applied by
        // the RecyclerView.
        View view = View.inflate(context, R.layout.item_topic_recommend_recycle, null);
        return new ViewHolderRecommend(view);
    }

    /**
     * Left empty because RecyclerView calls the overridden three-argument overload below, so all
     * binding happens there.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Every bind passes the payloads on. The holder chooses a full or partial draw from whether
     * the list is empty.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        ((ViewHolderRecommend) holder)
                .initItem(payloads);
    }

    @Override
    public int getItemCount() {
        return chooseUserContent == null ? 0 : chooseUserContent.size();
    }

    class ViewHolderRecommend extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        ImageView civAvatar;
        @BindView(R.id.m_tv_username)
        TextView mTvUsername;
        @BindView(R.id.m_tv_add_attention)
        TextView mTvAddAttention;

        public ViewHolderRecommend(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void initItem(List payloads) {

            // getAdapterPosition gives the row's current index in the data, so the bean matches
            // the row being bound.
            ChooseUserResponse.ContentBean contentBean = chooseUserContent.get(getAdapterPosition());

            // An empty payload list means a full bind: image, name, both click listeners and
            // follow style are all set. Listeners attached here stay in place through later
            // partial binds, which do not touch them.
            if (payloads.isEmpty()) {

                // The avatar URL is the image base address followed by head_pic. The placeholder
                // shows until the image loads, and the circle transform crops it round.
                Glide.with(context)
                        .load(NetworkService.httpUrlImage + contentBean.getHead_pic())
                        .dontAnimate()
                        .placeholder(R.mipmap.default_avatar)
                        .bitmapTransform(new GlideCircleTransform(context))
                        .into(civAvatar);
                mTvUsername.setText(contentBean.getNickname());

                // Tapping the avatar opens the user's home page, passing the user id from the bean
                // captured in this bind under the key intent_info.
                civAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, PersonalHomePageActivity.class)
                                .putExtra("intent_info", contentBean.getUser_id()));
                    }
                });

                // Any is_follow value other than 1 falls through to the not-followed style.
                if (contentBean.getIs_follow() == 1) {

                    //1为已关注,0为未关注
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
                        // The position is read at tap time, not at bind time, so it is still
                        // correct if rows have moved since binding. The action string tells the
                        // listener which button was pressed.
                        buttonClick.onButtonClick(getAdapterPosition(), "follow");
                    }
                });
            } else {

                // partial update: only the follow state is refreshed
                if (contentBean.getIs_follow() == 1) {

                    //1为已关注,0为未关注
                    mTvAddAttention.setText(context.getString(R.string.already_attention));
                    mTvAddAttention.setTextColor(context.getResources().getColor(R.color.gray));
                    mTvAddAttention.setBackground(context.getResources().getDrawable(R.drawable.stroke_bg));
                } else {
                    mTvAddAttention.setText(context.getString(R.string.attention));
                    mTvAddAttention.setTextColor(context.getResources().getColor(R.color.theme_red));
                    mTvAddAttention.setBackground(context.getResources().getDrawable(R.drawable.stroke_solid_white));
                }
            }
        }
    }

    public void setList(List<ChooseUserResponse.ContentBean> chooseUserContent, int position) {

        // The payload only has to be non-null, so the bound row gets a non-empty payloads list and
        // redraws just its follow button from the adapter's own list.
        notifyItemChanged(position, "00000");
    }

    public void setButtonClick(AttentionRecommendAdapter.onButtonClick buttonClick) {

        this.buttonClick = buttonClick;
    }

    /**
     * The follow listener calls this directly, so it must be set through setButtonClick before any
     * follow button is tapped.
     */
    private onButtonClick buttonClick;

    public interface onButtonClick {

        /**
         * position is the adapter position of the tapped row.
         */
        void onButtonClick(int position, String action);
    }
}
