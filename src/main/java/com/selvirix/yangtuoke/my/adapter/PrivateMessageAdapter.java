package com.selvirix.yangtuoke.my.adapter;

import android.content.Context;
import android.text.Spannable;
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
import com.selvirix.yangtuoke.my.input.SmileUtils;
import com.selvirix.yangtuoke.my.response.MyPrivateMessageResponse;

import java.util.List;

/**
 * 私信列表: one swipe row per conversation, with the other user's avatar and nickname and the
 * newest message.
 */
public class PrivateMessageAdapter extends BaseSwipListAdapter {
    private Context mContext;
    /**
     * The response's own list, so a row removed here is gone from the response too and positions
     * stay in line with it.
     */
    private List<MyPrivateMessageResponse.ContentBean> content;

    public PrivateMessageAdapter(Context context, MyPrivateMessageResponse myPrivateMessageResponse) {
        mContext = context;
        content = myPrivateMessageResponse.getContent();
    }

    /**
     * Removes the conversation at position after the server deleted it.
     */
    public void deleteItem(int position) {
        content.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return content.size();
    }

    @Override
    public Object getItem(int position) {
        return content.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_message_center_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MyPrivateMessageResponse.ContentBean contentBean = content.get(position);
        Glide.with(mContext).load(NetworkService.httpUrlImage + contentBean.getHead_pic())
                .bitmapTransform(new GlideCircleTransform(mContext)).dontAnimate()
                .error(R.mipmap.default_avatar).into(viewHolder.mIvPhoto);
        viewHolder.mTvMessageTitle.setText(contentBean.getNickname());
        Spannable span = SmileUtils.getSmiledText(mContext, contentBean.getContent());
        viewHolder.mTvMessageContent.setText(span, TextView.BufferType.SPANNABLE);
        // addtime is in seconds.
        viewHolder.mTvMessageTime.setText(Utils.showToDay(contentBean.getAddtime() * 1000L));
        viewHolder.mTvMessageNum.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_iv_photo)
        ImageView mIvPhoto;
        @BindView(R.id.m_tv_message_title)
        TextView mTvMessageTitle;
        @BindView(R.id.m_tv_message_content)
        TextView mTvMessageContent;
        @BindView(R.id.m_tv_message_time)
        TextView mTvMessageTime;
        @BindView(R.id.m_tv_message_num)
        TextView mTvMessageNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
