package com.selvirix.yangtuoke.topic.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.category.activity.SearchActivity;
import com.selvirix.yangtuoke.common.fragment.BaseFragment;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.my.activity.MessageCenterActivity;
import com.selvirix.yangtuoke.my.response.MessageCenterResponse;
import com.selvirix.yangtuoke.topic.event.topicChangeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TopicFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.m_rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.m_iv_message)
    ImageView mIvMessage;
    Unbinder unbinder;
    private onCommentClick commentClick;
    private final int MY_MESSAGE_PATH_CODE = 240;

    public static TopicFragment newInstance() {
        Bundle args = new Bundle();
        TopicFragment fragment = new TopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_topic, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void init() {
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);//均分
        tabLayout.setTabMode(TabLayout.MODE_FIXED);//不可滑动
        tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        tabLayout.setTabTextColors(getResources().getColor(R.color.gray), getResources().getColor(R.color.black));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.theme_red));
        final List<Fragment> fragments = new ArrayList<>();
        HotFragment hotFragment = new HotFragment();
        AttentionFragment attentionFragment = new AttentionFragment();
        fragments.add(hotFragment);
        fragments.add(attentionFragment);
        final AttentionFragment.onCommentClick attentionCommentClick = new AttentionFragment.onCommentClick() {
            @Override
            public void onCommentClick(String note_id, String type, Handler handler) {
                commentClick.onCommentClick(note_id, type, handler);
            }
        };
        final HotFragment.onCommentClick hotCommentClick = new HotFragment.onCommentClick() {
            @Override
            public void onCommentClick(String note_id, String type, Handler handler) {
                commentClick.onCommentClick(note_id, type, handler);
            }
        };

        viewPager.setAdapter(new FragmentPagerAdapter(getActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The pager may hand back a restored instance, so set the comment callback on the shown one.
                Object item = super.instantiateItem(container, position);
                switch (position) {
                    case 0:
                        ((HotFragment) item).setCommentClick(hotCommentClick);
                        break;
                    case 1:
                        ((AttentionFragment) item).setCommentClick(attentionCommentClick);
                        break;
                }
                return item;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                String title;
                switch (position) {
                    case 0:
                        title = getString(R.string.hot);
                        break;
                    case 1:
                        title = "关注";
                        break;
                    default:
                        title = "";
                        break;
                }
                return title;
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                EventBus.getDefault().post(new topicChangeEvent(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.token);
        params.put("user_id", String.valueOf(Constants.user_id));
        NetworkService.getInstance().sendRequset(params, handler, "/user/myMessage", MY_MESSAGE_PATH_CODE);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MY_MESSAGE_PATH_CODE:
                    String str = (String) msg.obj;
                    try {
                        MessageCenterResponse messageCenterResponse = MGson().fromJson(str, MessageCenterResponse.class);
                        int cicle_message = messageCenterResponse.getContent().getCicle_message().getAllcount();
                        int order_message = messageCenterResponse.getContent().getOrder_message().getAllcount();
                        int sys_message = messageCenterResponse.getContent().getSys_message().getAllcount();
                        int letterAll = 0;
                        List<MessageCenterResponse.ContentBean.LetterMessageBean.UserBean> user = messageCenterResponse.getContent().getLetter_message().getUser();
                        for (int i = 0; i < user.size(); i++) {
                            int count = user.get(i).getCount();
                            letterAll = letterAll + count;
                        }
                        int all = cicle_message + order_message + sys_message + letterAll;
                        if (all > 0) {
                            mIvMessage.setImageResource(R.mipmap.has_message);
                        } else {
                            mIvMessage.setImageResource(R.mipmap.news);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mRlTop != null) {
                mRlTop.setVisibility(View.GONE);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mRlTop != null) {
                mRlTop.setVisibility(View.VISIBLE);
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    public void setCommentClick(onCommentClick commentClick) {
        this.commentClick = commentClick;
    }

    @OnClick({R.id.m_tv_search, R.id.m_iv_message})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_tv_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.m_iv_message:
                getContext().startActivity(new Intent(getContext(), MessageCenterActivity.class));
                break;
        }
    }


    public interface onCommentClick {
        void onCommentClick(String note_id, String type, Handler handler);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
