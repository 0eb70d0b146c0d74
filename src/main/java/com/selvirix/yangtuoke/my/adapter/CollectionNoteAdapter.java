/*
 * Lists a user's collected notes in a RecyclerView and lets the owner toggle each note's collected
 * state. Rows are filled by the payload-aware bind. An empty payload list draws the whole row,
 * while a non-empty one restyles only the collect toggle. Tapping the toggle sends a collection
 * request whose reply first stores the clicked row in the shared position field. It then passes to
 * the adapter's handler, which updates that note's is_collect and notifies the row with a payload,
 * causing the partial bind. Tapping the cover opens an image or video detail screen depending on
 * the note type.
 */
package com.selvirix.yangtuoke.my.adapter;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.response.CollectionNoteResponse;
import com.selvirix.yangtuoke.topic.activity.ImageDetailActivity;
import com.selvirix.yangtuoke.topic.activity.VideoDetailActivity;

import java.util.HashMap;
import java.util.List;

public class CollectionNoteAdapter extends RecyclerView.Adapter<CollectionNoteAdapter.ItemViewHolder> {

    private Context mContext;
    private int code;
    /**
     * Owner of the listed collection; compared with the logged-in user to decide whether the
     * toggle is shown.
     */
    private int user_id;
    /**
     * Row index written by the per-click reply handler right before the adapter handler reads it.
     */
    private int position;
    /**
     * Taken straight from the response; a null list yields zero rows.
     */
    private List<CollectionNoteResponse.ContentBean.CollectNoteBean> collect_note;

    /**
     * The response and its content must not be null, since getCollect_note is called on them here.
     */
    public CollectionNoteAdapter(Context mContext, int code, CollectionNoteResponse collectionNoteResponse, int user_id) {
        this.mContext = mContext;
        this.code = code;
        this.user_id = user_id;
        this.collect_note = collectionNoteResponse.getContent().getCollect_note();


    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_collection_note, parent, false);

        return new ItemViewHolder(view);
    }

    /**
     * RecyclerView invokes the payload overload below, which is overridden and does all the
     * filling, so this version is left empty.
     */
    @Override
    public void onBindViewHolder(@NonNull CollectionNoteAdapter.ItemViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @NonNull List payloads) {
        // The payload list tells initItemView whether to redraw the whole row or just the toggle.
        holder.initItemView(payloads, position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return collect_note == null ? 0 : collect_note.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.m_iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.m_tv_username)
        TextView mTvUsername;
        @BindView(R.id.m_tv_time)
        TextView mTvTime;
        @BindView(R.id.m_tv_add_attention)
        TextView mTvAddAttention;
        @BindView(R.id.m_tv_title)
        TextView mTvTitle;
        @BindView(R.id.iv_note)
        ImageView ivNote;
        @BindView(R.id.m_iv_play)
        ImageView mIvPlay;
        @BindView(R.id.m_tv_browse)
        TextView mTvBrowse;
        @BindView(R.id.m_tv_comment_num)
        TextView mTvCommentNum;
        @BindView(R.id.m_tv_like_num)
        TextView mTvLikeNum;
        @BindView(R.id.m_tv_collection_num)
        TextView mTvCollectionNum;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fields are null until this bind runs, so the listeners can only be attached after
            // it.
            ButterKnife.bind(this, itemView);

            ivNote.setOnClickListener(this);
            mTvAddAttention.setOnClickListener(this);
        }

        public void initItemView(@NonNull List payloads, int bindPosition) {
            // Reads by the position passed to the bind.
            CollectionNoteResponse.ContentBean.CollectNoteBean collectNoteBean = collect_note.get(bindPosition);

            // Full redraw: images, texts, visibility and all four counters.
            if (payloads.isEmpty()) {
                // Image URLs are the image base URL plus the relative path from the note; failed
                // loads fall back to default drawables.
                Glide.with(mContext).load(NetworkService.httpUrlImage + collectNoteBean.getCoverimg()).error(R.mipmap.default_bg).dontAnimate().into(ivNote);
                Glide.with(mContext).load(NetworkService.httpUrlImage + collectNoteBean.getHead_pic()).bitmapTransform(new GlideCircleTransform(mContext)).dontAnimate().error(R.mipmap.default_avatar).into(mIvAvatar);
                mTvTitle.setText(collectNoteBean.getTitle());
                mTvUsername.setText(collectNoteBean.getNickname());
                // addtime is a count of seconds as a string, so it is scaled to milliseconds; for
                // example "100" becomes 100000 ms. A non-numeric value makes Long.valueOf throw.
                mTvTime.setText(Utils.longToStringData(Long.valueOf(collectNoteBean.getAddtime()) * 1000, "yyyy-MM-dd HH:mm:ss"));

                // Only the owner of the list may toggle collection, so others never see the
                // button.
                if (user_id == Constants.user_id) {
                    mTvAddAttention.setVisibility(View.VISIBLE);
                } else {
                    mTvAddAttention.setVisibility(View.GONE);
                }

                // is_collect 0 shows the red collect prompt and 1 shows the gray collected label;
                // any other value leaves the view's current text and style.
                if (collectNoteBean.getIs_collect() == 0) {
                    mTvAddAttention.setText(mContext.getString(R.string.collection));
                    mTvAddAttention.setTextColor(mContext.getResources().getColor(R.color.theme_red));
                    mTvAddAttention.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_solid_white));
                } else if (collectNoteBean.getIs_collect() == 1) {
                    mTvAddAttention.setText(mContext.getString(R.string.already_collection));
                    mTvAddAttention.setTextColor(mContext.getResources().getColor(R.color.gray));
                    mTvAddAttention.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_bg));
                }

                // Type 1 hides the play icon, matching the cover tap that opens the image detail
                // for type 1 and the video detail otherwise.
                if (collectNoteBean.getType() == 1) {
                    mIvPlay.setVisibility(View.GONE);
                } else {
                    mIvPlay.setVisibility(View.VISIBLE);
                }
                mTvBrowse.setText(String.valueOf(collectNoteBean.getVisit_num()));
                mTvCommentNum.setText(String.valueOf(collectNoteBean.getComment()));
                mTvLikeNum.setText(String.valueOf(collectNoteBean.getZan()));
                mTvCollectionNum.setText(String.valueOf(collectNoteBean.getCollect()));
            } else {
                if (collectNoteBean.getIs_collect() == 0) {
                    mTvAddAttention.setText(mContext.getString(R.string.collection));
                    mTvAddAttention.setTextColor(mContext.getResources().getColor(R.color.theme_red));
                    mTvAddAttention.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_solid_white));
                } else if (collectNoteBean.getIs_collect() == 1) {
                    mTvAddAttention.setText(mContext.getString(R.string.already_collection));
                    mTvAddAttention.setTextColor(mContext.getResources().getColor(R.color.gray));
                    mTvAddAttention.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_bg));
                }
            }
        }

        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.m_tv_add_attention) {
                // The position is captured for this request and put in the adapter field just
                // before the reply reaches the handler, which reads it to update and refresh that row.
                final int clickPosition = getAdapterPosition();
                int id = collect_note.get(clickPosition).getNote_id();
                HashMap<String, String> hashMap = new HashMap<>();
                // Sends the logged-in user's id and token, the note id as collected_id, and the
                // kind of item being collected.
                hashMap.put("user_id", String.valueOf(Constants.user_id));
                hashMap.put("token", Constants.token);
                hashMap.put("collected_id", String.valueOf(id));
                hashMap.put("type", "2");
                // Message code REQUEST_COLLECTION must match the case in the handler below. Type "2"
                // is sent as the collected item's kind for notes.
                NetworkService.getInstance().collection(hashMap, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        position = clickPosition;
                        handler.handleMessage(msg);
                    }
                }, NetworkRequestCode.REQUEST_COLLECTION);
            } else if (v.getId() == R.id.iv_note) {

                // The note id is passed under "intent_info" to whichever detail screen matches the
                // note type.
                if (collect_note.get(getAdapterPosition()).getType() == 1) {
                    mContext.startActivity(new Intent(mContext, ImageDetailActivity.class).putExtra("intent_info", collect_note.get(getAdapterPosition()).getNote_id()));
                } else {
                    mContext.startActivity(new Intent(mContext, VideoDetailActivity.class).putExtra("intent_info", collect_note.get(getAdapterPosition()).getNote_id()));
                }
            }
        }
    }

    /**
     * Called directly from each click's own handler rather than through its message queue, so it
     * runs on the thread that delivered the reply.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_COLLECTION://收藏请求返回

                    // A null reply object is treated as a network failure and only shows a toast.
                    if (msg.obj != null) {
                        BaseWithContentResponse baseWithContentResponse = (BaseWithContentResponse) msg.obj;
                        // On code 1 the content carries the new state (0 not collected, 1
                        // collected), and the non-null payload passed to notifyItemChanged makes
                        // the bind take the toggle-only path.
                        if (baseWithContentResponse.getCode() == 1) {

                            if (baseWithContentResponse.getContent() == 0) {
                                collect_note.get(position).setIs_collect(0);
                            } else if (baseWithContentResponse.getContent() == 1) {
                                collect_note.get(position).setIs_collect(1);
                            }

                            notifyItemChanged(position, "000000");
                        } else {
                            // Any other code shows the server's message and leaves the note
                            // unchanged.
                            Utils.shortToast(mContext, baseWithContentResponse.getMsg());
                        }
                    } else {
                        Utils.shortToast(mContext, mContext.getString(R.string.plz_check_network));
                    }
                    break;
            }
        }
    };
}
