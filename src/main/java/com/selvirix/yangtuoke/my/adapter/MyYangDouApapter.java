package com.selvirix.yangtuoke.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.response.SheepBeanResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 洋豆明细: one row per change of the user's sheep beans. It starts with the whole log, and
 * replaceData switches it to the income or payout part.
 */
public class MyYangDouApapter extends BaseAdapter {
    private Context mContext;
    private List<SheepBeanResponse.ContentBean.LogBean> log = new ArrayList<>();

    public MyYangDouApapter(Context context, SheepBeanResponse sheepBeanResponse) {
        mContext = context;
        if (sheepBeanResponse.getContent().getLog() != null) {
            log = sheepBeanResponse.getContent().getLog();
        }
    }

    /**
     * Shows list instead of the rows shown so far.
     */
    public void replaceData(List<SheepBeanResponse.ContentBean.LogBean> list) {
        log = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return log.size();
    }

    @Override
    public Object getItem(int position) {
        return log.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_wallet_log, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        SheepBeanResponse.ContentBean.LogBean logBean = log.get(position);
        viewHolder.mTvDesc.setText(logBean.getDesc());
        // change_time is in seconds.
        viewHolder.mTvTime.setText(Utils.longToStringData(logBean.getChange_time() * 1000L, "yyyy-MM-dd HH:mm"));
        viewHolder.mTvMoney.setText(logBean.getSheepbean());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_tv_desc)
        TextView mTvDesc;
        @BindView(R.id.m_tv_time)
        TextView mTvTime;
        @BindView(R.id.m_tv_money)
        TextView mTvMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
