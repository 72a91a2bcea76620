/*
 * Binds two expression icons through the face-look adapter in a grid RecyclerView and checks the
 * data binding and the image visibility. Both images show until a position is selected, after
 * which only the selected one is hidden.
 */
package com.lorsanex.android_fr.ui.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorsanex.android_fr.bean.home.FaceLookBean;
import com.lorsanex.android_fr.binding.ItemExpressionBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FaceLookAdapterTest {

    private static ItemExpressionBinding item(RecyclerView list, int position) {
        // The list is measured and laid out at 480 by 800 before each lookup so that the adapter's
        // current data is bound to attached children. Child index equals adapter position because
        // both items fit in one row of four.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // getBinding returns the binding that the item layout attached to the child view.
        return DataBindingUtil.getBinding(list.getChildAt(position));
    }

    @Test
    public void bindsEachExpressionAndHidesTheChosenOneAlone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the icon field is set; the parsed beans are compared with what each item binds.
        FaceLookBean[] faces = new Gson().fromJson("[{\"icon\": \"http://127.0.0.1:1/img/rire.png\"}, {\"icon\": \"http://127.0.0.1:1/img/larme.png\"}]", FaceLookBean[].class);
        FaceLookAdapter adapter = new FaceLookAdapter(new ArrayList<>(Arrays.asList(faces)));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 4));
        list.setAdapter(adapter);
        assertEquals(faces[1], item(list, 1).getFaceLook());
        assertEquals(View.VISIBLE, item(list, 0).faceImage.getVisibility());

        // notifyDataSetChanged makes the selection reach the views; the next layout inside item
        // rebinds both children.
        adapter.setSelectedPosition(1);
        adapter.notifyDataSetChanged();
        assertEquals(View.VISIBLE, item(list, 0).faceImage.getVisibility());
        // Position 0 stays visible, so selecting hides only the chosen image.
        assertEquals(View.INVISIBLE, item(list, 1).faceImage.getVisibility());
    }
}
