/*
 * Swipeable list adapter for cart rows, backed by the caller's list of CartResponse.ContentBean.
 * Each row shows name, price, quantity, image and a check mark. Tapping the check toggles the
 * item's selected flag, and minus or plus changes goods_num. Each tap edits the list in place,
 * redraws, and calls onSelectedNumChange, which posts the whole cart to the server. The reply
 * comes to handler tagged REQUEST_CART_NUM_CHANGE: code 1 notifies onDataChangeListener, and a
 * null reply shows a network toast. The listener is called without a null check, so it must be set
 * before any tap or reply.
 */
package com.selvirix.yangtuoke.shopping.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.common.view.swipe.BaseSwipListAdapter;
import com.selvirix.yangtuoke.shopping.response.CartResponse;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartListAdapter extends BaseSwipListAdapter {
    private List<CartResponse.ContentBean> content;
    private Context context;
    private OnDataChangeListener onDataChangeListener;
    /**
     * The message "what" that both the request and handler use to match the cart-update reply.
     */
    private static final int REQUEST_CART_NUM_CHANGE = 12;

    //设置数据更新监听
    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    /**
     * The list is stored as is, not copied, so the edits below change the caller's list.
     */
    public CartListAdapter(Context context, List<CartResponse.ContentBean> objects) {
        this.context = context;
        this.content = objects;
    }

    @Override
    public int getCount() {
        return content.size();
    }

    @Override
    public Object getItem(int i) {
        return content.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids are not stable when rows move.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // New rows are inflated and get a ViewHolder in the tag; recycled rows reuse their tag.
        // Every field is rewritten below because a reused row still shows the previous item.
        if (view == null) {
            view = View.inflate(context, R.layout.item_cart_child_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.mTvGoodsName.setText(content.get(i).getGoods_name());
        holder.mTvGoodsDesc.setText(content.get(i).getGoods_name());
        holder.mTvPrice.setText(content.get(i).getGoods_price());
        holder.mTvNum.setText(String.valueOf(content.get(i).getGoods_num()));
        // The image URL is NetworkService.httpUrlImage followed by the item's original_img path;
        // default_bg shows while loading.
        Glide.with(context)
                .load(NetworkService.httpUrlImage + content.get(i).getGoods().getOriginal_img())
                .dontAnimate()
                .placeholder(R.mipmap.default_bg)
                .into(holder.mIvGoodsImg);
        // Only selected == 1 shows as checked; any other value shows unchecked.
        holder.mTvCheck.setSelected(content.get(i).getSelected() == 1);
        // Copied to a final local so the anonymous listener can reach this row's holder.
        final ViewHolder clickHolder = holder;
        holder.mLlCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickHolder.mTvCheck.setSelected(!clickHolder.mTvCheck.isSelected());
                // 1 becomes 0 and any other value becomes 1, so 0 to 1 and 1 to 0.
                content.get(i).setSelected(content.get(i).getSelected() == 1 ? 0 : 1);
                // The listener gets the local change at once, before the server replies; handler
                // calls it again if the server returns code 1.
                onDataChangeListener.onDataChange(content);
                notifyDataSetChanged();
                //选中状态同步到网络
                try {
                    onSelectedNumChange();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        holder.mIvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quantity never drops below 1: at 3 a tap sets 2, but at 1 the check gives 0 and
                // the tap is ignored with no request.
                if (content.get(i).getGoods_num() - 1 != 0) {
                    content.get(i).setGoods_num(content.get(i).getGoods_num() - 1);
                    notifyDataSetChanged();
                    //加减更新网络
                    try {
                        onSelectedNumChange();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        holder.mIvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no upper limit on the client side; each tap adds one and resends the
                // cart.
                content.get(i).setGoods_num(content.get(i).getGoods_num() + 1);
                notifyDataSetChanged();
                //加减更新网络
                try {
                    onSelectedNumChange();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    private void onSelectedNumChange() throws JSONException {
        // Sends every item's id, goods_num and selected, not just the changed row, so the server
        // gets the full cart state.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < content.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", content.get(i).getId());
            jsonObject.put("goods_num", content.get(i).getGoods_num());
            jsonObject.put("selected", content.get(i).getSelected());
            jsonArray.put(jsonObject);
        }
        HashMap<String, String> params = new HashMap<>();
        // user_id and token come from the global Constants at the time of the call.
        params.put("user_id", String.valueOf(Constants.user_id));
        params.put("cart_info", jsonArray.toString());
        params.put("token", Constants.token);
        // The result arrives later on handler as a message with what = REQUEST_CART_NUM_CHANGE.
        NetworkService.getInstance()
                .onChooseNumChange(params, handler, REQUEST_CART_NUM_CHANGE);
    }

    @Override
    public boolean getSwipEnableByPosition(int position) {
        // Every row can be swiped.
        return true;
    }

    //刷新
    public void setRefresh() {
        notifyDataSetChanged();
        //购物车状态同步到网络
        try {
            onSelectedNumChange();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The no-argument Handler uses the looper of the thread that builds the adapter, so replies
     * are handled on that thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case REQUEST_CART_NUM_CHANGE:
                    // A null obj is treated as a network failure.
                    if (message.obj != null) {
                        BaseResponse response = (BaseResponse) message.obj;
                        // Any other code is ignored, so the listener is not told and the local
                        // changes stay.
                        if (response.getCode() == 1) {
                            onDataChangeListener.onDataChange(content);
                        }
                    } else {
                        Utils.shortToast(context, context.getString(R.string.plz_check_network));
                    }
                    break;
            }
        }
    };

    class ViewHolder {
        @BindView(R.id.m_tv_check)
        TextView mTvCheck;
        @BindView(R.id.m_ll_check)
        LinearLayout mLlCheck;
        @BindView(R.id.m_iv_goods_img)
        ImageView mIvGoodsImg;
        @BindView(R.id.m_tv_goods_desc)
        TextView mTvGoodsDesc;
        @BindView(R.id.m_tv_price)
        TextView mTvPrice;
        @BindView(R.id.m_iv_minus)
        ImageView mIvMinus;
        @BindView(R.id.m_tv_num)
        TextView mTvNum;
        @BindView(R.id.m_iv_plus)
        ImageView mIvPlus;
        @BindView(R.id.m_tv_goods_name)
        TextView mTvGoodsName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Gets the whole backing list after a check tap and after each successful server sync.
     */
    public interface OnDataChangeListener {
        void onDataChange(List<CartResponse.ContentBean> content);
    }
}
