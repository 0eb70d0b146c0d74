/*
 * Lists the current user's private conversations, with a swipe-to-delete action on each row.
 * setStatusBar sets the title and requests the letter list. The reply comes back under
 * MY_LETTER_LIST_PATH_CODE, is parsed into myPrivateMessageResponse and is wrapped in a new
 * adapter. A swipe delete reads the talk id from that same response at the row's position,
 * remembers the position in deletePosition and sends a delete request. When the delete reply
 * arrives under DELETE_LETTER_PATH_CODE, it removes that row from the adapter, so the list must be
 * loaded before any delete can run.
 */
package com.selvirix.yangtuoke.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.LogUtil;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.swipe.SwipeMenu;
import com.selvirix.yangtuoke.common.view.swipe.SwipeMenuCreator;
import com.selvirix.yangtuoke.common.view.swipe.SwipeMenuItem;
import com.selvirix.yangtuoke.common.view.swipe.SwipeMenuListView;
import com.selvirix.yangtuoke.my.adapter.PrivateMessageAdapter;
import com.selvirix.yangtuoke.my.response.MyPrivateMessageResponse;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPrivatedMessageActivity extends BaseActivity {

    @BindView(R.id.m_tv_title)
    TextView title;
    @BindView(R.id.m_listView)
    SwipeMenuListView m_listView;
    @BindView(R.id.m_iv_right)
    ImageView m_iv_right;
    @BindView(R.id.m_ll_no_message)
    LinearLayout mLlNoNetwork;
    /**
     * Holds the last parsed letter list. The delete path indexes into its content by row position,
     * and the positions line up because the adapter is built from this same object.
     */
    private MyPrivateMessageResponse myPrivateMessageResponse;
    private PrivateMessageAdapter privateMessageAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        checkNetwork(getString(R.string.message));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_privated_message;
    }

    @Override
    protected void initView() {
        setStatusBar();
        initListView();
    }

    private void initListView() {
        // Every row gets one red delete item, 70 dp wide, which is converted to pixels for the
        // current screen density.
        SwipeMenuCreator mCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                SwipeMenuItem mDelete = new SwipeMenuItem(MyPrivatedMessageActivity.this);
                mDelete.setBackground(R.color.theme_red);
                mDelete.setTitle("删除");
                mDelete.setTitleSize(12);
                mDelete.setWidth(Utils.dip2px(MyPrivatedMessageActivity.this,70));
                mDelete.setTitleColor(Color.WHITE);
                menu.addMenuItem(mDelete);
            }
        };
        m_listView.setMenuCreator(mCreator);
        m_listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                boolean autoClose = false;
                switch (index) {
                    // Index 0 is the only menu item, the delete button added by the creator above.
                    case 0:
                        //   删除
                        if (deletePosition != -1) {
                            break;
                        }
                        deletePosition = position;
                        // The position is saved before sending because the reply carries no row
                        // information. Only one delete runs at a time, and the handler
                        // removes that row when the delete succeeds.
                        int talk_id = myPrivateMessageResponse.getContent().get(position).getTalk_id();
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("user_id",String.valueOf(Constants.user_id));
                        hashMap.put("token",Constants.token);
                        hashMap.put("talk_id",String.valueOf(talk_id));
                        NetworkService.getInstance().sendRequset(hashMap,handler,"/user/delete_letter",DELETE_LETTER_PATH_CODE);
                        break;
                }
                return autoClose;
            }
        });
    }

    @OnClick({R.id.m_iv_left, R.id.m_iv_right, R.id.m_tv_back_home})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.m_tv_back_home:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    /**
     * Sets the screen title and starts the letter-list request whose reply fills the list.
     */
    private void setStatusBar() {
        title.setText(getString(R.string.message));
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.token);
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        NetworkService.getInstance().sendRequset(hashMap, handler, "/user/letter_list", MY_LETTER_LIST_PATH_CODE);
    }

    /**
     * Both request codes route replies to the matching branch in handler, and they must differ so
     * that list replies and delete replies are not confused.
     */
    public final int MY_LETTER_LIST_PATH_CODE= 133;
    public final int DELETE_LETTER_PATH_CODE= 134;
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // Both kinds of reply arrive as JSON strings in msg.obj.
            String result = (String) msg.obj;
            if (what == MY_LETTER_LIST_PATH_CODE){
                if (!isFinishing()){
                    try{
                        // Malformed JSON shows a toast and leaves the current list untouched.
                        myPrivateMessageResponse = gson.fromJson(result,MyPrivateMessageResponse.class);
                    }catch (JsonSyntaxException e){
                        Utils.shortToast(MyPrivatedMessageActivity.this,"数据异常");
                        return;
                    }
                    // A null parse result shows the empty-message view and stops here.
                    if (myPrivateMessageResponse == null){
                        mLlNoNetwork.setVisibility(View.VISIBLE);
                        return;
                    }else {
                        mLlNoNetwork.setVisibility(View.GONE);
                    }

                    List<MyPrivateMessageResponse.ContentBean> content = myPrivateMessageResponse.getContent();
                    if (content == null){
                        LogUtil.i("content","content == null");
                        mLlNoNetwork.setVisibility(View.VISIBLE);
                        return;
                    }else {
                        mLlNoNetwork.setVisibility(View.GONE);
                    }
                    // An empty list only shows a toast and returns, so no adapter is attached and
                    // any earlier adapter stays in place.
                    if (myPrivateMessageResponse.getContent().size() == 0){
                        Utils.shortToast(MyPrivatedMessageActivity.this,"没有消息哦");
                        LogUtil.i("content","myPrivateMessageResponse.getContent().size() == 0");
                        return;
                    }
                    LogUtil.i("content","-----"+myPrivateMessageResponse.getContent().size());
                    // A fresh adapter replaces any previous one on each successful load.
                    privateMessageAdapter = new PrivateMessageAdapter(MyPrivatedMessageActivity.this,myPrivateMessageResponse);
                    m_listView.setAdapter(privateMessageAdapter);
                }
            }
            if (what == DELETE_LETTER_PATH_CODE){
                int position = deletePosition;
                deletePosition = -1;
                if (!isFinishing()){
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only code 1 counts as success. Any other code, or a reply that is not
                        // valid JSON, leaves the list unchanged.
                        if (jsonObject.optInt("code") == 1){
                            privateMessageAdapter.deleteItem(position);
                            Utils.shortToast(MyPrivatedMessageActivity.this,"删除成功");
                        }else {
                            Utils.shortToast(MyPrivatedMessageActivity.this,"删除失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    /**
     * Set by the swipe-menu click and read when the delete reply arrives; -1 while no delete is pending.
     */
    private int deletePosition = -1;
}
