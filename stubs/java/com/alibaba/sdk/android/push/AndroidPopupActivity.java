/*
 * Stand-in for the push SDK's popup activity base (com.alibaba.sdk.android.push), which no registry
 * here serves. A tap on a notification shown by a phone maker's system channel starts the app's
 * subclass with the same extras as MessageReceiver's broadcasts; this base hands them to
 * onSysNoticeOpened (the extras map is null when the JSON is absent or bad) and closes itself.
 */
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        onSysNoticeOpened(intent.getStringExtra(MessageReceiver.EXTRA_TITLE),
                intent.getStringExtra(MessageReceiver.EXTRA_SUMMARY),
                MessageReceiver.toMap(intent.getStringExtra(MessageReceiver.EXTRA_EXTRA_MAP)));
        finish();
    }

    protected abstract void onSysNoticeOpened(String title, String content, Map<String, String> extraMap);
}
