package com.selvirix.yangtuoke.publish.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.network.NetworkService;
import com.selvirix.yangtuoke.my.event.circleEvent;
import com.selvirix.yangtuoke.my.event.freshListEvent;
import com.selvirix.yangtuoke.publish.response.CircleBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Circle search results. Tapping a circle links it to the note being written: freshListEvent
 * closes the circle screens and circleEvent carries the chosen circle's id and name, as
 * CreateCircleActivity does for a new circle.
 */
public class circleListAdapter extends RecyclerView.Adapter<circleListAdapter.ViewHolder> {
    private Context context;
    private List<CircleBean> content;

    public circleListAdapter(Context context, List<CircleBean> content) {
        this.context = context;
        this.content = content;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_list_recycle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CircleBean circleBean = content.get(position);
        Glide.with(context).load(NetworkService.httpUrlImage + circleBean.getImg()).error(R.mipmap.default_bg).into(holder.civPhoto);
        holder.mTvName.setText(circleBean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleBean chosen = content.get(holder.getAdapterPosition());
                EventBus.getDefault().post(new freshListEvent(""));
                EventBus.getDefault().post(new circleEvent(chosen.getTheme_id(), chosen.getName()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return content == null ? 0 : content.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView civPhoto;
        TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            civPhoto = (ImageView) itemView.findViewById(R.id.civ_photo);
            mTvName = (TextView) itemView.findViewById(R.id.m_tv_name);
        }
    }
}
