/*
 * Lists selectable circles in a RecyclerView, each with an image, a name and a checkbox, and keeps
 * each item's checked state in its ContentBean. Tapping a row's check area flips that flag and the
 * checkbox. It then passes the row's adapter position and the whole list to the listener from
 * setButtonClick, which must be set before any tap.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.my.response.ChooseCircleResponse;

import java.util.List;

public class ChooseCircleAdapter extends RecyclerView.Adapter<ChooseCircleAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference: the check flags are written into these beans, so the caller's list object
     * sees each change.
     */
    private List<ChooseCircleResponse.ContentBean> content;
    private onButtonClick buttonClick;

    public void setButtonClick(onButtonClick buttonClick) {
        this.buttonClick = buttonClick;
    }

    public ChooseCircleAdapter(Context context, List<ChooseCircleResponse.ContentBean> content) {
        this.context = context;
        this.content = content;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with no parent, so the item root's layout params are not resolved against the
        // RecyclerView.
        View view = View.inflate(context, R.layout.item_choose_circle_recycle, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // initItem reads the item by the bound position.
        holder.initItem(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return null == content ? 0 : content.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.civ_photo)
        ImageView civPhoto;
        @BindView(R.id.m_tv_name)
        TextView mTvName;
        @BindView(R.id.m_cb_read_check)
        CheckBox mCbReadCheck;
        @BindView(R.id.m_rl_check)
        RelativeLayout mRlCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void initItem(int position) {
            // The bean is captured for the click listener below, so a tap toggles the item bound
            // here.
            final ChooseCircleResponse.ContentBean contentBean = content.get(position);
            Glide.with(context).load(NetworkService.httpUrlImage + contentBean.getImg()).error(R.mipmap.default_bg).into(civPhoto);
            mTvName.setText(contentBean.getName());
            mCbReadCheck.setChecked(contentBean.isCheck());
            // A new listener replaces the old one on every bind, so a recycled holder never
            // toggles the bean of a row it used to show.
            mRlCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box is set from the flag before the flag flips, so both end at the same
                    // new value. For example, a false flag leaves box and flag both true.
                    mCbReadCheck.setChecked(!contentBean.isCheck());
                    contentBean.setCheck(!contentBean.isCheck());

                    // The listener receives the whole list, so it can collect every checked item,
                    // not just this one.
                    buttonClick.onButtonClick(getAdapterPosition(), content);
                }
            });
        }

    }
    public interface onButtonClick {
        void onButtonClick(int pos, List<ChooseCircleResponse.ContentBean> contentList);
    }
}
