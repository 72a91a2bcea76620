/*
 * Tests adapters and row providers outside any app screen, against a NewsServerRule server started
 * fresh for each test. channel() loads page 1 of a channel through HomeArticlePresenter, and
 * show() hosts an adapter in a RecyclerView inside a bare AppCompatActivity. bind() inflates a
 * single provider's layout and calls its convert directly. Opened screens are read from the
 * hosting activity's shadow and messages from ShadowToast. Favourite taps are checked against the
 * UUIDs the server has recorded.
 */
package com.lorsanex.android_fr.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.google.gson.Gson;
import com.library.umshare.ShareActivity;
import com.lorsanex.android_fr.BaseFragment;
import com.lorsanex.android_fr.MyApplication;
import com.lorsanex.android_fr.NewsServerRule;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.bean.home.EsFavoritosListBean;
import com.lorsanex.android_fr.bean.home.EsHomeArticleBean.DataBean.ListBean;
import com.lorsanex.android_fr.bean.home.EsHomeArticleBean.DataBean.XiBean;
import com.lorsanex.android_fr.callback.ArticleCallback;
import com.lorsanex.android_fr.presenter.HomeArticlePresenter;
import com.lorsanex.android_fr.push.LinkPushActivity;
import com.lorsanex.android_fr.ui.home.home_details.HomeDetailsActivity;
import com.lorsanex.android_fr.ui.home.item.FavoritesItemProvider;
import com.lorsanex.android_fr.ui.home.item.HomeVideoItemProvider;
import com.lorsanex.android_fr.videosubscribe.video.SampleCoverVideo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The adapters and row providers nothing in the app uses yet.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    @Rule
    public NewsServerRule news = new NewsServerRule();

    /** Page 1 of a channel, loaded by the home presenter from the news server. */
    public static HomeArticlePresenter channel(String id) {
        // The first argument is null and every callback is empty; only the presenter's loaded
        // articles and entities are read afterwards.
        HomeArticlePresenter presenter = new HomeArticlePresenter(null, new ArticleCallback() {
            public void onXiLoaded(XiBean xiBean) {}
            public void onError(String error) {}
            public void onFavoriteChanged(int result) {}
            public void onRefresh() {}
        });
        // The channel must be set before onRefresh. The wait ends once entities exist, so a
        // channel that returns nothing fails with NewsServerRule's timeout after 10 s.
        presenter.setChannelId(id);
        presenter.onRefresh();
        NewsServerRule.waitFor(() -> !presenter.getEntities().isEmpty());
        return presenter;
    }

    /** The adapter's rows in a list that fills an activity. */
    public static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        // Setting the list as the content view and idling the main looper runs the layout pass, so
        // the visible rows are bound when this returns.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * Clicks the view with the given id inside the row and returns the next activity started from
     * the row's context, or null if none was started.
     */
    private static Intent tap(View row, int id) {
        row.findViewById(id).performClick();
        return shadowOf((Activity) row.getContext()).getNextStartedActivity();
    }

    /**
     * The reset comes first, so an earlier toast with the same text cannot end the wait straight
     * away.
     */
    private static void tapAndWaitForToast(View view, String toast) {
        ShadowToast.reset();
        view.performClick();
        NewsServerRule.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A tall screen binds several rows of each type. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void eachBeanRowTypeShowsOpensSharesAndCollectsItsArticle() {
        List<ListBean> articles = channel("77").getArticles();
        RecyclerView list = show(new HomeMultiTypeAdapter(articles));
        // Both arrays are indexed by item type 1 to 3, and slot 0 is unused. titles holds the view
        // that shows each type's title, and openers holds the view that is tapped to open the
        // article.
        int[] titles = {0, R.id.title, R.id.title, R.id.tv_title}, openers = {0, R.id.linear_large_pic, R.id.linear_no_pic, R.id.tv_title};
        for (int type = 1; type <= 3; type++) {
            int position = 0;
            // a link article for the large-picture row
            while (articles.get(position).getItemType() != type || (type == 1) != articles.get(position).isIsLink()) {
                position++;
            }
            ListBean article = articles.get(position);
            // Scrolling and then idling binds the row, since findViewHolderForAdapterPosition
            // returns null for an unbound position.
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            assertEquals(article.getTitle(), ((TextView) row.findViewById(titles[type])).getText().toString());
            Intent opened = tap(row, openers[type]);
            // A large-picture link article opens LinkPushActivity with its content as an extra.
            // The other types open HomeDetailsActivity and carry no content extra.
            assertEquals((type == 1 ? LinkPushActivity.class : HomeDetailsActivity.class).getName(), opened.getComponent().getClassName());
            assertEquals(article.getUuid(), opened.getStringExtra("uuid"));
            assertEquals(type == 1 ? article.getContent() : null, opened.getStringExtra("content"));
            assertEquals(ShareActivity.class.getName(), tap(row, R.id.home_item_im_share).getComponent().getClassName());

            CheckBox collect = row.findViewById(R.id.home_item_im_collect);
            ShadowToast.reset();
            // The toast shadow is reset before the tap, so only this tap's reply can end the wait.
            collect.performClick();
            // until the reply, the picture and text rows disable the tapped box, not the last bound one
            assertEquals(type == 3, collect.isEnabled());
            NewsServerRule.waitFor(() -> "L'article a été ajouté à vos favoris.".equals(ShadowToast.getTextOfLatestToast()));
            // The box is enabled again once the reply arrives, and the server now holds exactly
            // this article's UUID. A second tap on the same box removes it again.
            assertTrue(collect.isEnabled());
            assertEquals(List.of(article.getUuid()), news.server.favouriteUuids());
            tapAndWaitForToast(row.findViewById(R.id.home_item_im_collect), "L'article a été supprimé de vos favoris.");
            assertEquals(List.of(), news.server.favouriteUuids());
        }
    }

    @Test
    public void aVideoRowsFavouriteReplyChecksTheTappedRowAlone() {
        // Channel 82 fills the list with video rows. Only the first row's box is tapped, and the
        // later loop checks that no other bound row's box became checked.
        RecyclerView list = show(new HomeMultiTypeAdapter(channel("82").getArticles()));
        CheckBox first = list.getChildAt(0).findViewById(R.id.home_item_im_collect);
        tapAndWaitForToast(first, "L'article a été ajouté à vos favoris.");
        assertTrue(first.isChecked() && list.getChildCount() > 1);
        for (int child = 1; child < list.getChildCount(); child++) {
            assertFalse(((CheckBox) list.getChildAt(child).findViewById(R.id.home_item_im_collect)).isChecked());
        }
    }

    @Test
    public void aFailedFavouriteGivesEachBeanRowTypeItsBoxAndFlagBack() {
        List<ListBean> articles = channel("77").getArticles();
        RecyclerView list = show(new HomeMultiTypeAdapter(articles));
        // The server is stopped after the rows are shown, so every favourite tap below fails and
        // produces the connection toast.
        news.server.stop();
        for (int type = 1; type <= 3; type++) {
            int position = 0;
            // Unlike the first test, this takes the first article of each type whether or not it
            // is a link.
            while (articles.get(position).getItemType() != type) {
                position++;
            }
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            CheckBox collect = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.home_item_im_collect);
            tapAndWaitForToast(collect, "Désolé, vous ne semblez pas connecté à Internet");
            assertTrue(collect.isEnabled());
            // After the failure the box is enabled and unchecked, and the article's collect flag
            // is false as well.
            assertFalse(collect.isChecked() || articles.get(position).isCollectStatus());
        }
    }

    /** A row of a provider that no adapter registers, bound as a multi-type adapter binds it. */
    private static <T> BaseViewHolder bind(BaseItemProvider<T, BaseViewHolder> provider, T item) {
        // The provider's layout becomes the activity's content, and the holder wraps
        // android.R.id.content, so getView searches the whole inflated row. mContext is set by
        // hand because no adapter attaches the provider. convert is called with position 0.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(provider.layout());
        provider.mContext = activity;
        BaseViewHolder row = new BaseViewHolder(activity.findViewById(android.R.id.content));
        provider.convert(row, item, 0);
        return row;
    }

    @Test
    public void favouriteRowShowsItsTitle() {
        // The bean is parsed from JSON that holds only a title, so every other field keeps its
        // default.
        EsFavoritosListBean.DataBean favourite = new Gson().fromJson("{\"title\": \"Le train de nuit\"}", EsFavoritosListBean.DataBean.class);
        TextView title = bind(new FavoritesItemProvider(), favourite).getView(R.id.tv_favortos_title);
        assertEquals("Le train de nuit", title.getText().toString());
    }

    @Test
    public void videoEntityRowCollectsMutesAndOpensTheArticle() {
        // The first two video entities are bound in separate activities; later keeps the second
        // row's box, so it can show that a reply changes only the tapped row.
        HomeArticlePresenter videos = channel("82");
        String uuid = videos.getArticles().get(0).getUuid();
        HomeVideoItemProvider provider = new HomeVideoItemProvider();
        View row = bind(provider, videos.getEntities().get(0)).itemView;
        CheckBox later = bind(provider, videos.getEntities().get(1)).getView(R.id.home_item_im_collect);
        tapAndWaitForToast(row.findViewById(R.id.home_item_im_collect), row.getContext().getString(R.string.successful_collection));
        // the reply checks the tapped row's box, not the one bound last
        assertFalse(later.isChecked());
        assertEquals(List.of(uuid), news.server.favouriteUuids());
        tapAndWaitForToast(row.findViewById(R.id.home_item_im_collect), row.getContext().getString(R.string.cancel_collection));
        assertEquals(List.of(), news.server.favouriteUuids());

        SampleCoverVideo player = row.findViewById(R.id.home_video_play);
        // The app's sound flag must become the opposite of the mute box's state before the click.
        boolean soundOn = player.getVideoControl().isChecked();
        player.getVideoControl().performClick();
        assertEquals(!soundOn, MyApplication.getApp().isSoundOn());
        Intent opened = tap(row, R.id.tv_title);
        assertEquals(HomeDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(uuid, opened.getStringExtra("uuid"));
    }

    /** The app has no page class of its own: a page named by its tab title. */
    public static class Page extends BaseFragment {
        /**
         * Sets the inherited tagName to the tab title.
         */
        Page(String title) {
            tagName = title;
        }
    }

    @Test
    public void tabPagerShowsEachTabsPageAndFindsPagesByTheirTitle() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Page une = new Page("À LA UNE"), chine = new Page("CHINE");
        TabPagerAdapter adapter = new TabPagerAdapter(activity.getSupportFragmentManager(), List.of("À LA UNE", "CHINE"), List.of(une, chine));
        ViewPager pager = new ViewPager(activity);
        // ViewPager needs an id before its fragment pages can be added to it.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(adapter);
        // Selecting page 1 and idling adds both pages, because a ViewPager keeps the neighbouring
        // page attached as well as the current one.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(une.isAdded() && chine.isAdded());
        assertEquals("CHINE", adapter.getPageTitle(1).toString());
        assertEquals(1, adapter.getItemPosition(chine));
        // A page that was never given to the adapter, with a title outside the list, gives
        // POSITION_NONE.
        assertEquals(PagerAdapter.POSITION_NONE, adapter.getItemPosition(new Page("MONDE")));
    }
}
