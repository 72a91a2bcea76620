/*
 * Stands in for a screen that needs the network. The retry button and each CONNECTIVITY_ACTION
 * broadcast both call startPending. While offline that call does nothing; once online it launches
 * the stored pendingIntents, clears them and closes this screen. The receiver registered in
 * initListener is unregistered in onDestroy.
 */
package com.lorsanex.android_fr.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.lorsanex.android_fr.BaseActivity;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.http.NetworkUtils2;

/**
 * 无网络时的跳转页：网络恢复（或点击重试且已联网）后打开 pendingIntents 并关闭自己
 */
public class NetErrorActivity extends BaseActivity {
    /**
     * 无网络时暂存的跳转
     */
    public static Intent[] pendingIntents;

    /**
     * Also fires when the connection drops; startPending ignores those broadcasts through its
     * connectivity check.
     */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            startPending();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_error;
    }

    @Override
    protected void initListener() {
        findViewById(R.id.net_error_retry).setOnClickListener(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onClickView(int viewId) {
        startPending();
    }

    private void startPending() {
        if (!NetworkUtils2.isNetworkConnected()) {
            return;
        }
        if (pendingIntents != null) {
            startActivities(pendingIntents);
            // Cleared after launch so a later broadcast or click cannot start the same screens a
            // second time.
            pendingIntents = null;
        }
        // Closes even when no intents were stored.
        finish();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }
}
