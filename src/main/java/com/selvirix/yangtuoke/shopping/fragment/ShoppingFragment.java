/*
 * Cart tab that shows the server's web cart page in a WebView and bridges it to native screens.
 * init configures the WebView, exposes this fragment to page scripts under the name android, and
 * intercepts every navigation. Goods links open the native details activity, the checkout link
 * opens a separate web activity, and a shopping link posts a jump event. Links on the server's own
 * host stay in the WebView, and anything else goes to the system. The cart page loads, or the
 * no-network panel shows, at init, on the refresh button and on every onResume. The page reports
 * its cart count through setCartNumber.
 */
package com.selvirix.yangtuoke.shopping.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.AllWebViewActivity;
import com.selvirix.yangtuoke.common.fragment.BaseFragment;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.my.event.cartNumEvent;
import com.selvirix.yangtuoke.my.event.jumpEvent;
import com.selvirix.yangtuoke.shopping.activity.GoodsDetailsActivity;

import org.greenrobot.eventbus.EventBus;

public class ShoppingFragment extends BaseFragment {
	@BindView(R.id.m_iv_left)
	ImageView mIvLeft;
	@BindView(R.id.m_tv_title)
	TextView mTvTitle;
	@BindView(R.id.m_WebView)
	WebView mWebView;
	@BindView(R.id.m_ll_no_message)
	RelativeLayout mLlNoNetwork;
	@BindView(R.id.progress_bar)
	ProgressBar progressBar;
	Unbinder unbinder;

    private cartNumCallBack callBack;
    //接口回调
    public interface cartNumCallBack {
        void setCartNum(int cartNum);
    }

    public void setCallBack(cartNumCallBack callBack) {
        this.callBack = callBack;
    }

	/**
	 * The arguments bundle is empty, so instances carry no per-fragment settings.
	 */
	public static ShoppingFragment newInstance() {
		Bundle args = new Bundle();
		ShoppingFragment fragment = new ShoppingFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_all_web_view, container, false);
		// The Unbinder is kept so that onDestroyView can release the bound views.
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void init() {
		mIvLeft.setVisibility(View.GONE);
		mTvTitle.setText(getString(R.string.cart));

		WebSettings webSettings = mWebView.getSettings();
		//设置是否允许通过js打开窗口
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		//启用DOM存储
		webSettings.setDomStorageEnabled(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setDefaultTextEncodingName("utf-8"); // 设置字符编码
		webSettings.setJavaScriptEnabled(true); // 设置可以运行JS脚本
		webSettings.setSupportMultipleWindows(false);  //设置是否允许多窗口使用
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //设置是否允许通过js打开多窗口
		webSettings.setUseWideViewPort(true);//支持viewport属性
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(true); // 设置支持缩放
		// Exposes this fragment's @JavascriptInterface methods, here setCartNumber, to page
		// scripts as window.android. This works only because JavaScript is enabled above.
		mWebView.addJavascriptInterface(this, "android");

		mWebView.requestFocusFromTouch();
		mWebView.setWebViewClient(new WebViewClient() {
			@JavascriptInterface
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Branches are tested in order and the first match wins. For example, a goods link
				// on the app's own host opens the native screen instead of loading in the WebView.
				if (url != null && url.contains("Mobile/Goods/goodsInfo")) {
					//跳转商品详情
					String sub = url.substring(url.lastIndexOf("/") + 1, url.length());
					// Stays 0 when the segment is five characters or fewer or its prefix is not a
					// number.
					Integer goods_id = 0;
					// The id is parsed from the last path segment with its final five characters
					// removed. For example, a nine-character segment 4821xxxxx gives 4821.
					if (sub.length() > 5) {
						try {
							goods_id = Integer.valueOf(sub.substring(0, sub.length() - 5));
						} catch (NumberFormatException e) {
							// A non-numeric prefix is only logged, and the details screen still
							// opens with id 0.
							e.printStackTrace();
						}
					}
					startActivity(new Intent(getActivity(), GoodsDetailsActivity.class).putExtra("intent_info", goods_id));
				} else if (url != null && url.contains("Mobile/Cart/cart2")) {
					// The clicked URL is not forwarded. A new relative path is built from the
					// global user id and handed to AllWebViewActivity.
					String uri = "/Mobile/Cart/cart2?user_id=" + Constants.user_id;
					startActivity(new Intent(getActivity(), AllWebViewActivity.class).putExtra("intent_info", uri));
				} else if (url != null && url.contains("/mobile/user/shopping")) {
					// Only an event is posted on the default EventBus, and this fragment neither
					// loads the URL nor opens a screen.
					EventBus.getDefault().post(new jumpEvent(2));
				} else if (isAppUrl(url)) {
					view.loadUrl(url);

				} else if (url != null) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
				// Returning true for every URL means the WebView never navigates by itself. Only
				// the loadUrl in the same-host branch moves it.
				return true;
			}
		});

		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The bar hides at exactly 100 and otherwise shows the current value.
				if (newProgress == 100) {
					progressBar.setVisibility(View.GONE);//加载完网页进度条消失
				} else {
					progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
					progressBar.setProgress(newProgress);//设置进度值
				}
			}
		});
		// Loads the cart page with the global user id and token as query parameters. Without a
		// network, the no-network panel shows and nothing is loaded.
		if (com.selvirix.yangtuoke.common.utils.Utils.isNetworkAvailable(getActivity())) {
			mLlNoNetwork.setVisibility(View.GONE);
			mWebView.loadUrl(NetworkService.httpUrlImage + "/mobile/Cart/index?user_id=" + Constants.user_id + "&token=" + Constants.token);
		} else {
			mLlNoNetwork.setVisibility(View.VISIBLE);
		}
	}

	@OnClick({R.id.m_tv_refresh})
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.m_tv_refresh:
				if (com.selvirix.yangtuoke.common.utils.Utils.isNetworkAvailable(getActivity())) {
					mLlNoNetwork.setVisibility(View.GONE);
					mWebView.loadUrl(NetworkService.httpUrlImage + "/mobile/Cart/index?user_id=" + Constants.user_id + "&token=" + Constants.token);
				} else {
					mLlNoNetwork.setVisibility(View.VISIBLE);
				}
				break;
		}
	}

	@Override
	public void onResume() {
		// Reloads the cart page on every resume and replaces whatever page is showing. The null
		// check covers a WebView that has already been released and nulled.
		super.onResume();
		if (mWebView != null) {
			if (com.selvirix.yangtuoke.common.utils.Utils.isNetworkAvailable(getActivity())) {
				mLlNoNetwork.setVisibility(View.GONE);
				mWebView.loadUrl(NetworkService.httpUrlImage + "/mobile/Cart/index?user_id=" + Constants.user_id + "&token=" + Constants.token);
			} else {
				mLlNoNetwork.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * This is not an override, so a host activity must call it and do its own back handling when
	 * it returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//如果返回键按下且webView可以返回时webView返回
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return false;
	}

	@Override
	public void onDestroy() {
		if (mWebView != null) {
			// The page is blanked and history cleared, then the view is removed from its parent
			// before destroy. WebView expects to be out of the view hierarchy when destroyed.
			mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			mWebView.clearHistory();

			((ViewGroup) mWebView.getParent()).removeView(mWebView);
			mWebView.destroy();
			mWebView = null;
		}
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Releases the WebView when the fragment's views go away. unbind then runs after super and
		// sets the bound fields to null, mWebView included, so the later check in onDestroy finds
		// nothing left to release.
		if (mWebView != null) {
			mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			mWebView.clearHistory();
			((ViewGroup) mWebView.getParent()).removeView(mWebView);
			mWebView.destroy();
		}
		super.onDestroyView();
		unbinder.unbind();
	}

	/**
	 * True only for an http or https URL whose host equals, ignoring case, the host of the server
	 * base URL. Ports and paths are not compared. A null URL or a base with no host gives false.
	 */
	private static boolean isAppUrl(String url) {
		if (url == null) {
			return false;
		}
		Uri base = Uri.parse(String.valueOf(NetworkService.httpUrlImage));
		Uri target = Uri.parse(url);
		String scheme = target.getScheme();
		return base.getHost() != null
				&& base.getHost().equalsIgnoreCase(target.getHost())
				&& ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
	}

	/**
	 * Page scripts call this on a WebView background thread, not the UI thread. It writes the
	 * global count and posts cartNumEvent, and each EventBus subscriber chooses its own delivery
	 * thread.
	 */
	@JavascriptInterface
	public void setCartNumber(int cart_num) {
		Constants.cart_num = cart_num;
		EventBus.getDefault().post(new cartNumEvent(cart_num));
	}
}
