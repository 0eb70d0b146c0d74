/*
 * Hosts server pages in a WebView and turns certain page navigations into native actions. The page
 * path comes from the "intent_info" extra and is loaded from NetworkService.httpUrlImage with the
 * login token appended. The WebViewClient checks each navigation. Order checkout URLs go to
 * overrideUrlPay and card top-up URLs to overridePayBackCard, while note, reply and shopping URLs
 * post a jumpEvent and close the screen. The payment methods read the id, method and amount from
 * fixed path positions. For a zero amount they show the success screen; otherwise they start an
 * Alipay or WeChat payment through PayUtils, whose callbacks open PaySuccessActivity or reload the
 * page.
 */
package com.selvirix.yangtuoke.common.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.LogUtil;
import com.selvirix.yangtuoke.common.utils.PayUtils;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.event.cartNumEvent;
import com.selvirix.yangtuoke.my.event.jumpEvent;
import com.selvirix.yangtuoke.shopping.activity.PaySuccessActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 全局类型的WebView
 */

public class AllWebViewActivity extends BaseActivity {
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_ll_no_message)
    RelativeLayout mLlNoNetwork;
    @BindView(R.id.m_tv_refresh)
    TextView mTvRefresh;
    @BindView(R.id.m_WebView)
    WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Set from the order URL by overrideUrlPay and read by the payment callbacks; it stays "0" if
     * no order URL was handled.
     */
    private String orderId = "0";
    /**
     * Label passed to PaySuccessActivity; overrideUrlPay sets it to "weChat" or "aliPay" before
     * starting a payment.
     */
    private String payType = "aliPay";

    /**
     * Each navigated URL is compared against these prefixes, the first two by startsWith and the
     * other three by contains.
     */
    private String blackPayUrl = NetworkService.httpUrlImage+"/mobile/user/black_card/money";
    private String contain = NetworkService.httpUrlImage+"/mobile/cart/cart4/order_ar";
    private String publishNote = NetworkService.httpUrlImage+"/mobile/user/theme";
    private String reply = NetworkService.httpUrlImage+"/mobile/user/reply";
    private String shopping = NetworkService.httpUrlImage+"/mobile/user/shopping";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_all_web_view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js弹出窗口
        webSettings.setDomStorageEnabled(true);//开启DOM存储
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(false);//关闭多窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js弹出窗口
        webSettings.setUseWideViewPort(true);//设置可以自适应屏幕大小，推荐用法
        webSettings.setLoadWithOverviewMode(true);//设置默认加载的可视范围是大视野范围，就是双击导致页面缩小的比例。
        webSettings.setSupportZoom(true);//支持用户缩放
        // Exposes this activity to page scripts as window.android; on current Android versions,
        // scripts can call only public methods annotated with @JavascriptInterface.
        mWebView.addJavascriptInterface(this, "android");//注册调用方法的类名称
        mWebView.requestFocusFromTouch();
        mWebView.setWebViewClient(new WebViewClient() {
            @JavascriptInterface
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.i("loadurl", "murl------- " + url);
                if (url.startsWith(contain)) {
                    //返回true表示不让外部浏览器打开
                    //判断支付方式，判断支付金额是否为"0"
                    overrideUrlPay(url);
                    LogUtil.i("loadurl", "murl----有--- ");
                }else {
                    if (url.startsWith(blackPayUrl)) {
                        //返回true表示不让外部浏览器打开
                        //判断支付方式，判断支付金额是否为"0"
                        //黑卡充值
                        overridePayBackCard(url);
                    }else if (url.contains(publishNote)){
                        // Posts a jumpEvent with 0 for note and reply pages and 2 for shopping,
                        // then closes this screen without loading the page.
                        EventBus.getDefault().post(new jumpEvent(0));
                        finish();
                    }else if (url.contains(reply)){
                        EventBus.getDefault().post(new jumpEvent(0));
                        finish();
                    }else if (url.contains(shopping)){
                        EventBus.getDefault().post(new jumpEvent(2));
                        finish();
                    }else {
                        return false;
                    }
                }
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            //获取Web页中的标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTvTitle.setText(title);
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar stays visible and tracks progress below 100, and is hidden once loading
                // completes.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });

        // The extra is appended to the server base as a path, and the token is joined with '&', so
        // the path is expected to carry a query string already. With no network the page is not
        // loaded and the retry panel shows instead.
        String url = intent.getStringExtra("intent_info");
        if (Utils.isNetworkAvailable(this)) {
            mLlNoNetwork.setVisibility(View.GONE);
            String murl = NetworkService.httpUrlImage+url + "&token=" + Constants.token;
            // 日志中不输出token
            LogUtil.i("loadurl", "murl------- " + NetworkService.httpUrlImage + url);
            mWebView.loadUrl(murl);
        } else {
            mLlNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.m_iv_left, R.id.m_tv_refresh})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                // The back arrow walks back through page history first and closes the screen only
                // when no history is left.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;

            case R.id.m_tv_refresh:
                // Retry reloads the current page only when a network is available; otherwise the
                // panel stays visible.
                if (Utils.isNetworkAvailable(this)) {
                    mLlNoNetwork.setVisibility(View.GONE);
                    mWebView.reload();
                } else {
                    mLlNoNetwork.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {   //表示按返回键 时的操作
            mWebView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Blanks the page and clears history, then detaches the view from its parent before
        // destroy, as a WebView should not be destroyed while attached. The field is nulled so
        // that later null checks see it gone.
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            parent.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }


    /**
     * Starts an Alipay payment of the given amount for orderId with type 1. Both outcomes open
     * PaySuccessActivity with code 1 or 0 and the current payType, then close this screen.
     */
    private void alipay(String money) {
        PayUtils payUtilsInstance = PayUtils.getPayUtilsInstance();
        payUtilsInstance.alipay(this, money, 1, orderId, new PayUtils.AlipayResultCallBack() {
            @Override
            public void paySuccess() {
                Intent intent = new Intent(AllWebViewActivity.this, PaySuccessActivity.class);
                intent.putExtra("order_id", String.valueOf(orderId));
                intent.putExtra("order_sn", "1");
                intent.putExtra("pay_type", payType);
                intent.putExtra("code", 1);
                startActivity(intent);
                finish();
            }

            @Override
            public void payFail() {
                Intent intent = new Intent(AllWebViewActivity.this, PaySuccessActivity.class);
                intent.putExtra("order_id", String.valueOf(orderId));
                intent.putExtra("order_sn", "1");
                intent.putExtra("pay_type", payType);
                intent.putExtra("code", 0);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Same flow as alipay, but through the WeChat payment call.
     */
    private void weixinPay(String money) {
        PayUtils payUtilsInstance = PayUtils.getPayUtilsInstance();
        payUtilsInstance.weiXinPay(this, money, 1, orderId, new PayUtils.WeixinResultCallBack() {
            @Override
            public void paySuccess() {
                Intent intent = new Intent(AllWebViewActivity.this, PaySuccessActivity.class);
                intent.putExtra("order_id", String.valueOf(orderId));
                intent.putExtra("order_sn", "1");
                intent.putExtra("pay_type", payType);
                intent.putExtra("code", 1);
                startActivity(intent);
                finish();
            }

            @Override
            public void payFail() {
                Intent intent = new Intent(AllWebViewActivity.this, PaySuccessActivity.class);
                intent.putExtra("order_id", String.valueOf(orderId));
                intent.putExtra("order_sn", "1");
                intent.putExtra("pay_type", payType);
                intent.putExtra("code", 0);
                startActivity(intent);
                finish();
            }
        });
    }

    //Js传入拦截，必须加上@JavascriptInterface
    @JavascriptInterface
    private void cartRemove(int remove_num) {
        LogUtil.i("cartRemove", "-------"+remove_num);
        int cartNum = Constants.cart_num - remove_num;
    }

    /**
     * Parses a checkout URL by position: index 7 is the order id, 9 the pay method, 11 the number
     * of items bought and 13 the amount. For example, if the base is only scheme and host, then
     * "https:", "", host, mobile, cart, cart4 and order_ar fill indices 0 to 6, and index 7 is the
     * first segment after order_ar. A short URL or a non-numeric count or amount throws, which is
     * caught and shown as a toast; the caller does not read the returned flag.
     */
    private boolean overrideUrlPay(String url){
        try{
            String[] split = url.split("/");
            for (int i = 0; i < split.length; i++) {
                LogUtil.i("split", "  " + split[i] + "   " + i);
            }
            //获取订单号，以及是否选择了余额支付
            orderId = split[7];
            String type = split[9];
            String payMoney = split[13];
            String unm = split[11];
            // Subtracts the purchased count from the global cart count, floored at 0, and
            // broadcasts it before any payment starts; e.g. a cart of 3 and a count of 5 posts 0.
            int cartNum = Constants.cart_num - Integer.parseInt(unm);
            if (cartNum<0){
                cartNum = 0;
            }
            EventBus.getDefault().post(new cartNumEvent(cartNum));
            double money = Double.parseDouble(payMoney);

            // An amount that parses to zero, such as "0" or "0.00", skips payment and goes
            // straight to the success screen labelled as wallet.
            if (money == 0) {
                Intent intent = new Intent(this, PaySuccessActivity.class);
                intent.putExtra("order_id", String.valueOf(orderId));
                intent.putExtra("order_sn", "1");
                intent.putExtra("pay_type", "wallet");
                intent.putExtra("code", 1);
                startActivity(intent);
                finish();
            } else {
                // A method other than weixin or alipay starts no payment and leaves the screen
                // open.
                if (type.equals("weixin")) {
                    payType = "weChat";
                    weixinPay(payMoney);
                } else if (type.equals("alipay")) {
                    payType = "aliPay";
                    alipay(payMoney);
                }
            }
        }catch (Exception e){
            Utils.shortToast(this,"支付异常");
            return false;
        }
        return true;
    }


    /**
     * Card top-up URLs carry the amount at index 7 and the pay method at index 9. The local
     * payType hides the field, so the field keeps its earlier value. The zero-amount case reports
     * whatever orderId currently holds.
     */
    private boolean overridePayBackCard(String url) {
        String[] split = url.split("/");
        try {
            //黑卡充值直接是用户Id，和充值金额
            String money = split[7];
            String payType = split[9];

            double amount = Double.parseDouble(money);
            if (amount == 0) {
                Intent intent = new Intent(this, PaySuccessActivity.class);
                intent.putExtra("order_id", String.valueOf(orderId));
                intent.putExtra("order_sn", "1");
                intent.putExtra("pay_type", "wallet");
                intent.putExtra("code", 1);
                startActivity(intent);
                finish();
            } else {
                if (payType.equals("weixin")) {
                    blackCardWeixinpay(money);
                } else if (payType.equals("alipay")) {
                    blackCardAlipay(money);
                }
            }
        } catch (Exception e) {
            Utils.shortToast(this, "overridePayBackCard Exception");
            return false;
        }
        return true;
    }

    /**
     * Top-up payments use type 2, with the user id in place of an order id; after either outcome a
     * toast shows and the page reloads.
     */
    private void blackCardAlipay(String money) {
        PayUtils payUtilsInstance = PayUtils.getPayUtilsInstance();
        payUtilsInstance.alipay(this, money, 2, String.valueOf(Constants.user_id), new PayUtils.AlipayResultCallBack() {
            @Override
            public void paySuccess() {
                Utils.shortToast(AllWebViewActivity.this, "支付成功");
                mWebView.reload();
            }

            @Override
            public void payFail() {
                Utils.shortToast(AllWebViewActivity.this, "支付失败");
                mWebView.reload();
            }
        });
    }

    private void blackCardWeixinpay(String money) {
        PayUtils payUtilsInstance = PayUtils.getPayUtilsInstance();
        payUtilsInstance.weiXinPay(this, money, 2, String.valueOf(Constants.user_id), new PayUtils.WeixinResultCallBack() {
            @Override
            public void paySuccess() {
            }

            @Override
            public void payFail() {
            }
        });
    }
}
