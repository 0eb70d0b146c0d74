package com.selvirix.yangtuoke.my.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包: the red packet money in the user's wallet and its log, from the same wallet request as the
 * balance (type 0) and sheep bean (type 2) screens, with type 1.
 */
public class RedPacketActivity extends BaseActivity {
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * Request code that ties the wallet request to its branch in handleMessage.
     */
    private final int USER_WALLET__PATH_CODE = 139;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        checkNetwork(getString(R.string.red_packet));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_red_packet;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.red_packet));
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("type", "1");
        NetworkService.getInstance().sendRequset(hashMap, handler, "/user/user_wallet", USER_WALLET__PATH_CODE);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case USER_WALLET__PATH_CODE:
                    if (!isFinishing()) {
                        String json = (String) msg.obj;
                        try {
                            // content holds the money (red_packet) and its log, whose entries
                            // carry the amount, the time in seconds and what it was for.
                            JSONObject content = new JSONObject(json).getJSONObject("content");
                            number.setText(content.optString("red_packet"));
                            List<Map<String, String>> rows = new ArrayList<>();
                            JSONArray log = content.optJSONArray("log");
                            for (int i = 0; log != null && i < log.length(); i++) {
                                JSONObject item = log.getJSONObject(i);
                                Map<String, String> row = new HashMap<>();
                                row.put("desc", item.optString("desc"));
                                row.put("time", Utils.longToStringData(item.optLong("change_time") * 1000, "yyyy-MM-dd HH:mm"));
                                row.put("money", item.optString("red_packet"));
                                rows.add(row);
                            }
                            listView.setAdapter(new SimpleAdapter(RedPacketActivity.this, rows, R.layout.item_wallet_log,
                                    new String[]{"desc", "time", "money"},
                                    new int[]{R.id.m_tv_desc, R.id.m_tv_time, R.id.m_tv_money}));
                        } catch (JSONException e) {
                            Utils.shortToast(RedPacketActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.m_iv_left})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
        }
    }
}
