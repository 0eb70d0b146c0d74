/*
 * Shows a search box and a list of stored past searches. onCreate binds the views, subscribes to
 * EventBus and starts a background thread that reads every history row from SQLite. That thread
 * posts QUERY_DADABASE_CODE to the main-thread handler, which then builds one radio button per
 * entry. Submitting the keyboard search action, or tapping a history entry, opens
 * searchCircleResultActivity with the text in the "text" extra. A typed query is also added to the
 * history if it is not already there. A freshListEvent finishes the screen, and the clear view
 * wipes the table and the buttons after the user confirms.
 */
package com.selvirix.yangtuoke.publish.activity;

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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.utils.HistorySearchSQLiteUtils;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.MyRadioGroup;
import com.selvirix.yangtuoke.my.event.freshListEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class searchCircleActivity extends BaseActivity implements TextView.OnEditorActionListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.history_search)
    TextView historySearch;
    @BindView(R.id.history_status)
    TextView historyStatus;
    @BindView(R.id.history_clean)
    TextView historyClean;
    @BindView(R.id.history_search_my_radiogroup)
    MyRadioGroup historySearchMyRadiogroup;
    private final int THEME_ALL_HOT_PATH_CODE = 0xaf;
    /**
     * Assigned by the reader thread in initView. setHistoryMark reads it only after the handler
     * receives QUERY_DADABASE_CODE, which is sent after the assignment, so the list is always
     * filled by then.
     */
    private List<String> hostorylist;
    private final int QUERY_DADABASE_CODE = 0x58;
    /**
     * The Handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there and may touch views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case QUERY_DADABASE_CODE:
                    setHistoryMark();
                    break;
                default:
                    break;
            }
            ;
        }

        ;

    };

    /**
     * When the history is empty, shows the status text and hides the clear view; otherwise it does
     * the reverse. It then appends one radio button per entry. Each button's id is set to its list
     * index, so the fourth entry gets id 3. onCheckedChanged relies on that id also being the
     * child's position, which holds while these buttons are the group's only children, added in
     * order.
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
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One LayoutParams instance is shared by every button, and setMargins takes raw pixels,
        // not dp.
        layoutParams.setMargins(16, 16, 0, 0);
        for (int i = 0; i < hostorylist.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setBackgroundColor(getResources().getColor(R.color.background));
            // A transparent button drawable hides the radio indicator, so only the text and the
            // background color show.
            radioButton.setButtonDrawable(android.R.color.transparent);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setPadding(10, 10, 10, 10);
            radioButton.setTextColor(getResources().getColorStateList(R.color.gray));
            radioButton.setText(hostorylist.get(i));
            radioButton.setTextSize(12f);
            radioButton.setId(i);
            historySearchMyRadiogroup.addView(radioButton);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which uses the bound fields straight away.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; while it is registered, any posted
        // freshListEvent closes this screen.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_search_circle;
    }

    @Override
    protected void initView() {
        searchEdit.setOnEditorActionListener(this);
        historySearchMyRadiogroup.setOnCheckedChangeListener(this);
        // The database query runs off the main thread, and the result reaches the views only
        // through the handler message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                hostorylist = HistorySearchSQLiteUtils.queryAll(searchCircleActivity.this);
                handler.sendEmptyMessage(QUERY_DADABASE_CODE);
            }
        }).start();
    }

    @OnClick({R.id.history_clean, R.id.m_iv_left_search})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.history_clean:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // On confirm, the table is emptied and the UI is reset to the empty state
                // directly, without querying again. Cancel only dismisses the dialog.
                builder.setMessage("您确定要删除历史记录？").setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        HistorySearchSQLiteUtils.deleteAll(searchCircleActivity.this);
                        historySearchMyRadiogroup.removeAllViews();
                        historyStatus.setVisibility(View.VISIBLE);
                        historyStatus.setText("暂无历史记录");
                        historyClean.setVisibility(View.GONE);
                    }
                }).setNegativeButton(getString(R.string.cancel), null).create().show();

                break;
            case R.id.m_iv_left_search:
                finish();
                break;
        }
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                // The text is trimmed before it is sent and stored, so leading or trailing spaces
                // are not part of the query or the history entry.
                String search = searchEdit.getText().toString().trim();
                if (search.length() == 0) {
                    Utils.shortToast(this, "内容不能为空");
                    // Returning true marks the action handled and skips the launch and the history
                    // write.
                    return true;
                }
                Intent intent = new Intent(this, searchCircleResultActivity.class);
                intent.putExtra("text", search);
                startActivity(intent);
                // Inserting only when the entry is absent keeps repeated searches from adding
                // duplicate rows; the check and the insert are two separate calls.
                if (!HistorySearchSQLiteUtils.isExist(this, search)) {
                    HistorySearchSQLiteUtils.insert(this, search);
                }
                searchEdit.setText("");
                InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus() must return a view here, because its window token is read
                // directly.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
        // Both non-search actions and a completed search return false, so the action is reported
        // as not consumed.
        return false;
    }

    @Subscribe
    public void onEvent(freshListEvent event) {
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // checkedId is used as a child index. This matches because setHistoryMark gave each button
        // its list index as its id; for example, tapping the third entry gives id 2 and child 2.
        RadioButton radioButton = (RadioButton) group.getChildAt(checkedId);
        String text = radioButton.getText().toString().trim();
        Intent intent = new Intent(this, searchCircleResultActivity.class);
        intent.putExtra("text", text);
        startActivity(intent);
        // Unchecking at once lets the same entry be tapped again later and fire a new change.
        radioButton.setChecked(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
