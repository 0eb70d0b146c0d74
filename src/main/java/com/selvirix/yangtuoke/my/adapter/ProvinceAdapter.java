package com.selvirix.yangtuoke.my.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.shopping.response.ProvinceResponse;

import java.util.List;

/**
 * ListView adapter of the region picker dialog: one row per region name, with the chosen row
 * marked.
 */
public class ProvinceAdapter extends ArrayAdapter<ProvinceResponse.ContentBean> {
    private Context context;
    /**
     * Row shown as chosen. The pickers preselect the first region, so it starts at 0.
     */
    private int selectPosition = 0;

    public ProvinceAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<ProvinceResponse.ContentBean> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    /**
     * Marks the row at position as chosen and redraws the list.
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_province, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.mTvName.setText(getItem(position).getName());
        // Recycled rows are reset both ways, so only the chosen row shows the mark.
        if (position == selectPosition) {
            viewHolder.mTvName.setTextColor(context.getResources().getColor(R.color.theme_red));
            viewHolder.mIvCheck.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvName.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.mIvCheck.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_tv_name)
        TextView mTvName;
        @BindView(R.id.m_iv_check)
        ImageView mIvCheck;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
