/*
 * Shows one circle's detail page: it reads a theme id from the launching intent, requests the
 * circle's detail, fills the header when the reply arrives, and then loads the circle's notes at
 * once. Notes and goods are two tabs sharing one RecyclerView; each tab click restyles the tab
 * indicators and sends a request, and the reply swaps in a new adapter. Every network reply comes
 * back to one Handler, keyed by the request code passed with each call (REQUEST_GET_CIRCLE_DETAIL
 * detail, 37 notes, 31 goods, REQUEST_FOLLOW follow, REQUEST_LIKE like). The detail reply stores
 * content, which the tab clicks, the follow button and setFollow all read afterwards.
 */
package com.selvirix.yangtuoke.topic.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.selvirix.yangtuoke.common.global.MyApplication;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.FullyGridLayoutManager;
import com.selvirix.yangtuoke.my.response.NoteGoodsResponse;
import com.selvirix.yangtuoke.topic.adapter.DetailFallsAdapter;
import com.selvirix.yangtuoke.topic.response.CircleDetailResponse;

import java.util.HashMap;
import java.util.List;

public class CircleDetailActivity extends BaseActivity {
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_iv_circle_pic)
    ImageView mIvCirclePic;
    @BindView(R.id.m_tv_username)
    TextView mTvUsername;
    @BindView(R.id.m_tv_note_num)
    TextView mTvNoteNum;
    @BindView(R.id.m_tv_attention_num)
    TextView mTvAttentionNum;
    @BindView(R.id.m_tv_add_attention)
    TextView mTvAddAttention;
    @BindView(R.id.m_tv_desc)
    TextView mTvDesc;
    @BindView(R.id.m_tv_note)
    TextView mTvNote;
    @BindView(R.id.note_line)
    View noteLine;
    @BindView(R.id.m_ll_note)
    LinearLayout mLlNote;
    @BindView(R.id.m_tv_goods)
    TextView mTvGoods;
    @BindView(R.id.goods_line)
    View goodsLine;
    @BindView(R.id.m_ll_goods)
    LinearLayout mLlGoods;
    /**
     * Circle returned by the detail request, null until case REQUEST_GET_CIRCLE_DETAIL succeeds;
     * case REQUEST_FOLLOW flips its follow flag in place.
     */
    private CircleDetailResponse.ContentBean content;
    /**
     * Current notes adapter, replaced by every notes reply and null before the first one.
     */
    private DetailFallsAdapter detailFallsAdapter;
    /**
     * Index into myNoteContent of the note whose like state case REQUEST_LIKE updates; -1 makes
     * case REQUEST_LIKE skip the update.
     */
    private int likePosition;
    /**
     * Notes list backing detailFallsAdapter; case REQUEST_LIKE changes its entries in place and hands the
     * list back to the adapter.
     */
    private List<MyNoteResponse.ContentBean> myNoteContent;
    /**
     * True while the goods tab is the selected tab; case 37 leaves the list alone then, and case
     * 31 leaves it alone otherwise.
     */
    private boolean goodsTabSelected;


    @Override
    protected int setLayout() {
        return R.layout.activity_circle_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before initView, which uses mTvTitle and mRecyclerView; without it
        // those fields are still null.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        // Circle id from the launching intent, or 0 when the extra is absent, in which case 0 is
        // sent as theme_id.
        int theme_id = intent.getIntExtra("intent_info", 0);

        mTvTitle.setText(getString(R.string.circle));


        // Two-column vertical grid with vertical scrolling turned off, so the list never scrolls
        // by itself; with nested scrolling also disabled below, scroll gestures are left to the
        // surrounding views.
        FullyGridLayoutManager mFullyGridLayoutManager = new FullyGridLayoutManager(MyApplication.context, 2, FullyGridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mRecyclerView.setLayoutManager(mFullyGridLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);

        // Detail request; case REQUEST_GET_CIRCLE_DETAIL handles the reply, fills the header and
        // then loads the notes tab.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.token);
        params.put("user_id", String.valueOf(Constants.user_id));
        params.put("theme_id", String.valueOf(theme_id));
        NetworkService.getInstance().getCircleDetail(params, handler, NetworkRequestCode.REQUEST_GET_CIRCLE_DETAIL);
    }


    @OnClick({R.id.m_iv_left, R.id.m_tv_add_attention, R.id.m_ll_note, R.id.m_ll_goods})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            // Follow toggle with type "2" and this circle's id as follow_ids; case REQUEST_FOLLOW reads from
            // the reply whether the circle is now followed.
            case R.id.m_tv_add_attention:
                if (content == null) {
                    break;
                }
                HashMap<String, String> params3 = new HashMap<>();
                params3.put("follow_ids", String.valueOf(content.getTheme_id()));
                params3.put("user_id", String.valueOf(Constants.user_id));
                params3.put("token", Constants.token);
                params3.put("type", "2");
                NetworkService.getInstance().follow(params3, handler, NetworkRequestCode.REQUEST_FOLLOW);
                break;
            // Notes tab: underline and red text on notes, gray on goods, then the same request
            // getNote sends; case 37 puts in a fresh DetailFallsAdapter.
            case R.id.m_ll_note:
                if (content == null) {
                    break;
                }
                goodsTabSelected = false;
                noteLine.setVisibility(View.VISIBLE);
                goodsLine.setVisibility(View.GONE);
                mTvNote.setTextColor(getResources().getColor(R.color.theme_red));
                mTvGoods.setTextColor(getResources().getColor(R.color.gray));
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", String.valueOf(Constants.user_id));
                params.put("token", Constants.token);
                params.put("theme_id", String.valueOf(content.getTheme_id()));
                params.put("type", String.valueOf(0));
                NetworkService.getInstance().getNote(params, handler, 37);
                break;
            // Goods tab: mirror styling of the notes tab, and a request without a type field that
            // case 31 handles.
            case R.id.m_ll_goods:
                if (content == null) {
                    break;
                }
                goodsTabSelected = true;
                goodsLine.setVisibility(View.VISIBLE);
                noteLine.setVisibility(View.GONE);

                mTvGoods.setTextColor(getResources().getColor(R.color.theme_red));
                mTvNote.setTextColor(getResources().getColor(R.color.gray));
                HashMap<String, String> params2 = new HashMap<>();
                params2.put("user_id", String.valueOf(Constants.user_id));
                params2.put("token", Constants.token);
                params2.put("theme_id", String.valueOf(content.getTheme_id()));
                NetworkService.getInstance().getGoods(params2, handler, 31);
                break;

        }
    }

    /**
     * Single receiver for all replies, switched on msg.what, which matches the request code given
     * to NetworkService. A null msg.obj is shown as a network-check toast, and a code other than 1
     * shows the server's message. Each branch first checks isFinishing, so replies that arrive
     * while the activity is closing leave the views alone.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_GET_CIRCLE_DETAIL:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            CircleDetailResponse detailResponse = (CircleDetailResponse) msg.obj;
                            if (detailResponse.getCode() == 1) {
                                // Stored first because setData and getNote both read content.
                                content = detailResponse.getContent();
                                if (!isFinishing()) {
                                    setData();
                                    getNote();
                                }
                            } else {
                                Utils.shortToast(CircleDetailActivity.this, detailResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(CircleDetailActivity.this, getString(R.string.plz_check_network));
                        }
                    }
                    break;
                case 37:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            MyNoteResponse noteResponse = (MyNoteResponse) msg.obj;
                            if (noteResponse.getCode() == 1) {
                                if (!goodsTabSelected) {
                                    myNoteContent = noteResponse.getContent();
                                    // A new adapter per reply keeps myNoteContent and
                                    // detailFallsAdapter on the same list, which case REQUEST_LIKE
                                    // relies on.
                                    detailFallsAdapter = new DetailFallsAdapter(MyApplication.context, myNoteContent);
                                    mRecyclerView.setAdapter(detailFallsAdapter);
                                }
                            } else {
                                Utils.shortToast(MyApplication.context, noteResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(MyApplication.context, MyApplication.context.getString(R.string.plz_check_network));
                        }
                    }
                    break;
                case NetworkRequestCode.REQUEST_LIKE://点赞接口
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            BaseWithContentResponse agreeResponse = (BaseWithContentResponse) msg.obj;
                            if (agreeResponse.getCode() == 1) {
                                // Reply content 0 means unliked and 1 means liked; for example, 1
                                // on a note with zan_count 7 sets is_zan to 1 and zan_count to 8.
                                // Any other value leaves the note as it was but still passes it to
                                // the adapter.
                                if (myNoteContent != null && likePosition!=-1) {
                                    MyNoteResponse.ContentBean contentBean = myNoteContent.get(likePosition);
                                    if (agreeResponse.getContent() == 0) {
                                        contentBean.setIs_zan(0);
                                        contentBean.setZan_count(contentBean.getZan_count() - 1);
                                    } else if (agreeResponse.getContent() == 1) {
                                        contentBean.setIs_zan(1);
                                        contentBean.setZan_count(contentBean.getZan_count() + 1);
                                    }
                                    if (detailFallsAdapter != null) {
                                        // Passes the whole list together with the changed index.
                                        detailFallsAdapter.setList(myNoteContent,likePosition);
                                    }
                                }
                            } else {
                                Utils.shortToast(MyApplication.context, agreeResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(MyApplication.context, MyApplication.context.getString(R.string.plz_check_network));
                        }
                    }
                    break;
                case 31:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            NoteGoodsResponse goodsResponse = (NoteGoodsResponse) msg.obj;
                            if (goodsResponse.getCode() == 1) {
                                if (!goodsTabSelected) {
                                    break;
                                }
                                // This local list hides the content field here; the stored circle
                                // is not changed.
                                List<NoteGoodsResponse.ContentBean> content = goodsResponse.getContent();
                                // The goods adapter is not kept in a field, so nothing updates it
                                // later, unlike the notes adapter.
                                SearchGoodsAdapter goodsAdapter = new SearchGoodsAdapter(CircleDetailActivity.this, content, Constants.user_id);
                                mRecyclerView.setAdapter(goodsAdapter);
                            } else {
                                Utils.shortToast(MyApplication.context, goodsResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(MyApplication.context, MyApplication.context.getString(R.string.plz_check_network));
                        }
                    }
                    break;
                case NetworkRequestCode.REQUEST_FOLLOW:
                    if (!isFinishing()) {
                        if (msg.obj != null) {
                            BaseWithContentResponse followResponse = (BaseWithContentResponse) msg.obj;
                            if (followResponse.getCode() == 1) {
                                if (content != null) {
                                    // Reply content 1 marks the circle as followed and 0 as not
                                    // followed; any other value keeps the previous flag, and
                                    // setFollow redraws the button either way.
                                    if (followResponse.getContent() == 1) {
                                        content.setIs_follow(1);
                                    } else if (followResponse.getContent() == 0) {
                                        content.setIs_follow(0);
                                    }
                                }
                                setFollow();
                            } else {
                                Utils.shortToast(MyApplication.context, followResponse.getMsg());
                            }
                        } else {
                            Utils.shortToast(MyApplication.context, MyApplication.context.getString(R.string.plz_check_network));
                        }
                    }
                    break;
            }
        }
    };


    private void setData() {
        // The image URL is NetworkService.httpUrlImage joined with the circle's img path;
        // default_bg shows until it loads.
        if (content != null) {
            //圈子头像
            Glide.with(this).load(NetworkService.httpUrlImage + content.getImg()).dontAnimate().placeholder(R.mipmap.default_bg).into(mIvCirclePic);
            mTvUsername.setText(content.getName());
            // Fixed Chinese labels wrap the counts; for example, note_count 12 shows "帖子数：12".
            mTvNoteNum.setText("帖子数：" + content.getNote_count());
            mTvAttentionNum.setText("已有" + content.getFollow_count() + "人关注");
            mTvDesc.setText(content.getContent());

            setFollow();
        }
    }


    /**
     * Requires content to be non-null. is_follow 1 gives already_attention in gray on stroke_bg;
     * any other value gives attention in theme red on stroke_solid_white.
     */
    private void setFollow() {
        if (content.getIs_follow() == 1) {//已关注
            mTvAddAttention.setText(getString(R.string.already_attention));
            mTvAddAttention.setTextColor(getResources().getColor(R.color.gray));
            mTvAddAttention.setBackground(getResources().getDrawable(R.drawable.stroke_bg));
        } else {//未关注
            mTvAddAttention.setText(getString(R.string.attention));
            mTvAddAttention.setTextColor(getResources().getColor(R.color.theme_red));
            mTvAddAttention.setBackground(getResources().getDrawable(R.drawable.stroke_solid_white));
        }
    }

    /**帖子*/
    private void getNote(){
        // Same parameters as the notes tab click, with type 0; the reply arrives as case 37.
        HashMap<String, String> paraams = new HashMap<>();
        paraams.put("user_id", String.valueOf(Constants.user_id));
        paraams.put("token", Constants.token);
        paraams.put("theme_id", String.valueOf(content.getTheme_id()));
        paraams.put("type", String.valueOf(0));
        NetworkService.getInstance().getNote(paraams, handler, 37);
    }
}
