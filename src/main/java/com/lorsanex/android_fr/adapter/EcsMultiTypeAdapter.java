/*
 * Feeds a mixed list of entities to a RecyclerView and picks one of three registered item
 * providers per row from the view type stored in each entity's list-item component.
 */
package com.lorsanex.android_fr.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.lorsanex.android_fr.model.ecsModel.component.ListItemComponent;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;
import com.lorsanex.android_fr.ui.home.item.EcsArticleItemProvider;
import com.lorsanex.android_fr.ui.home.item.HomeLargePicBaseEntityProvider;
import com.lorsanex.android_fr.ui.home.item.VideoItemProvider2;

import java.util.List;

public class EcsMultiTypeAdapter extends MultipleItemRvAdapter<BaseEntity, BaseViewHolder> {
    public EcsMultiTypeAdapter(@Nullable List data) {
        super(data);
        // finishInitialize sets up the provider delegate and calls registerItemProvider, so it
        // must run after super(data) and before the adapter is used.
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new VideoItemProvider2());
        mProviderDelegate.registerProvider(new EcsArticleItemProvider());
        mProviderDelegate.registerProvider(new HomeLargePicBaseEntityProvider());
    }

    @Override
    protected int getViewType(BaseEntity t) {
        // The component at index 8 is cast to ListItemComponent; if it is missing, of another
        // type, or t is null, the exception is swallowed and view type 0 is used.
        try {
            return ((ListItemComponent) t.getComponent(8)).itemType;
        } catch (Exception e) {
            return 0;
        }
    }
}
