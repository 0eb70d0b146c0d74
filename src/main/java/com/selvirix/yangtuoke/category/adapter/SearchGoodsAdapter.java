/*
 * Shows searched goods in a RecyclerView and lets the list's owner toggle each item's collected
 * state. All binding happens in the payload overload of onBindViewHolder. An empty payload list
 * fills the image, name, price, sales and collect icon and wires the clicks, while a non-empty
 * list only refreshes the icon. Tapping the icon sends a collect request whose reply passes
 * through a per-request handler into the shared handler field. That handler uses setPosition to
 * update the list entry and calls notifyItemChanged with a payload, which leads back to the
 * partial bind. Tapping the image opens the goods' detail screen.
 */
package com.selvirix.yangtuoke.category.adapter;

import com.selvirix.yangtuoke.common.global.NetworkRequestCode;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.Response.BaseWithContentResponse;
import com.selvirix.yangtuoke.common.global.Constants;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.response.NoteGoodsResponse;
import com.selvirix.yangtuoke.shopping.activity.GoodsDetailsActivity;

import java.util.HashMap;
import java.util.List;

public class SearchGoodsAdapter extends RecyclerView.Adapter<SearchGoodsAdapter.ViewHolder> {

    /**
     * Used to inflate rows, load images, start activities and show toasts.
     */
    private Context context;

    /**
     * Backing list, which may be null and then shows no rows. replaceData swaps it whole, and the
     * collect reply changes its entries in place.
     */
    private List<NoteGoodsResponse.ContentBean> content;

    /**
     * Owner id, compared with the logged-in Constants.user_id to decide whether the collect icon
     * shows.
     */
    private int user_id;


    public SearchGoodsAdapter(Context context, List<NoteGoodsResponse.ContentBean> content, int user_id) {
        this.context = context;
        this.content = content;
        this.user_id = user_id;
    }

    /**
     * Stores the passed list by reference and redraws every row with a full bind.
     */
    public void replaceData(List<NoteGoodsResponse.ContentBean> content) {
        this.content = content;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_search_goods_recycle, null);
        return new ViewHolder(view);
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, which does all the
     * binding.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Reads by the position passed to the bind.
        NoteGoodsResponse.ContentBean contentBean = content.get(position);
        // An empty payload list means a full bind. Any payload, such as the "000000" marker sent
        // after a collect reply, takes the else branch and touches only the icon's selected state.
        if (payloads.isEmpty()) {

            Glide.with(context)
                    .load(NetworkService.httpUrlImage + contentBean.getOriginal_img())
                    .placeholder(R.mipmap.default_bg)
                    .dontAnimate()
                    .into(holder.mIvPostImage);

            holder.mTvContent.setText(contentBean.getGoods_name());
            holder.mTvPrice.setText(contentBean.getShop_price());
            holder.mTvBuyNum.setText(contentBean.getSale_count() + "人已购买");

            // is_collect equal to 1 means collected; any other value shows the unselected icon.
            if (contentBean.getIs_collect() == 1) {
                holder.mIvCollection.setSelected(true);
            } else {
                holder.mIvCollection.setSelected(false);
            }

            // Only when the ids match does the icon show; otherwise GONE hides it and frees its
            // space.
            if (Constants.user_id == user_id) {
                holder.mIvCollection.setVisibility(View.VISIBLE);
            } else {
                holder.mIvCollection.setVisibility(View.GONE);
            }

            // The listener is set on every full bind and replaces the one left from the view's
            // previous item.
            holder.mIvCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each request gets its own handler, which finds the tapped goods in the
                    // current list when its reply arrives.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("user_id", String.valueOf(Constants.user_id));
                    hashMap.put("token", Constants.token);
                    // Goods id of the item captured when this row was bound.
                    hashMap.put("collected_id", String.valueOf(contentBean.getGoods_id()));
                    hashMap.put("type", "1");
                    // The reply comes back to handler as REQUEST_COLLECTION.
                    NetworkService.getInstance().collection(hashMap, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // Looks the goods up again with indexOf when the reply arrives, so a
                            // row that moved is still found. The result is -1 if the list is null
                            // or no longer holds the goods, and the shared handler then skips the
                            // update.
                            setPosition = content == null ? -1 : content.indexOf(contentBean);
                            handler.handleMessage(msg);
                        }
                    }, NetworkRequestCode.REQUEST_COLLECTION);
                }
            });

            holder.mIvPostImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The goods id goes to the detail screen under the "intent_info" key.
                    context.startActivity(new Intent(context , GoodsDetailsActivity.class).putExtra("intent_info", contentBean.getGoods_id()));
                }
            });
        } else {

            // Partial bind: only the collect icon is refreshed, and the image load and texts stay
            // as they were.
            if (contentBean.getIs_collect() == 1) {
                holder.mIvCollection.setSelected(true);
            } else {
                holder.mIvCollection.setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return content == null ? 0 : content.size();
    }


    /**
     * Row holder whose five fields stay null until ButterKnife.bind in the constructor fills them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.m_iv_post_image)
        ImageView mIvPostImage;
        @BindView(R.id.m_tv_content)
        TextView mTvContent;
        @BindView(R.id.m_tv_price)
        TextView mTvPrice;
        @BindView(R.id.m_tv_buy_num)
        TextView mTvBuyNum;
        @BindView(R.id.m_iv_collection)
        ImageView mIvCollection;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Row index of the goods whose collect reply is being handled, or -1 if it is no longer listed.
     */
    private int setPosition;
    /**
     * Runs on the thread that built the adapter; case REQUEST_COLLECTION handles the collect reply.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only REQUEST_COLLECTION is handled; other what codes fall through and are ignored.
            switch (msg.what) {
                case NetworkRequestCode.REQUEST_COLLECTION:
                    // A null obj is treated as a network failure and shows the check-network
                    // toast.
                    if (msg.obj != null) {
                        BaseWithContentResponse baseResponse = (BaseWithContentResponse) msg.obj;

                        // Code 1 is success. Any other code shows the server's message and leaves
                        // the list unchanged.
                        if (baseResponse.getCode() == 1) {
                            if (setPosition < 0) {
                                break;
                            }
                            // Content 0 or 1 becomes the new is_collect, and any other value
                            // leaves the entry as it was but still triggers the refresh below. For
                            // example, content 1 sets is_collect to 1, and the partial rebind then
                            // selects the icon.
                            if (baseResponse.getContent() == 0) {
                                content.get(setPosition).setIs_collect(0);
                            } else if (baseResponse.getContent() == 1) {
                                content.get(setPosition).setIs_collect(1);
                            }
                            // The non-null payload sends the rebind to the icon-only branch
                            // instead of a full bind.
                            notifyItemChanged(setPosition, "000000");
                        } else {
                            Utils.shortToast(context, baseResponse.getMsg());
                        }

                    } else {
                        Utils.shortToast(context, context.getString(R.string.plz_check_network));
                    }
                    break;
            }
        }
    };
}
