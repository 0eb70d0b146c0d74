/*
 * Lists the coupons in one CouponsResponse as a RecyclerView list; the list is fixed when the
 * adapter is built. code picks the styling: any value but 1 draws rows with a gray background and
 * gray text. Each row shows the money and the condition cut to whole numbers, the description as
 * its status, and a validity range built from timestamps given in seconds.
 */
package com.selvirix.yangtuoke.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.response.CouponsResponse;

import java.util.List;

public class UseingCouponsAdapter extends RecyclerView.Adapter<UseingCouponsAdapter.MyViewHolder> {

    private Context mContext;
    private CouponsResponse couponsResponse;
    private List<CouponsResponse.ContentBean> content;
    /**
     * 1 means normal styling; any other value turns every row gray.
     */
    private int code;

    public UseingCouponsAdapter(Context context,CouponsResponse couponsResponse,int code){
        mContext = context;
        this.couponsResponse = couponsResponse;
        // Taken once from the response. getItemCount treats null as an empty list.
        content = couponsResponse.getContent();
        this.code = code;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_useing_coupons_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.initIetmView(content.get(position));
    }

    @Override
    public int getItemCount() {
        return content == null ? 0 : content.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.rmb_mark)
        TextView rmbMark;
        @BindView(R.id.m_tv_money)
        TextView mTvMoney;
        @BindView(R.id.m_tv_were)
        TextView mTvWere;
        @BindView(R.id.m_tv_use_date)
        TextView mTvUseDate;
        @BindView(R.id.m_tv_status)
        TextView mTvStatus;
        @BindView(R.id.m_rl_bg)
        RelativeLayout mRlBg;
        @BindView(R.id.conons)
        TextView conons;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void initIetmView(CouponsResponse.ContentBean contentBean){
            // code never changes within an adapter, so every holder gets the same styling. A
            // recycled row never has to switch back from gray.
            if (code != 1){
                mRlBg.setBackgroundResource(R.mipmap.bg_coupons_gray);
                conons.setTextColor(mContext.getResources().getColor(R.color.coupons_gray));
                mTvWere.setTextColor(mContext.getResources().getColor(R.color.coupons_gray));
                mTvUseDate.setTextColor(mContext.getResources().getColor(R.color.coupons_gray));
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.coupons_gray));
            }
            String condition = contentBean.getCondition();
            String money = contentBean.getMoney();
            // Seconds are turned into milliseconds. Casting to long first keeps large timestamps
            // from overflowing int.
            long use_end_time = (long)(contentBean.getUse_end_time())*1000;
            long use_start_time = (long)(contentBean.getUse_start_time())*1000;
            String desc = contentBean.getDesc();

            mTvStatus.setText(desc);
            // The amount is parsed as a float and cut to an int, so "12.50" shows as 12 and "9.99"
            // shows as 9. A non-numeric string throws NumberFormatException.
            mTvMoney.setText(String.valueOf((int)Float.parseFloat(money)));
            mTvWere.setText(mContext.getString(R.string.where_use,String.valueOf((int)Float.parseFloat(condition))));
            // Both ends of the range are formatted as yyyy-MM-dd and filled into the use_date
            // string resource.
            mTvUseDate.setText(mContext.getString(R.string.use_date, Utils.longToStringData(use_start_time,"yyyy-MM-dd"),
                    Utils.longToStringData(use_end_time,"yyyy-MM-dd")));
        }
    }
}
