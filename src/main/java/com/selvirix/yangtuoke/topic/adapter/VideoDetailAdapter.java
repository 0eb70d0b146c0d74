/*
 * Shows one note's detail page as a fixed three-row list. Row 0 holds the video area, author info,
 * and the follow and red-packet buttons. Row 1 shows the note content in a WebView, and row 2
 * hosts a nested list of comments and more notes, plus comment and reward actions. All rows read
 * the shared content and comment lists at bind time. The three listeners are set through setters
 * and called from click handlers without a null check, so they must be set before those rows are
 * tapped. Follow and red-packet replies return as Messages to a handler owned by the row 0 holder.
 */
package com.selvirix.yangtuoke.topic.adapter;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.category.response.MyNoteResponse;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.Response.BaseWithContentResponse;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.global.MyApplication;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.CommonDialog;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.activity.PersonalHomePageActivity;
import com.selvirix.yangtuoke.topic.activity.TopicCommentActivity;
import com.selvirix.yangtuoke.topic.response.NoteDetailResponse;
import com.selvirix.yangtuoke.topic.response.PostCommentResponse;
import com.selvirix.yangtuoke.topic.response.RedPacketResponse;
import com.selvirix.yangtuoke.topic.view.RedPacketDialog;

import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * The view type of each row is the id of the layout it uses, and each position maps to one holder
 * class.
 */
public class VideoDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The note being shown. Rows 0 and 1 call getNoteinfo() on it without a check, so it must be
     * non-null and carry noteinfo before binding.
     */
    private NoteDetailResponse.ContentBean content;
    /**
     * Comment list. While it is null, onBindViewHolder binds no row at all; setRefresh replaces
     * it.
     */
    private List<PostCommentResponse.ContentBean> commentContent;
    /**
     * Passed unchanged to the nested adapter in row 2.
     */
    private List<MyNoteResponse.ContentBean> contentFalls;
    private onCommentClick commentClick;
    private onPlayClick playClick;
    private onButtonClick buttonClick;

    public VideoDetailAdapter(Context context, NoteDetailResponse.ContentBean content, List<PostCommentResponse.ContentBean> commentContent, List<MyNoteResponse.ContentBean> contentFalls) {
        this.context = context;
        this.content = content;
        this.commentContent = commentContent;
        this.contentFalls = contentFalls;
    }

    /**
     * Position 0 maps to the detail layout and 1 to the web layout. Every other position, which
     * with a count of 3 means only 2, maps to common_recycle_view.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? R.layout.item_video_detail_recycle : position == 1 ? R.layout.common_web_view : R.layout.common_recycle_view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The layout id returned by getItemViewType selects the holder. The last branch inflates
        // item_comment_falls_recycle rather than the layout named by viewType. Because the
        // inflation has no parent, the row root's layout_ attributes from XML are not applied.
        if (viewType == R.layout.item_video_detail_recycle) {
            holder = new ViewHolderDetail(View.inflate(context, R.layout.item_video_detail_recycle, null));
        } else if (viewType == R.layout.common_web_view) {
            holder = new ViewHolderWebView(View.inflate(context, R.layout.common_web_view, null));
        } else {
            holder = new ViewHolder(View.inflate(context, R.layout.item_comment_falls_recycle, null));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below depend on each position matching the holder type that getItemViewType
        // gave it.
        if (commentContent != null) {
            if (position == 0) {
                ((ViewHolderDetail) holder).initItem();
            } else if (position == 1) {
                ((ViewHolderWebView) holder).initItem();
            } else {
                ((ViewHolder) holder).initItem();
            }
        }
    }


    /**
     * The row count is fixed at 3 whatever the number of comments, because the comments live
     * inside the nested list of row 2.
     */
    @Override
    public int getItemCount() {
        return 3;
    }

    /**
     * Holder for row 2: the comment total, the comment entry, the reward row and the nested
     * comment-and-notes list.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.m_tv_comment_total)
        TextView mTvCommentTotal;
        @BindView(R.id.m_rl_comment)
        RelativeLayout mRlComment;
        @BindView(R.id.iv_my_avatar)
        ImageView ivMyAvatar;
        @BindView(R.id.m_tv_comment)
        TextView mTvComment;
        @BindView(R.id.m_ll_reword)
        LinearLayout mLlReword;
        @BindView(R.id.m_ll_top_comment)
        LinearLayout mLlTopComment;
        @BindView(R.id.m_recycler_view)
        RecyclerView mRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs again on every bind. Each run builds a new nested adapter and re-attaches its
         * listeners.
         */
        public void initItem() {
            if (commentContent != null) {
                // Vertical scrolling is refused and nested scrolling is turned off, so the outer
                // list does all the scrolling and the inner list just lays out its rows.
                LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                mRecyclerView.setLayoutManager(manager);
                mRecyclerView.setNestedScrollingEnabled(false);
                CommentAndFallsAdapter commentAndFallsAdapter = new CommentAndFallsAdapter(context, commentContent, contentFalls);
                mRecyclerView.setAdapter(commentAndFallsAdapter);
                // Forwards comment taps from the nested list to the outer listener, which must
                // already be set.
                commentAndFallsAdapter.setCommentClick(new CommentAndFallsAdapter.onCommentClick() {
                    @Override
                    public void onCommentClick(int position, int parent_id, String reply_name) {
                        commentClick.onCommentClick(position, parent_id, reply_name);
                    }
                });
                commentAndFallsAdapter.setButtonClick(new CommentAndFallsAdapter.onButtonClick() {
                    @Override
                    public void onButtonClick(int position, String type, DetailFallsAdapter detailFallsAdapter) {
                        buttonClick.onButtonClick(position, type, detailFallsAdapter);
                    }
                });
                // The current user's avatar comes from the image base URL plus Constants.head_pic.
                // It is cropped to a circle and shows the default avatar until it loads.
                Glide.with(context)
                        .load(NetworkService.httpUrlImage + Constants.head_pic)
                        .placeholder(R.mipmap.default_avatar)
                        .bitmapTransform(new GlideCircleTransform(context))
                        .into(ivMyAvatar);
                // The total is the size of the list passed in, not a separate count. For example,
                // a 12-entry list shows 12.
                mTvCommentTotal.setText("共" + commentContent.size() + "条评论");
                mRlComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the comment screen and passes the note id under the key
                        // "intent_info".
                        context.startActivity(new Intent(context, TopicCommentActivity.class).putExtra("intent_info", content.getNoteinfo().getNote_id()));
                    }
                });
                mTvComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entry text calls the listener with position -1, parent id 0 and an
                        // empty reply name, instead of the values of a tapped row.
                        commentClick.onCommentClick(-1, 0, "");
                    }
                });
                mTvComment.setText(Utils.dataString());
                mLlReword.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reward dialog gets the note's title, the author's nickname and the
                        // note id.
                        new RedPacketDialog(context, content.getNoteinfo().getTitle(), content.getNoteinfo().getNickname(), content.getNoteinfo().getNote_id()).show();
                    }
                });
            }
        }
    }

    /**
     * Holder for row 0: the video area, author info, follow button and red-packet button. It also
     * owns the handler that receives the network replies for these buttons.
     */
    class ViewHolderDetail extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_super_video)
        FrameLayout adapterSuperVideo;
        @BindView(R.id.adapter_super_video_iv_cover)
        ImageView adapterSuperVideoIvCover;
        @BindView(R.id.adapter_player_control)
        RelativeLayout adapterPlayerControl;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.m_tv_username)
        TextView mTvUsername;
        @BindView(R.id.m_tv_fans)
        TextView mTvFans;
        @BindView(R.id.m_red_packet)
        GifImageView mRedPacket;
        @BindView(R.id.m_tv_follow)
        TextView mTvFollow;
        @BindView(R.id.m_tv_post_title)
        TextView mTvPostTitle;
        @BindView(R.id.m_tv_browse)
        TextView mTvBrowse;
        @BindView(R.id.m_tv_time)
        TextView mTvTime;
        @BindView(R.id.m_WebView)
        WebView mWebView;
        @BindColor(R.color.theme_red)
        int theme_red;
        @BindColor(R.color.gray)
        int gray;
        List<String> src;

        public ViewHolderDetail(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the row from content.getNoteinfo() and wires its clicks. The follow and red-packet
         * clicks read noteinfo again at tap time, so they see updates made by the handler.
         */
        public void initItem() {
            NoteDetailResponse.ContentBean.NoteinfoBean noteinfo = content.getNoteinfo();
            src = noteinfo.getSrc();
            Glide.with(context)
                    .load(NetworkService.httpUrlImage + noteinfo.getHead_pic())
                    .placeholder(R.mipmap.default_avatar)
                    .bitmapTransform(new GlideCircleTransform(context))
                    .into(ivAvatar);
            Glide.with(context)
                    .load(NetworkService.httpUrlImage + noteinfo.getCoverimg())
                    .placeholder(R.mipmap.default_bg)
                    .into(adapterSuperVideoIvCover);
            mTvPostTitle.setText(noteinfo.getTitle());
            // Scrolls to the top before loading, so a rebind starts the page at its top.
            mWebView.scrollTo(0, 0);
            // The note's content field is loaded as a URL.
            mWebView.loadUrl(noteinfo.getContent());
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            mWebView.setWebChromeClient(new WebChromeClient());
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    new Mobile().onGetWebContentHeight();//在webview初始化完成后调用获取正确WebView高度的方法
                }
            });
            // addtime is taken as seconds and multiplied by 1000 to give the formatter
            // milliseconds. For example, 1500000000 becomes 1500000000000.
            mTvTime.setText(Utils.longToStringData(Long.valueOf(noteinfo.getAddtime()) * 1000, "yyyy-MM-dd HH:mm:ss") + "发布");
            mTvUsername.setText(noteinfo.getNickname());
            mTvFans.setText(noteinfo.getFans_count() + "个粉丝");
            mTvBrowse.setText(noteinfo.getVisit_num() + "次浏览");
            // Hides the follow button on the user's own note. It is not made visible again here
            // when the ids differ.
            if (noteinfo.getUser_id() == Constants.user_id) {
                mTvFollow.setVisibility(View.GONE);
            }
            // Only follow states 0 and 1 change the button. Any other value leaves it as the
            // layout defined it.
            setFollow(noteinfo.getIs_follow());
            mTvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the author id from content at tap time, not from the local taken at
                    // bind time.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("follow_ids", String.valueOf(content.getNoteinfo().getUser_id()));
                    hashMap.put("user_id", String.valueOf(Constants.user_id));
                    hashMap.put("token", Constants.token);
                    hashMap.put("type", "1");
                    // The reply comes back as REQUEST_FOLLOW on this holder's handler.
                    NetworkService.getInstance().follow(hashMap, handler, NetworkRequestCode.REQUEST_FOLLOW);
                }
            });
            // Hides the packet button when there is no reward or its id is 0. Hidden, it cannot be
            // tapped, so the click handler below can assume a reward exists.
            if (content.getReward() == null || content.getReward().getReward_id() == 0) {
                mRedPacket.setVisibility(View.GONE);
            }
            mRedPacket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Grabbing needs is_follow == 1. A value of 0 shows a "follow first" toast,
                    // and any other value does nothing.
                    if (content.getNoteinfo().getIs_follow() == 1) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("token", Constants.token);
                        hashMap.put("user_id", String.valueOf(Constants.user_id));
                        hashMap.put("reward_id", String.valueOf(content.getReward().getReward_id()));
                        NetworkService.getInstance().grabRedPacket(hashMap, handler, NetworkRequestCode.REQUEST_GRAB_RED_PACKET);
                    } else if (content.getNoteinfo().getIs_follow() == 0) {
                        Utils.shortToast(context, "请先关注才能抢红包哦~");
                    }
                }
            });
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, PersonalHomePageActivity.class).putExtra("intent_info", content.getNoteinfo().getUser_id()));
                }
            });
            // Sizes the video frame and its control overlay to the full display width and the
            // display height minus 55 raw pixels. For example, a 1080x1920 display gives 1080x1865
            // for both.
            WindowManager wm = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
            int W = wm.getDefaultDisplay().getWidth();
            int H = wm.getDefaultDisplay().getHeight();
            ViewGroup.LayoutParams params = adapterPlayerControl.getLayoutParams();
            params.height = (H - 55);
            params.width = W;
            adapterPlayerControl.setLayoutParams(params);
            ViewGroup.LayoutParams params1 = adapterSuperVideo.getLayoutParams();
            params1.height = (H - 55);
            params1.width = W;
            adapterSuperVideo.setLayoutParams(params1);
            adapterPlayerControl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row's adapter position and both views, so the listener can place
                    // the player into this row.
                    playClick.onPlayClick(getAdapterPosition(), adapterSuperVideo, adapterPlayerControl);
                }
            });
        }

        /**
         * 0 gives the not-followed style (attention text, theme_red, white stroke). 1 gives the
         * followed style (already_attention text, gray, stroke_bg). Other values change nothing.
         */
        private void setFollow(int type) {
            if (type == 0) {
                mTvFollow.setText(context.getString(R.string.attention));
                mTvFollow.setTextColor(theme_red);
                mTvFollow.setBackground(context.getResources().getDrawable(R.drawable.stroke_solid_white));
            } else if (type == 1) {
                mTvFollow.setText(context.getString(R.string.already_attention));
                mTvFollow.setTextColor(gray);
                mTvFollow.setBackground(context.getResources().getDrawable(R.drawable.stroke_bg));
            }
        }

        /**
         * A Handler built with no Looper argument attaches to the thread that creates the holder,
         * so replies are handled there. All three request kinds pass this handler.
         */
        @SuppressLint("HandlerLeak")
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // REQUEST_FOLLOW is the follow result, REQUEST_GRAB_RED_PACKET the grab result, and
                // REQUEST_RED_PACKET_LIST the packet list fetched after a grab.
                switch (msg.what) {
                    case NetworkRequestCode.REQUEST_FOLLOW:
                        // A null obj means the request failed, and a network-check toast is shown
                        // instead.
                        if (msg.obj != null) {
                            BaseWithContentResponse baseWithContentResponse = (BaseWithContentResponse) msg.obj;
                            // Code 1 means success, and content carries the new follow state. It
                            // is written back into noteinfo so the red-packet click checks the
                            // updated state.
                            if (baseWithContentResponse.getCode() == 1) {
                                if (content != null) {
                                    if (baseWithContentResponse.getContent() == 0) {
                                        content.getNoteinfo().setIs_follow(0);
                                    } else if (baseWithContentResponse.getContent() == 1) {
                                        content.getNoteinfo().setIs_follow(1);
                                    }
                                }
                                // The button is restyled from the reply even when content is null;
                                // only the stored state needs content.
                                setFollow(baseWithContentResponse.getContent());
                            } else {
                                Utils.shortToast(context, baseWithContentResponse.getMsg());

                            }
                        } else {
                            Utils.shortToast(context, context.getString(R.string.plz_check_network));
                        }
                        break;
                    case NetworkRequestCode.REQUEST_GRAB_RED_PACKET:
                        if (msg.obj != null) {
                            // Any non-null grab reply leads to fetching the packet list for the
                            // same reward id. That list reply decides between the dialog and the
                            // server's message.
                            BaseResponse baseResponse = (BaseResponse) msg.obj;
                            if (content != null && content.getReward() != null) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("token", Constants.token);
                                map.put("user_id", String.valueOf(Constants.user_id));
                                map.put("reward_id", String.valueOf(content.getReward().getReward_id()));
                                NetworkService.getInstance().getRedPacketList(map, handler, NetworkRequestCode.REQUEST_RED_PACKET_LIST);
                            }
                        } else {
                            Utils.shortToast(context, context.getString(R.string.plz_check_network));
                        }
                        break;
                    case NetworkRequestCode.REQUEST_RED_PACKET_LIST:
                        if (msg.obj != null) {
                            RedPacketResponse redPacketResponse = (RedPacketResponse) msg.obj;
                            // Code 1 opens the detail dialog with the reply content. Otherwise the
                            // server's msg is toasted.
                            if (redPacketResponse.getCode() == 1) {
                                showRedPacketDialog(redPacketResponse.getContent());
                            } else {
                                Utils.shortToast(context, redPacketResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(context, context.getString(R.string.plz_check_network));
                        }
                        break;
                }
            }
        };

        /**
         * The parameter content hides the adapter field of the same name, so the note's nickname
         * and title are read through VideoDetailAdapter.this.content. The dialog is shown first
         * and its views are filled after that.
         */
        private void showRedPacketDialog(RedPacketResponse.ContentBean content) {
            final Dialog dialog = CommonDialog.CenterDialog(context, R.layout.dialog_red_packet_pick_detail, false);
            dialog.show();
            TextView mTotalMoney = (TextView) dialog.findViewById(R.id.m_tv_total_money);
            TextView mNoteName = (TextView) dialog.findViewById(R.id.m_tv_note_name);
            TextView mSurplus = (TextView) dialog.findViewById(R.id.m_tv_surplus);
            RedPacketResponse.ContentBean.RewardInfoBean reward_info = content.getReward_info();
            mTotalMoney.setText("总金额：￥" + reward_info.getReward_money());
            mNoteName.setText("红包来自" + VideoDetailAdapter.this.content.getNoteinfo().getNickname() + "的帖子《" + VideoDetailAdapter.this.content.getNoteinfo().getTitle() + "》");
            // Shows the used count over the total number of packets. For example, 3 taken of 10
            // reads 3/10.
            mSurplus.setText("已领取" + content.getUsed_count() + "/" + reward_info.getNum());
            RecyclerView mRecyclerView = (RecyclerView) dialog.findViewById(R.id.m_recycler_view);
            // The close icon is the way this dialog is dismissed, since it is created with false
            // passed to CommonDialog.CenterDialog.
            dialog.findViewById(R.id.m_iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(manager);
            // The list adapter receives the whole reply content, not only the reward info.
            RedPacketParentDetailAdapter adapter = new RedPacketParentDetailAdapter(context, content);
            mRecyclerView.setAdapter(adapter);
        }

        /**
         * Resizes the WebView to the full height of its content. The page then expands the row
         * instead of scrolling inside it.
         */
        private class Mobile {
            @JavascriptInterface
            public void onGetWebContentHeight() {
                // Posting runs the resize on the WebView's UI thread after the work already queued
                // there.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        // A measure spec of 0 means UNSPECIFIED with size 0, so the measured
                        // height is the content's natural height. That height then becomes the
                        // layout height.
                        mWebView.measure(0, 0);
                        int height = mWebView.getMeasuredHeight();
                        ViewGroup.LayoutParams params = mWebView.getLayoutParams();
                        params.height = height;
                        mWebView.setLayoutParams(params);
                    }
                });
            }
        }
    }

    /**
     * Holder for row 1. It shows the same content URL as row 0's WebView, with wider page
     * settings.
     */
    class ViewHolderWebView extends RecyclerView.ViewHolder {
        @BindView(R.id.m_WebView)
        WebView mWebView;

        public ViewHolderWebView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetJavaScriptEnabled")
        public void initItem() {
            // Needs content and its noteinfo to be non-null, the same as row 0.
            NoteDetailResponse.ContentBean.NoteinfoBean noteinfo = content.getNoteinfo();
            mWebView.scrollTo(0, 0);
            mWebView.loadUrl(noteinfo.getContent());
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            mWebView.setWebChromeClient(new WebChromeClient());
            // Wide viewport with overview mode fits the page to the view's width. Zoom and
            // multiple windows are turned off.
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setSupportMultipleWindows(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(false);
            // Once the page finishes loading, the WebView is resized to its content height through
            // Mobile.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    new Mobile().onGetWebContentHeight();//在webview初始化完成后调用获取正确WebView高度的方法
                }
            });
        }

        /**
         * Same resize as row 0's Mobile: measure unspecified, then set the layout height to the
         * measured height.
         */
        private class Mobile {
            @JavascriptInterface
            public void onGetWebContentHeight() {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.measure(0, 0);
                        int height = mWebView.getMeasuredHeight();
                        ViewGroup.LayoutParams params = mWebView.getLayoutParams();
                        params.height = height;
                        mWebView.setLayoutParams(params);
                    }
                });
            }
        }
    }

    /**
     * Receives comment taps from row 2. Position -1 with parent id 0 comes from the comment entry
     * text, and other calls are forwarded from the nested list.
     */
    public interface onCommentClick {
        void onCommentClick(int position, int parentId, String replyName);
    }

    /**
     * Must be set before row 2 is tapped, because the handlers call it without a null check.
     */
    public void setCommentClick(VideoDetailAdapter.onCommentClick commentClick) {
        this.commentClick = commentClick;
    }

    public interface onPlayClick {
        void onPlayClick(int position, FrameLayout frameLayout, RelativeLayout relativeLayout);
    }

    /**
     * Must be set before the row 0 video control is tapped.
     */
    public void setPlayClick(VideoDetailAdapter.onPlayClick playClick) {
        this.playClick = playClick;
    }

    public interface onButtonClick {
        void onButtonClick(int position, String type, DetailFallsAdapter detailFallsAdapter);
    }

    /**
     * Must be set before a button in the nested list is tapped, because row 2 forwards to it
     * without a check.
     */
    public void setButtonClick(onButtonClick buttonClick) {
        this.buttonClick = buttonClick;
    }

    /**
     * Swaps in a new comment list and rebinds row 2 only. If the list was null before, rows 0 and
     * 1 stay unbound until they are rebound by other means.
     */
    public void setRefresh(List<PostCommentResponse.ContentBean> commentContent) {
        this.commentContent = commentContent;
        notifyItemChanged(2);
    }
}
