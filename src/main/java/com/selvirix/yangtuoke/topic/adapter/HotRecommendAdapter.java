/*
 * Shows a list of recommended circles. Each row has an image, a name and a follow button whose
 * look depends on the entry's follow flag. Rows are filled only through the payload form of
 * onBindViewHolder, which records the position on the holder and passes the payloads to initItem.
 * With no payloads a row is fully filled and wired: the image opens the circle detail screen, and
 * the button reports a "follow" click to the listener set with setButtonClick. With payloads only
 * the button's text, color and background are refreshed, which is what setList triggers through
 * notifyItemChanged.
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
import com.selvirix.yangtuoke.my.response.ChooseCircleResponse;
import com.selvirix.yangtuoke.topic.activity.CircleDetailActivity;

import java.util.List;

public class HotRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<ChooseCircleResponse.ContentBean> chooseCircleContent;

    public HotRecommendAdapter(Context context, List<ChooseCircleResponse.ContentBean> chooseCircleContent) {
        super();
        this.context = context;
        this.chooseCircleContent = chooseCircleContent;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout params of the layout's root are not
        // resolved against the RecyclerView.
        View view = View.inflate(context, R.layout.item_topic_recommend_recycle, null);
        return new ViewHolderRecommend(view);
    }

    /**
     * RecyclerView calls the three-argument overload below, which is overridden to do all the
     * binding, so this body is left empty.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        ViewHolderRecommend mHolder = (ViewHolderRecommend) holder;
        // initItem reads the entry at this stored index, not at getAdapterPosition.
        mHolder.bindPosition = position;
        mHolder.initItem(payloads);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return null == chooseCircleContent ? 0 : chooseCircleContent.size();
    }

    public void setList(List<ChooseCircleResponse.ContentBean> chooseCircleContent, int position) {
        // The list argument is not stored. The row is redrawn from the list passed to the
        // constructor, so a change shows only if it was made to an entry of that list. The
        // non-empty payload sends initItem into its refresh-only branch.
        notifyItemChanged(position, "00000");
    }


    class ViewHolderRecommend extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        ImageView civAvatar;
        @BindView(R.id.m_tv_username)
        TextView mTvUsername;
        @BindView(R.id.m_tv_add_attention)
        TextView mTvAddAttention;

        /**
         * Set by onBindViewHolder just before each initItem call, and read there as the list
         * index.
         */
        private int bindPosition;

        public ViewHolderRecommend(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void initItem(List payloads) {
            // The entry is read by the position passed to the bind.
            final ChooseCircleResponse.ContentBean contentBean = chooseCircleContent.get(bindPosition);
            // Empty payloads mean a full bind of the image, name, both click handlers and button
            // state. Example: setList(list, 3) calls notifyItemChanged(3, "00000"), so row 3 is
            // bound with one payload and only the button state below is redone.
            if (payloads.isEmpty()) {
                Glide.with(context).
                        load(NetworkService.httpUrlImage + contentBean.getImg()).
                        dontAnimate().
                        placeholder(R.mipmap.default_bg).
                        into(civAvatar);
                mTvUsername.setText(contentBean.getName());
                civAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, CircleDetailActivity.class).
                                putExtra("intent_info", contentBean.getTheme_id()));
                    }
                });
                // An is_follow of 1 shows the already-followed text in gray on the stroke
                // background. Any other value shows the follow prompt in theme red on the white
                // background.
                if (1 == contentBean.getIs_follow()) {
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
                        // The position is read at click time, so it follows moves made since the
                        // bind. A listener must be set with setButtonClick before any click.
                        buttonClick.onButtonClick(getAdapterPosition(), "follow");
                    }
                });
            } else {
                // Refresh-only branch. The image, name and listeners from the earlier full bind
                // are kept as they were.
                if (1 == contentBean.getIs_follow()) {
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

    /**
     * Receives button clicks from rows, with the row's adapter position and the type string.
     */
    private onButtonClick buttonClick;

    public interface onButtonClick {
        void onButtonClick(int position, String type);
    }

    public void setButtonClick(onButtonClick buttonClick) {
        this.buttonClick = buttonClick;
    }
}
