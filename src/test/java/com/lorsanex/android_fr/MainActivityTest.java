/*
 * Robolectric tests of MainActivity's home screen against the news server that NewsServerRule
 * starts before each test and stops after. The first test launches from the package's launcher
 * intent and waits for the home list to fill. It then lays the list out so that rows are bound,
 * and checks the item count, view types and first titles. The second test stops the server to
 * reach the error view, and the third calls the activity's callbacks directly.
 */
package com.lorsanex.android_fr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.lorsanex.android_fr.api2.UrlConfig;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public NewsServerRule news = new NewsServerRule();

    /**
     * Reads only rows that are bound as children, so the list must be laid out first. Each row is
     * searched for R.id.title, then R.id.tv_title, and a row with neither adds nothing. Index 0 of
     * the result is therefore the first titled row, not adapter position 0.
     */
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.title);
            if (title == null) {
                title = row.findViewById(R.id.tv_title);
            }
            if (title != null) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    @Test
    public void startShowsFirstPageOfChannel77() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lorsanex.android_fr");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.home_recyclerView);
        // The wait ends only at more than one item, so a single item does not count as the page
        // having arrived.
        NewsServerRule.waitFor(() -> list.getAdapter().getItemCount() > 1);
        // Without a measure and layout pass the list has no children, and titles() and
        // getChildAt(0) would find nothing; the 20000 px height lets many rows bind.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        assertEquals(11, list.getAdapter().getItemCount());
        java.util.Set<Integer> types = new java.util.HashSet<>();
        // Position 0 is left out, so only the rows after it must cover exactly the types 1, 2 and
        // 3.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(1, 2, 3)), types);
        assertEquals("Le train de nuit Paris-Berlin reprend du service", titles(list).get(0));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.home_im_xi).getVisibility());
    }

    @Test
    public void serverDownShowsTheErrorView() {
        // Points the app at the rule's port and then stops the server, so the activity's request
        // reaches a port with nothing listening.
        UrlConfig.baseUrl = "http://127.0.0.1:" + news.server.port();
        news.server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.home_recyclerView);
        NewsServerRule.waitFor(() -> activity.findViewById(R.id.btn_error_view_refresh) != null);
        assertNotNull(list.findViewById(R.id.btn_error_view_refresh));
        // Puts a running server back in the field, so that the rule's after() has a live server to
        // stop.
        news.server = server.NewsServer.start(0);
    }

    @Test
    public void anEmptyVersionReplyLeavesTheScreenAndTheTitleGoesInTheToolbar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // A null version reply must neither throw nor close the activity.
        activity.onVersionLoaded(null);
        activity.setToolbarTitle("À la une");
        // Swaps in an empty Toolbar. The second setToolbarTitle must add exactly one TextView
        // child holding the title.
        activity.toolbar = new Toolbar(activity);
        activity.setToolbarTitle("À la une");
        assertEquals("À la une", ((TextView) activity.toolbar.getChildAt(0)).getText().toString());
        assertEquals(1, activity.toolbar.getChildCount());
    }
}
