/*
 * Checks that a jump made with no network stops at NetErrorActivity, which holds the page intents
 * and replays them once connectivity returns. Network state is set through
 * ShadowConnectivityManager and delivered by a CONNECTIVITY_ACTION broadcast followed by idling
 * the main looper. Static state is shared: MainActivity.instance is cleared first, and
 * NetErrorActivity.pendingIntents holds the queued intents until they are replayed.
 */
package com.lorsanex.android_fr.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.lorsanex.android_fr.MainActivity;
import com.lorsanex.android_fr.articlejump.AppDetailParams;
import com.lorsanex.android_fr.articlejump.JumpRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetErrorActivityTest {

    @Test
    public void offlineJumpWaitsOnNetErrorActivityUntilTheNetworkIsBack() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.instance = null;
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager connectivity = shadowOf(manager);
        // Keeps the current network for later, then sets none, which the app reads as offline.
        NetworkInfo online = manager.getActiveNetworkInfo();
        connectivity.setActiveNetworkInfo(null);

        AppDetailParams params = new AppDetailParams();
        params.setJumpType(1);
        params.setJumpUrl("http://127.0.0.1:1/un");
        // Offline, a type 1 jump starts only NetErrorActivity and queues two intents: the page,
        // then MainActivity.
        new JumpRule(params).jump();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NetErrorActivity.class.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(2, NetErrorActivity.pendingIntents.length);

        NetErrorActivity activity = Robolectric.buildActivity(NetErrorActivity.class, started).setup().get();
        // A broadcast while still offline leaves the activity open and starts nothing.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Restores the saved network, or builds a connected Wi-Fi one if the device had none.
        connectivity.setActiveNetworkInfo(online != null ? online : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Once online, the activity finishes and starts the queued page and then MainActivity in
        // that order, and pendingIntents is set back to null.
        assertTrue(activity.isFinishing());
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/un", page.getStringExtra("url"));
        assertNull(NetErrorActivity.pendingIntents);
    }
}
