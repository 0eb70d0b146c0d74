/*
 * Seller menu for goods: it sets the title and, for each tapped entry, opens order management, the
 * seller's goods, after-sales returns or received comments. The back icon finishes it.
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
import com.selvirix.yangtuoke.common.global.Constants;

/**
 * 商品管理界面
 */
public class GoodsManageActivity extends BaseActivity {
    @BindView(R.id.m_tv_title)
    TextView title;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the title field and the five click ids to OnClick before initView sets the title.
        ButterKnife.bind(this);
        checkNetwork(getString(R.string.goods_manage));
    }

    @Override
    protected int setLayout () {
        return R.layout.activity_goods_manage;
    }

    @Override
    protected void initView () {
        title.setText(getString(R.string.goods_manage));
    }

    /**
     * Each id starts one screen and leaves this menu on the back stack, except the back icon,
     * which finishes it.
     */
    @OnClick({R.id.m_iv_left, R.id.order, R.id.my_goods, R.id.return_goods, R.id.my_comment})
    public void OnClick (View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.order:
                //订单管理
                startActivity(new Intent(this, SellerOrderActivity.class));
                break;
            case R.id.my_goods:
                //我的商品
                startActivity(new Intent(this, MyGoodsActivity.class).putExtra("intent_info", Constants.user_id));
                break;
            case R.id.return_goods:
                //售后(退款退货）
                startActivity(new Intent(this, GoodsServiceActivity.class));
                break;
            case R.id.my_comment:
                //商品评价
                startActivity(new Intent(this, SellerCommentActivity.class));
                break;
        }
    }
}
