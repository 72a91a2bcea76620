/*
 * Shows favourite entries in my_favoritos_item rows, each with an edit area holding a checkbox and
 * a delete view. The SparseBooleanArray passed in by the caller is shared state: it maps item ids
 * to true for ticked rows, changes on every checkbox click, and is handed to the registered
 * CheckedChangeListener after each change. Each item's isShow flag switches its row between edit
 * mode and normal mode.
 */
package com.lorsanex.android_fr.adapter;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.bean.home.EsFavoritosListBean;
import com.lorsanex.android_fr.utils.StringUtils;

import java.util.List;

public class FavoritosAdapter extends BaseQuickAdapter<EsFavoritosListBean.DataBean, BaseViewHolder> {
    private RelativeLayout hiddenLayout;
    /**
     * Shared with the caller by reference; it holds only ticked ids, because unticking deletes the
     * key instead of storing false.
     */
    private SparseBooleanArray checkedItems;
    private CheckedChangeListener listener;
    public FavoritosAdapter(@Nullable List data, SparseBooleanArray checkedItems) {
        super(R.layout.my_favoritos_item, data);
        this.checkedItems= checkedItems;
    }


    @Override
    protected void convert(BaseViewHolder helper, EsFavoritosListBean.DataBean item) {
        TextView tv_title = helper.getView(R.id.tv_favortos_title);
        hiddenLayout = helper.getView(R.id.re_show_hidden);
        CheckBox checkBox= helper.getView(R.id.es_fav_check);
        // A blank title clears the text, so a recycled row never shows an older title.
        if (!StringUtils.isBlank(item.getTitle())) {
            tv_title.setText("" + item.getTitle());
        } else {
            tv_title.setText("");
        }
        // In edit mode the checkbox mirrors the stored state, and an id with no entry reads as
        // unchecked.
        if (item.isShow()) {
            hiddenLayout.setVisibility(View.VISIBLE);
            checkBox.setChecked(checkedItems.get(item.getId(),false));
        } else {
            hiddenLayout.setVisibility(View.GONE);
            checkBox.setChecked(false);
            // Binding any row that is not in edit mode empties the whole shared map, not just this
            // item's entry.
            checkedItems.clear();
        }
        // A new listener is set on every bind and captures this row's item, so a click updates the
        // id of the entry shown now, not one from an earlier bind.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBox.isChecked()){
                    checkedItems.put(item.getId(),true);
                    if (listener!=null){
                        listener.onCheckedChanged(checkedItems);
                    }
                }else {
                    checkedItems.delete(item.getId());
                    if (listener!=null){
                        listener.onCheckedChanged(checkedItems);
                    }
                }
            }
        });
        // Clicks on the delete view go to the adapter's child-click listener, not to
        // CheckedChangeListener.
        helper.addOnClickListener(R.id.es_delete);
    }



    public interface CheckedChangeListener{
        void onCheckedChanged(SparseBooleanArray checkedItems);
    }
    /**
     * Returns this adapter so the call can be chained.
     */
    public FavoritosAdapter setCheckedChangeListener(CheckedChangeListener listener) {
        this.listener = listener;
        return FavoritosAdapter.this;
    }

}
