/*
 * Inflates four data-binding layouts in a bare activity and checks that their variables reach the
 * views. The loading flag toggles the empty page's content, bean and tag fields fill text views,
 * and the comment menu's pager sits directly under its root. Each setter is followed by
 * executePendingBindings because bindings otherwise apply on a later frame.
 */
package com.lorsanex.android_fr.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.bean.home.XinHuaBean;
import com.lorsanex.android_fr.bean.home.XinHuaTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The binding layouts that no screen inflates yet, through the app's binding mapper.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void emptyPageFollowItemsAndCommentMenuBindTheirViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        ActivityEmptyBinding empty = DataBindingUtil.inflate(inflater, R.layout.activity_empty, null, false);
        // The content is the retry button's parent; it must be hidden while loading is true and
        // shown once it is false.
        View content = (View) empty.retryButton.getParent();
        empty.setLoading(true);
        empty.executePendingBindings();
        assertEquals(View.GONE, content.getVisibility());
        empty.setLoading(false);
        empty.executePendingBindings();
        assertEquals(View.VISIBLE, content.getVisibility());

        XinHuaFollowBinding follow = DataBindingUtil.inflate(inflater, R.layout.item_xin_hua_follow, null, false);
        // Gson builds the bean from JSON keys that match its serialized names, and the binding
        // copies the name and the description into two text views.
        follow.setBean(new Gson().fromJson("{\"xinHuaName\": \"Rédaction culture\", \"xinhuaDesc\": \"Concerts et expositions\"}", XinHuaBean.class));
        follow.executePendingBindings();
        assertEquals("Rédaction culture", follow.name.getText().toString());
        assertEquals("Concerts et expositions", follow.desc.getText().toString());

        XinHuaFollowMenuBinding menu = DataBindingUtil.inflate(inflater, R.layout.item_xin_hua_follow_menu, null, false);
        menu.setTag(new Gson().fromJson("{\"name\": \"Culture\"}", XinHuaTag.class));
        menu.executePendingBindings();
        assertEquals("Culture", menu.name.getText().toString());

        MenuFragmentCommentBinding comment = DataBindingUtil.inflate(inflater, R.layout.menu_fragment_comment, null, false);
        // assertSame requires the pager's parent to be the root view itself, not a copy or a
        // nested container.
        assertSame(comment.getRoot(), comment.viewPager.getParent());
    }
}
