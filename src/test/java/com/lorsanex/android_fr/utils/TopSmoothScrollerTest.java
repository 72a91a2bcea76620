/*
 * Checks that TopSmoothScroller brings a target row to the very top of a RecyclerView. Twenty rows
 * 100 px tall sit in a view 500 px high, so rows 0 to 4 fill the screen and row 6 starts outside
 * it. After the smooth scroll and two seconds of looper time, row 6 must have a top of 0 and be
 * the first visible row.
 */
package com.lorsanex.android_fr.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TopSmoothScrollerTest {

    @Test
    public void smoothScrollsTheTargetRowToTheTop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        list.setLayoutManager(layout);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // A fixed height of 100 px makes the layout predictable: before scrolling, row n's
                // top is 100 × n.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(String.valueOf(position));
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        // 500 px high, so exactly five rows fit.
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 500));
        // The first layout has to run before the scroll, so the layout manager has children.
        shadowOf(Looper.getMainLooper()).idle();

        TopSmoothScroller scroller = new TopSmoothScroller(activity);
        scroller.setTargetPosition(6);
        // Row 6 would sit at 600, outside the view, so the scroller must find it while scrolling.
        layout.startSmoothScroll(scroller);
        // Two seconds of simulated time lets the scroll animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View row = layout.findViewByPosition(6);
        assertEquals(0, row.getTop());
        assertEquals(6, layout.findFirstVisibleItemPosition());
    }
}
