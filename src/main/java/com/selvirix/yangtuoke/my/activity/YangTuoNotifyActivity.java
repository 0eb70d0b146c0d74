/*
 * Shows a chat-style notification screen that combines server data with a locally saved message
 * history. initView starts a sys_info request, and the response arrives in handler on the main
 * thread. There the saved records are read back and the RecyclerView adapter is built from both
 * sources, so the adapter exists only after that response. Each message the user sends is shown
 * together with a fixed reply, appended to a local file as JSON records, and the list then scrolls
 * to the end.
 */
package com.selvirix.yangtuoke.my.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.adapter.YangTuoNotifyAdapter;
import com.selvirix.yangtuoke.my.input.ChatInputMenu;
import com.selvirix.yangtuoke.my.input.Emojicon;
import com.selvirix.yangtuoke.my.response.TuoTuoNotiflyResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知界面
 */
public class YangTuoNotifyActivity extends BaseActivity {
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.input_menu)
    ChatInputMenu inputMenu;
    private LinearLayoutManager linearLayoutManager;
    private YangTuoNotifyAdapter yangTuoNotifyAdapter;
    /**
     * All records are appended to this file and read back from it.
     */
    private final String FILE_NAME = "chatnote";
    /**
     * Ends every saved record, and readData splits the file on it, so it must never occur inside a
     * record's text.
     */
    private final String TEXT_MARK = "8f39a141cb00c5fb528320770aa75c38";
    /**
     * Fixed reply added after every user message, stored with type 1.
     */
    private final String TUO_TUO = "哎呀，驼驼还没长大，等驼驼长大了再和您说话哦";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        checkNetwork(getString(R.string.tuo_tuo_notify));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_yang_tuo_notify;
    }

    @Override
    protected void initView() {
        inputMenu.init(null);
        mTvTitle.setText(getString(R.string.tuo_tuo_notify));
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.token);
        map.put("user_id", String.valueOf(Constants.user_id));
        // The response comes back to handler with what equal to SYS_INFO__PATH_CODE, and that
        // branch builds the adapter.
        NetworkService.getInstance().sendRequset(map, handler, "/user/sys_info", SYS_INFO__PATH_CODE);
        inputMenu.setChatInputMenuListener(new ChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String info) {
                // Type 0 marks the user's text and type 1 the reply; both are saved and added in
                // this order so the saved history replays them in the same order. Before the
                // sys_info reply builds the adapter they are only saved, and readData shows them.
                saveData(info, 0);
                saveData(TUO_TUO, 1);
                if (yangTuoNotifyAdapter != null) {
                    yangTuoNotifyAdapter.addData(info, 0);
                    yangTuoNotifyAdapter.addData(TUO_TUO, 1);
                    moveLastItem();
                }
            }

            @Override
            public void onBigExpressionClicked(Emojicon emojicon) {

            }
        });
    }

    /**
     * Passed to sendRequset and matched in handleMessage to pick out the sys_info response.
     */
    private final int SYS_INFO__PATH_CODE = 0x8b;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            String json = (String) msg.obj;
            switch (what) {
                case SYS_INFO__PATH_CODE: // 请求通知信息
                    // The response can arrive after the user has left, so views are not touched
                    // once the activity is finishing.
                    if (!isFinishing()) {
                        try {
                            TuoTuoNotiflyResponse tuoTuoNotiflyResponse = MGson().fromJson(json, TuoTuoNotiflyResponse.class);
                            // Saved history is loaded at the same moment the adapter is created,
                            // so earlier messages appear together with the server data.
                            List<String> list = readData();
                            yangTuoNotifyAdapter = new YangTuoNotifyAdapter(YangTuoNotifyActivity.this, tuoTuoNotiflyResponse, list);
                            mRecyclerView.setAdapter(yangTuoNotifyAdapter);
                            moveLastItem();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 把列表移动到 最后一个 item
     */
    public void moveLastItem() {
        // With n items the list scrolls to index n-1; for example, 5 items scroll to position 4.
        int itemCount = yangTuoNotifyAdapter.getItemCount();
        mRecyclerView.scrollToPosition(itemCount - 1);
    }

    @OnClick(R.id.m_iv_left)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
        }
    }

    /**
     * Each call appends one record such as {"text":…,"time":…,"type":"0"} followed by TEXT_MARK,
     * with time as the current epoch milliseconds in string form. A JSONException is only printed,
     * so that record is not written.
     */
    private void saveData(String text, int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("text", text);
            jsonObject.put("time", String.valueOf(System.currentTimeMillis()));
            jsonObject.put("type", String.valueOf(type));

            Utils.saveDataToFile(jsonObject.toString() + TEXT_MARK, FILE_NAME);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private List<String> readData() {
        String totalData = Utils.loadDataFromFile(FILE_NAME);
        // Every record ends with the mark, and String.split drops trailing empty pieces, so two
        // saved records yield exactly two JSON strings.
        String[] split = totalData.split(TEXT_MARK);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            // Nothing saved yet gives one empty piece, which is no record.
            if (!split[i].isEmpty()) {
                list.add(split[i]);
            }
        }
        return list;
    }
}
