/*
 * Shows one user's profile page. The profile owner's id comes from the launching intent. initView
 * requests the profile and the note list, and every NetworkService reply comes back to the shared
 * handler tagged with the what code that request passed. The handler fills the header views, swaps
 * the recycler adapter between notes and goods, and updates the follow state. It keeps the profile
 * in content and the notes in contentNote for later clicks and menu items. An EventBus
 * subscription, registered in onCreate and released in onDestroy, reloads the avatar when another
 * screen reports a change.
 */
package com.selvirix.yangtuoke.my.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.category.adapter.SearchGoodsAdapter;
import com.selvirix.yangtuoke.category.response.MyNoteResponse;
import com.selvirix.yangtuoke.common.Response.BaseWithContentResponse;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.FullyGridLayoutManager;
import com.selvirix.yangtuoke.common.view.GlideCircleTransform;
import com.selvirix.yangtuoke.my.event.avatarEvent;
import com.selvirix.yangtuoke.my.response.HomePageResponse;
import com.selvirix.yangtuoke.my.response.NoteGoodsResponse;
import com.selvirix.yangtuoke.topic.adapter.DetailFallsAdapter;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalHomePageActivity extends BaseActivity {
    /**
     * Notes shown in the notes tab, replaced wholesale by each note reply; null until the first
     * one arrives.
     */
    private List<MyNoteResponse.ContentBean> contentNote;
    /**
     * Owner of the profile being shown, read from the intent and compared with Constants.user_id
     * to tell an own profile from someone else's.
     */
    private Integer user_id;
    /**
     * Latest profile from the home-page reply; null until it arrives, and setFollow, the follow
     * reply and the private-message menu item all read it.
     */
    private HomePageResponse.ContentBean content;
    /**
     * Adapter built for the current note list, kept so like replies and avatar changes can refresh
     * it in place.
     */
    private DetailFallsAdapter detailFallsAdapter;

    @BindView(R.id.iv_avatar)
    ImageView civAvatar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.m_tv_username)
    TextView mTvUsername;
    @BindView(R.id.sex_image)
    ImageView mIvSex;
    @BindView(R.id.m_tv_sign)
    TextView mTvSign;
    @BindView(R.id.m_tv_location)
    TextView mTvLocation;
    @BindView(R.id.m_tv_attention_num)
    TextView mTvAttentionNum;
    @BindView(R.id.m_tv_collection_num)
    TextView mTvCollectionNum;
    @BindView(R.id.m_tv_fans_num)
    TextView mTvFansNum;
    @BindView(R.id.m_iv_level)
    ImageView mIvLevel;
    @BindView(R.id.m_iv_identity)
    ImageView mIvIdentity;
    @BindView(R.id.m_iv_black)
    ImageView mIvBlack;
    @BindView(R.id.m_tv_credit)
    TextView mTvCredit;
    @BindView(R.id.m_tv_add_attention)
    TextView mTvAddAttention;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_tv_note)
    TextView mTvNote;
    @BindView(R.id.m_tv_goods)
    TextView mTvGoods;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    /**
     * Receives every network reply on the main thread: msg.what is the code passed with the
     * request and msg.obj the parsed response. A null obj is treated as a network failure and
     * shown as a toast. Each branch checks isFinishing first so views of a closing activity are
     * not touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            BaseWithContentResponse baseResponse;
            BaseWithContentResponse baseWithResponse;
            switch (msg.what) {
                // Like reply, REQUEST_LIKE: updates the stored note at likePosition and redraws that
                // row, only when a list, a position and an adapter all exist.
                case NetworkRequestCode.REQUEST_LIKE:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            baseResponse = (BaseWithContentResponse) msg.obj;
                            if (baseResponse.getCode() == 1) {
                                if (contentNote != null && likePosition != -1 && detailFallsAdapter != null) {
                                    MyNoteResponse.ContentBean contentBean = contentNote.get(likePosition);
                                    // Content 0 clears the like and drops the count by one,
                                    // content 1 sets it and adds one; for example a zan_count of 5
                                    // with content 1 becomes 6. Any other value leaves the bean
                                    // unchanged, but the row is still redrawn.
                                    if (baseResponse.getContent() == 0) {
                                        contentBean.setIs_zan(0);
                                        contentBean.setZan_count(contentBean.getZan_count() - 1);
                                    } else if (baseResponse.getContent() == 1) {
                                        contentBean.setIs_zan(1);
                                        contentBean.setZan_count(contentBean.getZan_count() + 1);
                                    }
                                    detailFallsAdapter.setList(contentNote, likePosition);
                                }
                            } else {
                                Utils.shortToast(PersonalHomePageActivity.this, baseResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(PersonalHomePageActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
                // Profile reply, code 36: fills the whole header from the returned content.
                case 36:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            HomePageResponse homePageResponse = (HomePageResponse) msg.obj;
                            if (homePageResponse.getCode() == 1) {
                                content = homePageResponse.getContent();
                                // Only a non-null head_pic replaces avatarUrl; the server image
                                // prefix is prepended to the relative path the reply carries.
                                if (content.getHead_pic()!=null) {
                                    avatarUrl=NetworkService.httpUrlImage + content.getHead_pic();
                                }
                                // Loads the avatar circle-cropped through GlideCircleTransform,
                                // with the default avatar as placeholder and Glide's transition
                                // animation turned off.
                                Glide.with(PersonalHomePageActivity.this).load(avatarUrl).placeholder(R.mipmap.default_avatar).dontAnimate().bitmapTransform(new GlideCircleTransform(PersonalHomePageActivity.this)).into(civAvatar);
                                mTvUsername.setText(content.getNickname());
                                // TextUtils.isEmpty covers both null and empty, so a missing
                                // signature hides the line instead of leaving a blank row.
                                if (TextUtils.isEmpty(content.getSignature())) {
                                    mTvSign.setVisibility(View.GONE);
                                } else {
                                    mTvSign.setText(content.getSignature());
                                }
                                // A missing residence shows a fixed placeholder text rather than
                                // an empty label.
                                if (TextUtils.isEmpty(content.getResident())) {
                                    mTvLocation.setText("未知");
                                } else {
                                    mTvLocation.setText(content.getResident());
                                }
                                // Sex 1 picks the male icon and 2 the female one; any other value
                                // hides the icon.
                                if (content.getSex() == 1) {
                                    Glide.with(PersonalHomePageActivity.this).load(R.mipmap.male).into(mIvSex);
                                } else if (content.getSex() == 2) {
                                    Glide.with(PersonalHomePageActivity.this).load(R.mipmap.female).into(mIvSex);
                                } else {
                                    mIvSex.setVisibility(View.GONE);
                                }
                                mTvAttentionNum.setText(String.valueOf(content.getFollow_count()));
                                mTvCollectionNum.setText(String.valueOf(content.getCollect_count()));
                                mTvFansNum.setText(String.valueOf(content.getFans_count()));
                                // Must run after content is assigned, since setFollow reads
                                // is_follow from it.
                                setFollow();
                                // is_black 0 shows the plain card icon and any other value the
                                // highlighted one; is_real below follows the same rule for the
                                // identity icon.
                                if (content.getIs_black() == 0) {
                                    Glide.with(PersonalHomePageActivity.this).load(R.mipmap.black_card).into(mIvBlack);
                                } else {
                                    Glide.with(PersonalHomePageActivity.this).load(R.mipmap.black_card_true).into(mIvBlack);
                                }
                                if (content.getIs_real() == 0) {
                                    Glide.with(PersonalHomePageActivity.this).load(R.mipmap.identity_auth).into(mIvIdentity);
                                } else {
                                    Glide.with(PersonalHomePageActivity.this).load(R.mipmap.identity_auth_true).into(mIvIdentity);
                                }
                                mTvCredit.setText(String.valueOf(content.getCredit_point()));
                                // Picks the level drawable from "10", else from the first digit,
                                // tested from 0 upward, that level_name contains; for example a
                                // name containing "3" but no lower digit sets image level 3.
                                if (content.getLevel_name().contains("10")) {
                                    mIvLevel.setImageLevel(10);
                                } else if (content.getLevel_name().contains("0")) {
                                    mIvLevel.setImageLevel(0);
                                } else if (content.getLevel_name().contains("1")) {
                                    mIvLevel.setImageLevel(1);
                                } else if (content.getLevel_name().contains("2")) {
                                    mIvLevel.setImageLevel(2);
                                } else if (content.getLevel_name().contains("3")) {
                                    mIvLevel.setImageLevel(3);
                                } else if (content.getLevel_name().contains("4")) {
                                    mIvLevel.setImageLevel(4);
                                } else if (content.getLevel_name().contains("5")) {
                                    mIvLevel.setImageLevel(5);
                                } else if (content.getLevel_name().contains("6")) {
                                    mIvLevel.setImageLevel(6);
                                } else if (content.getLevel_name().contains("7")) {
                                    mIvLevel.setImageLevel(7);
                                } else if (content.getLevel_name().contains("8")) {
                                    mIvLevel.setImageLevel(8);
                                } else if (content.getLevel_name().contains("9")) {
                                    mIvLevel.setImageLevel(9);
                                } else {
                                    mIvLevel.setImageLevel(0);
                                }
                            } else {
                                Utils.shortToast(PersonalHomePageActivity.this, homePageResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(PersonalHomePageActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
                // Notes reply, REQUEST_MY_NOTE: replaces the stored list, and the recycler's adapter while
                // the notes tab is selected.
                case NetworkRequestCode.REQUEST_MY_NOTE:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            MyNoteResponse myNoteResponse = (MyNoteResponse) msg.obj;
                            if (myNoteResponse.getCode() == 1) {
                                contentNote = myNoteResponse.getContent();
                                // A fresh adapter is built each time because the goods tab may
                                // have put its own adapter on the recycler in between.
                                detailFallsAdapter = new DetailFallsAdapter(PersonalHomePageActivity.this, contentNote);
                                if (!goodsTabSelected) {
                                    mRecyclerView.setAdapter(detailFallsAdapter);
                                }
                            } else {
                                Utils.shortToast(PersonalHomePageActivity.this, myNoteResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(PersonalHomePageActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
                // Goods reply, REQUEST_MY_GOODS: shows the owner's goods in the same recycler and
                // grid while the goods tab is selected.
                case NetworkRequestCode.REQUEST_MY_GOODS:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            NoteGoodsResponse noteGoodsResponse = (NoteGoodsResponse) msg.obj;
                            if (noteGoodsResponse.getCode() == 1) {
                                List<NoteGoodsResponse.ContentBean> noteGoodsContent = noteGoodsResponse.getContent();
                                // The goods adapter is kept only by the recycler, so
                                // detailFallsAdapter still refers to the last notes adapter.
                                SearchGoodsAdapter myGoodsAdapter = new SearchGoodsAdapter(PersonalHomePageActivity.this, noteGoodsContent, user_id);
                                if (goodsTabSelected) {
                                    mRecyclerView.setAdapter(myGoodsAdapter);
                                }
                            } else {
                                Utils.shortToast(PersonalHomePageActivity.this, noteGoodsResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(PersonalHomePageActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
                // Follow reply, REQUEST_FOLLOW: content 0 or 1 is the new follow state, applied only once
                // the profile is loaded. The button therefore toggles only after the server
                // answers.
                case NetworkRequestCode.REQUEST_FOLLOW:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            baseWithResponse = (BaseWithContentResponse) msg.obj;
                            if (baseWithResponse.getCode() == 1) {
                                if (content != null) {
                                    if (baseWithResponse.getContent() == 0) {
                                        content.setIs_follow(0);
                                    } else if (baseWithResponse.getContent() == 1) {
                                        content.setIs_follow(1);
                                    }
                                    setFollow();
                                }
                            } else {
                                Utils.shortToast(PersonalHomePageActivity.this, baseWithResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(PersonalHomePageActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Index into contentNote of the note whose like is pending; -1 means none, and both clickLike
     * and the like reply then do nothing.
     */
    private int likePosition=-1;
    /**
     * True while the goods tab is the selected one, so list replies of the other tab are not shown.
     */
    private boolean goodsTabSelected;
    /**
     * Full URL of the avatar on screen, set by the profile reply or the avatar event and handed to
     * the avatar screens on click.
     */
    private String avatarUrl=new String();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views are bound before initView, which uses them; registering with EventBus here pairs
        // with the unregister in onDestroy.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected int setLayout() {
        // Layout resource this activity is built from, supplied to BaseActivity.
        return R.layout.activity_personal_home_page;
    }

    @Override
    protected void initView() {
        //接受intent数据
        user_id = intent.getIntExtra("intent_info", 0);
        //自己的主页隐藏关注按钮
        if (Constants.user_id == user_id) {
            // The viewer cannot follow their own profile, so the button is hidden.
            mTvAddAttention.setVisibility(View.GONE);
        } else {
            mTvAddAttention.setVisibility(View.VISIBLE);
        }
        // Both requests are asynchronous. The header and list keep their layout defaults until the
        // codes 36 and REQUEST_MY_NOTE reach the handler. The notes tab is the one loaded first.
        getData();
        getNote();

        // The translucent status bar lets the collapsing header draw behind it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //与toolbar联系起来
        setSupportActionBar(toolbar);
        //如果能找到ToolBar就使最左边图标可点击
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        //找到CollapsingToolbarLayout实例
        CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        //如果能找到这个实例
        if (collapsingToolbar != null) {
            //设置收缩后的颜色
            collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.theme_red));
        }
        //点击ToolBar最左边可以直接结束活动
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A two-column vertical grid shared by the notes and goods adapters; swapping adapters
        // keeps this manager.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @OnClick({R.id.m_tv_add_attention,
            R.id.m_tv_note, R.id.m_tv_goods, R.id.iv_avatar, R.id.m_ll_collection,
            R.id.m_ll_attention, R.id.m_ll_fans
    })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_tv_add_attention:
                // Follow request: follow_ids carries the profile owner and user_id the signed-in
                // user, with the token for authentication. The reply returns as REQUEST_FOLLOW.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("follow_ids", String.valueOf(user_id));
                hashMap.put("user_id", String.valueOf(Constants.user_id));
                hashMap.put("token", Constants.token);
                hashMap.put("type", "1");
                NetworkService.getInstance().follow(hashMap, handler, NetworkRequestCode.REQUEST_FOLLOW);
                break;
            case R.id.m_tv_note:
                // The chosen tab gets the red stroke background and white text while the other
                // loses its background and turns gray. The list is then requested again from the
                // server rather than reused.
                mTvNote.setBackground(getResources().getDrawable(R.drawable.right_stroke_bg_theme_red));
                mTvNote.setTextColor(getResources().getColor(R.color.white));
                mTvGoods.setBackground(null);
                mTvGoods.setTextColor(getResources().getColor(R.color.gray));
                goodsTabSelected = false;
                getNote();
                break;
            case R.id.m_tv_goods:
                mTvGoods.setBackground(getResources().getDrawable(R.drawable.left_stroke_bg_theme_red));
                mTvGoods.setTextColor(getResources().getColor(R.color.white));
                mTvNote.setBackground(null);
                mTvNote.setTextColor(getResources().getColor(R.color.gray));
                goodsTabSelected = true;
                getGoods();
                break;
            case R.id.iv_avatar:
                // An own avatar opens the avatar setting screen and another user's opens a viewer.
                // Both receive avatarUrl and animate civAvatar as a shared element. The transition
                // names "transitionAvatar" and "avatar" must match the target screens' views for
                // the animation to connect.
                if (Constants.user_id == user_id) {
                    Intent intent = new Intent(this, SettingAvatarActivity.class);
                    intent.putExtra("avatar",avatarUrl);
                    ActivityOptions mOptions = ActivityOptions.makeSceneTransitionAnimation(this, civAvatar, "transitionAvatar");
                    startActivity(intent, mOptions.toBundle());
                }else{
                    Intent intent = new Intent(this, showAvatarDetailActivity.class);
                    intent.putExtra("avatar",avatarUrl);
                    ActivityOptions mOptions = ActivityOptions.makeSceneTransitionAnimation(this, civAvatar, "avatar");
                    startActivity(intent, mOptions.toBundle());
                }
                break;
            case R.id.m_ll_collection:
                // The collection, attention and fans screens all receive the profile owner's id
                // under intent_info.
                startActivity(new Intent(this, CollectionActivity.class).putExtra("intent_info", user_id));
                break;
            case R.id.m_ll_attention:
                startActivity(new Intent(this, AttentionActivity.class).putExtra("intent_info", user_id));
                break;
            case R.id.m_ll_fans:
                // Fans reuses the attention screen, told apart by the extra isFans set to "fans".
                startActivity(new Intent(this, AttentionActivity.class).putExtra("intent_info", user_id).putExtra("isFans", "fans"));
                break;
            default:
                break;
        }

    }

    /**
     * Profile request carrying both the viewer's id and the owner's id as to_user_id; the reply is
     * handled as code 36.
     */
    private void getData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("to_user_id", String.valueOf(user_id));
        NetworkService.getInstance().getHomePage(hashMap, handler, 36);
    }

    /**
     * Goods request keyed by the owner's id and the session token; the reply is handled as
     * REQUEST_MY_GOODS.
     */
    private void getGoods() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", String.valueOf(user_id));
        hashMap.put("token", Constants.token);
        NetworkService.getInstance().getMyGoods(hashMap, handler, NetworkRequestCode.REQUEST_MY_GOODS);
    }

    /**
     * Notes request for the owner, sent with the viewer's id, token and type 0; the reply is
     * handled as REQUEST_MY_NOTE and rebuilds the notes adapter.
     */
    private void getNote() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("token", Constants.token);
        hashMap.put("to_user_id", String.valueOf(user_id));
        hashMap.put("type", String.valueOf(0));
        NetworkService.getInstance().getNote(hashMap, handler, NetworkRequestCode.REQUEST_MY_NOTE);
    }

    /**
     * Sends a like request for the note at likePosition, doing nothing while no list is loaded or
     * no position is set. The reply, REQUEST_LIKE, adjusts that note's count and flag.
     */
    private void clickLike() {
        if (contentNote != null && likePosition != -1) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", String.valueOf(Constants.user_id));
            hashMap.put("zaned_id", String.valueOf(contentNote.get(likePosition).getNote_id()));
            hashMap.put("token", Constants.token);
            hashMap.put("type", "1");
            NetworkService.getInstance().like(hashMap, handler, NetworkRequestCode.REQUEST_LIKE);
        }
    }

    /**
     * Restyles the follow button from content.is_follow. A 1 shows the followed text in gray with
     * a plain stroke. Any other value shows the follow prompt in theme red on a white filled
     * background. content must already be set.
     */
    private void setFollow() {
        if (content.getIs_follow() == 1) {
            mTvAddAttention.setText(getString(R.string.already_attention));
            mTvAddAttention.setTextColor(getResources().getColor(R.color.gray));
            mTvAddAttention.setBackground(getResources().getDrawable(R.drawable.stroke_bg));
        } else {
            mTvAddAttention.setText(getString(R.string.attention));
            mTvAddAttention.setTextColor(getResources().getColor(R.color.theme_red));
            mTvAddAttention.setBackground(getResources().getDrawable(R.drawable.stroke_solid_white));
        }
    }

    /**
     * Another user's profile gets the icon menu and the viewer's own profile gets the title menu;
     * returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //判断user_id和他人，若相同则选择有标题菜单，否则选择有图标菜单
        if (Constants.user_id != user_id && Constants.user_id != user_id) {
            getMenuInflater().inflate(R.menu.tool_bar_menu_icon, menu);
        } else {
            getMenuInflater().inflate(R.menu.tool_bar_menu_title, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final boolean handled;
        switch (item.getItemId()) {
            case R.id.toolbar_share:
                // The toolbar_share item opens a private-message screen with the owner's id and
                // the nickname taken from content, which the profile reply fills.
                if (content != null) {
                    startActivity(new Intent(this, PrivateMessageDetailActivity.class).putExtra("intent_info", user_id).putExtra("nickname", content.getNickname()));
                }
                handled = true;
                break;
            case R.id.toolbar_setting:
                // The handled item opens the user info screen without passing an id.
                startActivity(new Intent(this, UserInfoActivity.class));
                handled = true;
                break;
            default:
                // Items not handled here fall through to the superclass, whose result is returned.
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN, so views can be touched directly.
     * On a changed avatar of the viewer's own profile it rebuilds avatarUrl from Constants.head_pic
     * and reloads the image. It
     * then redraws the note list only when the notes adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAvatarEvent(avatarEvent event) {
        if (event.isAvatarChanged && Constants.user_id == user_id) {
            avatarUrl=NetworkService.httpUrlImage+Constants.head_pic;
            Glide.with(this).load(avatarUrl).error(R.mipmap.default_avatar).bitmapTransform(new GlideCircleTransform(this)).dontAnimate().into(civAvatar);
            //笔记列表可能还未加载
            if (detailFallsAdapter != null) {
                detailFallsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register in onCreate, so EventBus stops delivering avatar
        // events to this destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
