/*
 * Calls presenters directly with anonymous view implementations that record each callback as a
 * string in events. The tests then wait on the test news server for the asynchronous replies. Each
 * test checks the order of callbacks and the data the presenter keeps. The cases are: paging an
 * article column with its cached first page, loading a live detail and its comments, surviving a
 * released view and a reply that has no data, and searching by an origin string that picks videos
 * or knowledge entries.
 */
package com.lorsanex.android_fr.presenter;

import static com.lorsanex.android_fr.NewsServerRule.waitFor;
import static com.lorsanex.android_fr.ServiceReply.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorsanex.android_fr.NewsServerRule;
import com.lorsanex.android_fr.bean.KnowModelListBean;
import com.lorsanex.android_fr.bean.LiveDetailsCommentBean;
import com.lorsanex.android_fr.bean.LivingPayDetail;
import com.lorsanex.android_fr.bean.VideoModelListBean;
import com.lorsanex.android_fr.callback.ToggleCallback;
import com.lorsanex.android_fr.videosubscribe.VideoApi;
import com.lorsanex.android_fr.videosubscribe.VideoListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * The presenters that no screen of the app creates, called the way their view interfaces imply.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentersWithoutScreenTest {
    /**
     * Live id passed to the detail and comment calls.
     */
    private static final String ORCHESTRA = "bd5e5e040eae60b1fa6090c424cda990";
    @Rule
    public NewsServerRule news = new NewsServerRule();
    /**
     * Callback log shared by every view in a test. JUnit makes a new instance for each test, so
     * the log starts empty.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void articleListPresenterPagesAColumnAndShowsItsCachedFirstPageAtOnce() {
        ToggleCallback view = new ToggleCallback() {
            @Override
            public void onToggled(boolean firstPage) {
                events.add("page " + firstPage);
            }

            @Override
            public void onReset() {
                events.add("reset");
            }
        };
        ArticleListPresenter presenter = new ArticleListPresenter(view);
        presenter.loadArticles("78", "78");
        // loadArticles reports a first page at once, before any network data arrives, while the
        // article list is still empty.
        assertEquals(List.of("page true"), events);
        assertTrue(presenter.getArticles().isEmpty());
        // onRefresh fetches the first page again, and its event arrives asynchronously.
        presenter.onRefresh();
        waitFor(() -> events.size() == 2);
        assertEquals(6, presenter.getArticles().size());
        assertEquals("Shanghai inaugure une nouvelle ligne de métro", presenter.getArticles().get(0).getTitle());
        // onLoadMore reports a page that is not the first, and the article list stays at six after
        // it.
        presenter.onLoadMore();
        waitFor(() -> events.size() == 3);
        assertEquals(List.of("page true", "page true", "page false"), events);
        assertEquals(6, presenter.getArticles().size());

        // A new presenter for the same column gets the six articles synchronously from
        // loadArticles. This shows the fetched first page was cached.
        ArticleListPresenter again = new ArticleListPresenter(view);
        again.loadArticles("78", "78");
        assertEquals(6, again.getArticles().size());
    }

    @Test
    public void livingPayPresenterLoadsTheLiveDetailAndItsComments() {
        List<LiveDetailsCommentBean.DataBean.ListBean> comments = new ArrayList<>();
        LivingPayPresenter presenter = new LivingPayPresenter(new LivingPayPresenter.LivingPayView() {
            @Override
            public void showError(String error) {
                events.add("error " + error);
            }

            @Override
            public void showDetail(LivingPayDetail detail) {
                events.add("detail");
            }

            @Override
            public void onDetailsLoaded() {
                events.add("loaded");
            }

            @Override
            public void showComments(List<LiveDetailsCommentBean.DataBean.ListBean> page) {
                comments.addAll(page);
                events.add("comments");
            }
        });
        // Loading the detail ends with showDetail and then onDetailsLoaded, leaving two segment
        // playbacks and one media entry on the presenter.
        presenter.loadDetails(ORCHESTRA);
        waitFor(() -> events.contains("loaded"));
        assertEquals(List.of("detail", "loaded"), events);
        assertEquals(2, presenter.getSegPlayBacks().size());
        assertEquals(1, presenter.getMediaList().size());

        // One comment is posted for the live id first, so the comment page loaded next holds one
        // entry.
        data(o -> VideoApi.postComment(ORCHESTRA, "Superbe", o));
        presenter.loadComments("10", "1", ORCHESTRA);
        waitFor(() -> events.contains("comments"));
        assertEquals(1, comments.size());
    }

    @Test
    public void livingPayPresenterSurvivesADetachedViewAndACommentReplyWithoutData() throws Exception {
        LivingPayPresenter.LivingPayView view = new LivingPayPresenter.LivingPayView() {
            public void showError(String error) { events.add("error " + error); }
            public void showDetail(LivingPayDetail detail) { events.add("detail"); }
            public void onDetailsLoaded() { events.add("loaded"); }
            public void showComments(List<LiveDetailsCommentBean.DataBean.ListBean> page) { events.add("comments"); }
        };
        LivingPayPresenter detached = new LivingPayPresenter(view);
        detached.loadDetails(ORCHESTRA);
        // release() is called while the detail request is in flight, yet the presenter still
        // stores the segment playbacks. The same view is checked at the end, so the empty events
        // there also show that the released presenter made no view callback.
        detached.release();
        waitFor(() -> detached.getSegPlayBacks().size() == 2);

        List<Throwable> errors = new ArrayList<>();
        List<String> answered = new CopyOnWriteArrayList<>();
        // A second server answers with a success code and no data field, and records each request
        // it gets in answered.
        HttpServer bare = NewsServerRule.replyingServer("{\"code\":200,\"msg\":\"success\"}", answered);
        // RxJava errors that reach the global handler go to this list, so an exception thrown
        // while handling the reply shows up as an entry.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            new LivingPayPresenter(view).loadComments("10", "1", ORCHESTRA);
            waitFor(() -> answered.size() == 1);
            // Once the reply has arrived, the main looper is advanced in 50 ms steps for up to one
            // second, stopping early if an error is recorded.
            for (long end = System.currentTimeMillis() + 1000; errors.isEmpty() && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertEquals(List.of(), errors);
            assertEquals(List.of(), events);
        } finally {
            // Restores the global RxJava error handler and stops the extra server, even when an
            // assertion fails.
            RxJavaPlugins.reset();
            bare.stop(0);
        }
    }

    @Test
    public void videoSearchPresenterSearchesVideosOrKnowledgeByOrigin() {
        VideoSearchPresenter presenter = new VideoSearchPresenter(new VideoListView() {
            @Override
            public void showError(String msg) {
                events.add("error " + msg);
            }

            @Override
            public void showMessage(String msg) {
                events.add("from " + msg);
            }

            @Override
            public void showVideoList(VideoModelListBean page) {
                events.add("videos " + page.getData().size());
            }

            @Override
            public void showKnowList(KnowModelListBean page) {
                events.add("knowledge " + page.getData().size());
            }
        });
        // Origin "2" yields a video page and origin "3" yields knowledge entries. Each search
        // first reports its origin through showMessage, then its list.
        presenter.search("phare", "2", 0);
        waitFor(() -> events.size() == 2);
        presenter.search("phare", "3", 0);
        waitFor(() -> events.size() == 4);
        // onLoadMore repeats the last search, origin "3", and gets a next page with no entries,
        // while the knowledge list keeps its two items.
        presenter.onLoadMore();
        waitFor(() -> events.size() == 6);
        // Origin "1" reports its error synchronously, since the assertion right after it does not
        // wait.
        presenter.search("phare", "1", 0);
        assertEquals(List.of("from 2", "videos 1", "from 3", "knowledge 2", "from 3", "knowledge 0", "error froms没获取到"), events);
        assertEquals("Vidéo : une journée avec les gardiens du phare", presenter.getVideoList().get(0).getTitle());
        assertEquals(2, presenter.getKnowList().size());
    }
}
