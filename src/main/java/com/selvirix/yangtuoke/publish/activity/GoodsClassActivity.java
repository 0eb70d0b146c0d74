/*
 * Lets the user pick a goods category by walking down a server-side tree, then returns the chosen
 * name and id to the caller. The first request asks for id "0" and its reply arrives under
 * REQUEST_GOODS_CLASS. A tap asks for that entry's children under REQUEST_GOODS_CLASS_2, and a tap
 * at that level asks again under REQUEST_GOODS_CLASS_3. Each non-empty reply replaces the
 * RecyclerView adapter with the new level. An empty reply, or a tap on the level from
 * REQUEST_GOODS_CLASS_3, ends the screen with RESULT_OK and extras name and id. setId and setName
 * carry the last tapped entry from a tap to the reply that may return it.
 */
package com.selvirix.yangtuoke.publish.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.publish.adapter.GoodsClassAdapter;
import com.selvirix.yangtuoke.publish.response.GoodsClassResponse;

import java.util.HashMap;
import java.util.List;

public class GoodsClassActivity extends BaseActivity {

    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;

    private GoodsClassAdapter goodsClassAdapter;
    /**
     * The entries of the level currently shown. The field is overwritten by each successful reply.
     */
    private List<GoodsClassResponse.ContentBean> content;
    /**
     * The last tapped entry. The empty-reply branches return these values, because the reply
     * itself carries no name or id.
     */
    private int setId;
    private String setName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_goods_class;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.goods_class));
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        HashMap<String, String> hashMap = new HashMap<>();
        // The first level is always requested with id "0".
        hashMap.put("id", "0");
        NetworkService.getInstance().getGoodsClass(hashMap, handler, NetworkRequestCode.REQUEST_GOODS_CLASS);
    }

    @OnClick({R.id.m_iv_left})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
        }
    }

    /**
     * Each reply case treats a null msg.obj as a network failure and a code other than 1 as a
     * server error with a message. Only code 1 moves to the next level or returns.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_GOODS_CLASS:
                    if (msg.obj != null) {
                        GoodsClassResponse goodsClassResponse = (GoodsClassResponse) msg.obj;
                        if (goodsClassResponse.getCode() == 1) {
                            content = goodsClassResponse.getContent();
                            // A fresh adapter is built for every level, so the previous level's
                            // click listener is dropped along with it.
                            goodsClassAdapter = new GoodsClassAdapter(GoodsClassActivity.this, content);
                            mRecyclerView.setAdapter(goodsClassAdapter);

                            goodsClassAdapter.setButtonClick(new GoodsClassAdapter.onButtonClick() {
                                @Override
                                public void onButtonClick(int position, String name, int id) {
                                    // The tapped entry is saved before the request, so the
                                    // REQUEST_GOODS_CLASS_2 reply can return it if the entry has
                                    // no children.
                                    setId = id;
                                    setName = name;
                                    HashMap<String, String> hashMap = new HashMap<>();
                                    hashMap.put("id", String.valueOf(setId));
                                    NetworkService.getInstance().getGoodsClass(hashMap, handler, NetworkRequestCode.REQUEST_GOODS_CLASS_2);
                                }
                            });

                        } else {
                            Utils.shortToast(GoodsClassActivity.this, goodsClassResponse.getMsg());
                        }
                    } else {
                        Utils.shortToast(GoodsClassActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                case NetworkRequestCode.REQUEST_GOODS_CLASS_2:
                    if (msg.obj != null) {
                        GoodsClassResponse goodsClassResponse = (GoodsClassResponse) msg.obj;
                        if (goodsClassResponse.getCode() == 1) {
                            content = goodsClassResponse.getContent();

                            // Suppose "Shoes" with id 7 is tapped on the first level and the
                            // REQUEST_GOODS_CLASS_2 reply is empty. The screen then returns name
                            // "Shoes" and id 7 without showing a new list.
                            if (content.size() > 0) {
                                goodsClassAdapter = new GoodsClassAdapter(GoodsClassActivity.this, content);
                                mRecyclerView.setAdapter(goodsClassAdapter);

                                goodsClassAdapter.setButtonClick(new GoodsClassAdapter.onButtonClick() {
                                    @Override
                                    public void onButtonClick(int position, String name, int id) {
                                        setId = id;
                                        setName = name;
                                        HashMap<String, String> hashMap = new HashMap<>();
                                        hashMap.put("id", String.valueOf(id));
                                        NetworkService.getInstance().getGoodsClass(hashMap, handler, NetworkRequestCode.REQUEST_GOODS_CLASS_3);
                                    }
                                });
                            } else {
                                // The launching intent is reused as the result data, with the name
                                // and id extras added to it.
                                Intent intent = getIntent();
                                intent.putExtra("name", setName);
                                intent.putExtra("id", setId);
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                        } else {
                            Utils.shortToast(GoodsClassActivity.this, goodsClassResponse.getMsg());
                        }
                    } else {
                        Utils.shortToast(GoodsClassActivity.this, getString(R.string.plz_check_network));
                    }

                    break;
                case NetworkRequestCode.REQUEST_GOODS_CLASS_3:
                    if (msg.obj != null) {
                        GoodsClassResponse goodsClassResponse = (GoodsClassResponse) msg.obj;
                        if (goodsClassResponse.getCode() == 1) {
                            content = goodsClassResponse.getContent();

                            if (content.size()>0){
                                goodsClassAdapter = new GoodsClassAdapter(GoodsClassActivity.this, content);
                                mRecyclerView.setAdapter(goodsClassAdapter);

                                // Taps on this level return straight away with the tapped name and
                                // id, so the walk goes at most three levels down.
                                goodsClassAdapter.setButtonClick(new GoodsClassAdapter.onButtonClick() {
                                    @Override
                                    public void onButtonClick(int position, String name, int id) {
                                        setId = id;
                                        setName = name;
                                        Intent intent = getIntent();
                                        intent.putExtra("name", name);
                                        intent.putExtra("id", id);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                });
                            }else {
                                // The same as the empty case under REQUEST_GOODS_CLASS_2. The entry
                                // tapped on the previous level is returned.
                                Intent intent = getIntent();
                                intent.putExtra("name", setName);
                                intent.putExtra("id", setId);
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                        } else {
                            Utils.shortToast(GoodsClassActivity.this, goodsClassResponse.getMsg());
                        }
                    } else {
                        Utils.shortToast(GoodsClassActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
            }
        }
    };
}
