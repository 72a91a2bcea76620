/*
 * Tests BrowseHistoryActivity against the local news server: visits are recorded through
 * BrowseRecordPresenter, then the list, its navigation, clearing and a reply without data are
 * checked. titles reads the title of each attached child of the list and skips children without a
 * title view, so it counts bound rows only.
 */
package com.lorsanex.android_fr.ui.personalcenter;

import static com.lorsanex.android_fr.NewsServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsanex.android_fr.NewsServerRule;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.presenter.BrowseRecordPresenter;
import com.lorsanex.android_fr.push.LinkPushActivity;
import com.lorsanex.android_fr.ui.home.home_details.HomeDetailsActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class BrowseHistoryActivityTest {
    /**
     * Uuid of an article entry, opened in the detail screen.
     */
    private static final String ARTICLE = "4bdaad5399d372ae72b62f8c2da7ea7c";
    /**
     * Uuid of a link entry, opened in the link screen.
     */
    private static final String LINK = "46ce958b7662fd540e9bb53d7460d170";
    @Rule
    public NewsServerRule news = new NewsServerRule();

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_browse_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void listsViewedArticlesNewestFirstOpensThemAndClearsTheHistory() {
        // the detail and link screens record each visit the same way
        BrowseRecordPresenter record = new BrowseRecordPresenter(null);
        record.recordBrowse(ARTICLE);
        // Each record is awaited so the server stores them in order; the later one, LINK, is
        // listed first.
        waitFor(() -> news.server.browseUuids().size() == 1);
        record.recordBrowse(LINK);
        waitFor(() -> news.server.browseUuids().size() == 2);

        BrowseHistoryActivity activity = Robolectric.buildActivity(BrowseHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_favoritos);
        waitFor(() -> titles(list).size() == 2);
        assertTrue(titles(list).get(0).startsWith("Dossier : comment les villes"));
        assertTrue(titles(list).get(1).startsWith("Le train de nuit Paris-Berlin"));

        // Row 0 is the link, opening LinkPushActivity with its uuid and an http content; row 1 is
        // the article, opening HomeDetailsActivity.
        list.getChildAt(0).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(LinkPushActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(LINK, link.getStringExtra("uuid"));
        assertTrue(link.getStringExtra("content").startsWith("http"));
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(ARTICLE, detail.getStringExtra("uuid"));

        // The tv_ok button clears the history both on the server and in the list.
        activity.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> news.server.browseUuids().isEmpty() && titles(list).isEmpty());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aReplyWithoutDataEndsTheLoadWithTheEmptyView() throws Exception {
        // Stub replying with code 200 but no data field; the list must end holding only the empty
        // view.
        HttpServer bare = NewsServerRule.replyingServer("{\"code\":200,\"msg\":\"success\"}", new CopyOnWriteArrayList<>());
        try {
            BrowseHistoryActivity activity = Robolectric.buildActivity(BrowseHistoryActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.recycle_favoritos);
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            assertEquals(BaseQuickAdapter.EMPTY_VIEW, list.getAdapter().getItemViewType(0));
        } finally {
            bare.stop(0);
        }
    }
}
