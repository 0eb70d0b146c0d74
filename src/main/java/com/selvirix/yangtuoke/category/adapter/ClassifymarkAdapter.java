package com.selvirix.yangtuoke.category.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.category.activity.SearchResultActivity;
import com.selvirix.yangtuoke.category.response.ClassifyMarkResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of one ClassifyMarkFragment page. Tapping a tag opens SearchResultActivity for its
 * name, as a tapped tag does on the search screen.
 */
public class ClassifymarkAdapter extends RecyclerView.Adapter<ClassifymarkAdapter.ViewHolder> {

    private Context context;
    private List<ClassifyMarkResponse.ContentBean> content = new ArrayList<>();

    public ClassifymarkAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends the tags of a reply page.
     */
    public void addData(ClassifyMarkResponse response) {
        int start = content.size();
        content.addAll(response.getContent());
        notifyItemRangeInserted(start, response.getContent().size());
    }

    /**
     * Replaces the tags with those of a reply page.
     */
    public void refreshData(ClassifyMarkResponse response) {
        content.clear();
        content.addAll(response.getContent());
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_classify_mark, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String name = content.get(position).getName();
        holder.mTvName.setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, SearchResultActivity.class).putExtra("text", name));
            }
        });
    }

    @Override
    public int getItemCount() {
        return content.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;

        ViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.m_tv_name);
        }
    }
}
