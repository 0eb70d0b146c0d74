package com.selvirix.yangtuoke.my.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.input.SmileUtils;
import com.selvirix.yangtuoke.my.response.LetterMessageResponse;

import java.util.List;

/**
 * Rows of a private conversation: messages of the logged-in user on the right, those of the other
 * user on the left, each with the sender's avatar and the time.
 */
public class SendPrivateMessageAdapter extends ArrayAdapter<LetterMessageResponse.ContentBean> {
    private Context context;
    private ListView listView;

    public SendPrivateMessageAdapter(@NonNull Context context, @LayoutRes int resource, ListView listView, @NonNull List<LetterMessageResponse.ContentBean> objects) {
        super(context, resource, objects);
        this.context = context;
        this.listView = listView;
    }

    /**
     * Redraws the rows and scrolls the list to position.
     */
    public void refreshSeekTo(int position) {
        notifyDataSetChanged();
        listView.setSelection(position);
    }

    /**
     * Redraws the rows after a message was added to list, the list this adapter shows, and scrolls
     * to its last row.
     */
    public void refreshSelectLast(List<LetterMessageResponse.ContentBean> list) {
        notifyDataSetChanged();
        listView.setSelection(list.size() - 1);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.yangtuo_notify_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        LetterMessageResponse.ContentBean contentBean = getItem(position);
        Spannable span = SmileUtils.getSmiledText(context, contentBean.getContent());
        // addtime is in seconds.
        String time = Utils.longToStringData(contentBean.getAddtime() * 1000L, "yyyy-MM-dd HH:mm");
        if (contentBean.getFrom_user_id() == Constants.user_id) {
            viewHolder.meMessage.setText(span, TextView.BufferType.SPANNABLE);
            viewHolder.meSendTime.setText(time);
            Glide.with(context).load(NetworkService.httpUrlImage + contentBean.getFrom_head_pic()).dontAnimate()
                    .bitmapTransform(new GlideCircleTransform(context)).error(R.mipmap.default_avatar).into(viewHolder.mePhoto);
            viewHolder.meRe.setVisibility(View.VISIBLE);
            viewHolder.userRe.setVisibility(View.GONE);
        } else {
            viewHolder.mTvContent.setText(span, TextView.BufferType.SPANNABLE);
            viewHolder.userSendTime.setText(time);
            Glide.with(context).load(NetworkService.httpUrlImage + contentBean.getFrom_head_pic()).dontAnimate()
                    .bitmapTransform(new GlideCircleTransform(context)).error(R.mipmap.default_avatar).into(viewHolder.userPhoto);
            viewHolder.userRe.setVisibility(View.VISIBLE);
            viewHolder.meRe.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.user_photo)
        ImageView userPhoto;
        @BindView(R.id.content)
        TextView mTvContent;
        @BindView(R.id.user_send_time)
        TextView userSendTime;
        @BindView(R.id.user_re)
        RelativeLayout userRe;
        @BindView(R.id.me_photo)
        ImageView mePhoto;
        @BindView(R.id.me_message)
        TextView meMessage;
        @BindView(R.id.me_send_time)
        TextView meSendTime;
        @BindView(R.id.me_re)
        RelativeLayout meRe;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
