/*
 * Exercises the favourite and share buttons on home list rows drawn by MainActivity against the
 * local news server. homeList builds MainActivity and waits until the adapter holds more than one
 * item; row scrolls a position into view and returns its bound view. Adapter position 0 is a
 * header, so data is read at position minus one, as uuid does. destroyHome tears MainActivity down
 * after each test and relies on homeList having set home.
 */
package com.lorsanex.android_fr.ui.home.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.library.umshare.ShareActivity;
import com.lorsanex.android_fr.MainActivity;
import com.lorsanex.android_fr.NewsServerRule;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.adapter.EcsMultiTypeAdapter;
import com.lorsanex.android_fr.model.ecsModel.component.FavoriteComponent;
import com.lorsanex.android_fr.model.ecsModel.component.IdentityComponent;
import com.lorsanex.android_fr.model.ecsModel.component.ListItemComponent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeRowActionsTest {
    @Rule
    public NewsServerRule news = new NewsServerRule();
    /**
     * Set by homeList and destroyed in destroyHome.
     */
    private ActivityController<MainActivity> home;

    /** MainActivity leaves EventBus only when destroyed. */
    @After
    public void destroyHome() {
        home.pause().stop().destroy();
    }

    /** The home list of channel 77 once its first page is in. */
    private RecyclerView homeList() {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = home.get().findViewById(R.id.home_recyclerView);
        NewsServerRule.waitFor(() -> list.getAdapter().getItemCount() > 1);
        return list;
    }

    /** The row at that adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, hence the
        // scroll and idle first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String uuid(RecyclerView list, int position) {
        // Component 1 of the data item is read as IdentityComponent for its uuid.
        return ((IdentityComponent) ((EcsMultiTypeAdapter) list.getAdapter()).getData().get(position - 1).getComponent(1)).uuid;
    }

    /** The main looper runs what the tap posted (ButterKnife takes taps again only after that). */
    private static void tapAndWaitForToast(View view, String toast) {
        // Clearing earlier toasts stops the wait from matching a stale toast with the same text.
        ShadowToast.reset();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewsServerRule.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A tall screen binds several rows of each type. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void checkingAddsAndUncheckingRemovesOnTheTappedRowOfEachType() {
        RecyclerView list = homeList();
        Context context = list.getContext();
        // positions after the header: a large-picture row, a plain-text row and a video row
        for (int position : new int[]{1, 3, 8}) {
            CheckBox collect = row(list, position).findViewById(R.id.home_item_im_collect);
            collect.performClick();
            // until the reply, the picture and text rows disable the tapped box, not the last bound one
            assertEquals(position == 8, collect.isEnabled());
            // Once the reply is in, the success toast shows, the box is enabled again and the
            // server holds exactly that row's uuid.
            NewsServerRule.waitFor(() -> context.getString(R.string.successful_collection).equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(collect.isEnabled());
            assertEquals(List.of(uuid(list, position)), news.server.favouriteUuids());
            // Unchecking empties the server's list before the next row type is tried.
            tapAndWaitForToast(collect, context.getString(R.string.cancel_collection));
            assertEquals(List.of(), news.server.favouriteUuids());
        }

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the tap gives the no_net toast and no favourite reaches the
        // server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tapAndWaitForToast(row(list, 1).findViewById(R.id.home_item_im_collect), context.getString(R.string.no_net));
        assertTrue(news.server.favouriteUuids().isEmpty());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // in the video column, the reply checks the tapped video's box alone
        home.get().onItemClick(6);
        NewsServerRule.waitFor(() -> "Vidéo : une journée avec les gardiens du phare".equals(
                ((ListItemComponent) ((EcsMultiTypeAdapter) list.getAdapter()).getData().get(0).getComponent(8)).title));
        CheckBox first = row(list, 1).findViewById(R.id.home_item_im_collect);
        tapAndWaitForToast(first, context.getString(R.string.successful_collection));
        // Among the attached rows, only the tapped box is checked; rows without a box count as
        // unchecked.
        for (int child = 0; child < list.getChildCount(); child++) {
            CheckBox box = list.getChildAt(child).findViewById(R.id.home_item_im_collect);
            assertEquals(box == first, box != null && box.isChecked());
        }
    }

    @Test
    public void aFailedFavouriteGivesTheTappedRowOfEachTypeItsBoxAndFlagBack() {
        RecyclerView list = homeList();
        // The server is stopped after the list loads, so each favourite request fails and shows
        // no_net.
        news.server.stop();
        for (int position : new int[]{1, 3, 8}) {
            CheckBox collect = row(list, position).findViewById(R.id.home_item_im_collect);
            tapAndWaitForToast(collect, list.getContext().getString(R.string.no_net));
            assertTrue(collect.isEnabled());
            // Component 256 of the row's data item holds the flag; after the failure neither the
            // box nor collected may stay true.
            FavoriteComponent favourite = (FavoriteComponent) ((EcsMultiTypeAdapter) list.getAdapter()).getData().get(position - 1).getComponent(256);
            assertFalse(collect.isChecked() || favourite.collected);
        }
    }

    @Test
    public void sharingARowToWechatLogsTheShareOnTheServer() {
        // Registered in the shadow package manager before the share sheet is built.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        RecyclerView list = homeList();
        shadowOf(list.getContext().getPackageManager()).installPackage(wechat);
        row(list, 1).findViewById(R.id.home_item_im_share).performClick();
        // Robolectric does not launch started activities, so the sheet is built from the intent
        // the share tap started.
        ShareActivity sheet = Robolectric.buildActivity(ShareActivity.class,
                shadowOf((Activity) list.getContext()).getNextStartedActivity()).setup().get();

        tapAndWaitForToast(sheet.findViewById(R.id.wechat), sheet.getString(R.string.sharing_success));
        NewsServerRule.waitFor(() -> !news.server.shareLogs().isEmpty());
        // Exactly one share is logged, with platform "3" and the row's uuid, and the sheet then
        // finishes.
        assertEquals(List.of(Map.of("sharePlatform", "3", "uuid", uuid(list, 1))), news.server.shareLogs());
        assertTrue(sheet.isFinishing());
    }
}
