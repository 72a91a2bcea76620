/*
 * Checks SsSnapHelper.findTargetSnapPosition on a horizontal RecyclerView of three full-width
 * pages: a forward fling from a partly dragged first page targets page 1, a backward fling targets
 * page 0, and the listener given to the constructor receives a page only when the target changes.
 * The list is 480 px wide and is laid out by idling the main looper before the drag.
 */
package com.library.xinHuaBanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SsSnapHelperTest {

    @Test
    public void reportsEachNewPageAFlingSnapsTo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView banner = new RecyclerView(activity);
        LinearLayoutManager layout = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        banner.setLayoutManager(layout);
        banner.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View page = new View(parent.getContext());
                page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(banner, new ViewGroup.LayoutParams(480, 200));
        // Runs the layout so pages exist before the scroll.
        shadowOf(Looper.getMainLooper()).idle();
        // dragged a fifth of a page forward, then flung
        banner.scrollBy(100, 0);
        List<Integer> pages = new ArrayList<>();
        // pages::add records every page the helper reports.
        SsSnapHelper snap = new SsSnapHelper(pages::add);
        snap.attachToRecyclerView(banner);

        assertEquals(1, snap.findTargetSnapPosition(layout, 3000, 0));
        // Same target again, so the listener is not called a second time.
        assertEquals(1, snap.findTargetSnapPosition(layout, 3000, 0));
        assertEquals(0, snap.findTargetSnapPosition(layout, -3000, 0));
        // Three calls, two changes, two entries.
        assertEquals(List.of(1, 0), pages);
    }
}
