/*
 * Shows a first-run list of recommended users, follows them, then opens MainActivity. initView
 * shows the spinner and calls getData, whose reply arrives on handler as REQUEST_CHOOSE_USER; on success it
 * fills content and attaches a ChooseUserAdapter in a vertical list. The OK button sends one
 * follow request, answered as REQUEST_FOLLOW. Either that success or the skip text starts MainActivity
 * and then calls ActivityCollector.finishAll. content is shared by the handler, the adapter
 * callback and the click method.
 */
package com.selvirix.yangtuoke.my.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseWithContentResponse;
import com.selvirix.yangtuoke.common.activity.ActivityCollector;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.activity.MainActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.adapter.ChooseUserAdapter;
import com.selvirix.yangtuoke.my.response.ChooseUserResponse;

import java.util.HashMap;
import java.util.List;

public class FirstRecommendUserActivity extends BaseActivity {
  @BindView(R.id.m_recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.m_iv_left)
  ImageView mIvLeft;
  @BindView(R.id.m_tv_title)
  TextView mTvTitle;
  @BindView(R.id.m_tv_right)
  TextView mTvRight;
  @BindView(R.id.progressBar)
  ProgressBar progressBar;
  /**
   * Replaced by the server list and then by the list the adapter passes back on each button click.
   */
  private List<ChooseUserResponse.ContentBean> content;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    initView();
  }

  @Override
  protected int setLayout() {
    // Reuses the same layout as FirstChooseCircleActivity, so both bind the same ids.
    return R.layout.activity_first_choose;
  }

  @Override
  protected void initView() {
    progressBar.setVisibility(View.VISIBLE);
    // GONE hides the back icon and frees its space in the title bar.
    mIvLeft.setVisibility(View.GONE);
    mTvTitle.setText(getString(R.string.recommend_user));
    mTvRight.setText(getString(R.string.skip));
    LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
        false);
    mRecyclerView.setLayoutManager(manager);
    getData();
  }

  private void getData() {
    HashMap<String, String> params = new HashMap<>();
    // Unlike the circle request, this one sends the session token and user id, both read from
    // Constants.
    params.put("token", Constants.token);
    params.put("user_id", String.valueOf(Constants.user_id));
    NetworkService.getInstance().getChooseUser(params, handler, NetworkRequestCode.REQUEST_CHOOSE_USER);
  }

  private void setData() {
    ChooseUserAdapter chooseUserAdapter = new ChooseUserAdapter(this, content);
    mRecyclerView.setAdapter(chooseUserAdapter);
    chooseUserAdapter.setButtonClick(new ChooseUserAdapter.onButtonClick() {
      @Override
      public void onButtonClick(int position, List<ChooseUserResponse.ContentBean> content) {
        FirstRecommendUserActivity.this.content = content;
      }
    });
  }

  /**
   * Runs on the thread that created the activity; msg.what tells which request answered, and a
   * null msg.obj is shown as a network error.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(final Message msg) {
      switch (msg.what) {
        // recommended users loaded
        case NetworkRequestCode.REQUEST_CHOOSE_USER:
          // Ignores replies once the activity is finishing, so no toast or view update reaches a
          // closing screen.
          if (!isFinishing()) {
            if (msg.obj != null) {
              ChooseUserResponse chooseUserResponse = (ChooseUserResponse) msg.obj;
              progressBar.setVisibility(View.GONE);
              // Only a code of 1 counts as success; otherwise the server's msg is shown as a toast
              // and no adapter is attached.
              if (chooseUserResponse.getCode() == 1) {
                content = chooseUserResponse.getContent();
                setData();
              } else {
                Utils.shortToast(FirstRecommendUserActivity.this, chooseUserResponse.getMsg());
              }
            } else {
              progressBar.setVisibility(View.GONE);
              Utils.shortToast(FirstRecommendUserActivity.this, getString(R.string.plz_check_network));
            }
          }
          break;
        // follow request finished
        case NetworkRequestCode.REQUEST_FOLLOW:
          if (!isFinishing()) {
            if (msg.obj != null) {
              BaseWithContentResponse baseWithContentResponse = (BaseWithContentResponse) msg.obj;
              progressBar.setVisibility(View.GONE);
              if (baseWithContentResponse.getCode() == 1) {
                startActivity(new Intent(FirstRecommendUserActivity.this, MainActivity.class));
                ActivityCollector.finishAll();
              } else {
                Utils.shortToast(FirstRecommendUserActivity.this, baseWithContentResponse.getMsg());
              }
            } else {
              progressBar.setVisibility(View.GONE);
              Utils.shortToast(FirstRecommendUserActivity.this, getString(R.string.plz_check_network));
            }
          }
          break;
        default:
          break;
      }
    }
  };

  @OnClick({R.id.m_tv_right, R.id.m_btn_ok})
  public void OnClickView(View v) {
    switch (v.getId()) {
      case R.id.m_tv_right:
        startActivity(new Intent(this, MainActivity.class));
        ActivityCollector.finishAll();
        break;
      case R.id.m_btn_ok:
        if (content == null) {
          break;
        }
        progressBar.setVisibility(View.VISIBLE);
        StringBuilder build = new StringBuilder();
        // Only checked users are collected, each followed by a comma. Checked ids 5 and 9 give
        // "5,9,", and no checks give an empty string.
        for (ChooseUserResponse.ContentBean user : content) {
          if (user.isCheck()) {
            build.append(user.getUser_id()).append(",");
          }
        }
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("token", Constants.token);
        params1.put("user_id", String.valueOf(Constants.user_id));
        params1.put("follow_ids", build.toString());
        // Type 1 is sent here, while the circle screen sends 2 to the same follow call.
        params1.put("type", "1");
        NetworkService.getInstance().follow(params1, handler, NetworkRequestCode.REQUEST_FOLLOW);
        break;
      default:
        break;
    }
  }
}
