/*
 * Shows the user's cart in a swipe-menu list, keeps a select-all mark and the total price in step
 * with the server, and deletes items by swipe. initView builds the swipe menu and requests the
 * cart (REQUEST_CART). The handler stores the items in content, asks for the total
 * (REQUEST_CART_GET_PRICE) and attaches an adapter whose data-change callback asks again. The price
 * reply sets the select-all mark and the total text. A swipe delete records its item under a
 * request code of its own; a successful reply removes that item and refreshes the adapter.
 */
package com.selvirix.yangtuoke.shopping.activity;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.activity.BaseActivity;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.swipe.SwipeMenu;
import com.selvirix.yangtuoke.common.view.swipe.SwipeMenuCreator;
import com.selvirix.yangtuoke.common.view.swipe.SwipeMenuItem;
import com.selvirix.yangtuoke.common.view.swipe.SwipeMenuListView;
import com.selvirix.yangtuoke.shopping.adapter.CartListAdapter;
import com.selvirix.yangtuoke.shopping.response.CartResponse;
import com.selvirix.yangtuoke.shopping.response.OnCartGetPriceResponse;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车
 */

public class CartActivity extends BaseActivity {

    @BindView(R.id.m_tv_check_total)
    TextView mTvCheckTotal;
    @BindView(R.id.m_tv_settlement)
    TextView mTvSettlement;
    @BindView(R.id.m_tv_price_total)
    TextView mTvPriceTotal;
    @BindView(R.id.m_listView)
    SwipeMenuListView mSwipeListView;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    /**
     * Cart items from the last successful list reply; the price request, setState, select-all and
     * delete all read this list, and the adapter is built from it.
     */
    private List<CartResponse.ContentBean> content;
    private CartListAdapter cartListAdapter;
    /**
     * Latest successful price reply; setState reads the total fee from it.
     */
    private OnCartGetPriceResponse cartResponse;
    /**
     * Row of the most recent swipe delete.
     */
    private int deletePosition;
    /**
     * Items awaiting a delete reply, keyed by the request code each delete was sent with.
     */
    private HashMap<Integer, CartResponse.ContentBean> pendingDeletes = new HashMap<>();
    private int nextDeleteCode = 100;

    /**
     * Receives every network reply for this screen: msg.what is the code passed with the request
     * (REQUEST_CART cart list, REQUEST_CART_GET_PRICE total price, 100 and up delete), and a null
     * msg.obj means no response arrived, which shows the network toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            CartResponse.ContentBean deleted = pendingDeletes.remove(msg.what);
            switch (deleted != null ? NetworkRequestCode.REQUEST_DELETE_CART : msg.what) {
                case NetworkRequestCode.REQUEST_CART:
                    if (msg.obj != null) {
                        CartResponse response = (CartResponse) msg.obj;
                        // A list reply with any code other than 1 is dropped without feedback
                        // here.
                        if (response.getCode() == 1) {
                            content = response.getContent();
                            try {
                                // The first total is requested as soon as the list is known; its
                                // reply comes back through this handler as REQUEST_CART_GET_PRICE.
                                onSelectChangeGetPrice();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            cartListAdapter = new CartListAdapter(CartActivity.this, content);
                            mSwipeListView.setAdapter(cartListAdapter);
                            // Every change the adapter reports re-sends the whole cart state so
                            // the server recomputes the total.
                            cartListAdapter.setOnDataChangeListener(new CartListAdapter.OnDataChangeListener() {
                                @Override
                                public void onDataChange(List<CartResponse.ContentBean> content) {
                                    try {
                                        onSelectChangeGetPrice();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                        }
                    } else {
                        Utils.shortToast(CartActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                case NetworkRequestCode.REQUEST_CART_GET_PRICE:
                    if (msg.obj != null) {
                        cartResponse = (OnCartGetPriceResponse) msg.obj;
                        if (cartResponse.getCode() == 1) {
                            // Only a successful price reply refreshes the select-all mark and the
                            // total.
                            setState();
                        }
                    } else {
                        Utils.shortToast(CartActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
                case NetworkRequestCode.REQUEST_DELETE_CART:
                    if (msg.obj != null) {
                        BaseResponse baseResponse = (BaseResponse) msg.obj;
                        if (baseResponse.getCode() == 1) {
                            // Removes the row recorded when the delete was tapped, and only after
                            // the server reports code 1.
                            content.remove(deleted);
                            cartListAdapter.setRefresh();
                        } else {
                            Utils.shortToast(CartActivity.this, baseResponse.getMsg());
                        }
                    } else {
                        Utils.shortToast(CartActivity.this, getString(R.string.plz_check_network));
                    }
                    break;
            }
        }
    };

    /**
     * 选中状态改变时，重新获取总价
     */
    private void onSelectChangeGetPrice() throws JSONException {
        // Builds one entry per cart item with its current quantity and selection, e.g.
        // [{"id":7,"goods_num":2,"selected":1}]; the server answers with the total as
        // REQUEST_CART_GET_PRICE.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < content.size(); i++) {
            JSONObject object = new JSONObject();
            object.put("id", content.get(i).getId());
            object.put("goods_num", content.get(i).getGoods_num());
            object.put("selected", content.get(i).getSelected());
            jsonArray.put(object);
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("cart_info", jsonArray.toString());
        hashMap.put("token", Constants.token);
        NetworkService.getInstance().onGetCartTotalPrice(hashMap, handler, NetworkRequestCode.REQUEST_CART_GET_PRICE);
    }

    /**
     * Marks select-all only when every item has selected == 1. The loop stops at the first
     * unselected item, so [1,1,0] gives false, and an empty cart leaves it false. cartResponse
     * must already be set, since the total is read from it.
     */
    private void setState() {
        boolean isSelect = false;
        for (int i = 0; i < content.size(); i++) {
            if (content.get(i).getSelected() == 1) {
                isSelect = true;
            } else {
                isSelect = false;
                break;
            }
        }
        mTvCheckTotal.setSelected(isSelect);
        mTvPriceTotal.setText("￥" + String.valueOf(cartResponse.getContent().getResult().getTotal_fee()));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens before initView, which writes to the bound title and list views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_cart;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getString(R.string.cart));
        initListView();
        // The swipe menu is set up before the request, so it is in place when the reply attaches
        // the adapter.
        getData();
    }

    /**
     * Requests the cart list for the logged-in user; the reply comes back as REQUEST_CART.
     */
    private void getData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", String.valueOf(Constants.user_id));
        hashMap.put("token", Constants.token);
        NetworkService.getInstance().getCartList(hashMap, handler, NetworkRequestCode.REQUEST_CART);
    }

    @OnClick({R.id.m_iv_left, R.id.m_ll_check_total, R.id.m_tv_settlement})
    public void OnClickView(View v) {
        switch (v.getId()) {
            case R.id.m_iv_left:
                finish();
                break;
            case R.id.m_ll_check_total:
                // The mark's state is read on every pass but flipped only after the loop, so all
                // items get the same value. When unchecked, every item becomes 1; when checked,
                // every item becomes 0.
                if (content == null) {
                    break;
                }
                for (int i = 0; i < content.size(); i++) {
                    if (!mTvCheckTotal.isSelected()) {
                        content.get(i).setSelected(1);
                    } else {
                        content.get(i).setSelected(0);
                    }
                }
                mTvCheckTotal.setSelected(!mTvCheckTotal.isSelected());
                cartListAdapter.setRefresh();
                break;
            case R.id.m_tv_settlement:
                // Opens order confirmation without an intent_info extra, so that screen takes its
                // cart_buy path.
                startActivity(new Intent(this, ConfirmOrderActivity.class));
                break;

        }


    }

    /**
     * 初始化ListView的侧滑菜单
     */
    private void initListView() {
        // Each row gets one red delete item, 70 dp wide converted to pixels; as the only item, it
        // is index 0 in the click listener.
        SwipeMenuCreator mCreator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // 创建"删除"item
                SwipeMenuItem mDelete = new SwipeMenuItem(
                        CartActivity.this);
                mDelete.setBackground(R.color.theme_red);
                mDelete.setTitle("删除");
                mDelete.setTitleSize(12);
                mDelete.setWidth(Utils.dip2px(CartActivity.this, 70));
                mDelete.setTitleColor(Color.WHITE);
                menu.addMenuItem(mDelete);
            }
        };
        mSwipeListView.setMenuCreator(mCreator);
        mSwipeListView
                .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(int position, SwipeMenu menu,
                                                   int index) {
                        switch (index) {
                            case 0:
                                // The item is kept under this delete's own code for the reply
                                // handler, which removes it only once the server confirms.
                                deletePosition = position;
                                JSONArray jsonArray = new JSONArray();
                                // cart_ids is a JSON array holding just this row's id, e.g. [42].
                                jsonArray.put(content.get(position).getId());
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("user_id", String.valueOf(Constants.user_id));
                                hashMap.put("token", Constants.token);
                                hashMap.put("cart_ids", jsonArray.toString());
                                int code = nextDeleteCode++;
                                pendingDeletes.put(code, content.get(position));
                                NetworkService.getInstance().deleteCartGoods(hashMap, handler, code);
                                break;
                        }

                        // false : 关闭菜单
                        return false;
                    }
                });
    }

}
