/*
 * Shows a list of notes as waterfall cards with a cover image, title, author avatar, author name
 * and visit count. Video notes also get a play icon. Each bind loads both images, sets the text
 * and attaches listeners: tapping the cover opens the note's image or video detail screen
 * depending on its type, and tapping the avatar opens the author's profile. Cards vary in height
 * because each ViewHolder picks a random cover height once, when it is created.
 */
package com.selvirix.yangtuoke.topic.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.category.response.MyNoteResponse;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.activity.PersonalHomePageActivity;
import com.selvirix.yangtuoke.topic.activity.ImageDetailActivity;
import com.selvirix.yangtuoke.topic.activity.VideoDetailActivity;

import java.util.List;

public class DetailFallsAdapter extends RecyclerView.Adapter<DetailFallsAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference and replaced as a whole by setList.
     */
    private List<MyNoteResponse.ContentBean> content;

    public DetailFallsAdapter(Context context,List<MyNoteResponse.ContentBean> content){
        this.context = context;
        this.content = content;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_detail_falls_recycle, null);
        return new ViewHolder(view);
    }

    /**
     * Left empty because RecyclerView binds through the payload overload below.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        // Payloads are never inspected, so every bind, with or without a payload, rebuilds the
        // whole card.
        final MyNoteResponse.ContentBean contentBean = content.get(holder.getAdapterPosition());

        Glide.with(context)
                .load(NetworkService.httpUrlImage+contentBean.getCoverimg())
                .dontAnimate()
                .into(holder.mIvPostImage);
        Glide.with(context)
                .load(NetworkService.httpUrlImage+contentBean.getHead_pic())
                .placeholder(R.mipmap.default_avatar)
                .bitmapTransform(new GlideCircleTransform(context))
                .dontAnimate()
                .into(holder.ivAvatar);
        holder.mTvContent.setText(contentBean.getTitle());
        holder.mTvUsername.setText(contentBean.getNickname());
        holder.mTvBrowseNum.setText(String.valueOf(contentBean.getVisit_num()));

        // Type 2 is the video note type opened in the cover click handler below. Any other type
        // hides the icon, which also clears it on a recycled card.
        if (contentBean.getType() == 2){
            holder.mIvPlay.setVisibility(View.VISIBLE);
        }else {
            holder.mIvPlay.setVisibility(View.GONE);
        }

        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an Activity.
        // Notes that are neither type 1 nor type 2 ignore the tap.
        holder.mIvPostImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentBean.getType() == 1){//图片日记
                    Intent intent = new Intent(context, ImageDetailActivity.class).putExtra("intent_info", contentBean.getNote_id());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    context.startActivity(intent);
                }else if (contentBean.getType() == 2){//视频日记
                    Intent intent = new Intent(context, VideoDetailActivity.class).putExtra("intent_info", contentBean.getNote_id());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    context.startActivity(intent);
                }
            }
        });

        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the author's profile, passing the author's user id as intent_info.
                Intent intent = new Intent(context, PersonalHomePageActivity.class).putExtra("intent_info", contentBean.getUser_id());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // With no list there are no cards.
        return content == null ? 0 : content.size();
    }

    /**
     * Swaps in the new list and refreshes the card at startPosition. The payload value is never
     * read by the bind, which rebuilds that card in full.
     */
    public void setList(List<MyNoteResponse.ContentBean> list, int startPosition) {
        content = list;
        notifyItemChanged(startPosition,"000000");
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mIvPostImage)
        ImageView mIvPostImage;
        @BindView(R.id.m_iv_play)
        ImageView mIvPlay;
        @BindView(R.id.m_tv_content)
        TextView mTvContent;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.m_tv_username)
        TextView mTvUsername;
        @BindView(R.id.m_tv_browse_num)
        TextView mTvBrowseNum;
        @BindView(R.id.m_ll_browse)
        LinearLayout mLlBrowse;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // random cover height for the staggered waterfall layout
            ViewGroup.LayoutParams lp = mIvPostImage.getLayoutParams();
            // Math.random() returns a value in [0, 1), so the height is at least 200 and below 600
            // pixels; 0.5, for example, gives 400. Because the height is set once per holder, a
            // recycled holder keeps it for whichever note it shows next.
            double random = 200 + Math.random() * 400;
            lp.height = (int) random;
            mIvPostImage.setLayoutParams(lp);
        }
    }
}
