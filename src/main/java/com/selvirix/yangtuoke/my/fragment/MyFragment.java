/*
 * Shows the signed-in user's profile page: avatar, nickname, phone, sex icon, card and identity
 * badges, credit points and level. Every value is read from the shared static fields of Constants
 * rather than fetched here. init fills the views once, and onResume refreshes sex, name, a masked
 * phone and the avatar each time the page comes back to the front. A single click handler opens
 * the screen for each entry and passes the user id, the token or a relative web path under the
 * extra key intent_info.
 */
package com.selvirix.yangtuoke.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.AllWebViewActivity;
import com.selvirix.yangtuoke.common.fragment.BaseFragment;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.activity.AttentionActivity;
import com.selvirix.yangtuoke.my.activity.CollectionActivity;
import com.selvirix.yangtuoke.my.activity.GoodsManageActivity;
import com.selvirix.yangtuoke.my.activity.MessageCenterActivity;
import com.selvirix.yangtuoke.my.activity.MyAllNoteActivity;
import com.selvirix.yangtuoke.my.activity.MyInvitationActivity;
import com.selvirix.yangtuoke.my.activity.MyOrderActivity;
import com.selvirix.yangtuoke.my.activity.MyWalletActivity;
import com.selvirix.yangtuoke.my.activity.PersonalHomePageActivity;
import com.selvirix.yangtuoke.my.activity.SettingActivity;
import com.selvirix.yangtuoke.my.activity.UserIdentificationActivity;

public class MyFragment extends BaseFragment {

	@BindView(R.id.m_iv_right)
	ImageView mIvRight;
	@BindView(R.id.m_tv_title)
	TextView mTvTitle;
	@BindView(R.id.m_iv_left)
	ImageView mIvLeft;
	@BindView(R.id.user_photo)
	ImageView user_photo;
	@BindView(R.id.user_name)
	TextView userName;
	@BindView(R.id.user_phone)
	TextView user_phone;
	@BindView(R.id.sex_image)
	ImageView sexImage;
	@BindView(R.id.m_iv_black)
	ImageView mIvBlack;
	@BindView(R.id.m_iv_identity)
	ImageView mIvIdentity;
	@BindView(R.id.m_tv_credit)
	TextView mTvCredit;
	@BindView(R.id.m_iv_level)
	ImageView mIvLevel;

	/**
	 * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound view
	 * fields are only usable between those two calls.
	 */
	Unbinder unbinder;

	/**
	 * Relative web path built by the last web entry clicked; each such click overwrites it.
	 */
	String url;

	public MyFragment() {
	}


	/**
	 * Attaches an empty argument bundle, so getArguments() is non-null for fragments made this
	 * way.
	 */
	public static MyFragment newInstance() {
		Bundle args = new Bundle();
		MyFragment fragment = new MyFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup
			container, Bundle savedInstanceState) {
		// attachToRoot is false, so the container only supplies layout parameters and the fragment
		// manager adds the view itself.
		View mView = inflater.inflate(R.layout.fragment_me, container, false);
		unbinder = ButterKnife.bind(this, mView);
		return mView;
	}

	/**
	 * Needs the views bound, so it runs after onCreateView; it shows the Constants values as they
	 * are at that moment.
	 */
	@Override
	public void init() {
		mTvTitle.setText(getString(R.string.my));
		// INVISIBLE rather than GONE keeps the left slot's space in the layout.
		mIvLeft.setVisibility(View.INVISIBLE);
		Glide.with(getActivity())
				.load(R.mipmap.setting)
				.into(mIvRight);
		// sex 1 shows the male icon and 2 the female icon; any other value hides the icon.
		if (Constants.sex == 1) {
			sexImage.setImageResource(R.mipmap.male);
			sexImage.setVisibility(View.VISIBLE);
		} else if (Constants.sex == 2) {
			sexImage.setImageResource(R.mipmap.female);
			sexImage.setVisibility(View.VISIBLE);
		} else {
			sexImage.setVisibility(View.GONE);
		}
		userName.setText(Constants.nickname);
		// Sets the number unmasked; onResume replaces it with a masked form when it is longer than
		// 6 characters.
		user_phone.setText(Constants.mobile);
		// The avatar URL is the image host prefix joined to head_pic. The default avatar shows
		// until the image loads, and the image passes through GlideCircleTransform before display.
		Glide.with(getActivity())
				.load(NetworkService.httpUrlImage + Constants.head_pic)
				.placeholder(R.mipmap.default_avatar)
				.bitmapTransform(new GlideCircleTransform(getActivity()))
				.into(user_photo);
		// is_black 0 shows the plain card image and any non-zero value the _true variant; is_real
		// below uses the same 0 / non-zero rule for the identity badge.
		if (Constants.is_black == 0) {
			Glide.with(getActivity())
					.load(R.mipmap.black_card)
					.into(mIvBlack);
		} else {
			Glide.with(getActivity())
					.load(R.mipmap.black_card_true)
					.into(mIvBlack);
		}

		if (Constants.is_real == 0) {
			Glide.with(getActivity())
					.load(R.mipmap.identity_auth)
					.into(mIvIdentity);
		} else {
			Glide.with(getActivity())
					.load(R.mipmap.identity_auth_true)
					.into(mIvIdentity);
		}

		mTvCredit.setText(String.valueOf(Constants.credit_point));
		// Sets the level drawable from the digits in level_name, and null falls back to level 1.
		// "10" is tested before "1" because any name containing "10" also contains "1", so "Lv10"
		// gives 10. "Lv3" fails the 10, 1 and 2 tests and stops at 3. A name with no digit from 1
		// to 9 leaves the image level unchanged.
		if (Constants.level_name == null) {
			mIvLevel.setImageLevel(1);
		} else if (Constants.level_name.contains("10")) {
			mIvLevel.setImageLevel(10);
		} else if (Constants.level_name.contains("1")) {
			mIvLevel.setImageLevel(1);
		} else if (Constants.level_name.contains("2")) {
			mIvLevel.setImageLevel(2);
		} else if (Constants.level_name.contains("3")) {
			mIvLevel.setImageLevel(3);
		} else if (Constants.level_name.contains("4")) {
			mIvLevel.setImageLevel(4);
		} else if (Constants.level_name.contains("5")) {
			mIvLevel.setImageLevel(5);
		} else if (Constants.level_name.contains("6")) {
			mIvLevel.setImageLevel(6);
		} else if (Constants.level_name.contains("7")) {
			mIvLevel.setImageLevel(7);
		} else if (Constants.level_name.contains("8")) {
			mIvLevel.setImageLevel(8);
		} else if (Constants.level_name.contains("9")) {
			mIvLevel.setImageLevel(9);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (Constants.sex == 1) {
			sexImage.setImageResource(R.mipmap.male);
			sexImage.setVisibility(View.VISIBLE);
		} else if (Constants.sex == 2) {
			sexImage.setImageResource(R.mipmap.female);
			sexImage.setVisibility(View.VISIBLE);
		} else {
			sexImage.setVisibility(View.GONE);
		}
		userName.setText(Constants.nickname);
		// Replaces the characters at indices 3 to 6 with '*' when the number is longer than 6, so
		// "01234567890" becomes "012****7890". An empty, null or shorter number leaves the view's
		// current text in place.
		if (!TextUtils.isEmpty(Constants.mobile) && Constants.mobile.length() > 6) {
			StringBuilder stringBuilder = new StringBuilder();
			for (int i = 0; i < Constants.mobile.length(); i++) {
				char c = Constants.mobile.charAt(i);
				if (i >= 3 && i <= 6) {
					stringBuilder.append('*');
				} else {
					stringBuilder.append(c);
				}
			}
			user_phone.setText(stringBuilder.toString());
		}
		Glide.with(getActivity())
				.load(NetworkService.httpUrlImage + Constants.head_pic)
				.placeholder(R.mipmap.default_avatar)
				.bitmapTransform(new GlideCircleTransform(getActivity()))
				.into(user_photo);
	}

	/**
	 * One method serves every listed id, and a view not in this list never reaches it. The
	 * profile, following and collection screens get Constants.user_id as intent_info, while the
	 * web entries get a relative path with the user id and/or token appended as path segments.
	 */
	@OnClick({R.id.m_iv_right, R.id.user_photo, R.id.order, R.id.my_message, R.id.attention, R.id.collection, R.id.wallet
			, R.id.message, R.id.my_note, R.id.goods_manage, R.id.luyangmao, R.id.my_invitation, R.id.my_black_card, R.id.my_credit_system
			, R.id.growth, R.id.identity_auth})
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.m_iv_right://设置
				startActivity(new Intent(getContext(), SettingActivity.class));
				break;
			case R.id.user_photo://个人主页
				startActivity(new Intent(getActivity(), PersonalHomePageActivity.class).putExtra("intent_info", Constants.user_id));
				break;
			case R.id.order://我的订单
				startActivity(new Intent(getActivity(), MyOrderActivity.class));
				break;
			case R.id.my_message://个人信息
				startActivity(new Intent(getActivity(), PersonalHomePageActivity.class).putExtra("intent_info", Constants.user_id));
				break;
			case R.id.attention://我的关注
				startActivity(new Intent(getContext(), AttentionActivity.class).putExtra("intent_info", Constants.user_id));
				break;
			case R.id.collection://我的收藏
				startActivity(new Intent(getContext(), CollectionActivity.class).putExtra("intent_info", Constants.user_id));
				break;
			case R.id.wallet://我的钱包
				startActivity(new Intent(getContext(), MyWalletActivity.class));
				break;
			case R.id.message://消息中心
				startActivity(new Intent(getContext(), MessageCenterActivity.class));
				break;
			case R.id.my_note://我的笔记
				startActivity(new Intent(getContext(), MyAllNoteActivity.class));
				break;
			case R.id.goods_manage://商品管理
				startActivity(new Intent(getActivity(), GoodsManageActivity.class));
				break;
			case R.id.luyangmao:
				// Each web entry rebuilds url right before starting the activity, so the extra
				// always matches the entry clicked.
				url = "/luyang/?id/" + Constants.user_id;
				startActivity(new Intent(getContext(), AllWebViewActivity.class).putExtra("intent_info", url));
				break;
			case R.id.my_invitation://我的邀请
				startActivity(new Intent(getContext(), MyInvitationActivity.class));
				break;
			case R.id.my_black_card://黑卡
				url = "/Mobile/user/black_card/user_id/" + Constants.user_id;
				startActivity(new Intent(getContext(), AllWebViewActivity.class).putExtra("intent_info", url));
				break;
			case R.id.my_credit_system://信用体系
				url = "/mobile/user/user_credit/user_id/" + Constants.user_id;
				startActivity(new Intent(getContext(), AllWebViewActivity.class).putExtra("intent_info", url));
				break;
			case R.id.growth://成长体系
				// The growth page is addressed by token alone, not by user_id.
				url = "/mobile/user/user_grade/token/" + Constants.token;
				startActivity(new Intent(getContext(), AllWebViewActivity.class).putExtra("intent_info", url));
				break;
			case R.id.identity_auth:
				// Identity verification sends both user_id and token, and opens
				// UserIdentificationActivity instead of the generic web view.
				url = "/Mobile/user/user_identification/user_id/" + Constants.user_id + "/token/" + Constants.token;
				startActivity(new Intent(getContext(), UserIdentificationActivity.class).putExtra("intent_info", url));
				break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound view fields. A second unbind on the same binder throws
		// IllegalStateException, so this runs once for each onCreateView.
		unbinder.unbind();
	}
}
