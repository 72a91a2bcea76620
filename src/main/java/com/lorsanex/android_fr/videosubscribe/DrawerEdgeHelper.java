/*
 * Enlarges the strip along the right screen edge from which a DrawerLayout's right drawer can be
 * dragged open. It does this through reflection on the private mRightDragger and mEdgeSize fields.
 * One shared instance is created on the first getInstance call.
 */
package com.lorsanex.android_fr.videosubscribe;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

import java.lang.reflect.Field;

public class DrawerEdgeHelper {
    private static DrawerEdgeHelper instance;

    public static DrawerEdgeHelper getInstance() {
        if (instance == null) {
            instance = new DrawerEdgeHelper();
        }
        return instance;
    }

    public void widenDrawerEdge(Activity activity, DrawerLayout drawerLayout, float widthFraction) {
        if (activity == null || drawerLayout == null) return;
        try {
            // getDeclaredField looks only at the runtime class itself, so a DrawerLayout subclass
            // raises NoSuchFieldException and the edge size stays unchanged.
            Field mRightDraggerField = drawerLayout.getClass().getDeclaredField("mRightDragger");
            mRightDraggerField.setAccessible(true);
            ViewDragHelper mRightDragger = (ViewDragHelper) mRightDraggerField.get(drawerLayout);
            Field mEdgeSizeField = mRightDragger.getClass().getDeclaredField("mEdgeSize");
            mEdgeSizeField.setAccessible(true);

            int origEdgeSize = mEdgeSizeField.getInt(mRightDragger);
            Point displaySize = new Point();
            Display display = activity.getWindowManager().getDefaultDisplay();
            display.getSize(displaySize);
            // For example, a 1080 px wide display with widthFraction 0.3 gives 324; Math.max keeps
            // the original edge if it is already larger, so the strip never shrinks.
            int newEdgeSize = (int) (displaySize.x * widthFraction);

            mEdgeSizeField.setInt(mRightDragger, Math.max(origEdgeSize, newEdgeSize));
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
            // Keep the default edge size if reflection fails
        }
    }
}
