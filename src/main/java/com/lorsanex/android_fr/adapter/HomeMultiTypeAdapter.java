/*
 * Feeds a list of MultiItemEntity objects to a RecyclerView through three registered item
 * providers, choosing each row's provider from the entity's own item type.
 */
package com.lorsanex.android_fr.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorsanex.android_fr.ui.home.item.HomeLargePicProvider;
import com.lorsanex.android_fr.ui.home.item.PlainTextItemProvider;
import com.lorsanex.android_fr.ui.home.item.VideoItemProvider;

import java.util.List;

public class HomeMultiTypeAdapter extends MultipleItemRvAdapter<MultiItemEntity, BaseViewHolder> {
    public HomeMultiTypeAdapter(@Nullable List data) {
        super(data);
        finishInitialize();
    }


    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new VideoItemProvider());
         mProviderDelegate.registerProvider(new PlainTextItemProvider());
        mProviderDelegate.registerProvider(new HomeLargePicProvider());
    }

    @Override
    protected int getViewType(MultiItemEntity t) {
        // The type is taken directly from the entity, so it has to equal a view type that one of
        // the three registered providers handles.
        return t.getItemType();
    }
}
