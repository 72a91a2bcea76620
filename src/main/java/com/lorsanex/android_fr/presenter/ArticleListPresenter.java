/*
 * Keeps a paged list of articles for one column, first filled from a locally cached copy of the
 * first page and then from the network. loadArticles sets the column key and channel and shows the
 * cached JSON, while loadPage, called through the paging base class, fetches a page by that key.
 * Both paths go through applyArticles, which replaces the list on a first page and appends
 * otherwise. Each successful network first page is written back as the cache for its key.
 */
package com.lorsanex.android_fr.presenter;

import com.lorsanex.android_fr.MyApplication;
import com.lorsanex.android_fr.base.BasePagingPresenter;
import com.lorsanex.android_fr.bean.home.ArticleBean;
import com.lorsanex.android_fr.bean.home.HomeInfoListBean;
import com.lorsanex.android_fr.api.ChannelApi;
import com.lorsanex.android_fr.callback.ToggleCallback;
import com.lorsanex.android_fr.http.ResponseHandler;
import com.lorsanex.android_fr.http.ResultCallback;
import com.lorsanex.android_fr.utils.JsonUtils;
import com.lorsanex.android_fr.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class ArticleListPresenter extends BasePagingPresenter<ToggleCallback> {

    /**
     * Shared with the adapter through getArticles; this one list instance is cleared and refilled,
     * never replaced.
     */
    private List<ArticleBean> articles = new ArrayList<>();
    /**
     * Column id, used both as the request key and as the preference key of the cached first page.
     */
    private String currentKey = "";
    private String channelId = "";
    private ChannelApi articleDataSource = new ChannelApi(disposables);

    public ArticleListPresenter(ToggleCallback toggleCallback) {
        super(toggleCallback);
    }

    @Override
    protected void loadPage(int page, boolean firstPage) {
        if (channelId != null) {

            articleDataSource.getChannelPage(currentKey, page, new ResponseHandler(new ResultCallback() {
                @Override
                public void onSuccess(String result) {
                    applyArticles(result, firstPage);
                    if (firstPage) {
                        // The raw response string is cached, so the next loadArticles for this key
                        // parses it the same way as a network answer.
                        PreferenceHelper.getInstance(MyApplication.getApp().getApplicationContext()).putString(currentKey, result);
                    }
                }

                @Override
                public void onFailure(String error) {
                    if (view != null) {
                        view.onReset();
                    }
                }
            }));
        }
    }


    public List<ArticleBean> getArticles() {
        return articles;
    }

    public void loadArticles(String columnId, String newChannelId) {
        currentKey = columnId;
        channelId = newChannelId;

        // show the cached first page before the network answer arrives
        String cache = PreferenceHelper.getInstance(MyApplication.getApp().getApplicationContext()).getString(columnId, "");
        applyArticles(cache, true);

    }


    private void applyArticles(String result, boolean firstPage) {
        // On a parse failure or a missing article list the contents stay as they were, but
        // onToggled is still called.
        HomeInfoListBean bean = JsonUtils.fromJsonData(result, HomeInfoListBean.class);
        if (bean != null && bean.getArticles() != null) {
            if (firstPage) {
                articles.clear();
            }
            articles.addAll(bean.getArticles());
            checkPageCount(bean.getArticles().size());
        }
        view.onToggled(firstPage);
    }

}
