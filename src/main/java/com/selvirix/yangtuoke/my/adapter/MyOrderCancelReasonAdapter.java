package com.selvirix.yangtuoke.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selvirix.yangtuoke.R;

import java.util.List;

/**
 * Reasons offered in the cancel-order dialog, one text row each. The resource passed to the
 * constructor is not used: rows always come from item_cancel_reason.
 */
public class MyOrderCancelReasonAdapter extends ArrayAdapter<String> {

    public MyOrderCancelReasonAdapter(Context context, int resource, List<String> reasons) {
        super(context, resource, reasons);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_cancel_reason, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.m_tv_reason)).setText(getItem(position));
        return convertView;
    }
}
