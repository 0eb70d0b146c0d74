/*
 * Shows the details of one return-and-refund request. initView sends the id from the launching
 * intent, along with the stored user id and token, to the refund_goods_info endpoint under tag
 * 190. The handler takes the reply string on that tag, parses it with Gson into
 * buyerRefundDetailedResponse and calls setDada to fill the views. Only the first order in the
 * reply is shown. Its status code becomes text by looking it up in the reply's own service_status
 * list.
 */
package com.selvirix.yangtuoke.my.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.common.view.RoundImageView;
import com.selvirix.yangtuoke.my.response.BuyerRefundDetailedResponse;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.List;

/**
 * 退货退款
 */
public class RefundDetailedActivity extends BaseActivity {

	@BindView(R.id.m_iv_left)
	ImageView mIvLeft;
	@BindView(R.id.m_tv_title)
	TextView mTvTitle;
	@BindView(R.id.m_tv_right)
	TextView mTvRight;
	@BindView(R.id.m_iv_right)
	ImageView mIvRight;
	@BindView(R.id.refund_status)
	TextView refundStatus;
	@BindView(R.id.refund_time)
	TextView refundTime;
	@BindView(R.id.refund_money)
	TextView refundMoney;
	@BindView(R.id.user_photo)
	ImageView userPhoto;
	@BindView(R.id.user_name)
	TextView userName;
	@BindView(R.id.goods_photo)
	ImageView goodsPhoto;
	@BindView(R.id.goods_detail)
	TextView goodsDetail;
	@BindView(R.id.specifications)
	TextView specifications;
	@BindView(R.id.goods_num)
	TextView goodsNum;
	@BindView(R.id.linear)
	LinearLayout linear;
	@BindView(R.id.refund_reason)
	TextView refundReason;
	@BindView(R.id.refund_content)
	TextView refundContent;
	@BindView(R.id.image0)
	RoundImageView image0;
	@BindView(R.id.image1)
	RoundImageView image1;
	@BindView(R.id.image2)
	RoundImageView image2;
	@BindView(R.id.image3)
	RoundImageView image3;
	@BindView(R.id.request_time)
	TextView requestTime;

	/**
	 * Request tag passed to sendRequset and matched in handleMessage; both sides must use the same
	 * value, or the reply falls through the switch and is ignored.
	 */
	private final int ORDER_REFUND_INFO_PATH_CODE = 190;
	private BuyerRefundDetailedResponse buyerRefundDetailedResponse;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String str = (String) msg.obj;
			switch (msg.what) {
				case ORDER_REFUND_INFO_PATH_CODE:
					// A reply that arrives after finish() is dropped, so the views of a closing
					// screen are never filled.
					if (!RefundDetailedActivity.this.isFinishing()) {
						try {
							buyerRefundDetailedResponse = MGson().fromJson(str, BuyerRefundDetailedResponse.class);
							if (buyerRefundDetailedResponse != null && buyerRefundDetailedResponse.getContent() != null) {
								setDada();
							} else {
								Utils.shortToast(RefundDetailedActivity.this, "暂无数据");
							}
						} catch (JsonSyntaxException e) {
							Utils.shortToast(RefundDetailedActivity.this, "JsonSyntaxException");
						}
					}
					break;
			}
		}
	};

	/**
	 * Fills every view from the first entry of order_lists; with an empty list only the no-data
	 * toast appears and the views stay unchanged.
	 */
	private void setDada() {
		List<BuyerRefundDetailedResponse.ContentBean.OrderListsBean> order_lists = buyerRefundDetailedResponse.getContent().getOrder_lists();
		List<BuyerRefundDetailedResponse.ContentBean.ServiceStatusBean> service_status = buyerRefundDetailedResponse.getContent().getService_status();
		if (order_lists.size() != 0) {
			BuyerRefundDetailedResponse.ContentBean.OrderListsBean orderListsBean = order_lists.get(0);
			String order_sn = orderListsBean.getOrder_sn();
			int status = orderListsBean.getStatus();
			String head_pic = NetworkService.httpUrlImage + orderListsBean.getHead_pic();
			String original_img = NetworkService.httpUrlImage + orderListsBean.getOriginal_img();
			// The 1000L literal makes the product a long, e.g. 1500000000 becomes 1500000000000,
			// which is the value handed to the date formatter below.
			long addtime = orderListsBean.getAddtime() * 1000L;
			long refund_time = orderListsBean.getRefund_time() * 1000L;

			// Stays empty when no service_status entry has a code equal to status, which sends the
			// display to the else branch.
			String mstatus = "";
			for (BuyerRefundDetailedResponse.ContentBean.ServiceStatusBean sb : service_status
					) {
				int codeX = sb.getCodeX();
				String value = sb.getValue();
				if (status == codeX) {
					mstatus = value;
					break;
				}
			}

			// The match is on text: only a status value identical to the app's completed string
			// shows the refund time and refunded amount; any other value, including no match,
			// shows the pending texts and the goods price.
			if (mstatus.equals(getString(R.string.completed))) {
				refundStatus.setText(getString(R.string.return_goods_completed));
				refundTime.setText(getString(R.string.refund_time, Utils.longToStringData(refund_time, "yyyy-MM-dd HH:mm")));
				refundMoney.setText(getString(R.string.refund_money, orderListsBean.getRefund_money()));
			} else {
				refundStatus.setText(getString(R.string.return_goods_Apply));
				refundTime.setText(getString(R.string.no_seven_confirm));
				refundMoney.setText(getString(R.string.wait_pay_money, (String) orderListsBean.getGoods_price()));
			}


			userName.setText(getString(R.string.order_number, order_sn));

			// Both images fall back to a local placeholder when loading fails; the avatar is also
			// cropped round by GlideCircleTransform.
			Glide.with(this).load(head_pic).bitmapTransform(new GlideCircleTransform(this)).dontAnimate().error(R.mipmap.default_avatar).into(userPhoto);
			Glide.with(this).load(original_img).error(R.mipmap.default_bg).dontAnimate().into(goodsPhoto);

			goodsDetail.setText(orderListsBean.getGoods_name());
			specifications.setText((String) orderListsBean.getSpec_key_name());
			goodsNum.setText("×" + orderListsBean.getGoods_num());

			refundReason.setText(getString(R.string.retrun_goods_reason, orderListsBean.getReason()));
			refundContent.setText(getString(R.string.retrun_goods_content, orderListsBean.getDescribe()));
			requestTime.setText(getString(R.string.requset_time, Utils.longToStringData(addtime, "yyyy-MM-dd HH:mm")));

			List<String> imgs = orderListsBean.getImgs();
			String httpUrlImage = NetworkService.httpUrlImage;

			// Only indexes 0 to 3 have a view, so with six images the last two are skipped, and
			// with two images image2 and image3 keep their layout content.
			for (int i = 0; i < imgs.size(); i++) {
				String imageurl = httpUrlImage + imgs.get(i);
				switch (i) {
					case 0:
						Glide.with(this).load(imageurl).error(R.mipmap.default_bg).into(image0);
						break;
					case 1:
						Glide.with(this).load(imageurl).error(R.mipmap.default_bg).into(image1);
						break;
					case 2:
						Glide.with(this).load(imageurl).error(R.mipmap.default_bg).into(image2);
						break;
					case 3:
						Glide.with(this).load(imageurl).error(R.mipmap.default_bg).into(image3);
						break;

				}
			}
		} else {
			Utils.shortToast(this, "暂无数据");
		}


	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		checkNetwork(getString(R.string.detail));
	}

	@Override
	protected int setLayout() {
		return R.layout.activity_refund_detailed;
	}

	@Override
	protected void initView() {

		mTvTitle.setText(getString(R.string.detail));

		// The refund id comes from the intent extra "id" and is sent together with the global user
		// id and token.
		String id = getIntent().getStringExtra("id");
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("user_id", String.valueOf(Constants.user_id));
		hashMap.put("token", Constants.token);
		hashMap.put("id", id);
		NetworkService.getInstance().sendRequset(hashMap, handler, "/Order/refund_goods_info", ORDER_REFUND_INFO_PATH_CODE);


	}

	/**
	 * A click on the back arrow closes the screen; the other bound id reaches this method but
	 * matches no case, so nothing happens.
	 */
	@OnClick({R.id.m_iv_left, R.id.linear})
	public void OnCLick(View view) {
		switch (view.getId()) {
			case R.id.m_iv_left:
				finish();
				break;
		}
	}

}
