/*
 * Shows the user's browsing history as a list and lets them clear it. The list data belongs to
 * BrowseHistoryPresenter. The refresh layout calls into that presenter as its load-more listener,
 * and the presenter reports back through the StatusCallback methods onFinish and onMessage.
 * DeleteBrowsePresenter does the deletion and answers through addSuccess or addError. Tapping a
 * row opens either LinkPushActivity or HomeDetailsActivity, depending on that row's link flag.
 */
package com.lorsanex.android_fr.ui.personalcenter;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorsanex.android_fr.BaseActivity;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.adapter.BrowseHistoryAdapter;
import com.lorsanex.android_fr.binding.ActivityBrowseHistoryBinding;
import com.lorsanex.android_fr.callback.ErrorSuccessListener;
import com.lorsanex.android_fr.callback.StatusCallback;
import com.lorsanex.android_fr.presenter.BrowseHistoryPresenter;
import com.lorsanex.android_fr.presenter.DeleteBrowsePresenter;
import com.lorsanex.android_fr.push.LinkPushActivity;
import com.lorsanex.android_fr.statusbar.statusbartwo.util.StatusBarHelper;
import com.lorsanex.android_fr.ui.home.home_details.HomeDetailsActivity;
import com.lorsanex.android_fr.utils.DensityUtils;
import com.lorsanex.android_fr.utils.EmptyViewHelper;
import com.lorsanex.android_fr.utils.ListDividerDecoration2;
import com.lorsanex.android_fr.utils.LogUtils2;

public class BrowseHistoryActivity extends BaseActivity implements StatusCallback, ErrorSuccessListener {
    private BrowseHistoryAdapter adapter;
    private BrowseHistoryPresenter listPresenter;
    ActivityBrowseHistoryBinding binding;
    private LinearLayoutManager layoutManager;
    private DeleteBrowsePresenter deletePresenter;

    @Override
    protected int getLayoutId() {
        // Returns -1 and does not name a layout, because initDataBinding sets the content view
        // with DataBindingUtil instead.
        return -1;
    }

    public void finishActivity() {
        finish();
    }

    @Override
    protected void initDataBinding() {
        super.initDataBinding();
        // initListener and initView both dereference binding, so they depend on this assignment
        // having already run.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_browse_history);
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.ivBack.setOnClickListener(this);
        binding.okText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.color_white));
        // The activity passes itself as the callback to both presenters, so their results come
        // back to onFinish/onMessage and addSuccess/addError.
        listPresenter = new BrowseHistoryPresenter(this);
        deletePresenter = new DeleteBrowsePresenter(this);
        layoutManager = new LinearLayoutManager(this);
        binding.recyclerFavoritos.addItemDecoration(new ListDividerDecoration2(this,
                0, DensityUtils.dp2px(this, 10.0F),
                ContextCompat.getColor(this, R.color.color_E2E5Eb)));
        binding.recyclerFavoritos.setLayoutManager(layoutManager);
        // The adapter is built over the list that getHistoryList returns. onFinish and addSuccess
        // only call notifyDataSetChanged, so the rows follow whatever that list holds at that
        // moment.
        adapter = new BrowseHistoryAdapter(listPresenter.getHistoryList());
        binding.recyclerFavoritos.setAdapter(adapter);
        binding.refreshLayout.setMyOnLoadMoreListener(listPresenter);
        // Starts the first load when the screen opens. The refresh spinner stays up until onFinish
        // or onMessage calls refreshLayout.finish().
        binding.refreshLayout.autoRefresh();

        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (listPresenter.getHistoryList() != null) {
                // A link entry sends both its content and its uuid to LinkPushActivity. Any other
                // entry sends only its uuid to HomeDetailsActivity.
                if (listPresenter.getHistoryList().get(position).isIsLink()) {
                    String content = listPresenter.getHistoryList().get(position).getContent();
                    Intent intent = new Intent(mContext, LinkPushActivity.class);
                    intent.putExtra("content", content);
                    intent.putExtra("uuid", listPresenter.getHistoryList().get(position).getUuid());
                    mContext.startActivity(intent);
                } else {
                    Intent intent1 = new Intent(mContext, HomeDetailsActivity.class);
                    intent1.putExtra("uuid", listPresenter.getHistoryList().get(position).getUuid());
                    mContext.startActivity(intent1);
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            // Confirming calls deleteBrowse with no item or position. On success, addSuccess
            // empties the whole local list rather than removing single rows.
            case R.id.tv_ok:
                if (deletePresenter != null) {
                    deletePresenter.deleteBrowse();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each presenter is released and then set to null. onClick's null check on deletePresenter
        // depends on that null.
        if (deletePresenter != null) {
            deletePresenter.release();
            deletePresenter = null;
        }
        if (listPresenter != null) {
            listPresenter.release();
            listPresenter = null;
        }
    }


    @Override
    public void onFinish() {
        // On a finished load, this redraws the rows, attaches the favorites empty view (shown when
        // the list has no rows), and stops the refresh animation.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (adapter != null) {
            adapter.setEmptyView(EmptyViewHelper.createFavoriteEmptyView(this, binding.refreshLayout));
        }
        if (binding.refreshLayout != null) {
            binding.refreshLayout.finish();
        }
    }

    @Override
    public void onMessage(String msg) {
        // On failure, the list is not redrawn, so rows already shown stay as they were. Only the
        // empty view is set and the spinner is stopped.
        LogUtils2.logInfo("BrowseHistory-netError" + msg);
        if (adapter != null) {
            adapter.setEmptyView(EmptyViewHelper.createFavoriteEmptyView(this, binding.refreshLayout));
        }
        if (binding.refreshLayout != null) {
            binding.refreshLayout.finish();
        }
    }

    @Override
    public void addSuccess() {
        LogUtils2.logInfo("删除成功");
        // Clears the list locally without asking the presenter to reload.
        listPresenter.getHistoryList().clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addError(String erro) {
        // A failed delete is only logged, and the list is left unchanged.
        LogUtils2.logInfo("删除失败" + erro);
    }
}
