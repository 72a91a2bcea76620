/*
 * Drives SearchListActivity through its view binding against the local news server and checks
 * search, paging, history and navigation. type sets the field, fires the search editor action and
 * waits for two onChanged calls, counted by the observer open registers on the result adapter.
 * setUp clears stored history before each test so history checks start empty, and idle advances
 * the main looper by one second. Results are read from the adapter data as EsHomeSearchBean list
 * items, and history from the adapter behind the history ListView.
 */
package com.lorsanex.android_fr.ui.home.search;

import static com.lorsanex.android_fr.NewsServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import cn.jiguang.privates.core.ReportApi;

import com.jalviren.gen.entity.SearchHistoryEntity;
import com.lorsanex.android_fr.NewsServerRule;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.bean.home.EsHomeSearchBean;
import com.lorsanex.android_fr.push.LinkPushActivity;
import com.lorsanex.android_fr.ui.home.home_details.HomeDetailsActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class SearchListActivityTest {
    @Rule
    public NewsServerRule news = new NewsServerRule();
    /**
     * Replaced by open whenever a test reopens the screen.
     */
    private ActivityController<SearchListActivity> controller;
    /** Result list changes: one when a search starts, one when its reply or failure is shown. */
    private int changes;

    @Before
    public void setUp() {
        open();
        // Empties the stored history through the panel's delete button.
        activity().binding.hotHistory.delete.performClick();
        idle();
    }

    private void open() {
        controller = Robolectric.buildActivity(SearchListActivity.class).setup();
        // Registered on each new activity instance, so changes keeps counting across a reopen.
        activity().resultAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes++;
            }
        });
        idle();
    }

    private SearchListActivity activity() {
        return controller.get();
    }

    /** Advances the main looper (a second covers the click guard and the refresh animations). */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void type(String text) {
        int before = changes;
        activity().binding.searchInput.setText(text);
        activity().binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With changes at 4 before the search, the wait ends once it reaches 6.
        waitFor(() -> changes >= before + 2);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Object item : activity().resultAdapter.getData()) {
            titles.add(((EsHomeSearchBean.DataBean.ListBean) item).getTitle());
        }
        return titles;
    }

    private List<String> history() {
        ListView list = activity().binding.hotHistory.listView;
        List<String> keywords = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            keywords.add(((SearchHistoryEntity) list.getAdapter().getItem(i)).getKeyword());
        }
        return keywords;
    }

    private View resultRow(int position) {
        return activity().binding.resultList.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void searchStoresKeywordTracksItAndShowsServerResultsWithCount() throws Exception {
        // Analytics reports go to a local report server for this test.
        ReportServer analytics = ReportServer.start(0);
        ReportApi.reportUrl = analytics.reportUrl();
        type("Paris");
        type("vidéo");

        // "vidéo" gives 9 results, shown in the header with two spaces and the plural form.
        assertEquals(9, titles().size());
        TextView firstRow = resultRow(0).findViewById(R.id.tv_home_search_title);
        assertEquals(titles().get(0), firstRow.getText().toString());
        assertEquals("9  résultats", activity().binding.addHeader.totalNum.getText().toString());
        assertEquals(View.VISIBLE, activity().binding.refreshLayout.getVisibility());
        assertEquals(View.GONE, activity().binding.hotHistory.root.getVisibility());
        // History lists the newest keyword first.
        assertEquals(List.of("vidéo", "Paris"), history());

        // Polls for up to five seconds, rebuilding the list on each pass from every report and
        // keeping the FRSearchKeyword of each FRSearch event.
        List<String> searches = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 5000;
        while (!searches.contains("vidéo") && System.currentTimeMillis() < deadline) {
            searches.clear();
            for (String report : analytics.reports(0, 0)) {
                JSONObject event = new JSONObject(report);
                if (event.optString("event_name").equals("FRSearch")) {
                    searches.add(event.getJSONObject("attributes").getString("FRSearchKeyword"));
                }
            }
            Thread.sleep(50);
        }
        analytics.stop();
        // reports of earlier searches, made with no report server set, may come first
        assertEquals(List.of("Paris", "vidéo"), searches.subList(searches.size() - 2, searches.size()));
    }

    @Test
    public void emptyFieldSearchesHintAndMissesShowEmptyOrErrorView() throws Exception {
        // An empty field searches the hint: the field is filled with "Paris" and 4 results show.
        type("");
        assertEquals("Paris", activity().binding.searchInput.getText().toString());
        assertEquals(4, titles().size());
        assertEquals("4  résultats", activity().binding.addHeader.totalNum.getText().toString());

        type("canicule");
        // A single result uses the singular form.
        assertEquals("1  résultat", activity().binding.addHeader.totalNum.getText().toString());

        // With no match the header is hidden, position 0 holds the empty view and there is no
        // refresh button.
        type("introuvable");
        assertEquals(View.GONE, activity().binding.addHeader.root.getVisibility());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, activity().resultAdapter.getItemViewType(0));
        assertNull(activity().binding.resultList.findViewById(R.id.btn_error_view_refresh));

        ConnectivityManager connectivity = (ConnectivityManager) activity().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        news.server.stop();
        // Offline with the server stopped, the list shows the error view with its refresh button.
        type("Paris");
        assertNotNull(activity().binding.resultList.findViewById(R.id.btn_error_view_refresh));
    }

    @Test
    public void loadMoreAppendsNextPage() throws Exception {
        // "les" fills a first page of 10; loading more appends 10 more after it, in exactly two
        // search requests.
        type("les");
        List<String> firstPage = titles();
        assertEquals(10, firstPage.size());

        activity().binding.refreshLayout.autoLoadMore();
        waitFor(() -> titles().size() == 20);
        assertEquals(firstPage, titles().subList(0, 10));
        assertEquals(2, news.server.requestCount("/fr/1.0/article/search"));
    }

    @Test
    public void aNewSearchPagesAgainAfterTheLastOneReachedItsEnd() throws Exception {
        // "Paris" has only 4 results, so loading more reaches its end; the later "les" search must
        // page again up to 20 titles.
        type("Paris");
        int before = changes;
        activity().binding.refreshLayout.autoLoadMore();
        waitFor(() -> changes > before);
        idle();
        type("les");
        idle();
        activity().binding.refreshLayout.autoLoadMore();
        waitFor(() -> titles().size() == 20);
    }

    @Test
    public void tappingResultOpensDetailOrLinkScreen() throws Exception {
        type("dossier");
        EsHomeSearchBean.DataBean.ListBean article = (EsHomeSearchBean.DataBean.ListBean) activity().resultAdapter.getData().get(0);
        EsHomeSearchBean.DataBean.ListBean link = (EsHomeSearchBean.DataBean.ListBean) activity().resultAdapter.getData().get(1);
        // The first result is an article and the second a link, which decides the screen each
        // opens.
        assertTrue(link.isIsLink());

        // An article opens HomeDetailsActivity with its uuid; a link opens LinkPushActivity with
        // its uuid and content.
        resultRow(0).performClick();
        Intent detail = shadowOf(activity()).getNextStartedActivity();
        assertEquals(HomeDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(article.getUuid(), detail.getStringExtra("uuid"));

        resultRow(1).performClick();
        Intent linked = shadowOf(activity()).getNextStartedActivity();
        assertEquals(LinkPushActivity.class.getName(), linked.getComponent().getClassName());
        assertEquals(link.getUuid(), linked.getStringExtra("uuid"));
        assertEquals(link.getContent(), linked.getStringExtra("content"));
    }

    @Test
    public void historyPanelSearchesAgainDeletesClearsAndSurvivesReopening() throws Exception {
        type("Paris");
        type("les");
        type("canicule");
        // Emptying the field brings back the history panel.
        activity().binding.searchInput.setText("");
        idle();
        assertEquals(View.VISIBLE, activity().binding.hotHistory.root.getVisibility());

        ListView list = activity().binding.hotHistory.listView;
        // History reads canicule, les, Paris, so position 2 is "Paris"; tapping it searches again
        // (4 results) and moves it to the front.
        list.performItemClick(list.getChildAt(2), 2, 2);
        waitFor(() -> titles().size() == 4);
        assertEquals(List.of("Paris", "canicule", "les"), history());

        // The dele button of the third row removes "les".
        list.getChildAt(2).findViewById(R.id.dele).performClick();
        idle();
        assertEquals(List.of("Paris", "canicule"), history());

        // Destroying and reopening the screen keeps the history, so it is stored outside the
        // activity.
        controller.pause().stop().destroy();
        open();
        assertEquals(List.of("Paris", "canicule"), history());

        // The delete button clears every keyword and hides historyRel.
        activity().binding.hotHistory.delete.performClick();
        idle();
        assertEquals(List.of(), history());
        assertEquals(View.GONE, activity().binding.hotHistory.historyRel.getVisibility());
    }

    @Test
    public void clearIconEmptiesFieldAndBackCloses() {
        // Any text shows the clear icon; clicking it empties the field and hides the icon again.
        activity().binding.searchInput.setText("chine");
        assertEquals(View.VISIBLE, activity().binding.deleteIcon.getVisibility());

        activity().binding.deleteIcon.performClick();
        assertEquals("", activity().binding.searchInput.getText().toString());
        assertEquals(View.GONE, activity().binding.deleteIcon.getVisibility());

        ViewGroup bar = (ViewGroup) activity().binding.searchInput.getParent();
        // The third child of the search bar is the back control, which finishes the activity.
        bar.getChildAt(2).performClick();
        assertTrue(activity().isFinishing());
    }
}
