/*
 * Runs the search entry screen. It loads hot tags from the server and past search terms from a
 * local database, and shows both as rows of radio-button tags. Choosing a tag or typing a term
 * opens SearchResultActivity with that text. Both loads start in initView and report back through
 * one Handler, which builds the tag views on the main thread once each result arrives. Typed terms
 * are saved to history only when they are not already stored. Each tag button gets its list index
 * as its view id, and the checked-change listener relies on that id to find the tapped button.
 */
package com.selvirix.yangtuoke.category.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.category.response.HotMarkResponse;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.HistorySearchSQLiteUtils;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.MyRadioGroup;

import java.util.HashMap;
import java.util.List;

/**
 * 搜索页
 */
public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener, RadioGroup.OnCheckedChangeListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until that call.
     */
    @BindView(R.id.history_search)
    TextView historySearch;
    @BindView(R.id.history_status)
    TextView historyStatus;
    @BindView(R.id.history_clean)
    TextView historyClean;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.hot_search_my_radiogroup)
    MyRadioGroup hotSearchMyRadiogroup;
    @BindView(R.id.history_search_my_radiogroup)
    MyRadioGroup historySearchMyRadiogroup;

    /**
     * Message codes that route results in handler: 175 marks the hot-tag network reply and 88 the
     * finished database read. They must differ so the switch can tell the two apart.
     */
    private final int THEME_ALL_HOT_PATH_CODE = 175;//火热标签
    private final int QUERY_DADABASE_CODE = 88;//查询数据库
    /**
     * The background thread in initView fills this list. setHistoryMark reads it only after
     * QUERY_DADABASE_CODE arrives, so the list is always set before it is read.
     */
    private List<String> hostorylist;
    /**
     * Holds the last parsed hot-tag reply; setHotMark reads its content list.
     */
    private HotMarkResponse hotMarkResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, because initView registers listeners on the bound
        // views and would otherwise dereference null fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        searchEdit.setOnEditorActionListener(this);
        hotSearchMyRadiogroup.setOnCheckedChangeListener(this);
        historySearchMyRadiogroup.setOnCheckedChangeListener(this);
        // The hot-tag request carries the logged-in user's id and token from Constants. The reply
        // comes back to handler under THEME_ALL_HOT_PATH_CODE, with the JSON text in msg.obj.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("token", Constants.token);
        NetworkService.getInstance().sendRequset(hashMap, handler, "/theme/all_hot_tag", THEME_ALL_HOT_PATH_CODE);
        // The history query runs off the main thread. The list is assigned before the empty
        // message is sent, so the handler sees the finished list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                hostorylist = HistorySearchSQLiteUtils.queryAll(SearchActivity.this);
                handler.sendEmptyMessage(QUERY_DADABASE_CODE);
            }
        }).start();
    }

    @OnClick({R.id.m_iv_left_search, R.id.history_clean})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left_search:
                finish();
                break;
            case R.id.history_clean:
                // Asks before wiping anything. On confirm, it changes the database rows, the shown
                // tag buttons and the empty-state labels together, so the screen matches the now
                // empty history. Cancel only closes the dialog.
                new AlertDialog.Builder(this)
                        .setMessage("您确定要删除历史记录？")
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                HistorySearchSQLiteUtils.deleteAll(SearchActivity.this);
                                historySearchMyRadiogroup.removeAllViews();
                                historyStatus.setVisibility(View.VISIBLE);
                                historyStatus.setText("暂无历史记录");
                                historyClean.setVisibility(View.GONE);
                            }
                        }).setNegativeButton(getString(R.string.cancel), null)
                        .create().show();

                break;
        }
    }

    /**
     * This Handler is created on the main thread as an instance field, so handleMessage runs on
     * the UI thread and may touch views. msg.obj is cast to String for every message; for the
     * database message it is null and unused.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            String str = (String) msg.obj;
            switch (what) {
                case QUERY_DADABASE_CODE:
                    setHistoryMark();
                    break;
                case THEME_ALL_HOT_PATH_CODE:
                    // The parsed reply is stored in hotMarkResponse before setHotMark reads it.
                    // Without network str is the failed call's text, no JSON: no hot tags then.
                    try {
                        hotMarkResponse = MGson().fromJson(str, HotMarkResponse.class);
                        setHotMark();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * With no stored terms, this shows the empty label and hides the clean button; otherwise it
     * does the reverse. It then adds one tag per stored term, in list order.
     */
    private void setHistoryMark() {

        if (hostorylist.size() == 0) {
            historyStatus.setVisibility(View.VISIBLE);
            historyStatus.setText("暂无历史记录");
            historyClean.setVisibility(View.GONE);
        } else {
            historyStatus.setVisibility(View.GONE);
            historyClean.setVisibility(View.VISIBLE);
        }

        // One params object is shared by all the buttons. The margins and padding set here are in
        // pixels.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(16, 16, 0, 0);
        for (int i = 0; i < hostorylist.size(); i++) {
            RadioButton rb = new RadioButton(this);
            rb.setBackgroundColor(getResources().getColor(R.color.background));
            rb.setButtonDrawable(android.R.color.transparent);
            rb.setLayoutParams(params);
            rb.setGravity(Gravity.CENTER);
            rb.setPadding(10, 10, 10, 10);
            rb.setTextColor(getResources().getColorStateList(R.color.gray));
            rb.setText(hostorylist.get(i));
            rb.setTextSize(12.0f);
            // The id equals the button's index in the group, so onCheckedChanged can fetch the
            // button with getChildAt(checkedId). For example, the third term gets id 2 and sits at
            // child index 2.
            rb.setId(i);
            //设置标识
            historySearchMyRadiogroup.addView(rb);
        }
    }

    /**
     * Builds the hot tags the same way as the history tags, but with a stroked selector background
     * and a selector text colour.
     */
    private void setHotMark() {
        List<String> content = hotMarkResponse.getContent();
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(30, 10, 30, 10);
        for (int i = 0; i < content.size(); i++) {
            RadioButton rb = new RadioButton(this);
            rb.setBackgroundColor(getResources().getColor(R.color.background));
            rb.setButtonDrawable(android.R.color.transparent);
            rb.setLayoutParams(params);
            rb.setGravity(Gravity.CENTER);
            rb.setPadding(30, 20, 30, 20);
            rb.setTextSize(12.0f);
            rb.setBackground(getResources().getDrawable(R.drawable.selector_stroke_bg));
            rb.setTextColor(getResources().getColorStateList(R.color.selector_text_red));
            rb.setText(content.get(i));
            // Ids restart at 0 here as well. They only need to match child indexes inside this
            // group, because each lookup is done within its own group.
            rb.setId(i);
            //设置标识
            hotSearchMyRadiogroup.addView(rb);
        }
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard search action is handled. Blank input shows a toast and returns true
        // to consume the action; for example, "  " trims to length 0. Otherwise the trimmed text
        // opens the result page.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                String text = searchEdit.getText().toString().trim();
                if (text.length() == 0) {
                    Utils.shortToast(this, "内容不能为空");
                    return true;
                }
                Intent intent = new Intent(this, SearchResultActivity.class);
                intent.putExtra("text", text);
                startActivity(intent);
                // The isExist check keeps each term stored only once. The history group on this
                // screen is filled only in initView, so a newly saved term is not added to the
                // tags shown here.
                if (!HistorySearchSQLiteUtils.isExist(this, text)) {
                    HistorySearchSQLiteUtils.insert(this, text);
                }
                // Clears the box and hides the keyboard, so the field is empty on return from the
                // results page.
                searchEdit.setText("");
                InputMethodManager m = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                m.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Returns false after a search, leaving the action unconsumed.
                return false;
        }
        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        int id = group.getId();
        switch (id) {
            case R.id.history_search_my_radiogroup:
                RadioButton rb = (RadioButton) group.getChildAt(checkedId);
                String text = rb.getText().toString().trim();

                Intent intent = new Intent(this, SearchResultActivity.class);
                intent.putExtra("text", text);
                startActivity(intent);
                rb.setChecked(false);
                break;
            case R.id.hot_search_my_radiogroup:
                RadioButton rb1 = (RadioButton) group.getChildAt(checkedId);
                String text1 = rb1.getText().toString().trim();
                Intent intent1 = new Intent(this, SearchResultActivity.class);
                intent1.putExtra("text", text1);
                startActivity(intent1);
                rb1.setChecked(false);
                break;
        }
    }
}
