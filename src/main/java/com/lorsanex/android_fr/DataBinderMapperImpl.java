/*
 * Resolves data-binding classes by layout resource id. Each registered layout has the root tag its
 * inflated view must carry and a factory that builds the binding from that root. The static block
 * fills both tables through add before any lookup. getDataBinder checks the view's tag against the
 * expected one and then calls the factory, and getLayoutId does the reverse lookup from tag to id.
 * Multi-root layouts, BR id names and dependent mappers are not resolved: those methods return
 * null or an empty list.
 */
package com.lorsanex.android_fr;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsanex.android_fr.binding.ActivityFavoritosBindingImpl;
import com.lorsanex.android_fr.binding.ActivityBaseWebBindingImpl;
import com.lorsanex.android_fr.binding.ActivityBrowseHistoryBindingImpl;
import com.lorsanex.android_fr.binding.ActivityHomeSearchBindingImpl;
import com.lorsanex.android_fr.binding.DialogGuildLayoutBindingImpl;
import com.lorsanex.android_fr.binding.ItemSearchHistoryBindingImpl;
import com.lorsanex.android_fr.binding.LayoutAddHeaderBindingImpl;
import com.lorsanex.android_fr.binding.SearchHistoryHotBindingImpl;
import com.lorsanex.android_fr.binding.ActivityEmptyBindingImpl;
import com.lorsanex.android_fr.binding.ItemExpressionBindingImpl;
import com.lorsanex.android_fr.binding.MenuFragmentCommentBindingImpl;
import com.lorsanex.android_fr.binding.XinHuaFollowBindingImpl;
import com.lorsanex.android_fr.binding.XinHuaFollowMenuBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's data-binding mapper, written by hand in the form the data-binding compiler generates:
 * layout id -> the root tag that layout carries ("layout/<name>_0") and its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Same shape as the binding classes' (component, root) constructors, so each can be registered
     * as a constructor reference.
     */
    private interface Factory {
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    private static final SparseArray<String> TAGS = new SparseArray<>();
    private static final SparseArray<Factory> FACTORIES = new SparseArray<>();

    /**
     * Writes both tables under the same id, which keeps them in step; for "item_expression" the
     * expected tag is "layout/item_expression_0".
     */
    private static void add(int layoutId, String name, Factory factory) {
        TAGS.put(layoutId, "layout/" + name + "_0");
        FACTORIES.put(layoutId, factory);
    }

    static {
        // SparseArray.put replaces an existing entry, so registering a layout id twice keeps only
        // the last name and factory.
        add(R.layout.dialog_guild_layout, "dialog_guild_layout", DialogGuildLayoutBindingImpl::new);
        add(R.layout.activity_home_search, "activity_home_search", ActivityHomeSearchBindingImpl::new);
        add(R.layout.search_history_hot, "search_history_hot", SearchHistoryHotBindingImpl::new);
        add(R.layout.layout_add_header, "layout_add_header", LayoutAddHeaderBindingImpl::new);
        add(R.layout.item_search_history, "item_search_history", ItemSearchHistoryBindingImpl::new);
        add(R.layout.activity_favoritos, "activity_favoritos", ActivityFavoritosBindingImpl::new);
        add(R.layout.activity_browse_history, "activity_browse_history", ActivityBrowseHistoryBindingImpl::new);
        add(R.layout.activity_empty, "activity_empty", ActivityEmptyBindingImpl::new);
        add(R.layout.item_expression, "item_expression", ItemExpressionBindingImpl::new);
        add(R.layout.menu_fragment_comment, "menu_fragment_comment", MenuFragmentCommentBindingImpl::new);
        add(R.layout.item_xin_hua_follow, "item_xin_hua_follow", XinHuaFollowBindingImpl::new);
        add(R.layout.item_xin_hua_follow_menu, "item_xin_hua_follow_menu", XinHuaFollowMenuBindingImpl::new);
        add(R.layout.activity_base_web, "activity_base_web", ActivityBaseWebBindingImpl::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String tag = TAGS.get(layoutId);
        // A layout not registered here gives null rather than an error.
        if (tag == null) {
            return null;
        }
        // A root whose tag differs from the expected one, for example a different layout inflated
        // under this id, fails here with both tags in the message.
        if (!tag.equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for " + tag + " is invalid. Received: " + view.getTag());
        }
        // Never null at this point, because add stores a factory for every tag it stores.
        return FACTORIES.get(layoutId).create(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multi-root layouts always get null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Linear scan over the thirteen registered tags; a tag with no match gives 0.
        for (int i = 0; i < TAGS.size(); i++) {
            if (TAGS.valueAt(i).equals(tag)) {
                return TAGS.keyAt(i);
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new empty list each call, so no other mapper is consulted.
        return new ArrayList<>();
    }
}
