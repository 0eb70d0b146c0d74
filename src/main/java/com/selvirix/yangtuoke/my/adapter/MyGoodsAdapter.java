/*
 * Lists the user's own published goods and lets them open, edit or delete each one. The rows come
 * from content: replaceData and refreshData swap in the caller's list, addData appends to it, and
 * each calls notifyDataSetChanged. onBindViewHolder fills a row and wires its edit and delete
 * buttons. Delete shows a confirm dialog and sends a network request, and the reply is forwarded
 * to the shared handler, which removes the row on success. The fields dialog, pendingBean and
 * setPosition are shared by all rows and carry the delete flow from click to reply.
 */
package com.selvirix.yangtuoke.my.adapter;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.CommonDialog;
import com.selvirix.yangtuoke.my.response.NoteGoodsResponse;
import com.selvirix.yangtuoke.publish.activity.PublishGoodsActivity;
import com.selvirix.yangtuoke.shopping.activity.GoodsDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyGoodsAdapter extends RecyclerView.Adapter<MyGoodsAdapter.ViewHolder> {

	private Context context;
	/**
	 * Starts empty, so addData works before any replace. After replaceData or refreshData the
	 * adapter holds the caller's own list object, and a later addData appends into that list.
	 */
	private List<NoteGoodsResponse.ContentBean> content = new ArrayList<>();

	public MyGoodsAdapter(Context context) {
		this.context = context;
	}

	public void replaceData(List<NoteGoodsResponse.ContentBean> content) {
		this.content = content;
		notifyDataSetChanged();
	}

	public void addData(List<NoteGoodsResponse.ContentBean> content) {
		this.content.addAll(content);
		notifyDataSetChanged();
	}

	public void refreshData(List<NoteGoodsResponse.ContentBean> data) {

		this.content = data;
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// With a null root the row view gets no layout parameters from the parent, and
		// RecyclerView assigns default ones when it adds the view.
		View v = View.inflate(context, R.layout.item_my_goods_recycle, null);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		final NoteGoodsResponse.ContentBean contentBean = content.get(position);
		Glide.with(context).load(NetworkService.httpUrlImage + contentBean.getOriginal_img()).placeholder(R.mipmap.default_bg).dontAnimate().into(holder.goodsPhoto);
		holder.mTvContent.setText(contentBean.getGoods_name());
		holder.mTvPrice.setText(contentBean.getShop_price());
		holder.mTvSales.setText(contentBean.getSale_count() + "人已购买");
		// last_update is in seconds and is scaled by 1000L to milliseconds before it is formatted
		// with a date and time pattern.
		holder.mTvTime.setText(Utils.longToStringData(Long.valueOf(contentBean.getLast_update()) * 1000L, "yyyy-MM-dd HH:mm:ss"));
		holder.mTvMarketPrice.setText("￥" + contentBean.getMarket_price());
		// Draws the market price struck through, beside the shop price.
		holder.mTvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// is_on_sale codes 0 to 3 each pick one of four fixed status labels, and any other value
		// gets the fallback label.
		if (contentBean.getIs_on_sale() == 0) {
			holder.mTvStatus.setText("审核中");
		} else if (contentBean.getIs_on_sale() == 1) {
			holder.mTvStatus.setText("审核通过");
		} else if (contentBean.getIs_on_sale() == 2) {
			holder.mTvStatus.setText("用户删除");
		} else if (contentBean.getIs_on_sale() == 3) {
			holder.mTvStatus.setText("管理员冻结");
		} else {
			holder.mTvStatus.setText("未知");
		}
		holder.mLlEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The edit screen and the details screen both receive the goods id under the same
				// "intent_info" extra key.
				context.startActivity(new Intent(context, PublishGoodsActivity.class).putExtra("intent_info", contentBean.getGoods_id()));
			}
		});
		holder.mLlDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is kept in the shared field so the result handler can dismiss it;
				// opening another row's dialog replaces that reference.
				dialog = CommonDialog.CenterDialog(context, R.layout.dialog_finish, true);
				dialog.show();
				((TextView) dialog.findViewById(R.id.tv_info)).setText("您确定删除吗？");
				dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The row item goes with this request so the handler can remove that
						// row once the server confirms.
						setPosition = holder.getAdapterPosition();
						HashMap<String, String> params = new HashMap<>();
						params.put("user_id", String.valueOf(Constants.user_id));
						params.put("token", Constants.token);
						// Deletion asks the server to set is_on_sale to 2, the code the status
						// switch above maps to its third label.
						params.put("is_on_sale", "2");
						params.put("goods_id", String.valueOf(contentBean.getGoods_id()));
						// A Handler built without a looper belongs to the thread that creates it,
						// here the main thread running the click. The reply, and the list changes
						// it triggers, therefore also run on the main thread.
						NetworkService.getInstance().deleteEditGoods(params, new Handler() {
							@Override
							public void handleMessage(Message msg) {
								// Each request's Handler captures its own contentBean. Setting
								// pendingBean just before forwarding means the shared handler
								// removes the item this reply belongs to, even when several
								// deletes are in flight.
								pendingBean = contentBean;
								handler.handleMessage(msg);
							}
						}, NetworkRequestCode.REQUEST_DELETE_GOODS);
					}
				});
			}
		});
	}

	private int setPosition;
	private NoteGoodsResponse.ContentBean pendingBean;
	private Dialog dialog;
	/**
	 * Receives the delete result as REQUEST_DELETE_GOODS; msg.obj holds the BaseResponse, or null when the
	 * request failed.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case NetworkRequestCode.REQUEST_DELETE_GOODS:
					// Any non-null reply shows the server's message, but only code 1 closes the
					// dialog and drops the row, so after a refused delete the dialog stays open.
					if (msg.obj != null) {
						BaseResponse baseResponse = (BaseResponse) msg.obj;
						Utils.shortToast(context, baseResponse.getMsg());
						if (baseResponse.getCode() == 1) {
							if (dialog != null) dialog.dismiss();
							// Removes the saved item wherever it sits when the reply arrives, and
							// nothing if it is already gone.
							setPosition = content.indexOf(pendingBean);
							if (setPosition >= 0) {
								content.remove(setPosition);
								notifyItemRemoved(setPosition);
							}
						}
					} else {
						Utils.shortToast(context, context.getString(R.string.plz_check_network));
					}
					break;
			}
		}
	};

	@Override
	public int getItemCount() {
		// A null list passed to replaceData or refreshData reads as zero rows.
		return content == null ? 0 : content.size();
	}


	class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.m_tv_status)
		TextView mTvStatus;
		@BindView(R.id.m_tv_time)
		TextView mTvTime;
		@BindView(R.id.m_ll_edit)
		LinearLayout mLlEdit;
		@BindView(R.id.m_ll_delete)
		LinearLayout mLlDelete;
		@BindView(R.id.goods_photo)
		ImageView goodsPhoto;
		@BindView(R.id.m_tv_content)
		TextView mTvContent;
		@BindView(R.id.m_tv_price)
		TextView mTvPrice;
		@BindView(R.id.m_tv_market_price)
		TextView mTvMarketPrice;
		@BindView(R.id.m_tv_sales)
		TextView mTvSales;


		public ViewHolder(View itemView) {
			super(itemView);
			butterknife.ButterKnife.bind(this, itemView);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// getAdapterPosition returns NO_POSITION (-1) while the row is being removed
					// or before layout, and content.get(-1) would throw, so such clicks are
					// ignored.
					if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
					context.startActivity(new Intent(context, GoodsDetailsActivity.class).putExtra("intent_info", content.get(getAdapterPosition()).getGoods_id()));
				}
			});
		}
	}
}
