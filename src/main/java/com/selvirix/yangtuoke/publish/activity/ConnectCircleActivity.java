/*
 * Lets the user choose a circle to link and hands the choice back by event. On creation it
 * registers with EventBus and requests the user's followed circles with code CONCERN_PATH_CODE.
 * That reply fills the vertical list, and only then, whatever its outcome, is the hot-circle
 * request sent with code REQUEST_HOT_CIRCLE. The hot-circle reply becomes up to six radio buttons,
 * and checking one posts a circleEvent and closes the screen. A freshListEvent also closes it, and
 * onDestroy unregisters from EventBus.
 */
package com.selvirix.yangtuoke.publish.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.MyRadioGroup;
import com.selvirix.yangtuoke.my.adapter.CircleAttentionAdapter;
import com.selvirix.yangtuoke.my.event.circleEvent;
import com.selvirix.yangtuoke.my.event.freshListEvent;
import com.selvirix.yangtuoke.my.response.AttentionCircleResponse;
import com.selvirix.yangtuoke.my.response.ChooseCircleResponse;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConnectCircleActivity extends BaseActivity {

    @BindView(R.id.m_ll_hot_circle)
    LinearLayout mLlHotCircle;
    @BindView(R.id.m_tv_title)
    TextView mtv_title;
    @BindView(R.id.searchlayout)
    RelativeLayout searchLayout;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;

    private MyRadioGroup myRadioGroup;
    /**
     * Holds the hot-circle entries; each button's id is its index here, which the check listener
     * uses to look the entry back up.
     */
    private List<ChooseCircleResponse.ContentBean> content;
    private CircleAttentionAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registering here and unregistering in onDestroy ties the subscription to the activity's
        // lifetime.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_connect_circle2;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mtv_title.setText("关联圈子");

        // Only the followed-circles request starts here; the hot-circle request is chained from
        // its reply.
        getData(CONCERN_PATH_CODE);

    }

    /**
     * Requests hot circles with just the token; the reply arrives as a parsed ChooseCircleResponse
     * under code REQUEST_HOT_CIRCLE.
     */
    private void getData() {

        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.token);
        NetworkService.getInstance().hotCircle(map, handler, NetworkRequestCode.REQUEST_HOT_CIRCLE);

    }


    /**
     * Asks /user/myAttention, with type "2", for the current user's follows; the reply arrives as
     * a raw JSON String under the given code.
     */
    private void getData(int what) {

        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.token);
        map.put("user_id", String.valueOf(Constants.user_id));
        map.put("type", "2");
        NetworkService.getInstance().sendRequset(map, handler, "/user/myAttention", what);
    }

    private void setData() {
        // Nothing is built when the hot-circle content is missing.
        if(content != null) {
            myRadioGroup = new MyRadioGroup(this);
            myRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 10, 10, 10);

            for (int i = 0; i < content.size(); i++) {
                RadioButton rb = new RadioButton(this);
                rb.setBackgroundColor(getResources().getColor(R.color.background));
                rb.setButtonDrawable(android.R.color.transparent);
                rb.setLayoutParams(layoutParams);
                rb.setGravity(Gravity.CENTER);
                rb.setPadding(30, 20, 30, 20);
                rb.setId(i);
                rb.setBackground(getResources().getDrawable(R.drawable.selector_stroke_bg));
                rb.setTextColor(getResources().getColorStateList(R.color.selector_text_red));
                rb.setText(content.get(i).getName());
                rb.setTextSize(12);
                myRadioGroup.addView(rb);
                // The break comes after the add, so at most six buttons are made, with indices 0
                // through 5; with three entries, all three appear.
                if (i == 5) {
                    break;
                }
            }

            mLlHotCircle.addView(myRadioGroup);

            myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    // checkedId is the index set by setId, so it maps directly into content; the
                    // event carries that circle's theme id and name.
                    circleEvent event = new circleEvent(content.get(checkedId).getTheme_id(), content.get(checkedId).getName());
                    EventBus.getDefault().post(event);
                    finish();
                }
            });
        }
    }

    /**
     * A final field with a constant initializer is a constant variable, which lets it serve as a
     * case label below.
     */
    public final int CONCERN_PATH_CODE = 102;
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_HOT_CIRCLE://热门圈子
                    if (msg.obj != null) {
                        ChooseCircleResponse chooseCircleResponse = (ChooseCircleResponse) msg.obj;
                        if (chooseCircleResponse.getCode() == 1) {
                            content = chooseCircleResponse.getContent();
                            setData();
                        } else {
                            Utils.shortToast(ConnectCircleActivity.this, chooseCircleResponse.getMsg());
                        }
                    } else {
                        Utils.shortToast(ConnectCircleActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                case CONCERN_PATH_CODE:

                    // Any failure here, such as a reply that is not a String or cannot be parsed,
                    // is reported to the user and leaves the list without an adapter.
                    try {
                        String obj  =(String) msg.obj;
                        AttentionCircleResponse attentionCircleResponse = gson.fromJson(obj, AttentionCircleResponse.class);
                        if (attentionCircleResponse.getCode()==1){
                            mAdapter = new CircleAttentionAdapter(ConnectCircleActivity.this,attentionCircleResponse.getContent().getFollowed());
                            mRecyclerView.setAdapter(mAdapter);
                        }
                    }catch (Exception e){
                        Utils.shortToast(ConnectCircleActivity.this, getString(R.string.plz_check_network));
                    }

                    // Runs after the try block on every outcome, so hot circles always load after
                    // the followed-list reply.
                    getData();
                    break;
            }
        }
    };

    @OnClick({R.id.m_iv_left, R.id.search_edit, R.id.mtv_create_circle})
    public void onClick(View view) {
        // Search and create launch other screens without expecting a result; this screen stays
        // open until a choice or an event closes it.
        switch (view.getId()) {
            case R.id.m_iv_left://返回
                finish();
                break;
            case R.id.search_edit://搜索圈子
                Intent intent2 = new Intent(this, searchCircleActivity.class);
                startActivity(intent2);
                break;
            case R.id.mtv_create_circle://创建圈子
                Intent intent = new Intent(this, CreateCircleActivity.class);
                intent.putExtra("isImageText", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * Any freshListEvent posted while this screen is registered closes it.
     */
    @Subscribe
    public void onCommonEvent(freshListEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
