/*
 * Shows a first-run screen where the user picks circles from a list sent by the server and then
 * follows them. initView shows the spinner and calls getData, whose reply comes back through
 * handler as REQUEST_CHOOSE_CIRCLE; a successful reply fills content, and setData attaches the grid adapter.
 * The OK button sends the checked circle ids in one follow request, answered as REQUEST_FOLLOW. Either
 * that success or the skip text starts FirstRecommendUserActivity and then calls
 * ActivityCollector.finishAll. content is shared between the handler, the adapter callback and the
 * click method.
 */
package com.selvirix.yangtuoke.my.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.FullyGridLayoutManager;
import com.selvirix.yangtuoke.my.adapter.ChooseCircleAdapter;
import com.selvirix.yangtuoke.my.response.ChooseCircleResponse;

import java.util.HashMap;
import java.util.List;

public class FirstChooseCircleActivity extends BaseActivity {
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
   * Holds the circle list. It is replaced by the server reply and then by whatever list the
   * adapter passes back on each button click, so the OK handler reads the latest check states.
   */
  private List<ChooseCircleResponse.ContentBean> content;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    initView();
  }

  @Override
  protected int setLayout() {
    return R.layout.activity_first_choose;
  }

  @Override
  protected void initView() {
    progressBar.setVisibility(View.VISIBLE);
    // INVISIBLE hides the back icon but keeps its space in the title bar.
    mIvLeft.setVisibility(View.INVISIBLE);
    mTvTitle.setText(getString(R.string.plz_choose_circle));
    mTvRight.setText(getString(R.string.skip));
    // Three columns laid out vertically. Nested scrolling is switched off so the grid does not
    // take part in nested scrolling with its parent.
    FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 3,
        GridLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setNestedScrollingEnabled(false);
    getData();
  }

  private void setData() {
    ChooseCircleAdapter chooseCircleAdapter = new ChooseCircleAdapter(this, content);
    mRecyclerView.setAdapter(chooseCircleAdapter);
    chooseCircleAdapter.setButtonClick(new ChooseCircleAdapter.onButtonClick() {
      @Override
      public void onButtonClick(int position, List<ChooseCircleResponse.ContentBean> content) {
        FirstChooseCircleActivity.this.content = content;
      }
    });
  }

  /**
   * Receives network replies on the thread that created the activity; msg.what tells which request
   * answered, and a null msg.obj is treated as a network failure.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(final Message msg) {
      switch (msg.what) {
        // circle list loaded
        case NetworkRequestCode.REQUEST_CHOOSE_CIRCLE:
          // Replies that arrive after the activity has begun finishing are ignored, so no toast or
          // view change reaches a closing screen.
          if (!isFinishing()) {
            if (msg.obj != null) {
              ChooseCircleResponse chooseCircleResponse = (ChooseCircleResponse) msg.obj;
              progressBar.setVisibility(View.GONE);
              // A code of 1 is the only success value checked; any other code shows the server's
              // message.
              if (chooseCircleResponse.getCode() == 1) {
                content = chooseCircleResponse.getContent();
                setData();
              } else {
                Utils.shortToast(FirstChooseCircleActivity.this, chooseCircleResponse.getMsg());
              }
            } else {
              progressBar.setVisibility(View.GONE);
              Utils.shortToast(FirstChooseCircleActivity.this, getString(R.string.plz_check_network));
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
                startActivity(new Intent(FirstChooseCircleActivity.this, FirstRecommendUserActivity.class));
                ActivityCollector.finishAll();
              } else {
                Utils.shortToast(FirstChooseCircleActivity.this, baseWithContentResponse.getMsg());
              }
            } else {
              progressBar.setVisibility(View.GONE);
              Utils.shortToast(FirstChooseCircleActivity.this, getString(R.string.plz_check_network));
            }
          }
          break;
        default:
          break;
      }
    }
  };

  private void getData() {
    HashMap<String, String> params = new HashMap<>();
    // The reply is posted to handler with what REQUEST_CHOOSE_CIRCLE, which matches the case above.
    NetworkService.getInstance().getChooseCircle(params, handler, NetworkRequestCode.REQUEST_CHOOSE_CIRCLE);
  }

  @OnClick({R.id.m_tv_right, R.id.m_btn_ok})
  public void OnClickView(View v) {
    switch (v.getId()) {
      case R.id.m_tv_right:
        startActivity(new Intent(this, FirstRecommendUserActivity.class));
        ActivityCollector.finishAll();
        break;
      case R.id.m_btn_ok:
        if (content == null) {
          break;
        }
        progressBar.setVisibility(View.VISIBLE);
        StringBuilder build = new StringBuilder();
        // Only checked circles are collected, each followed by a comma. Checked ids 3 and 7 give
        // "3,7,", and no checks give an empty string.
        for (ChooseCircleResponse.ContentBean circle : content) {
          if (circle.isCheck()) {
            build.append(circle.getTheme_id()).append(",");
          }
        }
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("token", Constants.token);
        params1.put("user_id", String.valueOf(Constants.user_id));
        params1.put("follow_ids", build.toString());
        // Type 2 is sent here, while the user screen sends 1 to the same follow call.
        params1.put("type", "2");
        NetworkService.getInstance().follow(params1, handler, NetworkRequestCode.REQUEST_FOLLOW);
        break;
      default:
        break;
    }
  }
}
