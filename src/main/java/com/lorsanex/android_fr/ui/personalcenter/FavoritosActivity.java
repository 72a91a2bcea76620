/*
 * Lists the user's favorites, with an edit mode for deleting several at once and a per-row delete
 * button. The list data belongs to FavoritesListPresenter. The refresh layout drives that
 * presenter, and it answers through the ArticleCallback methods onRefresh and onError.
 * FavoritosAdapter records selections in the shared checkedStates and reports each change to
 * onCheckedChanged. deleteSelected turns those selections into one comma-joined uuid request to
 * ArticleCommentPresenter, whose success reaches showMessage, reloads the list, and posts
 * REFRESH_HOME_LIST on EventBus.
 */
package com.lorsanex.android_fr.ui.personalcenter;

import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsanex.android_fr.BaseActivity;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.adapter.FavoritosAdapter;
import com.lorsanex.android_fr.bean.EventBusMessage;
import com.lorsanex.android_fr.bean.EventFirstRefresh;
import com.lorsanex.android_fr.bean.home.EsHomeArticleBean;
import com.lorsanex.android_fr.binding.ActivityFavoritosBinding;
import com.lorsanex.android_fr.callback.ArticleCallback;
import com.lorsanex.android_fr.callback.MessageCallback;
import com.lorsanex.android_fr.presenter.ArticleCommentPresenter;
import com.lorsanex.android_fr.presenter.FavoritesListPresenter;
import com.lorsanex.android_fr.push.LinkPushActivity;
import com.lorsanex.android_fr.statusbar.statusbartwo.util.StatusBarHelper;
import com.lorsanex.android_fr.ui.home.home_details.HomeDetailsActivity;
import com.lorsanex.android_fr.utils.DensityUtils;
import com.lorsanex.android_fr.utils.EmptyViewHelper;
import com.lorsanex.android_fr.utils.ListDividerDecoration2;
import com.lorsanex.android_fr.utils.LogUtils2;
import com.lorsanex.android_fr.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FavoritosActivity extends BaseActivity implements ArticleCallback, FavoritosAdapter.CheckedChangeListener, MessageCallback {

    private FavoritesListPresenter listPresenter;
    private FavoritosAdapter adapter;

    ActivityFavoritosBinding binding;
    private LinearLayoutManager layoutManager;
    private ArticleCommentPresenter deletePresenter;
    /**
     * Shared with the adapter, which fills it as rows are checked. deleteSelected treats its keys
     * as item ids and matches them against getId() of the loaded items.
     */
    private SparseBooleanArray
            checkedStates = new SparseBooleanArray();
    /**
     * Set to 1 while edit mode is shown and to 0 otherwise. onRefresh reads it to pick which mode
     * to show again after each load.
     */
    private int editState = 0;
    /**
     * Filled from checkedStates during deleteSelected and emptied right after each confirm in
     * onClick.
     */
    private List<Boolean> checkedFlags = new ArrayList<>();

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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_favoritos);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void initListener() {
        super.initListener();
        binding.backIcon.setOnClickListener(this);
        binding.editsText.setOnClickListener(this);
        binding.cancelText.setOnClickListener(this);
        binding.okText.setOnClickListener(this);
    }

    @Subscribe
    public void onFirstRefresh(EventFirstRefresh event) {
        if (event != null) {
            if (event.getIsEditter() == 1) {
                editState = 0;
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy, so onFirstRefresh gets events only while
        // the activity is alive.
        EventBus.getDefault().register(this);
        // This presenter is created with the activity as its MessageCallback, so a delete result
        // reaches the activity's showMessage or showErrorMessage.
        deletePresenter = new ArticleCommentPresenter(this);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.color_white));

        listPresenter = new FavoritesListPresenter(this);
        layoutManager = new LinearLayoutManager(this);
        binding.recycleFavoritos.addItemDecoration(new ListDividerDecoration2(this,
                0, DensityUtils.dp2px(this, 10.0F),
                ContextCompat.getColor(this, R.color.color_E2E5Eb)));
        binding.recycleFavoritos.setLayoutManager(layoutManager);
        // setCheckedChangeListener returns the adapter, which is why its result can be stored in
        // adapter directly.
        adapter = new FavoritosAdapter(listPresenter.getFavoritesList(), checkedStates).setCheckedChangeListener(this);


            adapter.setOnItemClickListener((quickAdapter, view, position) -> {
                if (listPresenter.getFavoritesList() != null) {
                   // okText is visible only in edit mode. There, a row tap only logs and opens no
                   // detail screen.
                   if(binding.okText.getVisibility() == View.VISIBLE){
                       LogUtils2.logDebug("删除状态 不可进去详情页");
                   }else {
                       if (adapter.getItem(position).isLink()) {
                           String content = adapter.getItem(position).getContent();
                           Intent intent = new Intent(getmContext(), LinkPushActivity.class);
                           intent.putExtra("content", content);
                           intent.putExtra("uuid", adapter.getItem(position).getUuid());
                           startActivity(intent);
                       } else {
                           Intent intent1 = new Intent(FavoritosActivity.this, HomeDetailsActivity.class);
                           intent1.putExtra("uuid", adapter.getItem(position).getUuid());
                           startActivity(intent1);
                       }
                   }

                }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The per-row delete reads the uuid by position from the presenter's list. If
                // deletePresenter is null, a presenter is made whose success removes that row
                // locally and posts REFRESH_HOME_LIST instead of reloading.
                if (view.getId() == R.id.es_delete) {
                    LogUtils2.logDebug("点我删除"+listPresenter.getFavoritesList().get(position).getUuid());
                    if (deletePresenter == null) {
                        deletePresenter = new ArticleCommentPresenter(new MessageCallback() {

                            @Override
                            public void showErrorMessage(String s) {
                                LogUtils2.logInfo("delectError" + s);
                            }

                            @Override
                            public void showMessage(String s) {
                                LogUtils2.logInfo("result==" + s);
                                listPresenter.getFavoritesList().remove(position);
                                adapter.notifyDataSetChanged();
                                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.REFRESH_HOME_LIST, null));
                            }
                        });

                    }
                    deletePresenter.deleteFavorites(listPresenter.getFavoritesList().get(position).getUuid());
                }
            }

        });

        binding.recycleFavoritos.setAdapter(adapter);

        binding.refreshLayout.setMyOnLoadMoreListener(listPresenter);
        // Starts the first load. The refresh spinner is stopped in onRefresh or onError.
        binding.refreshLayout.autoRefresh();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                editState = 0;

                finishActivity();
                break;
            case R.id.tv_edits:
                // Entering edit mode sets editState first, so a load that finishes while in edit
                // mode keeps the check boxes shown.
                editState = 1;
               showEditMode();
                break;
            case R.id.tv_cancel:
                editState = 0;
                showNormalMode();
                break;
            case R.id.tv_ok:
                // Confirming sends the delete for the checked items, clears checkedFlags, and goes
                // back to normal mode. It also resets okText to the grey that onCheckedChanged
                // uses when nothing is checked; checkedStates itself is not cleared here.
                editState = 0;
                deleteSelected();
                checkedFlags.clear();
                showNormalMode();
                binding.okText.setTextColor(getResources().getColor(R.color.color_5A5B5E));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showErrorMessage(String s) {
    }

    @Override
    public void showMessage(String s) {
        // A successful delete is followed by a full reload.
        listPresenter.onRefresh();
        // Tells every EventBus subscriber of REFRESH_HOME_LIST that favorites changed.
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.REFRESH_HOME_LIST, null));
    }

    @Override
    public void onFavoriteChanged(int page) {
    }

    @Override
    public void onXiLoaded(EsHomeArticleBean.DataBean.XiBean xiBean) {
    }


    /**
     * Normal mode shows back and edit, hides confirm and cancel, and clears the show flag on every
     * loaded item before redrawing.
     */
    private void showNormalMode() {
        binding.backIcon.setVisibility(View.VISIBLE);
        binding.editsText.setVisibility(View.VISIBLE);
        binding.okText.setVisibility(View.GONE);
        binding.cancelText.setVisibility(View.GONE);
        setItemsShown(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Edit mode is the opposite of normal mode: it hides back and edit, shows confirm and cancel,
     * and sets the show flag on every item.
     */
    private void showEditMode() {
        binding.backIcon.setVisibility(View.GONE);
        binding.editsText.setVisibility(View.GONE);
        binding.okText.setVisibility(View.VISIBLE);
        binding.cancelText.setVisibility(View.VISIBLE);
        setItemsShown(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the show flag on each item in the presenter's current list. Items loaded later only get
     * it when the next mode switch runs.
     */
    private void setItemsShown(boolean isShown) {
        LogUtils2.logInfo("之前==" + listPresenter.getFavoritesList().size());
        for (int i = 0; i < listPresenter.getFavoritesList().size(); i++) {
            listPresenter.getFavoritesList().get(i).setShow(isShown);
        }
        LogUtils2.logInfo("之后==" + listPresenter.getFavoritesList().size());
    }

    @Override
    public void onRefresh() {

        // This runs after every load, so freshly loaded items get the show flag that matches the
        // current mode.
        if (editState == 1) {
            showEditMode();
        } else {
            showNormalMode();
        }

        if (adapter!=null) {
            adapter.notifyDataSetChanged();
        }
        if (adapter!=null) {
            // The favorites empty view is attached after each load and is shown when the list has
            // no rows.
            adapter.setEmptyView(EmptyViewHelper.createFavoriteEmptyView(this,binding.refreshLayout));
        }
        if (binding.refreshLayout !=null) {
            binding.refreshLayout.finish();
        }
    }

    @Override
    public void onError(String msg) {
        // On a load error, the rows already shown are kept; only the empty view is set and the
        // spinner is stopped.
        LogUtils2.logInfo("Favoritos-netError-=" + msg);
        if (adapter!=null) {
            adapter.setEmptyView(EmptyViewHelper.createFavoriteEmptyView(this,binding.refreshLayout));
        }
        if (binding.refreshLayout !=null) {
            binding.refreshLayout.finish();
        }
    }

    @Override
    public void onCheckedChanged(SparseBooleanArray stateCheckedMap) {
        LogUtils2.logError("sparseBooleanArray==" + stateCheckedMap.size());
        // okText turns red when the map has any entry and grey when it is empty, so it only
        // signals whether a delete would send anything.
        if (stateCheckedMap.size() != 0) {
            LogUtils2.logDebug("check=1=" + stateCheckedMap.size());
            binding.okText.setTextColor(getResources().getColor(R.color.color_FF0000));

        } else {
            binding.okText.setTextColor(getResources().getColor(R.color.color_5A5B5E));
            LogUtils2.logDebug("check=2=" + stateCheckedMap.size());
        }
    }

    // Joins the uuids of the checked items with commas and deletes them in one request
    private void deleteSelected() {
        LogUtils2.logInfo("stateCheckedMap==" + checkedStates);
        // If nothing is checked, it returns without a request and without touching checkedFlags.
        if (checkedStates.size() == 0) {
            return;
        }
        StringBuffer uuids = new StringBuffer();
        for (int i = 0; i < checkedStates.size(); i++) {
            checkedFlags.add(checkedStates.get(i));
            int checkedId = checkedStates.keyAt(i);

            // Each checked id except the last appends its matching uuid followed by a comma, and
            // the last appends it bare. For example, ids 5 and 9 matching items with uuids a and b
            // give "a,b".
            if (i != checkedStates.size() - 1) {
                for (int y = 0; y < listPresenter.getFavoritesList().size(); y++) {
                    if (checkedId == listPresenter.getFavoritesList().get(y).getId()) {
                        uuids.append(listPresenter.getFavoritesList().get(y).getUuid() + ",");
                    }
                }
            } else {
                for (int y = 0; y < listPresenter.getFavoritesList().size(); y++) {
                    if (checkedId == listPresenter.getFavoritesList().get(y).getId()) {
                        uuids.append(listPresenter.getFavoritesList().get(y).getUuid());
                    }
                }
            }
        }
        // If no checked id matched a loaded item, nothing was appended and no request is sent.
        if (StringUtils.isEmpty(uuids.toString())) {
            return;
        }
        LogUtils2.logInfo("uuids==" + uuids.toString());

        // The main deletePresenter reports back to showMessage, which reloads the list.
        deletePresenter.deleteFavorites(uuids.toString());


    }
}
