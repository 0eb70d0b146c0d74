package com.selvirix.yangtuoke.common.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.utils.Utils;

/**
 * Shows a web page given by its full address in the extra "intent_info" (help articles and the
 * like), with the page's title, a progress bar and a no-network notice with a refresh button.
 * AllWebViewActivity is the one for the app's own pages, which takes a path on the app's server.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitle;
    private View mLlNoNetwork;
    private WebView mWebView;
    private ProgressBar progressBar;
    private String url;

    @Override
    protected int setLayout() {
        return R.layout.activity_all_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.m_tv_title);
        mLlNoNetwork = findViewById(R.id.m_ll_no_message);
        mWebView = (WebView) findViewById(R.id.m_WebView);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        findViewById(R.id.m_iv_left).setOnClickListener(this);
        findViewById(R.id.m_tv_refresh).setOnClickListener(this);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // links open inside this screen
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTvTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });

        url = intent.getStringExtra("intent_info");
        load();
    }

    private void load() {
        if (Utils.isNetworkAvailable(this)) {
            mLlNoNetwork.setVisibility(View.GONE);
            if (mWebView.getUrl() == null) {
                mWebView.loadUrl(url);
            } else {
                mWebView.reload();
            }
        } else {
            mLlNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.m_tv_refresh:
                load();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
