/*
 * Shows goods as rows with an image, name, price and a check toggle, in one of two modes chosen by
 * the type string. In picking mode, tapping the check area flips the item's is_collect flag in
 * place and hands the whole shared list to the onButtonClick listener. The caller then reads the
 * chosen items from the same objects it passed in. Tapping an image opens the goods detail screen
 * with that item's goods id.
 */
package com.selvirix.yangtuoke.publish.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.my.response.NoteGoodsResponse;
import com.selvirix.yangtuoke.shopping.activity.GoodsDetailsActivity;

import java.util.List;

public class AssociatedGoodsAdapter extends RecyclerView.Adapter<AssociatedGoodsAdapter.ViewHolder> {

    private Context context;
    private List<NoteGoodsResponse.ContentBean> content;
    private String type;

    public AssociatedGoodsAdapter(Context context, List<NoteGoodsResponse.ContentBean> content, String type) {
        this.context = context;
        this.content = content;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so layout params on the row's root from XML are not
        // applied.
        View view = View.inflate(context, R.layout.dialog_item_associated_goods_recycle, null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final NoteGoodsResponse.ContentBean contentBean = content.get(holder.getAdapterPosition());
        // An exact match with this string makes the rows read-only: the check area is hidden and
        // no toggle listener is attached.
        if ("已选择".equals(type)) {
            holder.mLlCheck.setVisibility(View.GONE);
        } else {
            holder.mTvCheck.setSelected(contentBean.getIs_collect()==1);
            holder.mLlCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any value other than 1 becomes 1, and 1 becomes 0. For example, 0 turns into
                    // 1 and the check text becomes selected. setButtonClick must have been called
                    // before this tap.
                    contentBean.setIs_collect(contentBean.getIs_collect() == 1 ? 0 : 1);
                    holder.mTvCheck.setSelected(contentBean.getIs_collect() == 1);
                    buttonClick.onButtonClick(position, content);
                }
            });
        }
        holder.mTvGoodsName.setText(contentBean.getGoods_name());
        holder.mTvGoodsPrice.setText(contentBean.getShop_price());
        Glide.with(context).load(NetworkService.httpUrlImage+contentBean.getOriginal_img()).dontAnimate().placeholder(R.mipmap.default_bg).into(holder.mIvGoodsImg);
        holder.mIvGoodsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, GoodsDetailsActivity.class).putExtra("intent_info", contentBean.getGoods_id()));
            }
        });


    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return content == null ? 0 : content.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.m_iv_goods_img)
        ImageView mIvGoodsImg;
        @BindView(R.id.m_tv_goods_price)
        TextView mTvGoodsPrice;
        @BindView(R.id.m_tv_goods_name)
        TextView mTvGoodsName;
        @BindView(R.id.m_tv_check)
        TextView mTvCheck;
        @BindView(R.id.m_ll_check)
        LinearLayout mLlCheck;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * The listener is told after each toggle and receives the bound position and the shared list.
     */
    private onButtonClick buttonClick;

    public void setButtonClick(onButtonClick buttonClick) {
        this.buttonClick = buttonClick;
    }

    public interface onButtonClick {
        void onButtonClick(int position, List<NoteGoodsResponse.ContentBean> content);
    }
}
