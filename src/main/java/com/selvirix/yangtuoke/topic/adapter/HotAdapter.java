/*
 * Feeds a topic list into a RecyclerView with three kinds of rows: position 1 shows a horizontal
 * strip of recommended circles, position 2 a banner carousel, and every other position a topic
 * card built from the themelist entry at that index. Card presses for follow, like, collect,
 * comment and video play go out through the onButtonClick and onPlayClick callbacks.
 * Follow-from-strip and delete-note requests go to NetworkService and return to the adapter's own
 * handler. The handler reads the positions stored in setPosition and deletePosition when each
 * request was sent, edits chooseCircleContent or themelist, and refreshes the matching row.
 * Callers redraw a card fully through commentInsert, or only its toggles and counts through
 * setList.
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
import com.selvirix.yangtuoke.my.response.ChooseCircleResponse;
import com.selvirix.yangtuoke.topic.activity.ImageDetailActivity;
import com.selvirix.yangtuoke.topic.activity.ReportActivity;
import com.selvirix.yangtuoke.topic.activity.VideoDetailActivity;
import com.selvirix.yangtuoke.topic.response.TopicResponse;
import com.selvirix.yangtuoke.topic.view.RedPacketDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class HotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backs the recommend strip at position 1. The follow handler edits its entries in place and
     * passes the whole list back to hotRecommendAdapter.
     */
    private List<ChooseCircleResponse.ContentBean> chooseCircleContent;
    /**
     * Backs the topic cards and is indexed directly by adapter position. setList replaces it, and
     * a successful delete removes one entry from it.
     */
    private List<TopicResponse.ContentBean.ThemelistBean> themelist;
    private Context context;
    /**
     * When this equals "follow", no card shows the follow button, whoever wrote the post.
     */
    private String type;
    /**
     * The last bottom "more" menu opened by any card. It is one field shared by all holders, so it
     * always refers to the most recent menu; the delete handler dismisses it on success.
     */
    private Dialog mDialog;
    /**
     * The last delete confirmation opened; the delete handler closes it only when the server
     * reports success.
     */
    private Dialog deleteDialog;
    /**
     * Replaced each time row 1 is bound, and null until that first happens. The follow handler
     * uses it to redraw one strip entry.
     */
    private HotRecommendAdapter hotRecommendAdapter;
    /**
     * The strip position for the follow request (REQUEST_FOLLOW). A second follow sent before the first
     * replies overwrites it.
     */
    private int setPosition;
    /**
     * The feed position for the delete request (REQUEST_DELETE_NOTE).
     */
    private int deletePosition;

    /**
     * Keeps the given lists themselves, so the handler's later removals and is_follow edits change
     * the caller's lists too. A null themelist is treated as empty by getItemCount.
     */
    public HotAdapter(Context context, List<ChooseCircleResponse.ContentBean> chooseCircleContent, List<TopicResponse.ContentBean.ThemelistBean> themelist, String type) {
        this.context = context;
        this.chooseCircleContent = chooseCircleContent;
        this.themelist = themelist;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType is a layout id returned by getItemViewType, so the id chosen there also decides
        // the holder class here. Any id other than the two special ones gets a topic card.
        if (viewType == R.layout.common_recycle_view) {
            View view = LayoutInflater.from(context).inflate(R.layout.common_recycle_view, null);
            holder = new ViewHolderRecommend(view);
        } else if (viewType == R.layout.view_roll_header) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_roll_header, null);
            holder = new ViewHolderRoll(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_topic_recycle, null);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    /**
     * RecyclerView binds through the payload overload below, which is overridden without calling
     * this one, so this body never runs.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Branches on position exactly as getItemViewType does, so each cast meets the holder
        // built for that position. Changing one mapping without the other would throw
        // ClassCastException here.
        if (position == 1) {
            ((ViewHolderRecommend) holder).initItem();
        } else if (position == 2) {
            ((ViewHolderRoll) holder).initItem();
        } else {
            ((ViewHolder) holder).initItem(payloads);
        }
    }

    @Override
    public int getItemCount() {
        // Counts every themelist entry, including the ones at indexes 1 and 2, which show the
        // strip and the banner instead of a card. For example, with five entries the cards appear
        // at positions 0, 3 and 4.
        return themelist == null ? 0 : themelist.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Layout ids double as view types, so the three kinds stay distinct without a separate set
        // of constants.
        return position == 1 ? R.layout.common_recycle_view : position == 2 ? R.layout.view_roll_header : R.layout.item_topic_recycle;
    }

    /**
     * Redraws the card; the comment itself joins reply_info in the fragment once the server has
     * taken it. The full rebind (no payload) rebuilds the comment list.
     */
    public void commentInsert(TopicResponse.ContentBean.ThemelistBean.ReplyInfoBean bean, int position) {
        notifyItemChanged(position);
    }

    public void setList(List<TopicResponse.ContentBean.ThemelistBean> themelist, int position) {
        this.themelist = themelist;
        // Any non-empty payload sends initItem down its partial path, and the payload's value is
        // never read. That path refreshes the like, collect, comment and follow states, the like
        // and collect counts and the comment list, while media, text and listeners keep their
        // earlier setup.
        notifyItemChanged(position, "000000");
    }

    /**
     * Topic card holder. initItem fills it from themelist and routes presses either to the
     * adapter's callbacks or straight to the detail, profile, share and report screens.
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
         * With no payloads it does a full bind of media, text, counts, toggles, the comment list
         * and every listener. With any payload it refreshes only the toggles, two counts and the
         * comment list.
         */
        public void initItem(List payloads) {
            // Set only on the full path, to "video" for type 2 and "image" for type 1, and null
            // otherwise. It is handed to TopicCommentAdapter as given.
            String mediaType = null;
            // The item is read at the holder's current adapter position rather than at the
            // position passed to the bind call.
            TopicResponse.ContentBean.ThemelistBean themelistBean = themelist.get(getAdapterPosition());
            List<TopicResponse.ContentBean.ThemelistBean.ReplyInfoBean> reply_info = themelistBean.getReply_info();

            if (payloads.isEmpty()) {
                // Type 2 shows the video frame with its cover and play control and hides the still
                // image, and type 1 does the reverse. Any other type leaves these views as the
                // recycled card last set them.
                if (themelistBean.getType() == 2) {//视频
                    mediaType = "video";
                    mIvTopicImage.setVisibility(View.GONE);
                    adapterPlayerControl.setVisibility(View.VISIBLE);
                    adapterSuperVideo.setVisibility(View.VISIBLE);
                    Glide.with(context).load(NetworkService.httpUrlImage + themelistBean.getCoverimg()).dontAnimate().placeholder(R.mipmap.default_bg).into(adapterSuperVideoIvCover);
                    // setPlayClick must have been called before this is tapped. The current
                    // position goes to the callback first, then the play overlay is hidden.
                    adapterPlayerControl.setOnClickListener(new View.OnClickListener() {//播放视频
                        @Override
                        public void onClick(View v) {
                            playClick.onPlayClick(getAdapterPosition());
                            adapterPlayerControl.setVisibility(View.GONE);
                        }
                    });
                } else if (themelistBean.getType() == 1) {
                    mIvTopicImage.setVisibility(View.VISIBLE);
                    adapterPlayerControl.setVisibility(View.GONE);
                    adapterSuperVideo.setVisibility(View.GONE);
                    Glide.with(context).load(NetworkService.httpUrlImage + themelistBean.getCoverimg()).dontAnimate().placeholder(R.mipmap.default_bg).into(mIvTopicImage);
                    mediaType = "image";
                    // This view opens image detail with an extra "image" flag. By contrast, the
                    // title, text and comment row go through onClick, which sends no such flag.
                    mIvTopicImage.setOnClickListener(new View.OnClickListener() {//图片详情
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, ImageDetailActivity.class).putExtra("intent_info", themelistBean.getNote_id()).putExtra("image", "image"));
                        }
                    });
                }

                // These three views share the holder's onClick, which reads the item back from the
                // view tag rather than from the position.
                mTvContent.setOnClickListener(this);
                mTvContent.setTag(themelistBean);
                mLlComment.setOnClickListener(this);
                mLlComment.setTag(themelistBean);
                mTvTitle.setOnClickListener(this);
                mTvTitle.setTag(themelistBean);

                // The follow button is hidden in the "follow" feed and on the viewer's own posts.
                // Otherwise it shows the followed look when is_follow is 1 and the follow look for
                // any other value.
                if ("follow".equals(type) || themelistBean.getUser_id() == Constants.user_id || themelistBean.getUser_id() == Integer.valueOf(Constants.user_id)) {
                    mTvAddAttention.setVisibility(View.GONE);
                } else {
                    mTvAddAttention.setVisibility(View.VISIBLE);
                    if (themelistBean.getIs_follow() == 1) {
                        mTvAddAttention.setText(context.getString(R.string.already_attention));
                        mTvAddAttention.setTextColor(context.getResources().getColor(R.color.gray));
                        mTvAddAttention.setBackground(context.getResources().getDrawable(R.drawable.stroke_bg));
                    } else {
                        mTvAddAttention.setText(context.getString(R.string.attention));
                        mTvAddAttention.setTextColor(context.getResources().getColor(R.color.theme_red));
                        mTvAddAttention.setBackground(context.getResources().getDrawable(R.drawable.stroke_solid_white));
                    }
                    mTvAddAttention.setOnClickListener(new View.OnClickListener() {//加关注
                        @Override
                        public void onClick(View v) {
                            // setButtonClick must have been called before any card button is
                            // pressed. The adapter changes nothing itself; to show the result, the
                            // caller has to update the item and call setList or commentInsert.
                            buttonClick.onButtonClick(getAdapterPosition(), "follow");
                        }
                    });
                }
                mLlLike.setOnClickListener(new View.OnClickListener() {//点赞
                    @Override
                    public void onClick(View v) {
                        buttonClick.onButtonClick(getAdapterPosition(), "like");
                    }
                });

                mLlCollection.setOnClickListener(new View.OnClickListener() {//收藏
                    @Override
                    public void onClick(View v) {
                        buttonClick.onButtonClick(getAdapterPosition(), "collection");
                    }
                });

                mTvComment.setOnClickListener(new View.OnClickListener() {//评论
                    @Override
                    public void onClick(View v) {
                        buttonClick.onButtonClick(getAdapterPosition(), "comment");
                    }
                });
                mTvComment.setText(Utils.dataString());

                mLlReword.setOnClickListener(new View.OnClickListener() {//打赏
                    @Override
                    public void onClick(View v) {
                        // Reward opens a red-packet dialog built from this note's title, author
                        // nickname and note id.
                        new RedPacketDialog(context, themelistBean.getTitle(), themelistBean.getNickname(), themelistBean.getNote_id()).show();
                    }
                });

                // The first image is the signed-in user's own avatar beside the comment box, and
                // the second is the post author's; both are cropped to circles.
                Glide.with(context).load(NetworkService.httpUrlImage + Constants.head_pic).
                        placeholder(R.mipmap.default_avatar).bitmapTransform(new GlideCircleTransform(context)).dontAnimate().into(ivMyAvatar);
                Glide.with(context).load(NetworkService.httpUrlImage + themelistBean.getHead_pic()).
                        placeholder(R.mipmap.default_avatar).bitmapTransform(new GlideCircleTransform(context)).dontAnimate().into(ivAvatar);
                mTvUsername.setText(themelistBean.getNickname());
                mTvTitle.setText(themelistBean.getTitle());

                // A null describe hides the text. From API 24 the two-argument fromHtml with
                // legacy mode is used, and below that the one-argument form.
                if (themelistBean.getDescribe() != null) {
                    mTvContent.setVisibility(View.VISIBLE);
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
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

                // Each toggle turns on only when its flag is exactly 1, and every other value
                // clears it. This also resets state left over in a recycled view.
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

                // With nested scrolling off and a manager that refuses vertical scrolling, the
                // comment list never scrolls by itself, so the outer feed takes every vertical
                // drag.
                mRecyclerView.setNestedScrollingEnabled(false);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;//是否可以竖向滑动
                    }
                };
                mRecyclerView.setLayoutManager(linearLayoutManager);
                // A new comment adapter over the item's reply_info is built on every full bind.
                mRecyclerView.setAdapter(new TopicCommentAdapter(context, reply_info, mediaType));

                // Any value other than 0 shows the red-packet badge.
                if (themelistBean.getIs_red_packet() == 0) {
                    mIvRedPacket.setVisibility(View.GONE);
                } else {
                    mIvRedPacket.setVisibility(View.VISIBLE);
                }

                ivAvatar.setOnClickListener(new View.OnClickListener() {//个人信息
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, PersonalHomePageActivity.class).putExtra("intent_info", themelistBean.getUser_id()));
                    }
                });

                // The more menu always offers share and cancel, plus delete for the post's author
                // or report for anyone else.
                mIvMore.setOnClickListener(new View.OnClickListener() {//更多
                    @Override
                    public void onClick(View v) {
                        // Kept in the adapter field so the delete handler can close the menu once
                        // the delete succeeds.
                        mDialog = CommonDialog.BottomDialog(context, R.layout.dialog_topic_more, true);
                        mDialog.show();
                        mDialog.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {//分享
                            @Override
                            public void onClick(View v) {
                                // The share link is the image base URL, a fixed share path and the
                                // note id; the cover image uses the same base URL.
                                SharedUtils.showShare(((Activity) context), themelistBean.getTitle(), themelistBean.getDescribe(), NetworkService.httpUrlImage + themelistBean.getCoverimg(), NetworkService.httpUrlImage + "/mobile/index/share_note/note_id/" + themelistBean.getNote_id());
                                mDialog.dismiss();
                            }
                        });

                        TextView mTvReport = (TextView) mDialog.findViewById(R.id.tv_report);
                        // Comparing the signed-in user's id with the author's id decides whether
                        // the second entry deletes or reports.
                        if (Constants.user_id == themelistBean.getUser_id()) {
                            mTvReport.setText(context.getString(R.string.delete));
                            mTvReport.setOnClickListener(new View.OnClickListener() {//删除
                                @Override
                                public void onClick(View v) {
                                    // Stored so the delete handler can dismiss it. Cancel closes
                                    // only this dialog and leaves the more menu open.
                                    deleteDialog = CommonDialog.CenterDialog(context, R.layout.dialog_finish, true);
                                    deleteDialog.show();

                                    ((TextView) deleteDialog.findViewById(R.id.tv_info)).setText("您确定删除吗？");
                                    deleteDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            deleteDialog.dismiss();
                                        }
                                    });
                                    deleteDialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The position is taken at confirm time. The response
                                            // handler (what = REQUEST_DELETE_NOTE) removes that index.
                                            deletePosition = getAdapterPosition();
                                            // The request carries the session token, the user id
                                            // and the note id.
                                            HashMap<String, String> hashMap = new HashMap<>();
                                            hashMap.put("token", Constants.token);
                                            hashMap.put("user_id", String.valueOf(Constants.user_id));
                                            hashMap.put("note_id", String.valueOf(themelistBean.getNote_id()));
                                            // The result comes back through handler with what =
                                            // REQUEST_DELETE_NOTE.
                                            NetworkService.getInstance().deleteNote(hashMap, handler, NetworkRequestCode.REQUEST_DELETE_NOTE);
                                        }
                                    });
                                }
                            });
                        } else {
                            mTvReport.setText(context.getString(R.string.report));
                            mTvReport.setOnClickListener(new View.OnClickListener() {//举报
                                @Override
                                public void onClick(View v) {
                                    context.startActivity(new Intent(context, ReportActivity.class).putExtra("intent_info", themelistBean.getNote_id()).putExtra("type", 0));
                                    // Only the more menu needs closing here, since report opens no
                                    // second dialog.
                                    mDialog.dismiss();
                                }
                            });
                        }

                        mDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {//取消
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                            }
                        });
                    }
                });
            } else {
                // Partial path after setList. The comment count, media, text and listeners keep
                // their earlier setup, and the follow button's look changes but its visibility
                // does not.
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
                // Rebuilt only when reply_info has at least one entry; with none, the comment
                // adapter set earlier stays attached.
                if (reply_info.size() > 0) {
                    mRecyclerView.setAdapter(new TopicCommentAdapter(context, reply_info, mediaType));
                }
            }
        }

        /**
         * Opens image detail for type 1 and video detail for type 2, using the item stored in the
         * pressed view's tag; any other type does nothing.
         */
        @Override
        public void onClick(View v) {
            TopicResponse.ContentBean.ThemelistBean themelistBean = (TopicResponse.ContentBean.ThemelistBean) v.getTag();
            if (v.getId() == R.id.m_tv_content || v.getId() == R.id.m_ll_comment || v.getId() == R.id.m_tv_title || v.getId() == R.id.m_iv_topic_image) {
                if (themelistBean.getType() == 1) {
                    context.startActivity(new Intent(context, ImageDetailActivity.class).putExtra("intent_info", themelistBean.getNote_id()));
                } else if (themelistBean.getType() == 2) {
                    context.startActivity(new Intent(context, VideoDetailActivity.class).putExtra("intent_info", themelistBean.getNote_id()));
                }
            }
        }
    }

    /**
     * Holder for the horizontal strip of recommended circles at position 1.
     */
    class ViewHolderRecommend extends RecyclerView.ViewHolder {

        @BindView(R.id.m_recycler_view)
        RecyclerView mRecyclerView;

        public ViewHolderRecommend(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each bind builds a fresh horizontal manager and a fresh HotRecommendAdapter over
         * chooseCircleContent, and stores that adapter for the follow handler.
         */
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
            hotRecommendAdapter = new HotRecommendAdapter(context, chooseCircleContent);
            mRecyclerView.setAdapter(hotRecommendAdapter);
            // Every strip press sends a follow request for that entry's theme id, with type "2".
            // The reply's content value then decides the entry's followed state in the handler.
            hotRecommendAdapter.setButtonClick(new HotRecommendAdapter.onButtonClick() {
                @Override
                public void onButtonClick(int position, String type) {
                    // The strip position is stored for the handler (what = REQUEST_FOLLOW), which writes the
                    // follow result into chooseCircleContent at this index.
                    setPosition = position;
                    HashMap<String, String> hashMap = new HashMap<>();
                    // position indexes chooseCircleContent directly, so it must lie within that
                    // list.
                    hashMap.put("follow_ids", String.valueOf(chooseCircleContent.get(position).getTheme_id()));
                    hashMap.put("user_id", String.valueOf(Constants.user_id));
                    hashMap.put("token", Constants.token);
                    hashMap.put("type", "2");
                    NetworkService.getInstance().follow(hashMap, handler, NetworkRequestCode.REQUEST_FOLLOW);
                }
            });
        }
    }

    /**
     * Holder for the banner carousel at position 2.
     */
    class ViewHolderRoll extends RecyclerView.ViewHolder {

        @BindView(R.id.rollHeaderView)
        RollHeaderView rollHeaderView;

        public ViewHolderRoll(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void initItem() {
            // The carousel is fed two local banner images, in this order.
            ArrayList<Integer> integers = new ArrayList<>();
            integers.add(R.mipmap.banner);
            integers.add(R.mipmap.banner1);
            rollHeaderView.setImgUrlData(integers);
            rollHeaderView.setOnHeaderViewClickListener(new RollHeaderView.HeaderViewClickListener() {
                @Override
                public void HeaderViewClick(int position) {
                    // Index 0 opens the invitation screen, index 1 a web page whose path carries
                    // the user's id, and index 2 a fixed web page; any other index does nothing.
                    if (position == 0){
                        context.startActivity(new Intent(context, MyInvitationActivity.class));
                    }else if (position == 1){
                        context.startActivity(new Intent(context, AllWebViewActivity.class).putExtra("intent_info", "/Mobile/user/turntable/user_id/" + Constants.user_id));
                    }else if (position == 2){
                        context.startActivity(new Intent(context, AllWebViewActivity.class).putExtra("intent_info", "/huodong/pairs.html"));
                    }
                }
            });
        }
    }

    /**
     * Receives the results of this adapter's own requests, keyed by msg.what. Built with no looper
     * argument, it runs on the looper of the thread that creates the adapter, so the list edits
     * and notify calls below run there too. A null msg.obj counts as a network failure and shows
     * the check-network toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_FOLLOW:
                    if (msg.obj != null) {
                        BaseWithContentResponse baseWithResponse = (BaseWithContentResponse) msg.obj;
                        // Code 1 means success; any other code shows the server's message and
                        // changes nothing.
                        if (baseWithResponse.getCode() == 1) {
                            if (chooseCircleContent != null && chooseCircleContent.size() > 0) {
                                // Content 1 marks the entry followed and 0 marks it unfollowed.
                                // Any other value leaves is_follow as it was, but the strip entry
                                // is still redrawn.
                                if (baseWithResponse.getContent() == 1) {
                                    chooseCircleContent.get(setPosition).setIs_follow(1);
                                } else if (baseWithResponse.getContent() == 0) {
                                    chooseCircleContent.get(setPosition).setIs_follow(0);
                                }
                                if (hotRecommendAdapter != null) {
                                    hotRecommendAdapter.setList(chooseCircleContent, setPosition);
                                }
                            }
                        } else {
                            Utils.shortToast(context, baseWithResponse.getMsg());
                        }
                    } else {
                        Utils.shortToast(context, context.getString(R.string.plz_check_network));
                    }
                    break;
                case NetworkRequestCode.REQUEST_DELETE_NOTE:
                    if (msg.obj != null) {
                        BaseResponse baseResponse = (BaseResponse) msg.obj;
                        // Code 1 means success; any other code shows the server's message, and
                        // both dialogs stay open behind the toast.
                        if (baseResponse.getCode() == 1) {
                            // notifyItemRemoved keeps the item count in step with the list.
                            themelist.remove(deletePosition);
                            notifyItemRemoved(deletePosition);
                            // Both dialogs close only on this success path. For example, with
                            // deletePosition 4 in a list of six, that entry goes, the count drops
                            // to five and the menus close.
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
     * Receives the adapter position of a video card whose play control was tapped; it must be set
     * before any such tap.
     */
    private onPlayClick playClick;

    public void setPlayClick(onPlayClick playClick) {
        this.playClick = playClick;
    }

    public interface onPlayClick {
        void onPlayClick(int position);
    }

    /**
     * Receives card button presses with the adapter position and one of "follow", "like",
     * "collection" or "comment"; it must be set before any card is pressed.
     */
    private onButtonClick buttonClick;

    public void setButtonClick(onButtonClick buttonClick) {
        this.buttonClick = buttonClick;
    }

    public interface onButtonClick {
        void onButtonClick(int position, String type);
    }
}
