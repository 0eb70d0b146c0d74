/*
 * Shows the message centre list. initView and every onResume call getData, which posts a request
 * to /user/myMessage with the handler and MY_MESSAGE_PATH_CODE. The handler turns the JSON string
 * it receives into messageCenterResponse and replaces the list's adapter with a new one built from
 * it. Item clicks read that same response: the first three rows open fixed screens, and every
 * later row opens a private-message conversation for one user in the response's letter list. The
 * field must therefore be filled before any row past the third is tapped.
 */
package com.selvirix.yangtuoke.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.swipe.SwipeMenu;
import com.selvirix.yangtuoke.common.view.swipe.SwipeMenuCreator;
import com.selvirix.yangtuoke.common.view.swipe.SwipeMenuItem;
import com.selvirix.yangtuoke.common.view.swipe.SwipeMenuListView;
import com.selvirix.yangtuoke.my.adapter.MessageCenterAdapter;
import com.selvirix.yangtuoke.my.response.MessageCenterResponse;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseActivity {

    @BindView(R.id.m_tv_title)
    TextView mTvTitle;//标题
    @BindView(R.id.m_listView)
    SwipeMenuListView mListView;
    /**
     * Code shared by the request in getData and the handler's switch; if they differ, replies are
     * ignored.
     */
    private final int MY_MESSAGE_PATH_CODE = 210;
    @BindView(R.id.m_tv_back_home)
    TextView mTvBackHome;
    @BindView(R.id.m_ll_no_message)
    LinearLayout mLlNoNetwork;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        checkNetwork(getString(R.string.message_center));
        // Click wiring is attached once, after bind has filled mListView.
        BindEvent();
    }

    private void BindEvent() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 2 map to fixed screens; any other position is treated as a
                // private-message row.
                switch (position) {
                    case 0://洋托客通知
                        startActivity(new Intent(MessageCenterActivity.this, YangTuoNotifyActivity.class));
                        break;
                    case 1://系统消息
                        startActivity(new Intent(MessageCenterActivity.this, SystemMessageActivity.class));
                        break;
                    case 2://订单助手
                        startActivity(new Intent(MessageCenterActivity.this, OrderHelperActivity.class));
                        break;
                    default://私信
                        Intent intent = new Intent(MessageCenterActivity.this, PrivateMessageDetailActivity.class);
                        // Rows after the fixed three index the user list with an offset of three,
                        // so position 3 reads user 0 and position 5 reads user 2. This needs a
                        // parsed response whose user list reaches that index.
                        MessageCenterResponse.ContentBean.LetterMessageBean.UserBean userbean = messageCenterResponse.getContent().getLetter_message().getUser().get(position - 3);
                        intent.putExtra("nickname", userbean.getNickname());
                        // The sender's id goes under the key intent_info, alongside the nickname.
                        intent.putExtra("intent_info", userbean.getFrom_user_id());
                        startActivity(intent);
                        break;
                }
            }
        });
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.message_center));
        getData();
    }


    /**
     * Latest parsed reply; every successful response replaces it, and the item-click listener
     * reads it.
     */
    private MessageCenterResponse messageCenterResponse;

    /**
     * The handler is created along with the activity on the main thread, so messages run there and
     * the adapter can be set directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MY_MESSAGE_PATH_CODE:
                    // Replies that arrive after finish() are dropped, so the views of a closing
                    // activity are never touched.
                    if (!isFinishing()) {
                        String data = (String) msg.obj;
                        try {
                            messageCenterResponse = MGson().fromJson(data, MessageCenterResponse.class);
                            // A new adapter is built for each reply instead of updating the old
                            // one, so every refresh replaces all rows.
                            MessageCenterAdapter adapter = new MessageCenterAdapter(MessageCenterActivity.this, messageCenterResponse);
                            mListView.setAdapter(adapter);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            Utils.shortToast(MessageCenterActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.m_iv_left})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left://左上角back键
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the screen returns to the foreground, so changes made while another
        // screen was on top are shown.
        getData();
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        // The request carries the token and user id from Constants and no page parameter, so one
        // reply holds the whole list.
        map.put("token", Constants.token);
        map.put("user_id", String.valueOf(Constants.user_id));
        NetworkService.getInstance().sendRequset(map, handler, "/user/myMessage", MY_MESSAGE_PATH_CODE);
    }

    private void initListView() {
        // Builds one swipe item per row: a red "删除" entry 70 wide with white 12-size text.
        SwipeMenuCreator mCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem mDelete = new SwipeMenuItem(MessageCenterActivity.this);
                // The value passed here is a colour resource id.
                mDelete.setBackground(R.color.theme_red);//设置抽屉背景色
                mDelete.setTitle("删除");//设置抽屉显示文字
                mDelete.setTitleSize(12);//设置抽屉显示文字大小
                mDelete.setWidth(Utils.dip2px(MessageCenterActivity.this, 70));//设置抽屉宽度
                mDelete.setTitleColor(Color.WHITE);//设置抽屉文字颜色
                menu.addMenuItem(mDelete);//将抽屉添加到menu组件中
            }
        };

        mListView.setMenuCreator(mCreator);//将抽屉组建放在侧滑组件中

        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                return false;
            }
        });
    }
}
