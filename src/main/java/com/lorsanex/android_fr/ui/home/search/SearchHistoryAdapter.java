/*
 * Feeds a list of search history entries into a list view, with one data-bound row per entry.
 * Recycled rows reuse the binding stored in the view's tag. Tapping a row's icon reports that
 * entry to the single listener set by the owning screen.
 */
package com.lorsanex.android_fr.ui.home.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.jalviren.gen.entity.SearchHistoryEntity;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.base.DebouncedClickListener;
import com.lorsanex.android_fr.binding.ItemSearchHistoryBinding;

import java.util.List;

/**
 * 历史搜索记录
 */
public class SearchHistoryAdapter extends BaseAdapter {
    /**
     * Kept by reference, so changes the owner makes to this list appear after
     * notifyDataSetChanged.
     */
    private List<SearchHistoryEntity> history;
    private Context context;
    private OnHistoryClickListener clickListener;

    SearchHistoryAdapter(List<SearchHistoryEntity> history, Context context) {
        this.history = history;
        this.context = context;
    }

    @Override
    public int getCount() {
        return history.size();
    }

    @Override
    public Object getItem(int position) {
        return history.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when an earlier entry is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemSearchHistoryBinding binding;
        View view;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_search_history, parent, false);
            view = binding.getRoot();
            // Storing the binding in the tag lets a recycled view skip looking up its child views
            // again.
            view.setTag(binding);
        } else {
            view = convertView;
            binding = (ItemSearchHistoryBinding) view.getTag();
        }
        binding.setHistoryItem(history.get(position));
        // A new listener is set on every bind so that the captured position matches the row's
        // current entry after recycling. The entry itself is read from the list at click time.
        binding.icon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (clickListener != null) {
                    clickListener.onHistoryClick(history.get(position));
                }
            }
        });
        return view;
    }

    void setOnHistoryClickListener(OnHistoryClickListener callback) {
        clickListener = callback;
    }

    public interface OnHistoryClickListener {
        void onHistoryClick(SearchHistoryEntity historyEntity);
    }
}
