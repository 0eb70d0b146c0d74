package com.selvirix.yangtuoke.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.common.view.swipe.BaseSwipListAdapter;
import com.selvirix.yangtuoke.my.response.MessageCenterResponse;

import java.util.List;

/**
 * List adapter with three fixed header rows (system notices, circle messages, order helper)
 * followed by one row per private-letter user.
 */
public class MessageCenterAdapter extends BaseSwipListAdapter {
    private Context mContext;
    private MessageCenterResponse messageCenterResponse;
    private MessageCenterResponse.ContentBean.SysMessageBean sys_message;
    private MessageCenterResponse.ContentBean.CicleMessageBean cicle_message;
    private MessageCenterResponse.ContentBean.OrderMessageBean order_message;
    private List<MessageCenterResponse.ContentBean.LetterMessageBean.UserBean> user;

    /**
     * The response, its content and the letter message must all be non-null, and the user list
     * too, since getCount calls size() on it.
     */
    public MessageCenterAdapter(Context mContext, MessageCenterResponse messageCenterResponse) {
        this.mContext = mContext;
        this.messageCenterResponse = messageCenterResponse;
         sys_message = messageCenterResponse.getContent().getSys_message();
         cicle_message = messageCenterResponse.getContent().getCicle_message();
         order_message = messageCenterResponse.getContent().getOrder_message();
         user = messageCenterResponse.getContent().getLetter_message().getUser();
    }

    @Override
    public int getCount() {
        // Three fixed rows come before the users, so an empty user list still gives a count of 3.
        return user.size() + 3;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a data object; callers get an Integer, not a
        // bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One layout serves every row, so each init method must set every view it shows; a recycled
     * view otherwise keeps the previous row's badge, time or text.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHoder myViewHoder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_message_center_item, parent, false);
            myViewHoder= new MyViewHoder(convertView);
            convertView.setTag(myViewHoder);
        } else {
            myViewHoder = (MyViewHoder) convertView.getTag();
        }
        if (position == 0) {
            myViewHoder.initItemSysMessageBean();
        } else if (position == 1) {
            myViewHoder.initItemCicleMessageBean();
        } else if (position == 2) {
            myViewHoder.initItemOrderMessageBean();
        } else {
            // User rows start at position 3, so position 3 maps to user index 0.
            myViewHoder.initItemView(user.get(position - 3));
        }
        return convertView;
    }

    class MyViewHoder {
        @BindView(R.id.m_tv_message_title)
        TextView mTvMessageTitle;
        @BindView(R.id.m_tv_message_time)
        TextView mTvMessageTime;
        @BindView(R.id.m_tv_message_content)
        TextView mTvMessageContent;
        @BindView(R.id.m_tv_message_num)
        TextView mTvMessageNum;
        @BindView(R.id.m_iv_photo)
        ImageView mIvPhoto;

        MyViewHoder(View view) {
            ButterKnife.bind(this,view);
        }

        public void initItemView(MessageCenterResponse.ContentBean.LetterMessageBean.UserBean userBean) {
            //用户头像
            String imgUrl = userBean.getHead_pic();
            // The head picture value is appended to the image host prefix, so it is expected to be
            // a relative path.
            imgUrl = NetworkService.httpUrlImage + imgUrl;
            Glide.with(mContext).load(imgUrl).bitmapTransform(new GlideCircleTransform(mContext)).dontAnimate()
                    .error(R.mipmap.default_avatar).into(mIvPhoto);
            //用户昵称
            mTvMessageTitle.setText(userBean.getNickname());
            //最新一条消息
            mTvMessageContent.setText(userBean.getContent());
            //最新一条消息的时间
            long time = userBean.getAddtime() * 1000L;
            mTvMessageTime.setText(Utils.showToDay(time));
            //未读消息数
            int count = userBean.getCount();
            // A zero count hides the badge, so a recycled view never shows a stale number.
            if (count == 0) {
                mTvMessageNum.setVisibility(View.GONE);
            } else {
                mTvMessageNum.setText(String.valueOf(count));
                mTvMessageNum.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Fills the system notice row; with no notices it shows a placeholder and "今天" instead of
         * a server time.
         */
        public void initItemSysMessageBean() {
            //系统消息头布
            Glide.with(mContext).load(R.mipmap.message_icon_notification)
                    .bitmapTransform(new GlideCircleTransform(mContext)).dontAnimate()
                    .into(mIvPhoto);
            //系统消息标题
            mTvMessageTitle.setText(mContext.getString(R.string.tuo_tuo_notify));
            //最新一条消息的时间
            long time = sys_message.getSend_time() * 1000L;

            // The time computed above is used only when there are notices.
            int allcount = sys_message.getAllcount();
            if (allcount == 0) {
                mTvMessageNum.setVisibility(View.GONE);
                mTvMessageContent.setText("暂无通知");
                mTvMessageTime.setText("今天");
            } else {
                mTvMessageContent.setText(sys_message.getMessage());
                mTvMessageNum.setText(String.valueOf(allcount));
                mTvMessageNum.setVisibility(View.VISIBLE);
                mTvMessageTime.setText(Utils.showToDay(time));
            }
        }

        /**
         * Fills the circle message row; the timestamp is read only when there are unread messages.
         */
        public void initItemCicleMessageBean() {
            //系统圈消息
            Glide.with(mContext).load(R.mipmap.message_icon_sheepfold)
                    .bitmapTransform(new GlideCircleTransform(mContext)).dontAnimate()
                    .into(mIvPhoto);
            //系统圈消息标题
            mTvMessageTitle.setText(mContext.getString(R.string.sys_message));
            //未读消息数
            int allcount = cicle_message.getAllcount();
            if (allcount == 0) {
                mTvMessageNum.setVisibility(View.GONE);
                mTvMessageContent.setText("暂无消息");
                mTvMessageTime.setText("今天");
            } else {
                long time = cicle_message.getAddtime() * 1000L;
                mTvMessageTime.setText(Utils.showToDay(time));
                mTvMessageNum.setText(String.valueOf(allcount));
                mTvMessageNum.setVisibility(View.VISIBLE);
                mTvMessageContent.setText("您有新的未读消息");
            }

        }

        /**
         * Fills the order helper row; the content text depends on action_status.
         */
        public void initItemOrderMessageBean() {
            //订单助手消息
            Glide.with(mContext).load(R.mipmap.message_icon_sheepfold_center)
                    .bitmapTransform(new GlideCircleTransform(mContext)).dontAnimate()
                    .into(mIvPhoto);
            //订单助手消息标题
            mTvMessageTitle.setText(mContext.getString(R.string.order_helper));
            //最新一条消息
            long time = order_message.getLog_time() * 1000L;
            int allcount = order_message.getAllcount();
            int action_status = order_message.getAction_status();
            if (allcount == 0) {
                mTvMessageNum.setVisibility(View.GONE);
                mTvMessageContent.setText("暂无订单消息");
                mTvMessageTime.setText("今天");
            } else {
                mTvMessageTime.setText(Utils.showToDay(time));
                mTvMessageNum.setText(String.valueOf(allcount));
                mTvMessageNum.setVisibility(View.VISIBLE);
                // Statuses 1 to 6 each have a fixed text. Any other value leaves the content view
                // untouched, so a recycled view keeps its earlier text.
                switch (action_status) {
                    case 1:
                        mTvMessageContent.setText("你有新的订单下单");
                        break;
                    case 2:
                        mTvMessageContent.setText("您的订单已被收货");
                        break;
                    case 3:
                        mTvMessageContent.setText("您有新的订单评价");
                        break;
                    case 4:
                        mTvMessageContent.setText("您有新的订单售后");
                        break;
                    case 5:
                        mTvMessageContent.setText("商家已订单确认");
                        break;
                    case 6:
                        mTvMessageContent.setText("您的订单已发货");
                        break;
                    default:
                        break;

                }

            }

        }
    }


}
