/*
 * Help center screen with a title and two entries. Each entry opens WebViewActivity with a fixed
 * article-list page address, and the back arrow closes the screen.
 */
package com.selvirix.yangtuoke.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.activity.WebViewActivity;

/**
 * 帮助中心
 */
public class helpCenterActivity extends BaseActivity {
    @BindView(R.id.m_tv_title)
    TextView title;
    private String url;
    // The help pages' host, a setting that defaults to the shop site (like NetworkService's yangtuoke.api.host).
    private static final String SHOP_HOST = System.getProperty("yangtuoke.shop.host", "http://api.shop.example");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initView is called only after ButterKnife.bind, because it needs the bound title view.
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void initView() {
        title.setText(getString(R.string.about_help));
    }

    @OnClick({R.id.m_iv_left, R.id.common_help, R.id.seller_help})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.common_help:   //常见问题

                // url is overwritten on every tap, so it only holds the last page that was opened.
                url = SHOP_HOST + "/Mobile/article/arc_list/cat_id/1";
                // The page address is passed to WebViewActivity under the extra key "intent_info".
                startActivity(new Intent(this, WebViewActivity.class).putExtra("intent_info", url));
                break;

            case R.id.seller_help:   //商家入驻帮助

                url = SHOP_HOST + "/Mobile/article/arc_list/cat_id/6";
                startActivity(new Intent(this, WebViewActivity.class).putExtra("intent_info", url));
                break;
        }
    }
}
