/*
 * Shows a one-to-one private message thread and sends new messages into it. initView loads the
 * thread for the peer id passed in the intent and registers a send listener on the input menu.
 * Both network calls report back to handler. In case REQUEST_TALK_LIST it builds the adapter from the loaded
 * list, and in case 63 it appends the sent message locally when the server answers with code 1.
 * The list in content is shared between the two cases, so a confirmed send goes into the same list
 * the adapter displays.
 */
package com.selvirix.yangtuoke.my.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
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
import com.selvirix.yangtuoke.my.adapter.SendPrivateMessageAdapter;
import com.selvirix.yangtuoke.my.input.ChatInputMenu;
import com.selvirix.yangtuoke.my.input.Emojicon;
import com.selvirix.yangtuoke.my.response.LetterMessageResponse;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;

public class PrivateMessageDetailActivity extends BaseActivity {
    /**
     * Messages from the last thread load. Case 63 appends to this list, and starts an empty one
     * if case REQUEST_TALK_LIST has not filled it.
     */
    private List<LetterMessageResponse.ContentBean>content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before BindEvent, which uses listView.
        ButterKnife.bind(this);
        checkNetwork(getString(R.string.message));
        BindEvent();
    }

    private void BindEvent() {
            // Returning false leaves every touch unconsumed, so the ListView still scrolls and
            // handles taps normally.
            listView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
    }

    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.input_menu)
    ChatInputMenu inputMenu;

    @OnClick({R.id.m_iv_left})
    public void OnClick(View view) {
        switch (view.getId()) {
            // The back arrow closes the screen and hides the keyboard tied to the input menu's
            // edit text.
            case R.id.m_iv_left:
                finish();
                Utils.hideSoftInput(this, editText);
                break;
        }
    }

    /**
     * Text of the last sent message. onSendMessage also queues it in pendingInfos so case 63 can
     * add it to the list once the server confirms the send.
     */
    private String info;
    private final Queue<String> pendingInfos = new ArrayDeque<>();
    /**
     * The input menu's edit text, set in initView and used only to hide the soft keyboard.
     */
    private EditText editText;

    @Override
    protected int setLayout() {
        return R.layout.activity_private_message_detail;
    }
private SendPrivateMessageAdapter sendPrivateMessageAdapter;
    @Override
    protected void initView() {
        inputMenu.init(null);
        editText = inputMenu.getPrimaryMenu().getEditText();
        // The peer's nickname becomes the title. intent_info carries the peer's user id and
        // defaults to 0 when absent.
        String nickname = intent.getStringExtra("nickname");
        int user_id = intent.getIntExtra("intent_info", 0);
        mTvTitle.setText(nickname);
        // The thread request pairs the peer as to_user_id with the logged-in user as from_user_id.
        // REQUEST_TALK_LIST comes back as msg.what, so handler can tell this result from a send result.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        hashMap.put("to_user_id", String.valueOf(user_id));
        hashMap.put("from_user_id", String.valueOf(Constants.user_id));
        NetworkService.getInstance().talkList(hashMap,handler,NetworkRequestCode.REQUEST_TALK_LIST);
        inputMenu.setChatInputMenuListener(new ChatInputMenu.ChatInputMenuListener() {

            @Override
            public void onSendMessage(String info) {
                // Stored on the activity because the parameter is out of scope by the time the
                // reply reaches handler.
                PrivateMessageDetailActivity.this.info = info;
                pendingInfos.add(info);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("token", Constants.token);
                hashMap.put("user_id", String.valueOf(Constants.user_id));
                hashMap.put("to_user_id", String.valueOf(user_id));
                hashMap.put("from_user_id", String.valueOf(Constants.user_id));
                hashMap.put("content", info);
                NetworkService.getInstance().sendMessage(hashMap,handler,63);
            }

            @Override
            public void onBigExpressionClicked(Emojicon emojicon) {

            }
        });
    }
    /**
     * Created without a Looper argument, so it posts to the thread that builds the activity, and
     * the cases can update views directly.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_TALK_LIST:  //聊天记录
                    // isFinishing stops a late reply from touching a closing screen. A null obj is
                    // treated as a network failure and shown as a toast.
                    if (!isFinishing()) {
                        if(msg.obj!=null) {
                            LetterMessageResponse letterMessageResponse = (LetterMessageResponse) msg.obj;
                             content = letterMessageResponse.getContent();
                            // A new adapter is built on every load. refreshSeekTo with size minus
                            // one targets the last message, so ten messages give index 9.
                            sendPrivateMessageAdapter = new SendPrivateMessageAdapter(PrivateMessageDetailActivity.this,0,listView,content);
                            listView.setAdapter(sendPrivateMessageAdapter);
                            sendPrivateMessageAdapter.refreshSeekTo(content.size()-1);
                        }else Utils.shortToast(PrivateMessageDetailActivity.this,getString(R.string.plz_check_network));
                    }break;
                case 63:  //发送私信
                    String sentInfo = pendingInfos.poll();
                    if (!isFinishing()) {
                        if(msg.obj!=null) {
                            BaseResponse baseResponse=(BaseResponse)msg.obj;
                            // Only code 1 appends the message; any other code leaves the list
                            // unchanged without a toast.
                            if(baseResponse.getCode()==1){
                                if (sendPrivateMessageAdapter == null) {
                                    content = new ArrayList<>();
                                    sendPrivateMessageAdapter = new SendPrivateMessageAdapter(PrivateMessageDetailActivity.this,0,listView,content);
                                    listView.setAdapter(sendPrivateMessageAdapter);
                                }
                                LetterMessageResponse.ContentBean contentBean=new LetterMessageResponse.ContentBean();
                                // addtime is in whole seconds: currentTimeMillis divided by 1000,
                                // so 12345 ms becomes 12. The value is then passed through a
                                // String into Integer.valueOf.
                                contentBean.setAddtime(Integer.valueOf(String.valueOf(System.currentTimeMillis()/1000)));
                                // The local entry copies the fields a loaded message from the
                                // current user would have, so it shows without reloading the
                                // thread.
                                contentBean.setFrom_user_id(Constants.user_id);
                                contentBean.setContent(sentInfo);
                                contentBean.setFrom_head_pic(Constants.head_pic);
                                content.add(contentBean);
                                sendPrivateMessageAdapter.refreshSelectLast(content);
                            }
                        }else  Utils.shortToast(PrivateMessageDetailActivity.this,getString(R.string.plz_check_network));
                    }
                    break;
            }

        }};
}
