/*
 * Binds expression items into a grid through data binding and hides the face image of one chosen
 * row. Each row compares its data index with the index stored by setSelectedPosition when it is
 * bound, so the last value set decides which row's image is invisible.
 */
package com.lorsanex.android_fr.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.base.DataBindingViewHolder;
import com.lorsanex.android_fr.bean.home.FaceLookBean;
import com.lorsanex.android_fr.binding.ItemExpressionBinding;

import java.util.List;

/**
 * Expression picker grid; the selected position hides its face image.
 */
public class FaceLookAdapter extends BaseQuickAdapter<FaceLookBean, DataBindingViewHolder> {
    /**
     * Data index of the row whose image is hidden. The default -1 matches no row, so every image
     * shows.
     */
    private int selectedPosition = -1;

    public FaceLookAdapter(@Nullable List<FaceLookBean> data) {
        super(data);
    }

    /**
     * Only stores the index. Rows already on screen keep their look until they are bound again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(DataBindingViewHolder helper, FaceLookBean item) {
        // Reads the binding attached to the row view when onCreateDefViewHolder inflated it
        // through DataBindingUtil.
        ItemExpressionBinding binding = DataBindingUtil.getBinding(helper.itemView);
        binding.setFaceLook(item);
        // Header rows are subtracted to get the data index. For example, with one header, layout
        // position 3 is item 2.
        if (selectedPosition == helper.getLayoutPosition() - getHeaderLayoutCount()) {
            binding.faceImage.setVisibility(View.INVISIBLE);
        } else {
            binding.faceImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected DataBindingViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_expression, parent, false);
        return new DataBindingViewHolder(binding.getRoot());
    }
}
