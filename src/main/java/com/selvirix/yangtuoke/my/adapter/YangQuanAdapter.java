/*
 * Shows a list of notification entries in a RecyclerView: new followers, comments on posts, likes
 * on posts or comments, and saves of posts. There is one row per ContentBean taken from a
 * YangQuanMessageResponse, and addItem appends further entries to the same list. Each holder's
 * initItemView first makes the shared sections visible again, then uses the entry's type string to
 * decide which sections and labels show. A click on the reply button while it shows the reply
 * label passes the entry's note id, its parent id and the holder to the InputCallBack. That
 * callback can later call setReplyContent on the holder to show the sent reply. A click on the
 * post area opens ImageDetailActivity for the entry's note.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.LogUtil;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.response.YangQuanMessageResponse;
import com.selvirix.yangtuoke.topic.activity.ImageDetailActivity;

import java.util.List;

public class YangQuanAdapter extends RecyclerView.Adapter<YangQuanAdapter.MyViewHolder> {
    private final int THEME_COMMENT_PATH_CODE = 210;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };
    private Context mContext;
    private YangQuanMessageResponse yangQuanMessageResponse;
    /**
     * Rows shown, taken from the response when the adapter is built. addItem appends to this list
     * in place, so the list must accept additions.
     */
    private List<YangQuanMessageResponse.ContentBean> info;
    /**
     * Set through setInputCallBack. It is read only when the reply button is clicked while showing
     * the reply label.
     */
    private InputCallBack inputCallBack;

    public YangQuanAdapter(Context mContext, YangQuanMessageResponse yangQuanMessageResponse) {
        this.mContext = mContext;
        this.yangQuanMessageResponse = yangQuanMessageResponse;
        this.info = yangQuanMessageResponse.getContent();
    }


    /**
     * Appends a further page of entries, then notifyDataSetChanged redraws every row rather than
     * only the new range.
     */
    public void addItem(List<YangQuanMessageResponse.ContentBean> content) {
        info.addAll(content);
        notifyDataSetChanged();
    }


    public void setReply() {
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    /**
     * note_id and parent_id come from the clicked row's entry. The holder is passed so the
     * receiver can call setReplyContent on that row once a reply is entered.
     */
    public interface InputCallBack {
        void softInput(int note_id, int parent_id, MyViewHolder holder);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.yangquan_message_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.initItemView(info.get(position));
    }

    @Override
    public int getItemCount() {
        // A missing list counts as zero rows.
        return info == null ? 0 : info.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields and wires clicks to OnClick through the ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.user_photo)
        ImageView userPhoto;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.reply_button)
        Button replyButton;
        @BindView(R.id.reply_text)
        TextView replyText;
        @BindView(R.id.reply_form)
        TextView replyForm;
        @BindView(R.id.reply_content)
        TextView replyContent;
        @BindView(R.id.reply_me_linear)
        LinearLayout replyMeLinear;
        @BindView(R.id.user_name_from)
        TextView userNameFrom;
        @BindView(R.id.reply_text_second)
        TextView replyTextSecond;
        @BindView(R.id.reply_others_linear)
        LinearLayout replyOthersLinear;
        @BindView(R.id.goods_photo)
        ImageView goodsPhoto;
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.goods_content)
        TextView goodsContent;
        @BindView(R.id.tiezi_re)
        RelativeLayout tiezi_re;
        @BindView(R.id.reply_to_user)
        TextView reply_to_user;
        /**
         * These values are compared against the entry's type in the switch in initItemView. A
         * String switch uses equals, so they must match exactly, including case.
         */
        private final String FANS = "fans";
        private final String NOTE_REPLY = "note_reply";
        private final String NOTE_ZAN = "note_zan";
        private final String ZAN_COMMENT = "zan_comment";
        private final String COLLEXT_NOTE = "collect_note";
        @BindView(R.id.user_reply_content)
        TextView user_reply_content;
        @BindView(R.id.zan_note)
        TextView zan_note;
        /**
         * Kept from the entry bound last so that setReplyContent can name the person being replied
         * to.
         */
        private String reply_nickname;

        public void initItemView(YangQuanMessageResponse.ContentBean infoBean) {

            String type = infoBean.getType();
            String headUrl = NetworkService.httpUrlImage + infoBean.getHead_pic();
            String content = infoBean.getContent();
            String note_content = infoBean.getNote_content();
            String title = infoBean.getTitle();

            int add_time = infoBean.getAdd_time();
            // add_time holds seconds and is cast to long before multiplying to get milliseconds.
            // For example, 1500000000 becomes 1500000000000. Multiplying as int would overflow
            // past about 2147483647.
            long data_time = ((long) add_time) * 1000;

            String coverimg = NetworkService.httpUrlImage + infoBean.getCoverimg();
            String reply_head_pic = infoBean.getReply_head_pic();
            int is_follow = infoBean.getIs_follow();
            reply_nickname = infoBean.getReply_nickname();
            String nickname = infoBean.getNickname();
            int parent_id = infoBean.getParent_id();
            String reply_content = infoBean.getReply_content();


            // The avatar and name shown are the sender's from the entry.
            Glide.with(mContext)
                    .load(headUrl)
                    .dontAnimate()
                    .placeholder(R.mipmap.default_avatar)
                    .bitmapTransform(new GlideCircleTransform(mContext))
                    .into(userPhoto);
            userName.setText(nickname);
            time.setText(Utils.longToStringData(data_time, "yyyy-MM-dd"));
            LogUtil.i("type", "type ==  " + type);
            // Rows are recycled, so sections hidden for an earlier entry's type are shown again
            // here before the switch hides what this type does not use. replyOthersLinear and
            // replyButton are not reset here; each named case sets them itself.
            tiezi_re.setVisibility(View.VISIBLE);
            zan_note.setVisibility(View.VISIBLE);
            replyMeLinear.setVisibility(View.VISIBLE);

            switch (type) {
                case FANS:
                    //关注了我
                    replyText.setText("关注了我");
                    tiezi_re.setVisibility(View.GONE);
                    replyOthersLinear.setVisibility(View.GONE);
                    zan_note.setVisibility(View.GONE);
                    // The follow button shows only when is_follow is 0. Any other value hides it.
                    if (is_follow == 0) {
                        replyButton.setText("关注");
                        replyButton.setVisibility(View.VISIBLE);
                    } else {
                        replyButton.setVisibility(View.GONE);
                    }
                    break;
                case NOTE_REPLY:
                    //评论的是我的帖子

                    goodsName.setText(title);
                    goodsContent.setText(content);
                    Glide.with(mContext).load(coverimg).error(R.mipmap.ic_launcher).dontAnimate().into(goodsPhoto);

                    // A nonzero parent_id shows the sender replying to the current user,
                    // Constants.nickname, with the reply text inside replyOthersLinear. Zero puts
                    // the comment text into replyText instead.
                    if (parent_id != 0) {
                        //2级评论

                        userNameFrom.setText(nickname);
                        reply_to_user.setText(Constants.nickname);
                        user_reply_content.setText(reply_content);
                        replyOthersLinear.setVisibility(View.VISIBLE);
                    } else {
                        //1级评论
                        replyText.setText("评论了我的帖子:  " + reply_content);
                        replyOthersLinear.setVisibility(View.GONE);
                    }
                    // OnClick compares against this exact label to decide to open the reply input.
                    replyButton.setText("回复");

                    replyButton.setVisibility(View.VISIBLE);
                    break;
                case NOTE_ZAN:
                    //赞了我的帖子
                    goodsName.setText(title);
                    goodsContent.setText(content);
                    Glide.with(mContext).load(coverimg).error(R.mipmap.ic_launcher).dontAnimate().into(goodsPhoto);
                    replyText.setText("赞了我的帖子:  " + reply_content);
                    replyOthersLinear.setVisibility(View.GONE);
                    replyButton.setVisibility(View.GONE);
                    // Hidden here; it is made visible again before the switch on every bind.
                    replyMeLinear.setVisibility(View.GONE);
                    break;
                case ZAN_COMMENT:
                    //赞了我的评论
                    zan_note.setText("赞了这条评论");
                    goodsName.setText(title);
                    goodsContent.setText(content);
                    Glide.with(mContext).load(coverimg).error(R.mipmap.ic_launcher).dontAnimate().into(goodsPhoto);
                    replyButton.setText("回复");
                    replyButton.setVisibility(View.VISIBLE);
                    // A zero parent_id hides both reply sections, so this row shows only the
                    // zan_note label and the post.
                    if (parent_id != 0) {
                        //2级评论
                        userNameFrom.setText(nickname);
                        reply_to_user.setText(Constants.nickname);
                        user_reply_content.setText(reply_content);
                        replyOthersLinear.setVisibility(View.VISIBLE);
                    } else {
                        //1级评论
                        replyText.setText("评论了我的帖子: " + reply_content);
                        replyOthersLinear.setVisibility(View.GONE);
                        replyMeLinear.setVisibility(View.GONE);
                    }

                    break;
                case COLLEXT_NOTE:
                    //收藏了我的帖子
                    zan_note.setText("收藏了我的帖子");
                    goodsName.setText(title);
                    goodsContent.setText(content);
                    Glide.with(mContext).load(coverimg).error(R.mipmap.default_avatar).dontAnimate().into(goodsPhoto);
                    replyOthersLinear.setVisibility(View.GONE);
                    replyMeLinear.setVisibility(View.GONE);
                    replyButton.setVisibility(View.GONE);
                    break;
                // Unknown types keep the sections made visible above with whatever text they last
                // held, and only the button is hidden.
                default:
                    replyButton.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * Branches on the clicked view's id. For the reply button, the action then depends on its
         * current text, so the label set in initItemView decides what a click does.
         */
        @OnClick({R.id.reply_button, R.id.tiezi_re})
        public void OnClick(View view) {
            switch (view.getId()) {
                case R.id.reply_button:

                    String btn_text = replyButton.getText().toString();

                    if (btn_text.equals("回复")) {
                        // Uses getAdapterPosition at click time rather than the position at bind
                        // time, so it reads the entry now shown in this row.
                        int note_id = info.get(getAdapterPosition()).getNote_id();
                        int parent_id = info.get(getAdapterPosition()).getParent_id();
                        LogUtil.i("hashMap", "note_id=   parent_id=" + parent_id);
                        inputCallBack.softInput(note_id, parent_id, this);
                    } else if (btn_text.equals("关注")) {
                    } else if (btn_text.equals("取消关注")) {
                    }
                    break;
                case R.id.tiezi_re:
                    Intent intent = new Intent(mContext, ImageDetailActivity.class);
                    // The note id is passed under the key intent_info for ImageDetailActivity to
                    // read.
                    intent.putExtra("intent_info", info.get(getAdapterPosition()).getNote_id());
                    mContext.startActivity(intent);
                    break;
            }
        }

        /**
         * Shows the reply just sent: the current user replying to reply_nickname with text s. Only
         * the views change, not the entry in info, so rebinding this row shows the entry's own
         * data again.
         */
        public void setReplyContent(String s) {
            replyOthersLinear.setVisibility(View.VISIBLE);
            userNameFrom.setText(Constants.nickname);
            reply_to_user.setText(reply_nickname);
            user_reply_content.setText(s);
        }
    }
}
