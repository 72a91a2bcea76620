/*
 * Sends the push receiver the broadcasts the push SDK would send, each with a title, a summary and
 * a JSON extra map, and checks which screen each one starts. An opened notification starts the
 * detail screen for a uuid, the link screen when isLink is "true" and content is present, and the
 * main screen for an empty or unparsable map. Each of the other callbacks tested starts nothing
 * and writes one log line.
 */
package com.lorsanex.android_fr.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.lorsanex.android_fr.MainActivity;
import com.lorsanex.android_fr.ui.home.home_details.HomeDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyMessageReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends the broadcast the push SDK sends for an event and returns the screen it started, if any. */
    private Intent send(String action, String extraMap) {
        // setPackage aims the broadcast at this app's own receivers.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra("title", "Titre").putExtra("summary", "Résumé").putExtra("extraMap", extraMap));
        // Robolectric delivers broadcasts on the main looper, so the looper is idled before
        // looking for a started activity.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the receiver started nothing. Each call also takes the intent off the
        // started-activity queue, so later calls see only their own.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedNotificationStartsTheScreenItsExtrasName() {
        Intent detail = send(MessageReceiver.ACTION_NOTIFICATION_OPENED, "{\"uuid\":\"a1\"}");
        assertEquals(HomeDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("a1", detail.getStringExtra("uuid"));

        Intent link = send(MessageReceiver.ACTION_NOTIFICATION_OPENED,
                "{\"uuid\":\"a2\",\"isLink\":\"true\",\"content\":\"https://news.example/a2.htm\"}");
        assertEquals(LinkPushActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://news.example/a2.htm", link.getStringExtra("content"));
        assertEquals("a2", link.getStringExtra("uuid"));

        // isLink without content falls back to the detail screen.
        Intent linkWithoutContent = send(MessageReceiver.ACTION_NOTIFICATION_OPENED, "{\"uuid\":\"a3\",\"isLink\":\"true\"}");
        assertEquals(HomeDetailsActivity.class.getName(), linkWithoutContent.getComponent().getClassName());
        assertEquals("a3", linkWithoutContent.getStringExtra("uuid"));

        // An empty map and text that is not JSON both open the main screen.
        assertEquals(MainActivity.class.getName(),
                send(MessageReceiver.ACTION_NOTIFICATION_OPENED, "{}").getComponent().getClassName());
        assertEquals(MainActivity.class.getName(),
                send(MessageReceiver.ACTION_NOTIFICATION_OPENED, "not json").getComponent().getClassName());
    }

    @Test
    public void otherCallbacksOnlyLog() {
        String[] actions = {MessageReceiver.ACTION_NOTIFICATION, MessageReceiver.ACTION_MESSAGE,
                MessageReceiver.ACTION_NOTIFICATION_CLICKED_WITH_NO_ACTION,
                MessageReceiver.ACTION_NOTIFICATION_RECEIVED_IN_APP, MessageReceiver.ACTION_NOTIFICATION_REMOVED};
        for (String action : actions) {
            assertNull(action, send(action, "{\"uuid\":\"a1\"}"));
        }
        // Each callback writes exactly one line under the MyMessageReceiver tag.
        assertEquals(actions.length, ShadowLog.getLogsForTag("MyMessageReceiver").size());
    }
}
