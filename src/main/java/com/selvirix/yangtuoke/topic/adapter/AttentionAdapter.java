/*
 * Feeds one RecyclerView with a feed of posts from themelist, except that adapter position 1 shows
 * a horizontal strip of recommended users and position 2 shows a rolling banner. getItemViewType
 * and onBindViewHolder both pick the row kind from the position alone, so the item count still
 * comes only from themelist and the entries at indexes 1 and 2 are covered by those two rows. Post
 * cards pass follow, like, collection and comment taps, and play taps, to the host through the
 * onButtonClick and onPlayClick callbacks. Deleting a post and following a recommended user are
 * sent to NetworkService from here, and the handler applies the replies to the lists and notifies
 * the change. setList with a payload triggers a light rebind that only refreshes counts and
 * selected states.
 */
package com.selvirix.yangtuoke.topic.adapter;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.Response.BaseWithContentResponse;
import com.selvirix.yangtuoke.common.activity.AllWebViewActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.SharedUtils;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.CommonDialog;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.common.view.RollHeaderView;
import com.selvirix.yangtuoke.my.activity.MyInvitationActivity;
import com.selvirix.yangtuoke.my.activity.PersonalHomePageActivity;
import com.selvirix.yangtuoke.my.response.ChooseUserResponse;
import com.selvirix.yangtuoke.topic.activity.ImageDetailActivity;
import com.selvirix.yangtuoke.topic.activity.ReportActivity;
import com.selvirix.yangtuoke.topic.activity.VideoDetailActivity;
import com.selvirix.yangtuoke.topic.response.TopicResponse;
import com.selvirix.yangtuoke.topic.view.RedPacketDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Row layout is fixed by position: with five posts, positions 0, 3 and 4 are post cards, 1 is the
 * recommended-user strip and 2 is the banner.
 */
public class AttentionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows, load images with Glide and start activities; the share action casts it
     * to Activity, so it must be one there.
     */
    private Context context;
    /**
     * Recommended users, shared by reference with AttentionRecommendAdapter; the follow reply
     * changes is_follow on these same objects.
     */
    private List<ChooseUserResponse.ContentBean> chooseUserContent;
    /**
     * Post list that the view holders index into; the delete reply removes entries from it in
     * place.
     */
    private List<TopicResponse.ContentBean.ThemelistBean> themelist;
    /**
     * Created again on every bind of row 1 and null until then, which is why the handler checks it
     * before use.
     */
    private AttentionRecommendAdapter attentionRecommendAdapter;
    /**
     * Called on a video play tap without a null check, so setPlayClick must run before any video
     * card can be tapped.
     */
    private onPlayClick playClick;
    /**
     * Called on follow, like, collection and comment taps without a null check, so setButtonClick
     * must run first.
     */
    private onButtonClick buttonClick;
    /**
     * When it equals "follow", every card hides its follow button.
     */
    private String type;
    /**
     * A chooseUserContent index for follow (REQUEST_FOLLOW). A second follow sent before the first replies
     * overwrites it.
     */
    private int setPosition;
    /**
     * A themelist index for delete (REQUEST_DELETE_NOTE).
     */
    private int deletePosition;
    /**
     * Bottom "more" dialog, replaced on each tap of the more icon; the delete reply dismisses the
     * latest one.
     */
    private Dialog mDialog;
    /**
     * Delete-confirm dialog, kept open until the delete reply succeeds so the handler can close
     * it.
     */
    private Dialog deleteDialog;

    /**
     * Keeps the two lists by reference, so changes the caller makes to them later show up here
     * after a notify.
     */
    public AttentionAdapter(Context context, List<ChooseUserResponse.ContentBean> chooseUserContent, List<TopicResponse.ContentBean.ThemelistBean> themelist, String type) {
        this.context = context;
        this.chooseUserContent = chooseUserContent;
        this.themelist = themelist;
        this.type = type;
    }

    /**
     * viewType is one of the three layout ids returned by getItemViewType. Each layout is inflated
     * without a parent, so the layout_ attributes on its XML root are not applied.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == R.layout.common_recycle_view) {//推荐用户
            View view = LayoutInflater.from(context).inflate(R.layout.common_recycle_view, null);
            holder = new ViewHolderRecommend(view);
        } else if (viewType == R.layout.view_roll_header) {//广告
            View view = LayoutInflater.from(context).inflate(R.layout.view_roll_header, null);
            holder = new ViewHolderRoll(view);
        } else {//帖子
            View view = LayoutInflater.from(context).inflate(R.layout.item_topic_recycle, null);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    /**
     * Left empty because RecyclerView calls the three-argument overload below, which is overridden
     * and does all the binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * The casts depend on getItemViewType giving the same position-to-type mapping. payloads is
     * empty for a full bind and non-empty after setList, which only matters for post cards; the
     * two special rows rebuild fully on every bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (position == 1) {
            ((ViewHolderRecommend) holder).initItem();
        } else if (position == 2) {
            ((ViewHolderRoll) holder).initItem();
        } else {
            ((ViewHolder) holder).initItem(payloads, position);
        }
    }

    /**
     * A null list gives no rows at all, and a list shorter than three items never reaches the
     * banner position.
     */
    @Override
    public int getItemCount() {
        return themelist == null ? 0 : themelist.size();
    }

    /**
     * Returns layout ids as view types so onCreateViewHolder can inflate the matching layout
     * straight from the value.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 1 ? R.layout.common_recycle_view : position == 2 ? R.layout.view_roll_header : R.layout.item_topic_recycle;
    }

    /**
     * Receives network replies on the UI thread; msg.what holds the request code passed to
     * NetworkService (REQUEST_FOLLOW follow, REQUEST_DELETE_NOTE delete), and a null obj means the
     * request failed.
     */
    private Handler handler = new Handler() {
        // Both cases treat code 1 as success and show the server's msg otherwise.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_FOLLOW://推荐关注
                    if (msg.obj != null) {
                        BaseWithContentResponse baseWithResponse = (BaseWithContentResponse) msg.obj;
                        if (baseWithResponse.getCode() == 1) {
                            if ((chooseUserContent != null) && (chooseUserContent.size() > 0)) {
                                // content 1 means the user is now followed and 0 means not
                                // followed; any other value leaves the flag unchanged but still
                                // refreshes the strip.
                                if (baseWithResponse.getContent() == 1) {
                                    chooseUserContent.get(setPosition).setIs_follow(1);
                                } else if (baseWithResponse.getContent() == 0) {
                                    chooseUserContent.get(setPosition).setIs_follow(0);
                                }
                                // Hands the same list back with the index so the strip redraws
                                // that one user.
                                if (attentionRecommendAdapter != null) {
                                    attentionRecommendAdapter.setList(chooseUserContent, setPosition);

                                }
                            }
                        } else {
                            Utils.shortToast(context, baseWithResponse.getMsg());
                        }
                    } else {
                        Utils.shortToast(context, context.getString(R.string.plz_check_network));
                    }
                    break;
                case NetworkRequestCode.REQUEST_DELETE_NOTE://删除帖子
                    if (msg.obj != null) {
                        BaseResponse baseResponse = (BaseResponse) msg.obj;
                        if (baseResponse.getCode() == 1) {
                            // deletePosition was taken when the user confirmed the delete; if rows
                            // shifted before the reply came back, a different post is removed.
                            themelist.remove(deletePosition);
                            // notifyItemRemoved keeps the item count in step with the list.
                            notifyItemRemoved(deletePosition);
                            // Closes both the more menu and the confirm dialog only after the
                            // server has confirmed the delete; on a failure they stay open with a
                            // toast.
                            if (mDialog != null) {
                                mDialog.dismiss();
                            }
                            if (deleteDialog != null) {
                                deleteDialog.dismiss();
                            }
                        } else {
                            Utils.shortToast(context, baseResponse.getMsg());
                        }
                    } else {
                        Utils.shortToast(context, context.getString(R.string.plz_check_network));
                    }
                    break;
            }
        }
    };

    /**
     * Post card. It serves as the shared click listener for the title, the text and the comment
     * row, and each of those carries its bean as a tag.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.m_tv_username)
        TextView mTvUsername;
        @BindView(R.id.m_tv_time)
        TextView mTvTime;
        @BindView(R.id.m_tv_add_attention)
        TextView mTvAddAttention;
        @BindView(R.id.m_iv_more)
        ImageView mIvMore;
        @BindView(R.id.m_iv_red_packet)
        GifImageView mIvRedPacket;
        @BindView(R.id.m_tv_title)
        TextView mTvTitle;
        @BindView(R.id.m_tv_content)
        TextView mTvContent;
        @BindView(R.id.adapter_super_video)
        FrameLayout adapterSuperVideo;
        @BindView(R.id.adapter_super_video_iv_cover)
        ImageView adapterSuperVideoIvCover;
        @BindView(R.id.adapter_player_control)
        RelativeLayout adapterPlayerControl;
        @BindView(R.id.m_iv_topic_image)
        ImageView mIvTopicImage;
        @BindView(R.id.m_tv_browse)
        TextView mTvBrowse;
        @BindView(R.id.m_iv_comment)
        ImageView mIvComment;
        @BindView(R.id.m_tv_comment_num)
        TextView mTvCommentNum;
        @BindView(R.id.m_ll_comment)
        LinearLayout mLlComment;
        @BindView(R.id.m_iv_like)
        ImageView mIvLike;
        @BindView(R.id.m_tv_like_num)
        TextView mTvLikeNum;
        @BindView(R.id.m_ll_like)
        LinearLayout mLlLike;
        @BindView(R.id.m_iv_collection)
        ImageView mIvCollection;
        @BindView(R.id.m_tv_collection_num)
        TextView mTvCollectionNum;
        @BindView(R.id.m_ll_browse)
        LinearLayout mLlCollection;
        @BindView(R.id.m_recycler_view)
        RecyclerView mRecyclerView;
        @BindView(R.id.iv_my_avatar)
        ImageView ivMyAvatar;
        @BindView(R.id.m_tv_comment)
        TextView mTvComment;
        @BindView(R.id.m_ll_reword)
        LinearLayout mLlReword;
        @BindView(R.id.m_ll_top_comment)
        LinearLayout mLlTopComment;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * A full bind with empty payloads wires every listener and fills all fields. A payload
         * bind only updates selected states, the follow button, the like and collection counts and
         * the comment list. Listeners capture the bean from the last full bind, and a payload bind
         * does not replace them.
         */
        public void initItem(List payloads, int position) {
            String mediaType = null;
            // The row is read by the position passed to the bind; listeners below call
            // getAdapterPosition on click so they act on the row's current index.
            TopicResponse.ContentBean.ThemelistBean themelistBean = themelist.get(position);
            List<TopicResponse.ContentBean.ThemelistBean.ReplyInfoBean> reply_info = themelistBean.getReply_info();
            if (payloads.isEmpty()) {//无刷新
                // Type 2 is a video. The cover is shown in the player frame and the static image
                // is hidden.
                if (themelistBean.getType() == 2) {//视频
                    mediaType = "video";
                    mIvTopicImage.setVisibility(View.GONE);
                    adapterPlayerControl.setVisibility(View.VISIBLE);
                    adapterSuperVideo.setVisibility(View.VISIBLE);
                    Glide.with(context).load(NetworkService.httpUrlImage + themelistBean.getCoverimg())
                            .placeholder(R.mipmap.default_bg)
                            .dontAnimate()
                            .into(adapterSuperVideoIvCover);
                    // Passes the row's current position to the host, which starts playback. The
                    // play overlay is hidden here and only shown again by the next full bind of
                    // this holder.
                    adapterPlayerControl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playClick.onPlayClick(getAdapterPosition());
                            adapterPlayerControl.setVisibility(View.GONE);
                        }
                    });
                } else if (themelistBean.getType() == 1) {//图片
                    mIvTopicImage.setVisibility(View.VISIBLE);
                    adapterPlayerControl.setVisibility(View.GONE);
                    adapterSuperVideo.setVisibility(View.GONE);
                    Glide.with(context).load(NetworkService.httpUrlImage + themelistBean.getCoverimg())
                            .dontAnimate()
                            .placeholder(R.mipmap.default_bg)
                            .into(mIvTopicImage);
                    mediaType = "image";
                    mIvTopicImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, ImageDetailActivity.class).putExtra("intent_info", themelistBean.getNote_id()).putExtra("image", "image"));
                        }
                    });
                }
                // Tags let the shared onClick recover the bean without reading the position.
                mTvContent.setOnClickListener(this);
                mTvContent.setTag(themelistBean);
                mLlComment.setOnClickListener(this);
                mLlComment.setTag(themelistBean);
                mTvTitle.setOnClickListener(this);
                mTvTitle.setTag(themelistBean);
                // The button is hidden on the follow feed and on the current user's own posts;
                // otherwise it shows follow state and forwards taps.
                if (("follow".equals(type)) || ((themelistBean.getUser_id() == Integer.valueOf(Constants.user_id)) || (themelistBean.getUser_id() == Integer.valueOf(Constants.user_id)))) {
                    mTvAddAttention.setVisibility(View.GONE);
                } else {
                    mTvAddAttention.setVisibility(View.VISIBLE);
                    // is_follow 1 gives the grey "already followed" look and anything else gives
                    // the red follow look; the same styling is repeated in the payload path.
                    if (themelistBean.getIs_follow() == 1) {
                        mTvAddAttention.setText(context.getString(R.string.already_attention));
                        mTvAddAttention.setTextColor(context.getResources().getColor(R.color.gray));
                        mTvAddAttention.setBackground(context.getResources().getDrawable(R.drawable.stroke_bg));
                    } else {
                        mTvAddAttention.setText(context.getString(R.string.attention));
                        mTvAddAttention.setTextColor(context.getResources().getColor(R.color.theme_red));
                        mTvAddAttention.setBackground(context.getResources().getDrawable(R.drawable.stroke_solid_white));
                    }
                    // Only reports the tap; the host sends the follow request and later calls
                    // setList to redraw the card.
                    mTvAddAttention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            buttonClick.onButtonClick(getAdapterPosition(), "follow");
                        }
                    });
                }
                // Like, collection and comment taps are likewise forwarded with the position at
                // tap time and a type string.
                mLlLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buttonClick.onButtonClick(getAdapterPosition(), "like");
                    }
                });
                mLlCollection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buttonClick.onButtonClick(getAdapterPosition(), "collection");
                    }
                });
                mTvComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buttonClick.onButtonClick(getAdapterPosition(), "comment");
                    }
                });
                mTvComment.setText(Utils.dataString());
                // The reward row opens a red-packet dialog for this post's title, author nickname
                // and note id.
                mLlReword.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new RedPacketDialog(context, themelistBean.getTitle(), themelistBean.getNickname(), themelistBean.getNote_id()).show();
                    }
                });
                // The current user's avatar next to the comment box comes from Constants.head_pic;
                // the author's avatar comes from the post. Both are relative paths appended to
                // NetworkService.httpUrlImage and cropped to circles.
                Glide.with(context).load(NetworkService.httpUrlImage + Constants.head_pic)
                        .dontAnimate()
                        .placeholder(R.mipmap.default_avatar)
                        .bitmapTransform(new GlideCircleTransform(context))
                        .into(ivMyAvatar);
                Glide.with(context).load(NetworkService.httpUrlImage + themelistBean.getHead_pic())
                        .dontAnimate()
                        .placeholder(R.mipmap.default_avatar)
                        .bitmapTransform(new GlideCircleTransform(context))
                        .into(ivAvatar);
                mTvUsername.setText(themelistBean.getNickname());
                mTvTitle.setText(themelistBean.getTitle());
                // describe is rendered as HTML. On API 24 and above the flagged overload is used
                // with FROM_HTML_MODE_LEGACY, which matches the older one-argument call. A null
                // describe hides the text view.
                if (themelistBean.getDescribe() != null) {
                    mTvContent.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mTvContent.setText(Html.fromHtml(themelistBean.getDescribe(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        mTvContent.setText(Html.fromHtml(themelistBean.getDescribe()));
                    }
                } else {
                    mTvContent.setVisibility(View.GONE);
                }
                mTvCommentNum.setText(String.valueOf(themelistBean.getReply_count()));
                mTvLikeNum.setText(String.valueOf(themelistBean.getZan_count()));
                mTvCollectionNum.setText(String.valueOf(themelistBean.getCollect_count()));
                mTvBrowse.setText(String.valueOf(themelistBean.getVisit_num()));
                mTvTime.setText(themelistBean.getAddtime());
                // Selected states mark whether the current user has liked, collected or replied,
                // with 1 meaning yes for each flag.
                if (themelistBean.getIs_zan() == 1) {
                    mTvLikeNum.setSelected(true);
                    mIvLike.setSelected(true);
                } else {
                    mTvLikeNum.setSelected(false);
                    mIvLike.setSelected(false);
                }
                if (themelistBean.getIs_collect() == 1) {
                    mTvCollectionNum.setSelected(true);
                    mIvCollection.setSelected(true);
                } else {
                    mTvCollectionNum.setSelected(false);
                    mIvCollection.setSelected(false);
                }
                if (themelistBean.getIs_reply() == 1) {
                    mIvComment.setSelected(true);
                    mTvCommentNum.setSelected(true);
                } else {
                    mIvComment.setSelected(false);
                    mTvCommentNum.setSelected(false);
                }
                // The inner comment list neither scrolls nor nests its scrolling, so the outer
                // feed scrolls and the replies lay out at full height inside the card.
                mRecyclerView.setNestedScrollingEnabled(false);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                mRecyclerView.setLayoutManager(linearLayoutManager);
                // mediaType is null for any type other than 1 or 2.
                mRecyclerView.setAdapter(new TopicCommentAdapter(context, reply_info, mediaType));
                // The red-packet GIF shows for any is_red_packet value other than 0.
                if (themelistBean.getIs_red_packet() == 0) {
                    mIvRedPacket.setVisibility(View.GONE);
                } else {
                    mIvRedPacket.setVisibility(View.VISIBLE);
                }
                // Tapping the author's avatar opens that user's home page by user id.
                ivAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, PersonalHomePageActivity.class).putExtra("intent_info", themelistBean.getUser_id()));
                    }
                });
                // Builds a new bottom dialog each time and stores it in mDialog so the delete
                // reply can dismiss it.
                mIvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog = CommonDialog.BottomDialog(context, R.layout.dialog_topic_more, true);
                        mDialog.show();
                        mDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                            }
                        });
                        mDialog.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The share link is httpUrlImage followed by the share_note path
                                // and the note id; the cover image URL is built the same way.
                                SharedUtils.showShare((Activity) context, themelistBean.getTitle(), themelistBean.getDescribe(), NetworkService.httpUrlImage + themelistBean.getCoverimg(), NetworkService.httpUrlImage + "/mobile/index/share_note/note_id/" + themelistBean.getNote_id());
                                mDialog.dismiss();
                            }
                        });
                        TextView mTvReport = (TextView) mDialog.findViewById(R.id.tv_report);
                        // The current user's own posts get a delete action in the menu; all other
                        // posts get report.
                        if (Constants.user_id == themelistBean.getUser_id()) {
                            mTvReport.setText(context.getString(R.string.delete));
                            mTvReport.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    deleteDialog = CommonDialog.CenterDialog(context, R.layout.dialog_finish, true);
                                    deleteDialog.show();
                                    ((TextView) deleteDialog.findViewById(R.id.tv_info)).setText("您确定删除吗？");
                                    deleteDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            deleteDialog.dismiss();
                                        }
                                    });
                                    // Sends token, user_id and note_id. Nothing changes locally
                                    // until the handler gets a REQUEST_DELETE_NOTE reply with code
                                    // 1.
                                    deleteDialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Saved for the REQUEST_DELETE_NOTE reply in the handler,
                                            // which removes this index.
                                            deletePosition = getAdapterPosition();
                                            HashMap<String, String> hashMap = new HashMap<>();
                                            hashMap.put("token", Constants.token);
                                            hashMap.put("user_id", String.valueOf(Constants.user_id));
                                            hashMap.put("note_id", String.valueOf(themelistBean.getNote_id()));
                                            NetworkService.getInstance().deleteNote(hashMap, handler, NetworkRequestCode.REQUEST_DELETE_NOTE);
                                        }
                                    });
                                }
                            });
                        } else {
                            // Report opens the report screen with the note id and type 0, then
                            // closes the menu.
                            mTvReport.setText(context.getString(R.string.report));
                            mTvReport.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    context.startActivity(new Intent(context, ReportActivity.class).putExtra("intent_info", themelistBean.getNote_id()).putExtra("type", 0));
                                    mDialog.dismiss();
                                }
                            });
                        }
                    }
                });
            } else {
                if (themelistBean.getIs_zan() == 1) {
                    mTvLikeNum.setSelected(true);
                    mIvLike.setSelected(true);
                } else {
                    mTvLikeNum.setSelected(false);
                    mIvLike.setSelected(false);
                }
                if (themelistBean.getIs_collect() == 1) {
                    mTvCollectionNum.setSelected(true);
                    mIvCollection.setSelected(true);
                } else {
                    mTvCollectionNum.setSelected(false);
                    mIvCollection.setSelected(false);
                }
                if (themelistBean.getIs_reply() == 1) {
                    mIvComment.setSelected(true);
                    mTvCommentNum.setSelected(true);
                } else {
                    mIvComment.setSelected(false);
                    mTvCommentNum.setSelected(false);
                }
                if (themelistBean.getIs_follow() == 1) {
                    mTvAddAttention.setText(context.getString(R.string.already_attention));
                    mTvAddAttention.setTextColor(context.getResources().getColor(R.color.gray));
                    mTvAddAttention.setBackground(context.getResources().getDrawable(R.drawable.stroke_bg));
                } else {
                    mTvAddAttention.setText(context.getString(R.string.attention));
                    mTvAddAttention.setTextColor(context.getResources().getColor(R.color.theme_red));
                    mTvAddAttention.setBackground(context.getResources().getDrawable(R.drawable.stroke_solid_white));
                }
                mTvLikeNum.setText(String.valueOf(themelistBean.getZan_count()));
                mTvCollectionNum.setText(String.valueOf(themelistBean.getCollect_count()));
                // In the payload path mediaType is still null, so the comment adapter here is built
                // without the media type that a full bind passes.
                if (reply_info.size() > 0) {
                    mRecyclerView.setAdapter(new TopicCommentAdapter(context, reply_info, mediaType));
                }
            }
        }

        /**
         * Shared by the title, the text and the comment row. A type 1 post opens the image detail
         * screen and a type 2 post opens the video detail screen, both keyed by note id; other
         * types do nothing.
         */
        @Override
        public void onClick(View v) {
            TopicResponse.ContentBean.ThemelistBean themelistBean = (TopicResponse.ContentBean.ThemelistBean) v.getTag();
            if ((v.getId() == R.id.m_tv_content) || (v.getId() == R.id.m_ll_comment) || (v.getId() == R.id.m_tv_title) || (v.getId() == R.id.m_iv_topic_image)) {
                if (themelistBean.getType() == 1) {
                    context.startActivity(new Intent(context, ImageDetailActivity.class)
                            .putExtra("intent_info", themelistBean.getNote_id()));
                } else if (themelistBean.getType() == 2) {
                    context.startActivity(new Intent(context, VideoDetailActivity.class)
                            .putExtra("intent_info", themelistBean.getNote_id()));
                }
            }
        }
    }

    /**
     * Row 1. Every bind builds a new horizontal list and a new AttentionRecommendAdapter over
     * chooseUserContent and stores it in the field the handler uses.
     */
    class ViewHolderRecommend extends RecyclerView.ViewHolder {
        @BindView(R.id.m_recycler_view)
        RecyclerView mRecyclerView;

        public ViewHolderRecommend(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void initItem() {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollHorizontally() {
                    return true;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setNestedScrollingEnabled(false);
            attentionRecommendAdapter = new AttentionRecommendAdapter(context, chooseUserContent);
            mRecyclerView.setAdapter(attentionRecommendAdapter);
            // The callback's type parameter shadows the adapter's type field, and the request
            // always sends type "1" whatever the recommend adapter passes.
            attentionRecommendAdapter.setButtonClick(new AttentionRecommendAdapter.onButtonClick() {
                @Override
                public void onButtonClick(int position, String type) {
                    // Stored so reply REQUEST_FOLLOW knows which recommended user to update.
                    setPosition = position;
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("follow_ids", String.valueOf(chooseUserContent.get(position).getUser_id()));
                    hashMap.put("user_id", String.valueOf(Constants.user_id));
                    hashMap.put("token", Constants.token);
                    hashMap.put("type", "1");
                    NetworkService.getInstance().follow(hashMap, handler, NetworkRequestCode.REQUEST_FOLLOW);
                }
            });
        }
    }

    /**
     * Row 2. A banner of two bundled images whose clicks open screens chosen by the banner
     * position.
     */
    class ViewHolderRoll extends RecyclerView.ViewHolder {
        @BindView(R.id.rollHeaderView)
        RollHeaderView rollHeaderView;

        public ViewHolderRoll(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void initItem() {
            ArrayList<Integer> imageResource = new ArrayList<>();
            imageResource.add(R.mipmap.banner);
            imageResource.add(R.mipmap.banner1);
            rollHeaderView.setImgUrlData(imageResource);
            rollHeaderView.setOnHeaderViewClickListener(new RollHeaderView.HeaderViewClickListener() {
                @Override
                public void HeaderViewClick(int position) {
                    // Position 0 opens the invitation screen. Positions 1 and 2 open web pages by
                    // relative path, and the path for position 1 includes the current user id.
                    if (position == 0) {
                        context.startActivity(new Intent(context, MyInvitationActivity.class));
                    } else if (position == 1) {
                        context.startActivity(new Intent(context, AllWebViewActivity.class).putExtra("intent_info", "/Mobile/user/turntable/user_id/" + Constants.user_id));
                    } else if (position == 2) {
                        context.startActivity(new Intent(context, AllWebViewActivity.class).putExtra("intent_info", "/huodong/pairs.html"));
                    }
                }
            });
        }
    }

    /**
     * Redraws the card; the comment itself joins reply_info in the fragment once the server has
     * taken it.
     */
    public void commentInsert(TopicResponse.ContentBean.ThemelistBean.ReplyInfoBean bean, int position) {
        // A full rebind with no payload, so initItem rebuilds the whole card, including its
        // comment list, from the bean.
        notifyItemChanged(position);
    }

    /**
     * Replaces the list reference and notifies with a payload. Any non-empty payload selects the
     * light path, and its value is never read. RecyclerView may still deliver an empty payload
     * list, for example when the item is off screen, which gives a full bind.
     */
    public void setList(List<TopicResponse.ContentBean.ThemelistBean> themelist, int position) {
        this.themelist = themelist;
        notifyItemChanged(position, "000000");
    }

    public void setPlayClick(onPlayClick playClick) {
        this.playClick = playClick;
    }

    public void setButtonClick(onButtonClick buttonClick) {
        this.buttonClick = buttonClick;
    }

    /**
     * position comes from getAdapterPosition at tap time, which is RecyclerView.NO_POSITION (-1)
     * while the row has pending adapter changes.
     */
    public interface onPlayClick {
        void onPlayClick(int position);
    }

    /**
     * Like the play callback, position is read at tap time and can be NO_POSITION while the row
     * has pending adapter changes.
     */
    public interface onButtonClick {
        void onButtonClick(int position, String type);//type follow、like、collection、comment
    }

}
