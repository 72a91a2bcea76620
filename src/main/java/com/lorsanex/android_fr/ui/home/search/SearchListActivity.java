/*
 * Search screen that switches between a history panel and a result list. The setup hooks depend on
 * running in order: initDataBinding creates the binding and both presenters, and initData builds
 * both adapters from the presenters' lists. initListener then wires up the input, clear and
 * history actions, and it needs historyAdapter to exist already. The search method records the
 * keyword, writes it into the input and starts the query. The presenters answer through the
 * SearchView and LocalRecordView callbacks, which update the count header, empty views, history
 * visibility and the refresh layout.
 */
package com.lorsanex.android_fr.ui.home.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorsanex.android_fr.BaseActivity;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.base.DebouncedClickListener;
import com.lorsanex.android_fr.binding.ActivityHomeSearchBinding;
import com.lorsanex.android_fr.presenter.LocalRecordPresenter;
import com.lorsanex.android_fr.presenter.SearchPresenter;
import com.lorsanex.android_fr.statusbar.statusbartwo.helper.StatusBarHelper;
import com.lorsanex.android_fr.ui.home.HomeMultiTypeAdapter;
import com.lorsanex.android_fr.utils.ArticleActionUtils;
import com.lorsanex.android_fr.utils.EmptyViewHelper;
import com.lorsanex.android_fr.utils.LogUtils2;

import org.jetbrains.annotations.NotNull;

public class SearchListActivity extends BaseActivity implements SearchPresenter.SearchView, LocalRecordPresenter.LocalRecordView {
    private SearchPresenter searchPresenter;
    private LocalRecordPresenter historyPresenter;
    HomeMultiTypeAdapter resultAdapter;
    ActivityHomeSearchBinding binding;
    private SearchHistoryAdapter historyAdapter;


    public void backOnclick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return -1;
    }

    @Override
    public void setTotalSize(int total) {
        // Only a total of exactly 1 gets the singular label. 0 and all larger totals get the
        // plural, for example "0  résultats".
        if (total == 1) {
            binding.addHeader.totalNum.setText(total + "  résultat");
        } else {
            binding.addHeader.totalNum.setText(total + "  résultats");
        }
        // An empty result puts the empty view into the list and hides the count header entirely.
        if (total == 0) {
            if (resultAdapter != null)
                resultAdapter.setEmptyView(EmptyViewHelper.createEmptyView(this, binding.refreshLayout));
            binding.addHeader.root.setVisibility(View.GONE);
        } else {
            binding.addHeader.root.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshList() {
    }

    @Override
    public void notifyDataChanged() {
        // Refreshes the history rows, and hides both the title row and the list once no record is
        // left, for example after clearRecords.
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
            if (historyAdapter.getCount() == 0) {
                binding.hotHistory.historyRel.setVisibility(View.GONE);
                binding.hotHistory.listView.setVisibility(View.GONE);
            } else {
                binding.hotHistory.listView.setVisibility(View.VISIBLE);
                binding.hotHistory.historyRel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void eventBundle(Bundle extras) {
        super.eventBundle(extras);
        if (extras != null) {

            // The optional hint from the caller also serves as the fallback keyword when the user
            // searches with an empty box.
            if (extras.getString("hintKey") != null)
                binding.searchInput.setHint(extras.getString("hintKey"));
        }
    }

    public void showHistory() {
        binding.hotHistory.root.setVisibility(View.VISIBLE);
        binding.refreshLayout.setVisibility(View.GONE);
        binding.addHeader.root.setVisibility(View.GONE);
    }

    public void search(String keyword) {
        ArticleActionUtils.trackSearch(SearchListActivity.this, keyword);
        historyPresenter.addRecord(keyword);
        // setText fires the watcher that calls showHistory. The panel switch below must therefore
        // come after this line, or the results would stay hidden.
        binding.searchInput.setText(keyword);
        // Moves the cursor to the end of the keyword.
        binding.searchInput.setSelection(binding.searchInput.getText().length());
        searchPresenter.search(binding.searchInput.getText().toString());
        binding.hotHistory.root.setVisibility(View.GONE);
        // The count header stays hidden here. setTotalSize shows it once the total is known.
        binding.refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        // The layout's bindings receive the activity and the presenter's current keyword before
        // the history panel is shown.
        binding.setActivity(this);
        binding.setKeyword(searchPresenter.getKeyword());
        showHistory();
        resultAdapter = new HomeMultiTypeAdapter(searchPresenter.getResults());
        binding.resultList.setAdapter(resultAdapter);
        // The adapter is built on the presenter's record list. The row click handler below indexes
        // getRecords with the same positions, which works while that method returns this same
        // list.
        historyAdapter = new SearchHistoryAdapter(historyPresenter.getRecords(), mContext);
        binding.hotHistory.listView.setAdapter(historyAdapter);
        historyPresenter.refresh();
    }

    @Override
    protected void initDataBinding() {
        super.initDataBinding();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_search);
        searchPresenter = new SearchPresenter(this);
        historyPresenter = new LocalRecordPresenter(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A blank or space-only entry trims to empty, and in that case the hint, if
                // present, is searched instead. For example, "  " with the hint "news" searches
                // "news". A non-blank entry is searched untrimmed.
                String inputKey = TextUtils.isEmpty(binding.searchInput.getText().toString()) ? "" : binding.searchInput.getText().toString().trim();
                if (!TextUtils.isEmpty(inputKey)) {
                    search(binding.searchInput.getText().toString());
                } else if (!TextUtils.isEmpty(binding.searchInput.getHint())) {
                    search(binding.searchInput.getHint().toString());
                }
            }

            // Returning false leaves the event unconsumed, so the keyboard's default handling for
            // it still runs.
            return false;
        });
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before every change, including the setText inside search, so any edit
                // switches back to the history panel.
                showHistory();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The search presenter itself handles loading more results when the list asks for more.
        binding.refreshLayout.setMyOnLoadMoreListener(searchPresenter);
        binding.hotHistory.delete.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(@NotNull View v) {
                historyPresenter.clearRecords();
            }
        });
        // Tapping a row's icon deletes that record. Tapping the row itself, handled at the end of
        // this method, searches it.
        historyAdapter.setOnHistoryClickListener(record -> historyPresenter.removeRecord(record));
        binding.deleteIcon.setOnClickListener(view -> {
            binding.searchInput.setText("");
            binding.deleteIcon.setVisibility(View.GONE);
        });
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the field holds text. The icon's own click
                // handler also hides it after clearing.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.deleteIcon.setVisibility(View.GONE);
                } else {
                    binding.deleteIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.hotHistory.listView.setOnItemClickListener((parent, view, position, id) -> {
            // Reads the keyword from the presenter's record list, the same data the history
            // adapter shows.
            String key = historyPresenter.getRecords().get(position).getKeyword();
            search(key);
        });
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarHelper.setColor(this, getResources().getColor(R.color.color_white));
        binding.resultList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover an activity that is destroyed before initDataBinding has created
        // the presenters.
        if (historyPresenter != null) {
            historyPresenter.release();
        }
        if (searchPresenter != null) {
            searchPresenter.release();
        }
    }

    @Override
    public void onLoadFailed() {
        // Stops any refresh or load-more indicator, then shows the empty view in the result list.
        if (binding != null) {
            binding.refreshLayout.finish();
        }
        if (resultAdapter != null) {
            resultAdapter.setEmptyView(EmptyViewHelper.createEmptyView(this, binding.refreshLayout));
        }
    }

    @Override
    public void setLoading(boolean more) {
        if (more) {
            LogUtils2.logError("清空列表");
        } else {
            LogUtils2.logError("列表空了");
        }
        // Redraws the result list from the presenter's data whatever the flag is, then stops the
        // refresh indicator.
        if (resultAdapter != null) {
            resultAdapter.notifyDataSetChanged();
        }

        if (binding.refreshLayout != null) {
            binding.refreshLayout.finish();
        }
    }
}
