/*
 * Feeds a RecyclerView with a message list in which server messages come first and locally added
 * messages follow. Positions below content.size() bind a server ContentBean through initItemView.
 * Higher positions bind a JSON string from data through noteItemView; addData builds these strings
 * and appends them at the end. Every row uses one layout with two sections, userRe for the other
 * party and meRe for the current user, and each bind shows one section and hides the other.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.LogUtil;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.input.SmileUtils;
import com.selvirix.yangtuoke.my.response.TuoTuoNotiflyResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * 我的扬托客界面
 */
public class YangTuoNotifyAdapter extends RecyclerView.Adapter<YangTuoNotifyAdapter.MyViewHolder> {

    //服务器返回的数据
    private final List<TuoTuoNotiflyResponse.ContentBean> content;
    /**
     * Nothing in this class changes it after this, so server messages bind to the other-party
     * section in initItemView.
     */
    private int type = 1;  // 0 --Me  1 -- User
    private Context mContext;
    //接收的数据
    private List<String> data;

    /**
     * Keeps the strings list itself rather than a copy, so addData appends to the caller's list
     * and both see the new entries.
     */
    public YangTuoNotifyAdapter(Context context, TuoTuoNotiflyResponse notifyResponse,
                                List<String> strings) {
        mContext = context;
        this.content = notifyResponse.getContent();
        this.data = strings;
    }

    public void addData(String str, int type) {

        // Each local entry is stored as JSON with text, time in milliseconds and type, all as
        // strings; noteItemView reads the same three keys back.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("text", str);
            jsonObject.put("time", String.valueOf(System.currentTimeMillis()));
            jsonObject.put("type", String.valueOf(type));
            data.add(jsonObject.toString());
            // Local entries follow all server entries, so the new one takes the last position:
            // with 3 server messages and data grown to 2, position is 3 + 2 - 1 = 4.
            int position = content.size() + data.size() - 1;
            notifyItemInserted(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //设置item的布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.yangtuo_notify_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Indexes past the server list map into data: with 3 server messages, position 4 binds
        // data.get(1).
        if (position >= content.size()) {
            holder.noteItemView(data.get(position - content.size()));
        } else {
            holder.initItemView(content.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null content yields 0 even when data has entries; a null data leaves only the server
        // messages counted.
        int count;
        if (data == null) {
            if (content == null)
                count = 0;
            else
                count = content.size();
        } else {
            if (content == null)
                count = 0;
            else
                count = content.size() + data.size();
        }

        return count;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_photo)
        ImageView userPhoto;
        @BindView(R.id.content)
        TextView mTVcontent;
        @BindView(R.id.user_send_time)
        TextView userSendTime;
        @BindView(R.id.user_re)
        RelativeLayout userRe;
        @BindView(R.id.me_send_time)
        TextView meSendTime;
        @BindView(R.id.me_message)
        TextView meMessage;
        @BindView(R.id.me_photo)
        ImageView mePhoto;
        @BindView(R.id.me_re)
        RelativeLayout meRe;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void initItemView(TuoTuoNotiflyResponse.ContentBean contentBean) {
            if (type == 0) {//我的消息
                String content = contentBean.getMessage();
                contentBean.getRec_id();
                int send_time = contentBean.getSend_time();
                contentBean.getStatus();

                // The server time is in seconds; multiplying by 1000L makes the product a long,
                // since int arithmetic would overflow for any value above 2,147,483 seconds.
                long millSecond = send_time * 1000L;
                Spannable span = SmileUtils.getSmiledText(mContext, content);
                meMessage.setText(span, TextView.BufferType.SPANNABLE);
                meSendTime.setText(Utils.longToStringData(millSecond, "yyyy-MM-dd"));

                // The user's own avatar loads from the image base URL plus Constants.head_pic,
                // cropped to a circle, with the default avatar on load failure.
                Glide.with(mContext).load(NetworkService.httpUrlImage + Constants.head_pic).dontAnimate()
                        .bitmapTransform(new GlideCircleTransform(mContext)).error(R.mipmap.default_avatar).into(mePhoto);
                // Both sections are set on every bind because holders are recycled; a row that
                // last showed the other side would otherwise keep it visible.
                userRe.setVisibility(View.GONE);
                meRe.setVisibility(View.VISIBLE);

            } else if (type == 1) {//对方的消息

                Glide.with(mContext).load(R.mipmap.default_avatar)
                        .placeholder(R.mipmap.default_avatar)
                        .dontAnimate().bitmapTransform(new GlideCircleTransform(mContext)).into(userPhoto);

                String content = contentBean.getMessage();
                contentBean.getRec_id();
                int send_time = contentBean.getSend_time();
                contentBean.getStatus();

                long millSecond = send_time * 1000L;
                Spannable span = SmileUtils.getSmiledText(mContext, content);
                mTVcontent.setText(span, TextView.BufferType.SPANNABLE);
                userSendTime.setText(Utils.longToStringData(millSecond, "yyyy-MM-dd"));
                meRe.setVisibility(View.GONE);
                userRe.setVisibility(View.VISIBLE);
            }

        }

        public void noteItemView(String str) {
            LogUtil.i("json", "-----" + str);
            JSONObject jsonObject;
            String content = "";
            String time = "";
            // This local type shadows the adapter's type field, so local rows choose their side
            // from their own JSON and not from the field.
            String type = "";
            try {
                jsonObject = new JSONObject(str);
                content = jsonObject.optString("text");
                time = jsonObject.optString("time");
                type = jsonObject.optString("type");
            } catch (JSONException e) {
                // A string that is not JSON leaves the recycled row showing whatever it last
                // bound.
                return;
            }

            // Only types 0 and 1 are drawn; any other value binds nothing, so the row keeps its
            // previous content.
            if (Integer.parseInt(type) == 0) { //自己的消息
                Spannable span = SmileUtils.getSmiledText(mContext, content);
                // 设置内容
                meMessage.setText(span, TextView.BufferType.SPANNABLE);
                // Local times are already milliseconds from System.currentTimeMillis, so they go
                // to the formatter without scaling, and this format adds hours and minutes.
                meSendTime.setText(Utils.longToStringData(Long.parseLong(time), "yyyy-MM-dd HH:mm"));

                Glide.with(mContext).load(NetworkService.httpUrlImage + Constants.head_pic).dontAnimate()
                        .bitmapTransform(new GlideCircleTransform(mContext)).error(R.mipmap.default_avatar).into(mePhoto);

                meRe.setVisibility(View.VISIBLE);
                userRe.setVisibility(View.GONE);

            } else if (Integer.parseInt(type) == 1) {//对方的消息

                Spannable span = SmileUtils.getSmiledText(mContext, content);
                // 设置内容
                mTVcontent.setText(span, TextView.BufferType.SPANNABLE);
                userSendTime.setText(Utils.longToStringData(Long.parseLong(time), "yyyy-MM-dd HH:mm"));

                Glide.with(mContext).load(R.mipmap.default_avatar).dontAnimate()
                        .bitmapTransform(new GlideCircleTransform(mContext)).error(R.mipmap.default_avatar).into(userPhoto);
                meRe.setVisibility(View.GONE);
                userRe.setVisibility(View.VISIBLE);
            }

        }
    }
}
