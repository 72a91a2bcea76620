/*
 * Starts the push popup activity the way a system-channel notification tap would, with the same
 * title, summary and JSON extra map that the receiver gets. It checks that the popup finishes
 * itself at once and forwards to the same screens: detail for a uuid, the link screen for isLink
 * with content, and the main screen otherwise.
 */
package com.lorsanex.android_fr.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lorsanex.android_fr.MainActivity;
import com.lorsanex.android_fr.ui.home.home_details.HomeDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushPopupActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the popup as the push SDK does for a system-channel tap and returns the screen it started. */
    private Intent open(String extraMap) {
        PushPopupActivity popup = Robolectric.buildActivity(PushPopupActivity.class,
                new Intent(app, PushPopupActivity.class).putExtra("title", "Titre")
                        .putExtra("summary", "Résumé").putExtra("extraMap", extraMap)).setup().get();
        // The popup finishes during setup, having only forwarded the tap.
        assertTrue(popup.isFinishing());
        // Takes the forwarded intent off the application's started-activity queue, so each call
        // sees only its own.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tapStartsTheScreenItsExtrasName() {
        Intent detail = open("{\"uuid\":\"a1\"}");
        assertEquals(HomeDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("a1", detail.getStringExtra("uuid"));

        Intent link = open("{\"uuid\":\"a2\",\"isLink\":\"true\",\"content\":\"https://news.example/a2.htm\"}");
        assertEquals(LinkPushActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://news.example/a2.htm", link.getStringExtra("content"));
        assertEquals("a2", link.getStringExtra("uuid"));

        // Empty and unparsable maps both go to the main screen.
        assertEquals(MainActivity.class.getName(), open("{}").getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), open("not json").getComponent().getClassName());
    }
}
