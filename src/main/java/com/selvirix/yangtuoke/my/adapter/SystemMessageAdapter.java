/*
 * Shows system messages (replies, likes and collects) as a RecyclerView list. addData appends a
 * page of messages and refreshData replaces the whole list; both then redraw every row. Each
 * holder draws one ContentBean: its type picks a label and an icon, and its text goes through
 * SmileUtils to get emoji spans. Tapping the user name opens PersonalHomePageActivity, tapping the
 * comment icon calls EventCallBack.softInput, and tapping the row opens ImageDetailActivity for
 * three of the five types. Click handlers read the shared content list at getAdapterPosition, so
 * they see the current data.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.activity.PersonalHomePageActivity;
import com.selvirix.yangtuoke.my.input.SmileUtils;
import com.selvirix.yangtuoke.my.response.SystemMessageResponse;
import com.selvirix.yangtuoke.topic.activity.ImageDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.MyViewHolder> {

    /**
     * Starts empty. After refreshData it is whatever getContent returned, which may be null, so
     * addData and getItemCount both check for null.
     */
    private List<SystemMessageResponse.ContentBean> content = new ArrayList<>();
    private Context mContext;
    /**
     * Each of these type strings is compared with ContentBean.getType() in both initItemView and
     * onClick.
     */
    private final String REPLY_MY = "reply_my";
    private final String NOTE_REPLY = "note_reply";
    private final String NOTE_ZAN = "note_zan";
    private final String ZAN_COMMENT = "zan_comment";
    private final String COLLEXT_NOTE = "collect_note";
    /**
     * Must be set before any comment icon is tapped, because OnClick calls it without a null
     * check.
     */
    private EventCallBack eventCallBack;


    public void setEventCallBack(EventCallBack eventCallBack) {
        this.eventCallBack = eventCallBack;
    }
    public interface EventCallBack{

        void zanEvent(int note_id);

        /**
         * The comment icon calls this with the row's note id, a parent_id of 0 and the holder
         * itself.
         */
        void softInput(int note_id, int parent_id, MyViewHolder holder);
    }
    public SystemMessageAdapter(Context mContext){
        this.mContext = mContext;
    }

    public void addData(SystemMessageResponse systemMessageResponse){
        // content can be null here if refreshData stored a null list.
        if (content == null) {
            content = new ArrayList<>();
        }
        content.addAll(systemMessageResponse.getContent());
        notifyDataSetChanged();
    }

    public void refreshData(SystemMessageResponse systemMessageResponse){
        // Keeps the response's own list, so later addData calls append into that same list.
        content = systemMessageResponse.getContent();
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the right layout params but leaves
        // attaching it to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_system_message_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.initItemView(content.get(position));
    }

    @Override
    public int getItemCount() {
        return content == null ? 0 : content.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.m_tv_content)
        TextView mTvContent;
        @BindView(R.id.m_tv_time)
        TextView mTvTime;
        @BindView(R.id.m_tv_text)
        TextView mTvText;
        @BindView(R.id.m_cb_zan)
        CheckBox mCbZan;
        @BindView(R.id.m_iv_comment)
        ImageView mIvComment;
        @BindView(R.id.m_iv_type)
        ImageView mIvType;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The whole row listens here and the holder's onClick handles it. The two bound views
            // have their own listeners, which go to OnClick instead.
            itemView.setOnClickListener(this);
        }

        /**
         * Rows whose content is null have their texts and icon cleared, so a recycled holder does
         * not keep the previous row's data.
         */
        public void initItemView(SystemMessageResponse.ContentBean contentBean){
                if (contentBean.getContent() != null) {
                    userName.setText(contentBean.getNickname());
                    // getAddtime is in seconds. The long cast happens before the multiply, so
                    // 1500000000 becomes 1500000000000 ms without int overflow.
                    long time = (long)contentBean.getAddtime()*1000;
                    mTvTime.setText(Utils.showToDay(time));
                    String type = contentBean.getType();
                    Spannable span = SmileUtils.getSmiledText(mContext, contentBean.getContent());
                    mTvText.setText(span, TextView.BufferType.SPANNABLE);
                    // Chooses the label and icon by type. A type outside the five cases hits
                    // default and sets neither.
                    switch (type){
                        case REPLY_MY:
                            mTvContent.setText(mContext.getString(R.string.reply_my_coment));
                            mIvType.setImageResource(R.mipmap.relpy_sys);
                            break;
                        case NOTE_REPLY:
                            mTvContent.setText(mContext.getString(R.string.reply_my_note));
                            mIvType.setImageResource(R.mipmap.send_note_sys);
                            break;
                        case NOTE_ZAN:
                            mTvContent.setText(mContext.getString(R.string.like_my_note));
                            mIvType.setImageResource(R.mipmap.likes_sys);
                            break;
                        case ZAN_COMMENT:
                            mTvContent.setText(mContext.getString(R.string.zan_my_note));
                            mIvType.setImageResource(R.mipmap.zan_sys);
                            break;
                        case COLLEXT_NOTE:
                            mTvContent.setText(mContext.getString(R.string.collect_my_note));
                            mIvType.setImageResource(R.mipmap.collect_sys);
                            break;
                            default:
                                break;
                    }

                } else {
                    userName.setText("");
                    mTvTime.setText("");
                    mTvText.setText("");
                    mTvContent.setText("");
                    mIvType.setImageDrawable(null);
                }
        }

        @OnClick({R.id.m_iv_comment, R.id.user_name})
        public void OnClick(View view){
            switch (view.getId()){
                case R.id.user_name://查看别人个人信息
                    Intent intent = new Intent(mContext, PersonalHomePageActivity.class);
                    // getAdapterPosition gives the row's current index, so the user id comes from
                    // the message shown now and not from the one bound first.
                    intent.putExtra("intent_info",content.get(getAdapterPosition()).getUser_id());
                    mContext.startActivity(intent);
                    break;
                case R.id.m_iv_comment:
                    // 0 is passed as parent_id, which marks the reply as going to the note itself.
                    eventCallBack.softInput(content.get(getAdapterPosition()).getNote_id(), 0, this);
                    break;
            }
        }
        @Override
        public void onClick(View v) {
            // getAdapterPosition can be NO_POSITION (-1) during a layout change, so such taps are
            // ignored; a null type still throws in the switch.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            String type = content.get(getAdapterPosition()).getType();
            switch (type){
                case REPLY_MY:
                    //点击回复我我的评论，进入话题详情
                   Intent intent = new Intent(mContext, ImageDetailActivity.class);
                    intent.putExtra("intent_info",content.get(getAdapterPosition()).getNote_id());
                    mContext.startActivity(intent);
                    break;
                case NOTE_REPLY:
                    //点击回复我的话题，进入话题详情
                    Intent intent1 = new Intent(mContext, ImageDetailActivity.class);
                    intent1.putExtra("intent_info",content.get(getAdapterPosition()).getNote_id());
                    mContext.startActivity(intent1);
                    break;
                case ZAN_COMMENT:
                    //点赞我的评论，跳转到话题详情
                    Intent intent2 = new Intent(mContext, ImageDetailActivity.class);
                    intent2.putExtra("intent_info",content.get(getAdapterPosition()).getNote_id());
                    mContext.startActivity(intent2);
                    break;
                // Collect and like messages have no action when their row is tapped.
                case COLLEXT_NOTE:
                    break;
                case NOTE_ZAN:
                    break;
            }
        }
    }
}
