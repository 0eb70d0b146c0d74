/*
 * Hosts the app's four main tabs in one container and switches between them from a custom bottom
 * bar, keeping mCurrentPosition as the tab to hide on the next switch. The centre button drops an
 * animated balloon and opens a full-screen popup whose three areas start publishing screens;
 * tapping its background flies the balloon away and re-arms the button. When TopicFragment reports
 * a comment tap, a chat input menu replaces the bottom bar, and sending submits the comment
 * through NetworkService and posts an addCommentEvent. EventBus subscriptions handle tab jumps,
 * the current post type and the cart badge count.
 */
package com.selvirix.yangtuoke.common.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.category.fragment.CategoryFragment;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.MainBottomBar;
import com.selvirix.yangtuoke.my.event.cartNumEvent;
import com.selvirix.yangtuoke.my.event.jumpEvent;
import com.selvirix.yangtuoke.my.fragment.MyFragment;
import com.selvirix.yangtuoke.my.input.ChatInputMenu;
import com.selvirix.yangtuoke.my.input.Emojicon;
import com.selvirix.yangtuoke.publish.activity.PublishGoodsActivity;
import com.selvirix.yangtuoke.publish.activity.PublishImageTextActivity;
import com.selvirix.yangtuoke.shopping.fragment.ShoppingFragment;
import com.selvirix.yangtuoke.shortvideo.ConfigActivity;
import com.selvirix.yangtuoke.topic.event.addCommentEvent;
import com.selvirix.yangtuoke.topic.event.topicChangeEvent;
import com.selvirix.yangtuoke.topic.fragment.TopicFragment;

import java.lang.reflect.Method;
import java.util.HashMap;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Desc 主界面Fragment
 */
public class MainFragment extends SupportFragment implements ShoppingFragment.cartNumCallBack {
    /**
     * Tab indices into mFragments; only slots 0 to 3 are filled by onCreateView.
     */
    private static final int FIRST = 0;
    private static final int SECOND = 1;
    private static final int THIRD = 2;
    private static final int FOURTH = 3;

    private SupportFragment[] mFragments = new SupportFragment[5];
    private MainBottomBar mBottomBar;
    private FrameLayout flContainer;
    /**
     * Tab currently shown; each click handler hides the fragment at this index before overwriting
     * it with the new one.
     */
    private int mCurrentPosition = 0;
    private ImageView mCenterImage;

    private String mContent;
    private String replyName;
    /**
     * Set by each tab click; still 0 when initView wires the comment callback, so that callback is
     * attached to the topic tab.
     */
    private int mSelectPosition;

    private ImageView balloon;

    private View mainLayout;

    /**
     * Note id of the comment box last opened by TopicFragment, read later by onSendMessage as the
     * request's note_id.
     */
    private String m_note_id;

    /**
     * The default handler reads msg.what and does nothing else; it is replaced by the handler
     * TopicFragment passes when a comment box opens, and whatever is held here is what addComment
     * receives with code 24.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    /**
     * Arguments are an empty Bundle; the fragment needs no parameters.
     */
    public static MainFragment newInstance() {
        Bundle bundle = new Bundle();

        MainFragment fragment = new MainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        // Paired with the unregister in onDestroy; the @Subscribe methods below receive nothing
        // until this call.
        EventBus.getDefault().register(this);

        mCenterImage = (ImageView) view.findViewById(R.id.center_img);
        balloon = (ImageView) view.findViewById(R.id.iv_balloon);
        flContainer = (FrameLayout) view.findViewById(R.id.fl_tab_container);
        mainLayout = (FrameLayout) view.findViewById(R.id.layout_main);

        // Fresh start: create the four tabs and load them all into the container with FIRST as the
        // one shown.
        if (savedInstanceState == null) {
            mFragments[FIRST] = TopicFragment.newInstance();
            mFragments[SECOND] = CategoryFragment.newInstance();
            mFragments[THIRD] = ShoppingFragment.newInstance();
            mFragments[FOURTH] = MyFragment.newInstance();

            loadMultipleRootFragment(R.id.fl_tab_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD],
                    mFragments[FOURTH]);

        } else {
            // 恢复已存在的子Fragment
            mFragments[FIRST] = findChildFragment(TopicFragment.class);
            // After a restore the child fragments already exist, so they are looked up by class
            // instead of recreated, which would stack duplicate tabs in the container.
            mFragments[SECOND] = findChildFragment(CategoryFragment.class);
            mFragments[THIRD] = findChildFragment(ShoppingFragment.class);
            mFragments[FOURTH] = findChildFragment(MyFragment.class);

            // 恢复当前可见的Tab位置
            for (int i = FIRST; i <= FOURTH; i++) {
                // The last non-hidden tab wins; for example if only the category tab is visible,
                // mCurrentPosition becomes 1.
                if (mFragments[i] != null && !mFragments[i].isHidden()) {
                    mCurrentPosition = i;
                }
            }
        }

        // Display size and density are recorded in fields at view creation.
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels;  // 屏幕宽度（像素）
        height = metric.heightPixels;  // 屏幕高度（像素）
        density = metric.density;
        densityDpi = metric.densityDpi;

        initView(view);

        return view;
    }

    private void initView(View view) {
        mBottomBar = (MainBottomBar) view.findViewById(R.id.bottomBar);
        mBottomBar.setOnBottomBarOnclick(new MainBottomBar.OnBottomBarClick() {
            @Override
            public void onFirstClick() {
                // Order matters: show the new tab and hide mFragments[mCurrentPosition] first,
                // then update mCurrentPosition; updating it first would hide the tab just
                // selected. The other three handlers follow the same steps.
                mSelectPosition = FIRST;
                showHideFragment(mFragments[mSelectPosition], mFragments[mCurrentPosition]);
                mCurrentPosition = FIRST;
            }

            @Override
            public void onSecondClick() {
                mSelectPosition = SECOND;
                showHideFragment(mFragments[mSelectPosition], mFragments[mCurrentPosition]);
                mCurrentPosition = SECOND;
            }

            @Override
            public void onThirdClick() {
                mSelectPosition = THIRD;
                showHideFragment(mFragments[mSelectPosition], mFragments[mCurrentPosition]);
                mCurrentPosition = THIRD;
            }

            @Override
            public void onForthClick() {
                mSelectPosition = FOURTH;
                showHideFragment(mFragments[mSelectPosition], mFragments[mCurrentPosition]);
                mCurrentPosition = FOURTH;
            }

            @Override
            public void onCenterClick() {
                // State 0 means the publish popup is closed; this guard keeps a second popup and
                // balloon from opening while one is up. It returns to 0 only at the end of the
                // balloon's exit animation in createView.
                if (mBottomBar.getCenterState() == 0) {
                    createView(getActivity());
                    balloon.setVisibility(View.VISIBLE);
                    Animation translateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.balloon);
                    translateAnimation.setInterpolator(new BounceInterpolator());
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            AnimationDrawable animationDrawable = (AnimationDrawable) balloon.getDrawable();
                            animationDrawable.start();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    balloon.startAnimation(translateAnimation);

                    // Marks the popup as open so further centre clicks are ignored.
                    mBottomBar.changeCenterState(1);
                }
            }
        });

        // The input menu starts hidden in practice only after hide runs; init is given null.
        final ChatInputMenu mInputMenu = (ChatInputMenu) view.findViewById(R.id.input_menu);
        mInputMenu.init(null);
        final EditText editText = mInputMenu.getPrimaryMenu().getEditText();




        ((TopicFragment) mFragments[mSelectPosition]).setCommentClick(new TopicFragment.onCommentClick() {
            @Override
            public void onCommentClick(String note_id, String type, Handler handler) {
                // A "touch" report closes the input and brings back the bottom bar; any other type
                // opens the input and stores the handler and note id that onSendMessage will use.
                if ("touch".equals(type)) {
                    mBottomBar.setVisibility(View.VISIBLE);
                    hide(mInputMenu, editText);
                } else {
                    mBottomBar.setVisibility(View.GONE);
                    show(mInputMenu, editText);
                    mHandler = handler;
                    m_note_id = note_id;
                }
            }
        });

        // Any touch on the tab area closes the comment input; returning false lets the touch still
        // reach the tabs underneath.
        flContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hide(mInputMenu, editText);
                return false;
            }
        });

        mInputMenu.setChatInputMenuListener(new ChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                // Request parameters for addComment; type and parent_id are sent as fixed values,
                // and note_id is the one saved when the box was opened.
                HashMap<String, String> maps = new HashMap<>();
                maps.put("user_id", String.valueOf(Constants.user_id));
                maps.put("note_id", m_note_id);// 动态ID
                maps.put("token", Constants.token);
                maps.put("type", "1");
                maps.put("parent_id", "0");
                maps.put("content", content);
                NetworkService.getInstance().addComment(maps, mHandler, 24);

                mContent = content;

                replyName = Constants.nickname;

                mBottomBar.setVisibility(View.VISIBLE);
                // The event is posted right after the request is issued, without waiting for its
                // reply, carrying the current user's nickname and posttype from the last
                // topicChangeEvent (0 if none has arrived yet).
                EventBus.getDefault().post(new addCommentEvent(replyName, mContent, posttype));
                hide(mInputMenu, editText);
            }

            @Override
            public void onBigExpressionClicked(Emojicon emojicon) {

            }
        });

    }

    /**
     * 动态类型
     */
    private int posttype;

    /**
     * Records the post type later sent with each addCommentEvent.
     */
    @Subscribe
    public void onTopicChange(topicChangeEvent event) {
        posttype = event.getChange();
    }

    /**
     * Hides the input menu and its emoji panel and closes the soft keyboard when an EditText is
     * available.
     */
    private void hide(ChatInputMenu inputMenu, EditText editText) {

        inputMenu.setVisibility(View.GONE);
        inputMenu.setFocusable(false);
        inputMenu.getEmojiconMenu().setVisibility(View.GONE);

        if (editText != null)
            Utils.hideSoftInput(getActivity(), editText);
    }

    /**
     * Shows the input menu with the emoji panel collapsed, so typing starts in the text field with
     * the keyboard raised.
     */
    private void show(ChatInputMenu inputMenu, EditText editText) {

        inputMenu.setVisibility(View.VISIBLE);
        inputMenu.requestFocus();
        inputMenu.getEmojiconMenu().setVisibility(View.GONE);

        if (editText != null)
            Utils.showSoftInput(editText);
    }

    /**
     * Builds a new popup on every call; the centre-state guard ensures one per open, and only the
     * background click dismisses it. The popup is drawn at y equal to minus the navigation-bar
     * height, so with a real height of 1920 and a usable height of 1794 it is shown at y = -126,
     * and clipping is disabled so it may extend past the screen edge.
     */
    private void createView(final Context context) {
        //新建popupWindow的View
        View rootVew = LayoutInflater.from(context).inflate(R.layout.popup_menu, null);
        //进行popupWindow的初始化
        final PopupWindow popupWindow = new PopupWindow(rootVew, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //不能获得焦点
        popupWindow.setFocusable(false);
        //允许超出屏幕边界
        popupWindow.setClippingEnabled(false);
        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置是否能用外部点击
        popupWindow.setOutsideTouchable(false);
        //设置弹出位置
        popupWindow.showAtLocation(mainLayout, Gravity.NO_GRAVITY, 0, 0-getVrtualBtnHeight(getActivity()));

        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //获取控件
        View rlImage = rootVew.findViewById(R.id.layout_imagetext);
        View rlGoods = rootVew.findViewById(R.id.layout_goods);
        View rlVideo = rootVew.findViewById(R.id.layout_video);
        View rlBg = rootVew.findViewById(R.id.m_rl_bg);

        // Each publish area starts its activity from the touch listener, passing the raw screen
        // coordinates of the touch as the x and y extras; returning false leaves the event
        // unconsumed.
        rlImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent intent = new Intent(getActivity(), PublishImageTextActivity.class);
                intent.putExtra("x", (int) motionEvent.getRawX());
                intent.putExtra("y", (int) motionEvent.getRawY());
                startActivity(intent);
                return false;
            }
        });

        rlGoods.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent intent = new Intent(getActivity(), PublishGoodsActivity.class);
                intent.putExtra("x", (int) motionEvent.getRawX());
                intent.putExtra("y", (int) motionEvent.getRawY());
                startActivity(intent);
                return false;
            }
        });

        rlVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent intent = new Intent(getActivity(), ConfigActivity.class);
                intent.putExtra("x", (int) motionEvent.getRawX());
                intent.putExtra("y", (int) motionEvent.getRawY());
                startActivity(intent);
                return false;
            }
        });

        rlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing runs two chained animations: balloonfly with the exit image, then
                // balloonfly2 with acceleration. Only when the second ends are the centre state
                // reset and the frame-animation drawable restored. The popup itself is dismissed
                // at once, while the balloon is still moving.
                Animation translateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.balloonfly);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        balloon.setImageResource(R.mipmap.balloon2_goout);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Animation translateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.balloonfly2);
                        translateAnimation.setInterpolator(new AccelerateInterpolator());
                        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                mBottomBar.changeCenterState(0);
                                balloon.setImageResource(R.drawable.frameanim);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        balloon.startAnimation(translateAnimation);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                balloon.startAnimation(translateAnimation);
                popupWindow.dismiss();

            }
        });
    }
    // 屏幕尺寸
    private int width;
    private int height;
    private float density;
    private int densityDpi;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 45dp bottom margin reserves room for the bottom bar in portrait; landscape hides the bar
        // and removes the margin so tabs fill the height.
        int defaultMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45,
                getResources().getDisplayMetrics());
        FrameLayout.LayoutParams Lytp = (FrameLayout.LayoutParams) flContainer.getLayoutParams();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mBottomBar != null) {
                mBottomBar.setVisibility(View.GONE);
                Lytp.setMargins(0, 0, 0, 0);
                flContainer.setLayoutParams(Lytp);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mBottomBar != null) {
                mBottomBar.setVisibility(View.VISIBLE);
            }
            Lytp.setMargins(0, 0, 0, defaultMargin);
            flContainer.setLayoutParams(Lytp);
        }

        super.onConfigurationChanged(newConfig);
    }

    // 通过反射调用getRealMetrics获取屏幕真实高度
    public static int getDpi(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int height = 0;
        Class<?> c;
        try {
            c = Class.forName("android.view.Display");
            Method method = null;
            method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            height = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    /**
     * Display.getWidth and getHeight give the size usable by the app, which leaves out the
     * navigation bar, unlike getDpi.
     */
    public static int[] getScreenWH(Context poCotext) {
        WindowManager wm = (WindowManager) poCotext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        return new int[]{width, height};
    }

    /**
     * Navigation-bar height is physical height minus usable height, for example 1920 - 1794 = 126.
     * The context must be an Activity because of the cast; if getDpi returns 0 the result is minus
     * the usable height.
     */
    public static int getVrtualBtnHeight(Context poCotext) {            //oCotext 这里是所在Activity
        int[] location = getScreenWH(poCotext);
        int realHeight = getDpi((Activity) poCotext);
        int virvalHeight = realHeight - location[1]; //用物理像素 减去 显示的像素
        return virvalHeight;
    }

    /**
     * Runs on the posting thread, since no thread mode is given. Type 0 selects the first tab;
     * type 2 selects the second tab and then posts jumpEvent(3). This switch has no case for 3, so
     * that event is ignored here. Any other type does nothing.
     */
    @Subscribe
    public void onJumpEvent(jumpEvent event) {

        switch (event.type) {
            case 0:// 首页
                mBottomBar.performFirsBottomClick();
                break;
            case 2:
                mBottomBar.performSecondBottomClick();
                EventBus.getDefault().post(new jumpEvent(3));
                break;
        }

    }

    @Override
    public void onDestroy() {
        // Matches the register in onCreateView so EventBus drops its reference to this fragment.
        EventBus.getDefault().unregister(MainFragment.this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Callback from ShoppingFragment that forwards the cart count to the bottom bar badge.
     */
    @Override
    public void setCartNum(int num) {
        mBottomBar.setCartNum(num);
    }


    /**
     * Delivered on the main thread so the bottom bar is updated from the UI thread whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartNumEvent(cartNumEvent event) {
        setCartNum(event.num);
    }


}
