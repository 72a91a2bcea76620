/*
 * Adapter for the home list that takes each row's view type from the item's own getItemType and
 * hands the row to the provider registered for that type. Only the search item provider is
 * registered.
 */
package com.lorsanex.android_fr.ui.home;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorsanex.android_fr.ui.home.item.HomeSearchItemProvider;

import java.util.List;

public class HomeMultiTypeAdapter extends MultipleItemRvAdapter<MultiItemEntity, BaseViewHolder> {

    public HomeMultiTypeAdapter(List data) {
        super(data);
        // Runs after super so the providers from registerItemProvider are in place before any row
        // binds.
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new HomeSearchItemProvider());
    }

    @Override
    protected int getViewType(MultiItemEntity data) {
        return data.getItemType();
    }

}
