/*
 * Shows the user's list of shipping addresses, loaded from the server and reloaded whenever it may
 * have changed. getData sends user_id and token from the global Constants to
 * NetworkService.getAddressList, and the reply comes back to the handler as REQUEST_ADDRESS_LIST, where
 * a successful response becomes a new AddressAdapter. The adapter is given the same handler and
 * REQUEST_SET_DEFAULT. Messages with that code carry a BaseResponse, and a success starts getData again.
 * Coming back from the add screen (request 1) or the edit screen (request 2) with RESULT_OK also
 * reloads the list.
 */
package com.selvirix.yangtuoke.my.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.adapter.AddressAdapter;
import com.selvirix.yangtuoke.shopping.response.MyAddressListResponse;

import java.util.HashMap;
import java.util.List;

/**
 * 收货地址管理
 */

public class AddressActivity extends BaseActivity {
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.m_tv_add_address)
    TextView mTvAddAddress;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * Request codes for the add and edit screens; onActivityResult reloads the list for either
     * one, and the edit code is also handed to the adapter.
     */
    public static final int INTENT_ADD_ADDRESS = 1;//新增地址
    public static final int INTENT_EDIT_ADDRESS = 2;//编辑地址
    //定义Handler对象
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_ADDRESS_LIST://获取地址
                    // Skips every UI update once the activity is closing, because a late reply can
                    // arrive after finish().
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            MyAddressListResponse response = (MyAddressListResponse) msg.obj;
                            // A response code of 1 means success; any other code shows the
                            // server's message and leaves the current list in place.
                            if (response.getCode() == 1) {
                                List<MyAddressListResponse.ContentBean> content = response.getContent();
                                // A fresh adapter is built on every load and replaces the old one.
                                // Passing the handler and REQUEST_SET_DEFAULT lets the adapter's results come
                                // back to the case below.
                                addressAdapter = new AddressAdapter(AddressActivity.this, 0, content, handler, NetworkRequestCode.REQUEST_SET_DEFAULT,AddressActivity.INTENT_EDIT_ADDRESS);
                                mListView.setAdapter(addressAdapter);
                            } else {
                                Utils.shortToast(AddressActivity.this, response.getMsg());
                            }
                        } else {
                            Utils.shortToast(AddressActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
                case NetworkRequestCode.REQUEST_SET_DEFAULT:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            BaseResponse baseResponse = (BaseResponse) msg.obj;
                            if (baseResponse.getCode() == 1) {
                                // A successful change is not patched into the list; the whole list
                                // is fetched again so it matches the server.
                                getData();
                            } else {
                                Utils.shortToast(AddressActivity.this, baseResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(AddressActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Replaced on each successful load of REQUEST_ADDRESS_LIST; null until the first reply arrives.
     */
    private AddressAdapter addressAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_address;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, because initView sets text on a bound view and starts the
        // first load.
        initView();
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.receiving_address_manage));
        //获取地址列表
        getData();

    }

    /**
     * 获取收货地址列表
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        // user_id is a number in Constants and is sent as its decimal string; both values stay as
        // they are until a login sets them.
        map.put("user_id", String.valueOf(Constants.user_id));
        map.put("token", Constants.token);
        // The reply goes to handler with what = REQUEST_ADDRESS_LIST, which must match the first case in
        // handleMessage.
        NetworkService.getInstance().getAddressList(map, handler, NetworkRequestCode.REQUEST_ADDRESS_LIST);
    }

    @OnClick({R.id.m_iv_left, R.id.m_tv_add_address})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.m_tv_add_address://新增地址
                // Started for a result so that onActivityResult can reload the list when the new
                // address is saved.
                startActivityForResult(new Intent(AddressActivity.this,AddAddressActivity.class),INTENT_ADD_ADDRESS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the list as it is; both request codes lead to the
        // same reload.
        if (resultCode == RESULT_OK){
            if (requestCode == INTENT_ADD_ADDRESS){
                getData();
            }else if (requestCode == INTENT_EDIT_ADDRESS){
                getData();
            }
        }
    }
}
