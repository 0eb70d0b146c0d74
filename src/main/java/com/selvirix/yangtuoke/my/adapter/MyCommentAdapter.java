/*
 * Shows the user's comments as a RecyclerView list, one row per ContentBean from a
 * MyCommentResponse. addData appends a response's items to the held list and refreshData replaces
 * it; both keep the last response in myCommentResponse and call notifyDataSetChanged, after which
 * RecyclerView asks getItemCount and onBindViewHolder for rows. Each row is inflated once and
 * filled by the inner MyViewHolder.initItemView, which uses the outer adapter's mContext to load
 * images.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.response.MyCommentResponse;

import java.util.ArrayList;
import java.util.List;

public class MyCommentAdapter extends RecyclerView.Adapter<MyCommentAdapter.MyViewHolder>{
	private Context mContext;
	private MyCommentResponse myCommentResponse;
	/**
	 * Starts empty and non-null, so addData can append before any refreshData has run.
	 */
	private List<MyCommentResponse.ContentBean> content = new ArrayList<>();

	public MyCommentAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public void addData(MyCommentResponse myCommentResponse) {
		this.myCommentResponse = myCommentResponse;
		// Appends after the existing rows, so earlier pages stay; an item delivered twice shows up
		// twice.
		content.addAll(myCommentResponse.getContent());
		notifyDataSetChanged();
	}

	public void refreshData(MyCommentResponse myCommentResponse) {
		this.myCommentResponse = myCommentResponse;
		// Copies the response's list so a later addData writes into the adapter's own list; a null
		// list leaves getItemCount at 0.
		content = new ArrayList<>();
		if (myCommentResponse.getContent() != null) {
			content.addAll(myCommentResponse.getContent());
		}
		notifyDataSetChanged();
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing parent with attachToRoot false lets the row's root layout parameters resolve
		// against the RecyclerView while leaving the attaching to it.
		View view = LayoutInflater.from(mContext).inflate(R.layout.yangquan_message_item, parent,false);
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

	class MyViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.user_photo)
		ImageView userPhoto;
		@BindView(R.id.user_name)
		TextView userName;
		@BindView(R.id.time)
		TextView time;
		@BindView(R.id.reply_text)
		TextView replyText;
		@BindView(R.id.reply_others_linear)
		LinearLayout replyOthersLinear;
		@BindView(R.id.goods_name)
		TextView goodsName;
		@BindView(R.id.goods_content)
		TextView goodsContent;
		@BindView(R.id.goods_photo)
		ImageView goods_photo;
		@BindView(R.id.reply_button)
		Button reply_button;

		public MyViewHolder(View itemView) {
			super(itemView);
			butterknife.ButterKnife.bind(this, itemView);
		}

		public void initItemView(MyCommentResponse.ContentBean contentBean) {
			String content = contentBean.getContent();
			// Both image URLs are the server image base followed by a relative path from the bean.
			String head_pic = NetworkService.httpUrlImage+contentBean.getHead_pic();
			// add_time is in seconds. The L suffix makes the product long, so any value above
			// about 2,147,483 seconds still converts to milliseconds without int overflow, e.g.
			// 1,500,000,000 becomes 1,500,000,000,000.
			long add_time = contentBean.getAdd_time()*1000L;
			String nickname = contentBean.getNickname();
			String original_img = NetworkService.httpUrlImage+contentBean.getOriginal_img();
			String goods_remark = contentBean.getGoods_remark();
			String goods_name = contentBean.getGoods_name();

			// The avatar is cropped by GlideCircleTransform with animation off; if either image
			// fails to load, the launcher icon is shown in its place.
			Glide.with(mContext).load(head_pic).bitmapTransform(new GlideCircleTransform(mContext)).dontAnimate().error(R.mipmap.ic_launcher).into(userPhoto);
			Glide.with(mContext).load(original_img).error(R.mipmap.ic_launcher).into(goods_photo);

			replyText.setText(content);
			time.setText(Utils.longToStringData(add_time,"yyyy-MM-dd"));
			userName.setText(nickname);
			goodsName.setText(goods_name);
			goodsContent.setText(goods_remark);

			// Hidden on every bind, so no row in this list shows the nested replies block or the
			// reply button, whatever the layout's defaults are.
			replyOthersLinear.setVisibility(View.GONE);
			reply_button.setVisibility(View.GONE);

		}
	}
}
