package com.selvirix.yangtuoke.common.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.utils.Utils;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of every screen. onCreate sets the layout given by setLayout(), keeps the starting intent
 * in {@link #intent} and registers the screen with ActivityCollector. Subclasses bind their views
 * and then call initView() themselves, or checkNetwork(title), which calls initView() once the
 * device is online. It is a Fragmentation host, so it can hold SupportFragments.
 */
public abstract class BaseActivity extends SupportActivity {

    protected Gson gson = new Gson();
    /**
     * The intent that started the screen (getIntent()), set before the subclass builds its views.
     */
    protected Intent intent;
    /**
     * The no-network cover laid over the screen by checkNetwork, or null when it is not shown.
     */
    private View noNetworkView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        setContentView(setLayout());
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    /**
     * @return the id of the screen's layout
     */
    protected abstract int setLayout();

    /**
     * Builds the screen; subclasses call it themselves after binding their views.
     */
    protected abstract void initView();

    public Gson MGson() {
        return gson;
    }

    /**
     * Builds the screen when the device is online. Offline it covers the screen with a bar that
     * shows the title (nothing when null) and a no-network notice whose refresh button checks again.
     */
    protected void checkNetwork(final String title) {
        if (Utils.isNetworkAvailable(this)) {
            if (noNetworkView != null) {
                ((ViewGroup) noNetworkView.getParent()).removeView(noNetworkView);
                noNetworkView = null;
            }
            initView();
            return;
        }
        if (noNetworkView == null) {
            noNetworkView = getLayoutInflater().inflate(R.layout.layout_no_network, null);
            addContentView(noNetworkView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            noNetworkView.findViewById(R.id.m_iv_no_network_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            noNetworkView.findViewById(R.id.m_tv_no_network_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkNetwork(title);
                }
            });
        }
        ((TextView) noNetworkView.findViewById(R.id.m_tv_no_network_title)).setText(title == null ? "" : title);
        Utils.shortToast(this, getString(R.string.plz_check_network));
    }

    /**
     * Asks for the permissions; the answer comes to onRequestPermissionsResult with requestCode.
     */
    protected void requestPermission(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /**
     * Dark status bar text and icons, for screens with a light title bar.
     */
    protected void setStatusBarFontDeepen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Registers the receiver for the app's own broadcasts of the given actions.
     */
    public void registerReceiver(BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    public void sendBroadcast(String action) {
        sendBroadcast(new Intent(action));
    }
}
