/*
 * Loads one channel's article pages and keeps two lists in step: the raw beans in articles and a
 * pooled BaseEntity for each bean in entities. The paging base class calls loadPage, and
 * parseArticles either appends a page, building entities for the new beans only, or on refresh
 * clears both lists and rebuilds every entity. Page 1 also delivers its Xi data to the view
 * through onXiLoaded. addFavorite and unfavorite send requests for one uuid and report through
 * onFavoriteChanged, with 1 or 2. setChannelId has to run before a page is loaded, because
 * channelId goes into every page request.
 */
package com.lorsanex.android_fr.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lorsanex.android_fr.api3.NewsApi;
import com.lorsanex.android_fr.base.BasePagingPresenter;
import com.lorsanex.android_fr.bean.home.EsHomeArticleBean;
import com.lorsanex.android_fr.http.ResponseHandler;
import com.lorsanex.android_fr.http.ResultCallback;
import com.lorsanex.android_fr.model.ecsModel.component.ArticlePersistenceComponent;
import com.lorsanex.android_fr.model.ecsModel.component.FavoriteComponent;
import com.lorsanex.android_fr.model.ecsModel.component.IdentityComponent;
import com.lorsanex.android_fr.model.ecsModel.component.LinkComponent;
import com.lorsanex.android_fr.model.ecsModel.component.ListItemComponent;
import com.lorsanex.android_fr.model.ecsModel.component.MediaComponent;
import com.lorsanex.android_fr.model.ecsModel.component.ShareComponent;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;
import com.lorsanex.android_fr.model.ecsModel.entity.EntityPool;
import com.lorsanex.android_fr.callback.ArticleCallback;
import com.lorsanex.android_fr.utils.LogUtils2;

import java.util.ArrayList;
import java.util.List;

public class HomeArticlePresenter extends BasePagingPresenter<ArticleCallback> {
    /**
     * Holds the beans in load order. entities gets one entry per bean in the same order, so
     * position i in each list refers to the same article.
     */
    private List<EsHomeArticleBean.DataBean.ListBean> articles = new ArrayList<>();
    private List<BaseEntity> entities = new ArrayList<>();
    private Context context;

    public HomeArticlePresenter(Context context, ArticleCallback view) {
        super(view);
        this.context = context;
    }

    /**
     * Sends the delete by uuid but does not change the bean or the entity's favorite component. On
     * success the view only learns of it through onFavoriteChanged(2).
     */
    public void unfavorite(String uuid) {
        NewsApi.deleteFavorite(uuid, new ResponseHandler(new ResultCallback() {
            @Override
            public void onFailure(String errorMsg) {
                LogUtils2.logInfo("收藏失败");
                if (view != null) {
                    view.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(String result) {
                LogUtils2.logInfo("收藏成功");
                if (view != null) {
                    view.onFavoriteChanged(2);
                }
            }
        }));
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Package-private with no initial value. If setChannelId was never called, null goes to
     * fetchChannelPage.
     */
    String channelId;

    public List<EsHomeArticleBean.DataBean.ListBean> getArticles() {
        return articles;
    }

    public List<BaseEntity> getEntities() {
        return entities;
    }

    /**
     * 根据全部文章重建实体
     */
    public void rebuildEntities() {
        for (EsHomeArticleBean.DataBean.ListBean bean : articles) {
            BaseEntity entity = EntityPool.getOrCreate(bean.getUuid());
            entity.addComponent(IdentityComponent.fromListBean(bean));
            entity.addComponent(ListItemComponent.fromListBean(bean));
            entity.addComponent(FavoriteComponent.fromListBean(bean));
            entity.addComponent(LinkComponent.fromListBean(bean));
            entity.addComponent(MediaComponent.fromListBean(bean));
            entity.addComponent(ShareComponent.fromListBean(bean));
            ArticlePersistenceComponent persistence = ArticlePersistenceComponent.fromListBean(bean);
            entity.addComponent(persistence);
            // Set after the persistence component is added, so itemType reflects the complete
            // mask.
            persistence.itemType = entity.componentMask;
            entities.add(entity);
        }
    }

    /**
     * 为新加载的文章装配实体
     */
    public void buildEntities(List<EsHomeArticleBean.DataBean.ListBean> result) {
        for(EsHomeArticleBean.DataBean.ListBean bean :result){
            BaseEntity entity = EntityPool.getOrCreate(bean.getUuid());
            entity.addComponent(IdentityComponent.fromListBean(bean));
            entity.addComponent(ListItemComponent.fromListBean(bean));
            entity.addComponent(FavoriteComponent.fromListBean(bean));
            entity.addComponent(LinkComponent.fromListBean(bean));
            entity.addComponent(MediaComponent.fromListBean(bean));
            entity.addComponent(ShareComponent.fromListBean(bean));
            ArticlePersistenceComponent persistence = ArticlePersistenceComponent.fromListBean(bean);
            entity.addComponent(persistence);
            persistence.itemType = entity.componentMask;
            entities.add(entity);
        }
    }

    @Override
    protected void loadPage(final int page, final boolean refresh) {

        NewsApi.fetchChannelPage(channelId, page + "", new ResponseHandler(new ResultCallback() {
            @Override
            public void onFailure(String errorMsg) {
                LogUtils2.logInfo("首页返回数据信息失败==" + errorMsg);
                if (view != null) {
                    view.onError(errorMsg + "");
                }
            }

            @Override
            public void onSuccess(String result) {
                LogUtils2.logInfo("首页返回数据信息==" + result);
                parseArticles(page, result, refresh);
            }
        }));

    }

    /**
     * A null bean, null data or null list returns silently, without onRefresh, and the two lists
     * stay as they were.
     */
    private void parseArticles(int pageIndex, String result, boolean refresh) {
        Gson gson = new Gson();
        EsHomeArticleBean esHomeBaseBean = gson.fromJson(result, EsHomeArticleBean.class);
        if (esHomeBaseBean != null) {
            if (esHomeBaseBean.getData() == null || esHomeBaseBean.getData().getList() == null) {
                return;
            }
            // Only page 1 delivers the Xi block, whether or not this load is a refresh.
            if (pageIndex == 1) {
                if (view != null) {
                    view.onXiLoaded(esHomeBaseBean.getData().getXi());
                }
            }
            // An append adds the beans and builds entities for just those beans. A refresh
            // replaces the articles, clears entities and rebuilds them all from articles.
            if (!refresh) {
                articles.addAll(esHomeBaseBean.getData().getList());
                buildEntities(esHomeBaseBean.getData().getList());
            } else {
                articles.clear();
                articles.addAll(esHomeBaseBean.getData().getList());
                // Cleared before rebuildEntities, which only appends; without this, every refresh
                // would leave the old entities in front of the new ones.
                entities.clear();
                rebuildEntities();
            }
            // Called after both lists are updated, so the view reads articles and entities in a
            // consistent state.
            if (view != null) {
                view.onRefresh();
            }
        }
    }

    /**
     * On success the view is refreshed and then told to show page 1.
     */
    public void addFavorite(String uuid) {
        NewsApi.addFavorite(uuid, new ResponseHandler(new ResultCallback() {
            @Override
            public void onFailure(String errorMsg) {
                LogUtils2.logInfo("收藏失败");
                if (view != null) {
                    view.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(String result) {
                LogUtils2.logInfo("收藏成功");
                if (view != null) {
                    view.onRefresh();
                    // Passes 1 here, where unfavorite passes 2. onRefresh runs first, without any
                    // reload, so the view redraws with the current lists.
                    view.onFavoriteChanged(1);
                }
            }
        }));
    }
}
