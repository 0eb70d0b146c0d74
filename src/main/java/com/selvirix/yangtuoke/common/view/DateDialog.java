package com.selvirix.yangtuoke.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.selvirix.yangtuoke.R;

import java.util.Calendar;

/**
 * A dialog to pick a date. On OK it hands the chosen day (midnight, local time) to the callback as
 * a Unix time in seconds.
 */
public class DateDialog extends Dialog implements View.OnClickListener {

    public interface Callback {
        void onDateCallback(long timeStamp);
    }

    private Callback callback;
    private DatePicker datePicker;

    public DateDialog(Context context, Callback callback) {
        super(context, R.style.CommonDialog);
        this.callback = callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date);
        datePicker = (DatePicker) findViewById(R.id.date_picker);
        findViewById(R.id.m_tv_date_ok).setOnClickListener(this);
        findViewById(R.id.m_tv_date_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.m_tv_date_ok && callback != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            callback.onDateCallback(calendar.getTimeInMillis() / 1000);
        }
        dismiss();
    }
}
