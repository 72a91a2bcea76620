/*
 * Drives FavoritosActivity under Robolectric against the news server of NewsServerRule, covering
 * the favourites list with its paging and empty view, row taps, single delete and edit-mode batch
 * delete. setUp indexes every article of the /server/news.json resource by uuid, and
 * uuids(boolean) picks plain or link articles from that index. favourite() posts those uuids to
 * the server's collect/add endpoint before open() builds the activity, so the first load already
 * sees them. Assertions read the adapter's data through shown() and reach row views through
 * rowView and row. The expected orders are the added lists reversed, so the server is expected to
 * list favourites newest first.
 */
package com.lorsanex.android_fr.ui.personalcenter;

import static com.lorsanex.android_fr.NewsServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorsanex.android_fr.NewsServerRule;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.adapter.FavoritosAdapter;
import com.lorsanex.android_fr.bean.EventBusMessage;
import com.lorsanex.android_fr.bean.home.EsFavoritosListBean;
import com.lorsanex.android_fr.push.LinkPushActivity;
import com.lorsanex.android_fr.ui.home.home_details.HomeDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoritosActivityTest {
    /**
     * JUnit requires a rule field to be public; news.server supplies the base URL, the stored
     * favourite list and the request counts that the tests check.
     */
    @Rule
    public NewsServerRule news = new NewsServerRule();
    /**
     * Set by open(); adapter(), shown(), rowView() and row() all read the activity through it, so
     * they work only after open() has run.
     */
    private ActivityController<FavoritosActivity> controller;
    /** Every article of the stand-in's data: uuid -> article. */
    private final JsonObject articles = new JsonObject();

    @Before
    public void setUp() throws Exception {
        // The resource is looked up through NewsServerRule's class, and try-with-resources closes
        // the reader even when parsing throws.
        try (InputStreamReader in = new InputStreamReader(NewsServerRule.class.getResourceAsStream("/server/news.json"), StandardCharsets.UTF_8)) {
            for (JsonElement article : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("articles")) {
                // JsonObject keeps insertion order and add replaces an existing key, so articles
                // stay in file order and a repeated uuid keeps only its last article.
                articles.add(article.getAsJsonObject().get("uuid").getAsString(), article);
            }
        }
    }

    /** Favourites uuids on the stand-in, oldest first, as the home rows and detail screen add them. */
    private void favourite(List<String> uuids) throws Exception {
        // Each uuid is posted in turn, so the server receives them in list order; a reply other
        // than 200 fails the test at once.
        for (String uuid : uuids) {
            HttpURLConnection connection = (HttpURLConnection) new URL(news.server.baseUrl() + "/fr/1.0/article/collect/add?uuid=" + uuid).openConnection();
            connection.setRequestMethod("POST");
            // getResponseCode() is what sends the request; the POST carries no body.
            assertEquals(200, connection.getResponseCode());
            connection.disconnect();
        }
    }

    /**
     * Walks the articles in file order and skips any article that has a withdrawn field, whatever
     * its value. An article counts as a link only when isLink is present and true, so one without
     * isLink lands in uuids(false).
     */
    private List<String> uuids(boolean link) {
        List<String> uuids = new ArrayList<>();
        for (String uuid : articles.keySet()) {
            JsonObject article = articles.getAsJsonObject(uuid);
            if (!article.has("withdrawn") && link == (article.has("isLink") && article.get("isLink").getAsBoolean())) {
                uuids.add(uuid);
            }
        }
        return uuids;
    }

    /**
     * setup() runs the lifecycle through resume and makes the activity visible, which starts its
     * first load; the controller is kept for the helpers below.
     */
    private FavoritosActivity open() {
        controller = Robolectric.buildActivity(FavoritosActivity.class).setup();
        return controller.get();
    }

    private FavoritosAdapter adapter() {
        return (FavoritosAdapter) controller.get().binding.recycleFavoritos.getAdapter();
    }

    /**
     * Uuids in adapter order; getData holds only data items, so the list is empty while only the
     * empty view is shown.
     */
    private List<String> shown() {
        List<String> uuids = new ArrayList<>();
        for (EsFavoritosListBean.DataBean item : adapter().getData()) {
            uuids.add(item.getUuid());
        }
        return uuids;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that has not been laid out, and
     * this line would then throw, so callers wait or idle first.
     */
    private View rowView(int position) {
        return controller.get().binding.recycleFavoritos.findViewHolderForAdapterPosition(position).itemView;
    }

    private View row(int position, int id) {
        return rowView(position).findViewById(id);
    }

    /**
     * Advances the paused main looper by one second of simulated time, running posted tasks such
     * as the row rebinding after an edit-mode switch.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Reverses a copy so the caller's list is untouched; a subList view would otherwise reorder
     * its backing list. For example [a, b, c] gives [c, b, a].
     */
    private static <T> List<T> reversed(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    @Test
    public void listShowsServerFavouritesPagedOrEmptyView() throws Exception {
        FavoritosActivity activity = open();
        // With no favourites the adapter holds only the empty view, counted as one item of type
        // EMPTY_VIEW.
        waitFor(() -> adapter().getItemCount() == 1 && adapter().getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW);

        // Twelve favourites span two pages: the checks below expect ten on the first page and the
        // other two after load-more.
        List<String> added = uuids(false).subList(0, 12);
        favourite(added);
        // The activity is already open, so favourites added now appear only after a refresh.
        activity.binding.refreshLayout.autoRefresh();
        waitFor(() -> shown().size() == 10);
        // Newest first: with added a0 to a11, the first page holds a11 down to a2.
        assertEquals(reversed(added).subList(0, 10), shown());

        activity.binding.refreshLayout.autoLoadMore();
        // Load-more appends the remaining a1 and a0 after the first page.
        waitFor(() -> shown().size() == 12);
        assertEquals(reversed(added), shown());
    }

    @Test
    public void tappingRowOpensDetailOrLinkScreen() throws Exception {
        String article = uuids(false).get(0);
        String link = uuids(true).get(0);
        // The link is favourited last, so it is listed first.
        favourite(List.of(article, link));
        FavoritosActivity activity = open();
        waitFor(() -> shown().equals(List.of(link, article)));

        // The link row starts LinkPushActivity with the uuid and the article's content, in which
        // {base} is replaced by the server's base URL.
        rowView(0).performClick();
        Intent linked = shadowOf(activity).getNextStartedActivity();
        assertEquals(LinkPushActivity.class.getName(), linked.getComponent().getClassName());
        assertEquals(link, linked.getStringExtra("uuid"));
        assertEquals(articles.getAsJsonObject(link).get("content").getAsString().replace("{base}", news.server.baseUrl()), linked.getStringExtra("content"));

        // A plain article opens HomeDetailsActivity; only its uuid is checked.
        rowView(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(article, detail.getStringExtra("uuid"));
    }

    /**
     * Records the type of every EventBusMessage delivered while registered; EventBus requires the
     * subscriber method to be public.
     */
    public static class HomeRefreshes {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onEvent(EventBusMessage message) {
            types.add(message.getType());
        }
    }

    @Test
    public void deleteButtonRemovesFavouriteReloadsAndRefreshesHome() throws Exception {
        List<String> added = uuids(false).subList(0, 3);
        favourite(added);
        open();
        waitFor(() -> shown().size() == 3);
        HomeRefreshes home = new HomeRefreshes();
        // Registered only after the list has loaded, so messages from the first load are not
        // counted.
        EventBus.getDefault().register(home);
        try {
            row(1, R.id.es_delete).performClick();
            waitFor(() -> shown().size() == 2);
        } finally {
            // Unregistering in finally keeps this subscriber off the process-wide default bus even
            // when the wait fails.
            EventBus.getDefault().unregister(home);
        }
        // Screen order is a2, a1, a0, so row 1 is a1; the server keeps a0, a2 oldest first while
        // the screen shows a2, a0.
        assertEquals(List.of(added.get(0), added.get(2)), news.server.favouriteUuids());
        assertEquals(List.of(added.get(2), added.get(0)), shown());
        // The delete posts exactly one message, of type REFRESH_HOME_LIST.
        assertEquals(List.of(EventBusMessage.REFRESH_HOME_LIST), home.types);
    }

    @Test
    public void editModeChecksAndDeletesSelectedInOneRequest() throws Exception {
        List<String> added = uuids(false).subList(0, 3);
        favourite(added);
        FavoritosActivity activity = open();
        waitFor(() -> shown().size() == 3);
        // okText is red with one row checked and grey again once that row is unchecked.
        int red = ContextCompat.getColor(activity, R.color.color_FF0000);
        int grey = ContextCompat.getColor(activity, R.color.color_5A5B5E);

        // Entering edit mode shows each row's re_show_hidden part after the rebind that idle()
        // lets run.
        activity.binding.editsText.performClick();
        idle();
        assertEquals(View.VISIBLE, row(0, R.id.re_show_hidden).getVisibility());
        row(0, R.id.es_fav_check).performClick();
        assertEquals(red, activity.binding.okText.getCurrentTextColor());
        row(0, R.id.es_fav_check).performClick();
        assertEquals(grey, activity.binding.okText.getCurrentTextColor());

        // Cancel leaves edit mode: the rows hide that part and the edit button shows again.
        activity.binding.cancelText.performClick();
        idle();
        assertEquals(View.GONE, row(0, R.id.re_show_hidden).getVisibility());
        assertEquals(View.VISIBLE, activity.binding.editsText.getVisibility());

        activity.binding.editsText.performClick();
        idle();
        // Rows 0 and 2 are a2 and a0, leaving a1.
        row(0, R.id.es_fav_check).performClick();
        row(2, R.id.es_fav_check).performClick();
        activity.binding.okText.performClick();
        waitFor(() -> shown().size() == 1);
        assertEquals(List.of(added.get(1)), news.server.favouriteUuids());
        // Both deletions go out in a single collect/delete request.
        assertEquals(1, news.server.requestCount("/fr/1.0/article/collect/delete"));
        assertEquals(View.VISIBLE, activity.binding.editsText.getVisibility());
        assertEquals(View.GONE, row(0, R.id.re_show_hidden).getVisibility());

        activity.binding.cancelText.performClick();
        // Back finishes the activity once edit mode has been cancelled.
        activity.binding.backIcon.performClick();
        assertTrue(activity.isFinishing());
    }
}
