/*
 * Displays one note's detail screen as a fixed three-row list: row 0 is an image pager with the
 * author header and the follow and red-packet controls, row 1 is a WebView that loads the note
 * body, and row 2 is a nested list of comments and related notes. The inner holders read the
 * adapter's shared fields (content, commentContent, contentFalls) when they bind, so replacing a
 * field and notifying a row is how new data reaches the screen. Network calls from row 0 report
 * back to that holder's Handler, which for red packets chains a grab request, then a list request,
 * then a dialog. Taps in row 2 go out through the commentClick and buttonClick listeners, which
 * are called without null checks and so should be set before the list is shown.
 */
package com.selvirix.yangtuoke.topic.adapter;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.selvirix.yangtuoke.common.Response.BaseWithContentResponse;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.CommonDialog;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.activity.PersonalHomePageActivity;
import com.selvirix.yangtuoke.topic.activity.ImageDetailActivity;
import com.selvirix.yangtuoke.topic.activity.TopicCommentActivity;
import com.selvirix.yangtuoke.topic.fragment.ImageDetailFragment;
import com.selvirix.yangtuoke.topic.response.NoteDetailResponse;
import com.selvirix.yangtuoke.topic.response.PostCommentResponse;
import com.selvirix.yangtuoke.topic.response.RedPacketResponse;
import com.selvirix.yangtuoke.topic.view.RedPacketDialog;

import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ImageDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Expected to be an ImageDetailActivity, because initViewPager casts it to get the support
     * FragmentManager for the image pager.
     */
    private Context context;
    /**
     * Note detail read by rows 0 and 1 and by the row 2 click handlers; rows 0 and 1 use it
     * without a null check.
     */
    private NoteDetailResponse.ContentBean content;
    /**
     * Comments for row 2; while null, onBindViewHolder fills no row at all.
     */
    private List<PostCommentResponse.ContentBean> commentContent;
    /**
     * Related notes passed unchanged into the nested CommentAndFallsAdapter of row 2.
     */
    private List<MyNoteResponse.ContentBean> contentFalls;

    /**
     * commentContent may be null here, and setRefresh supplies it later; the other arguments are
     * kept by reference.
     */
    public ImageDetailAdapter(Context context, NoteDetailResponse.ContentBean content, List<PostCommentResponse.ContentBean> commentContent, List<MyNoteResponse.ContentBean> contentFalls) {
        this.context = context;
        this.content = content;
        this.commentContent = commentContent;
        this.contentFalls = contentFalls;
    }


    @Override
    public int getItemViewType(int position) {
        // Layout resource ids serve as view type keys, so position 0 maps to the detail header, 1
        // to the web view, and 2 or higher to the comment list.
        return position == 0 ? R.layout.item_image_detail_recycle : position == 1 ? R.layout.common_web_view : R.layout.common_recycle_view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Each branch matches one key returned by getItemViewType and pairs the inflated view with
        // the holder that binds it.
        if (viewType == R.layout.item_image_detail_recycle) {
            view = View.inflate(context, R.layout.item_image_detail_recycle, null);
            holder = new ViewHolderDetail(view);
        } else if (viewType == R.layout.common_web_view) {
            view = View.inflate(context, R.layout.common_web_view, null);
            holder = new ViewHolderWebView(view);
        } else {
            // For the third key, the inflated layout is item_comment_falls_recycle and not the
            // layout id used as the key; the key only selects the branch.
            view = View.inflate(context, R.layout.item_comment_falls_recycle, null);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is skipped entirely while comments are null, so the header and web view stay
        // empty until comments exist and those rows are bound again.
        if (commentContent != null) {
            // The casts rely on getItemViewType giving each position its matching holder class.
            if (position == 0) {
                ((ViewHolderDetail) holder).initItem();
            } else if (position == 1) {
                ((ViewHolderWebView) holder).initItem();
            } else {
                ((ViewHolder) holder).initItem();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always three rows, whatever the number of comments or images; the lists are shown inside
        // rows 0 and 2.
        return 3;
    }

    /**
     * Swaps in the new comment list and notifies only row 2, so rows 0 and 1 are not rebound by
     * this call.
     */
    public void setRefresh(List<PostCommentResponse.ContentBean> commentContent) {
        this.commentContent = commentContent;
        notifyItemChanged(2);
    }


    /**
     * Reports a reply target: the row 2 input box sends position -1, parent_id 0 and an empty name
     * to mean a new top-level comment, and nested comment taps pass their own values through.
     */
    public interface onCommentClick {
        void onCommentClick(int position, int parent_id, String reply_name);
    }

    private onCommentClick commentClick;

    public void setCommentClick(onCommentClick commentClick) {
        this.commentClick = commentClick;
    }

    /**
     * Holder for row 2, which nests the comment and related-note list and shows the comment input,
     * the comment count and the reward entry.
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
         * Builds a new CommentAndFallsAdapter on every bind, so comments given to setRefresh are
         * shown by a fresh inner adapter.
         */
        public void initItem() {
            if (commentContent != null) {
                // Vertical scrolling is turned off and nested scrolling is disabled so the outer
                // list does all the scrolling and the inner list lays out at full height.
                LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                mRecyclerView.setLayoutManager(manager);
                mRecyclerView.setNestedScrollingEnabled(false);
                final CommentAndFallsAdapter commentAndFallsAdapter = new CommentAndFallsAdapter(context, commentContent, contentFalls);
                mRecyclerView.setAdapter(commentAndFallsAdapter);
                // Reply taps from the inner list are forwarded unchanged to the adapter-level
                // commentClick.
                commentAndFallsAdapter.setCommentClick(new CommentAndFallsAdapter.onCommentClick() {
                    @Override
                    public void onCommentClick(int position, int parent_id, String reply_name) {
                        ImageDetailAdapter.this.commentClick.onCommentClick(position, parent_id, reply_name);
                    }
                });
                // Button taps from the inner list, together with its DetailFallsAdapter, are
                // forwarded to the adapter-level buttonClick.
                commentAndFallsAdapter.setButtonClick(new CommentAndFallsAdapter.onButtonClick() {
                    @Override
                    public void onButtonClick(int position, String type, DetailFallsAdapter detailFallsAdapter) {
                        buttonClick.onButtonClick(position, type, detailFallsAdapter);
                    }
                });
                // Shows the current user's avatar from Constants.head_pic next to the input box,
                // cropped to a circle, with the default avatar as placeholder.
                Glide.with(context).load(NetworkService.httpUrlImage + Constants.head_pic).placeholder(R.mipmap.default_avatar).dontAnimate()
                        .bitmapTransform(new GlideCircleTransform(context))
                        .into(ivMyAvatar);
                // The count is the size of the list held here, so 5 entries give "共5条评论", whatever
                // the server's total.
                mTvCommentTotal.setText("共" + commentContent.size() + "条评论");
                mRlComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the full comment screen for this note, passing the note id as
                        // "intent_info".
                        context.startActivity(new Intent(context, TopicCommentActivity.class).putExtra("intent_info", content.getNoteinfo().getNote_id()));
                    }
                });
                mTvComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fixed arguments -1, 0 and "" mark a comment on the note itself and
                        // not a reply.
                        commentClick.onCommentClick(-1, 0, "");
                    }
                });
                mTvComment.setText(Utils.dataString());
                mLlReword.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the reward dialog with the note's title, author nickname and id.
                        new RedPacketDialog(context, content.getNoteinfo().getTitle(), content.getNoteinfo().getNickname(), content.getNoteinfo().getNote_id()).show();
                    }
                });
            }
        }
    }

    /**
     * Holder for row 0: image pager, author header, follow button and red-packet icon.
     */
    class ViewHolderDetail extends RecyclerView.ViewHolder {
        @BindView(R.id.m_view_pager)
        ViewPager mViewPager;
        @BindView(R.id.m_tv_position)
        TextView mTvPosition;
        @BindView(R.id.m_rl_view_pager)
        RelativeLayout mRlViewPager;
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

        /**
         * Colours bound by ButterKnife for the two follow-button states that setFollow applies.
         */
        @BindColor(R.color.theme_red)
        int theme_red;
        @BindColor(R.color.gray)
        int gray;
        /**
         * Image URLs of the current note, kept so the page listener can build the "n/total" label.
         */
        List<String> src;
        /**
         * Kept so the next bind can remove this listener before adding a new one.
         */
        ViewPager.OnPageChangeListener pageChangeListener;


        public ViewHolderDetail(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetJavaScriptEnabled")
        public void initItem() {
            // Reads content without a null check, so a bind needs a loaded note.
            NoteDetailResponse.ContentBean.NoteinfoBean noteinfo = content.getNoteinfo();
            src = noteinfo.getSrc();

            initViewPager();

            Glide.with(context).load(NetworkService.httpUrlImage + noteinfo.getHead_pic()).placeholder(R.mipmap.default_avatar).dontAnimate()
                    .bitmapTransform(new GlideCircleTransform(context))
                    .into(ivAvatar);
            mTvPostTitle.setText(noteinfo.getTitle());
            // addtime is in seconds and is converted to milliseconds before formatting; for
            // example "60" becomes 60000.
            mTvTime.setText(Utils.longToStringData(Long.valueOf(noteinfo.getAddtime()) * 1000, "yyyy-MM-dd HH:mm") + "发布");
            mTvUsername.setText(noteinfo.getNickname());
            mTvFans.setText(noteinfo.getFans_count() + "个粉丝");
            mTvBrowse.setText(noteinfo.getVisit_num() + "次浏览");

            // Compares ids with ==, so viewing your own note hides the follow button.
            if (noteinfo.getUser_id() == Constants.user_id) {
                mTvFollow.setVisibility(View.GONE);
            }
            // Sets the button text and style from the server's follow flag before any tap.
            setFollow(noteinfo.getIs_follow());

            mTvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the follow request with the note author's id, the current user's
                    // credentials and type "1".
                    HashMap<String, String> map = new HashMap<>();
                    map.put("follow_ids", String.valueOf(content.getNoteinfo().getUser_id()));
                    map.put("user_id", String.valueOf(Constants.user_id));
                    map.put("token", Constants.token);
                    map.put("type", "1");
                    // Result code REQUEST_FOLLOW is handled by this holder's handler, which updates both the
                    // model and the button.
                    NetworkService.getInstance().follow(map, handler, NetworkRequestCode.REQUEST_FOLLOW);

                }
            });
            // The red-packet icon is hidden when the note has no reward or its reward_id is 0, so
            // a tap below always finds a reward.
            if (content.getReward() == null || content.getReward().getReward_id() == 0) {
                mRedPacket.setVisibility(View.GONE);
            }
            mRedPacket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A grab is requested only when the user follows the author (flag 1); flag 0
                    // shows a "follow first" toast, and any other value does nothing.
                    if (content.getNoteinfo().getIs_follow() == 1) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("token", Constants.token);
                        map.put("user_id", String.valueOf(Constants.user_id));
                        map.put("reward_id", String.valueOf(content.getReward().getReward_id()));
                        NetworkService.getInstance().grabRedPacket(map, handler, NetworkRequestCode.REQUEST_GRAB_RED_PACKET);
                    } else if (content.getNoteinfo().getIs_follow() == 0){
                        Utils.shortToast(context,"请先关注才能抢红包哦~");
                    }
                }
            });
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, PersonalHomePageActivity.class).putExtra("intent_info", content.getNoteinfo().getUser_id()));
                }
            });
        }

        /**
         * Only the values 0 (not following) and 1 (following) restyle the button; any other value
         * leaves its current look unchanged.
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
         * The parameter named content shadows the adapter's field, so note info is read through
         * ImageDetailAdapter.this and packet data through the parameter.
         */
        private void showRedPacketDialog(RedPacketResponse.ContentBean content) {
            // The dialog is shown before its views are looked up and filled.
            final Dialog dialog = CommonDialog.CenterDialog(context, R.layout.dialog_red_packet_pick_detail, false);
            dialog.show();
            TextView mTotalMoney = dialog.findViewById(R.id.m_tv_total_money);
            TextView mNoteName = dialog.findViewById(R.id.m_tv_note_name);
            TextView mSurplus = dialog.findViewById(R.id.m_tv_surplus);

            RedPacketResponse.ContentBean.RewardInfoBean reward_info = content.getReward_info();
            mTotalMoney.setText("总金额：￥" + reward_info.getReward_money());
            mNoteName.setText("红包来自" + ImageDetailAdapter.this.content.getNoteinfo().getNickname() + "的帖子《" + ImageDetailAdapter.this.content.getNoteinfo().getTitle() + "》");
            // Shows claimed count over total, for example 3 of 10 gives "已领取3/10".
            mSurplus.setText("已领取" + content.getUsed_count() + "/" + reward_info.getNum());

            RecyclerView mRecyclerView = dialog.findViewById(R.id.m_recycler_view);
            dialog.findViewById(R.id.m_iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(manager);
            // The nested list gets the whole packet response and shows the claim records.
            RedPacketParentDetailAdapter adapter = new RedPacketParentDetailAdapter(context, content);
            mRecyclerView.setAdapter(adapter);

        }

        /**
         * Created when the holder is constructed, so it handles messages on that thread's looper;
         * it receives the results of all three network calls made by this holder.
         */
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A null msg.obj is treated as a network failure in every case, and code 1 in a
                // response means success.
                switch (msg.what) {
                    case NetworkRequestCode.REQUEST_FOLLOW:
                        if (msg.obj != null) {
                            // The follow response's content is an int read as the new follow
                            // state.
                            BaseWithContentResponse baseWithContentSuccess = (BaseWithContentResponse) msg.obj;
                            if (baseWithContentSuccess.getCode() == 1) {
                                if (ImageDetailAdapter.this.content != null) {
                                    // content is the new follow state; the button is restyled
                                    // even when the adapter's content is null.
                                    if (baseWithContentSuccess.getContent() == 0) {
                                        ImageDetailAdapter.this.content.getNoteinfo().setIs_follow(0);
                                    } else if (baseWithContentSuccess.getContent() == 1) {
                                        ImageDetailAdapter.this.content.getNoteinfo().setIs_follow(1);
                                    }
                                }
                                setFollow(baseWithContentSuccess.getContent());
                            } else {
                                // Any non-success code shows the server's message as a toast.
                                Utils.shortToast(context, baseWithContentSuccess.getMsg());
                            }
                        } else {
                            Utils.shortToast(context, context.getString(R.string.plz_check_network));
                        }

                        break;

                    case NetworkRequestCode.REQUEST_GRAB_RED_PACKET:    //抢红包
                        // Any non-null grab response goes on to fetch the packet list with code
                        // REQUEST_RED_PACKET_LIST; the grab response's own code is not checked.
                        if (msg.obj != null) {
                            if (ImageDetailAdapter.this.content != null && ImageDetailAdapter.this.content.getReward() != null) {
                                // The list request repeats the grab request's fields, with the
                                // same credentials and reward_id.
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
                    case NetworkRequestCode.REQUEST_RED_PACKET_LIST:    //拉取红包详情
                        if (msg.obj != null) {
                            // On success the claim details go into the dialog; otherwise the
                            // server message is shown.
                            RedPacketResponse redPacketResponse = (RedPacketResponse) msg.obj;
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
         * Pager adapter that makes one ImageDetailFragment per image URL and hands each fragment
         * the full list as well.
         */
        public class ImageDetailViewPagerAdapter extends FragmentPagerAdapter {

            private List<String> images;

            private ImageDetailViewPagerAdapter(FragmentManager fragmentManager, List<String> images) {
                super(fragmentManager);
                this.images = images;
            }

            @Override
            public Fragment getItem(int position) {
                // The fragment gets its own URL and the whole list.
                return ImageDetailFragment.getInstans(images.get(position), images);
            }

            @Override
            public int getCount() {
                // The page count equals the number of URLs, so an empty list shows no pages.
                return images.size();
            }
        }

        /**
         * With 4 images the label starts at "1/4" and becomes "3/4" when page index 2 is selected;
         * when src is null the pager and label are left untouched.
         */
        public void initViewPager() {


            if (src != null) {
                mTvPosition.setText("1" + "/" + src.size());
                // Uses the activity's support FragmentManager, so context must be an
                // ImageDetailActivity or this cast throws.
                ImageDetailViewPagerAdapter pagerAdapter = new ImageDetailViewPagerAdapter(((ImageDetailActivity) context).getSupportFragmentManager(), src);
                // A new adapter is set on every bind, replacing the previous page set.
                mViewPager.setAdapter(pagerAdapter);
                // The listener from the previous bind is removed before a new one is added.
                if (pageChangeListener != null) {
                    mViewPager.removeOnPageChangeListener(pageChangeListener);
                }
                pageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Pages are 0-based, and the label adds 1 for display.
                        mTvPosition.setText((position + 1) + "/" + src.size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                };
                mViewPager.addOnPageChangeListener(pageChangeListener);
            }
        }
    }

    /**
     * Holder for row 1, which shows the note body in a WebView that is resized to its content
     * height.
     */
    class ViewHolderWebView extends RecyclerView.ViewHolder {
        @BindView(R.id.m_WebView)
        WebView mWebView;
        /**
         * Makes onPageFinished trigger one reload per bind instead of reloading after every load.
         */
        boolean reloaded;

        public ViewHolderWebView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetJavaScriptEnabled")
        public void initItem() {
            NoteDetailResponse.ContentBean.NoteinfoBean noteinfo = content.getNoteinfo();
            // Scrolls the reused WebView back to the top and clears the reload flag before the new
            // load.
            mWebView.scrollTo(0, 0);
            reloaded = false;
            // The note's content field is loaded as a URL, not as inline HTML.
            mWebView.loadUrl(noteinfo.getContent());
            WebSettings webSettings = mWebView.getSettings();
            // JavaScript, DOM storage and the other settings are applied again on each bind, right
            // after loadUrl is called.
            webSettings.setJavaScriptEnabled(true);
            //开启DOM
            webSettings.setDomStorageEnabled(true);
            mWebView.setWebChromeClient(new WebChromeClient());
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            // 不支持多窗口
            webSettings.setSupportMultipleWindows(false);
            // 适应内容大小
            webSettings.setUseWideViewPort(true);

            // Together with the wide viewport, this zooms the page out to fit the view width.
            webSettings.setLoadWithOverviewMode(true);
            // 设置WebView是否支持缩放
            webSettings.setSupportZoom(false);
            // Replaces the WebViewClient on each bind, so only the latest client's onPageFinished
            // runs.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Resizes the WebView to its measured content height so it fits inside the
                    // outer list, then reloads once per bind.
                    new Mobile().onGetWebContentHeight();
                    // The first finish of each bind sets the flag and reloads; the finish after
                    // that reload only resizes.
                    if (!reloaded) {
                        reloaded = true;
                        mWebView.reload();
                    }
                }
            });

        }

        /**
         * Its method is annotated for JavaScript access, and in this code onPageFinished calls it
         * directly.
         */
        private class Mobile {
            @JavascriptInterface
            public void onGetWebContentHeight() {
                // Posted to the view's queue so measuring and setting the height run on the UI
                // thread after the current layout work.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        // A spec of 0 is UNSPECIFIED mode, so the view measures at its full
                        // natural height without a limit.
                        mWebView.measure(0, 0);
                        int height = mWebView.getMeasuredHeight();
                        ViewGroup.LayoutParams layoutParams = mWebView.getLayoutParams();
                        // The measured height becomes a fixed layout height, so the outer list
                        // gives the whole page room.
                        layoutParams.height = height;
                        mWebView.setLayoutParams(layoutParams);
                    }
                });
            }
        }
    }

    /**
     * Passes on an action from the nested related-notes list, together with the DetailFallsAdapter
     * it came from.
     */
    public interface onButtonClick {
        void onButtonClick(int position, String type, DetailFallsAdapter detailFallsAdapter);
    }

    private onButtonClick buttonClick;

    /**
     * Should be set before row 2 is tapped, because the forwarding code calls it without a null
     * check.
     */
    public void setButtonClick(onButtonClick buttonClick) {
        this.buttonClick = buttonClick;
    }


}
