/*
 * Loads one article's detail by uuid and turns the JSON reply into two deliveries to a
 * DetailCallback view: the raw content string, then a pooled BaseEntity with its components
 * attached. requestDetail starts the request and parseDetail runs on success. The entity comes
 * from EntityPool keyed by the article uuid, so an entity already built from a list page is
 * reused. Its list-sourced components are left alone and only missing ones are filled from the
 * detail data.
 */
package com.lorsanex.android_fr.presenter;

import com.google.gson.Gson;
import com.lorsanex.android_fr.api3.NewsApi;
import com.lorsanex.android_fr.base.BasePresenter;
import com.lorsanex.android_fr.bean.home.EsHomeDetailsBean;
import com.lorsanex.android_fr.http.ResponseHandler;
import com.lorsanex.android_fr.http.ResultCallback;
import com.lorsanex.android_fr.model.ecsModel.component.ArticleMetaComponent;
import com.lorsanex.android_fr.model.ecsModel.component.ArticlePersistenceComponent;
import com.lorsanex.android_fr.model.ecsModel.component.FavoriteComponent;
import com.lorsanex.android_fr.model.ecsModel.component.IdentityComponent;
import com.lorsanex.android_fr.model.ecsModel.component.LinkComponent;
import com.lorsanex.android_fr.model.ecsModel.component.ListItemComponent;
import com.lorsanex.android_fr.model.ecsModel.component.MediaComponent;
import com.lorsanex.android_fr.model.ecsModel.component.ShareComponent;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;
import com.lorsanex.android_fr.model.ecsModel.entity.EntityPool;
import com.lorsanex.android_fr.callback.DetailCallback;
import com.lorsanex.android_fr.utils.LogUtils2;

public class ArticleDetailPresenter extends BasePresenter<DetailCallback> {
    public ArticleDetailPresenter(DetailCallback view) {
        super(view);
    }

    /**
     * Nothing reaches the view when the bean or its data is null, or when the view is null. A
     * malformed body makes Gson throw a JsonSyntaxException out of this method.
     */
    private void parseDetail(String result) {
        Gson gson = new Gson();
        EsHomeDetailsBean esHomeDetailsBean = gson.fromJson(result, EsHomeDetailsBean.class);
        // Read before the view check so that the later lines use one reference to the data object.
        EsHomeDetailsBean.DataBean detailBase = esHomeDetailsBean == null ? null : esHomeDetailsBean.getData();
        if (esHomeDetailsBean != null && view != null) {
            if (esHomeDetailsBean.getData() == null) {
                // With no data, onContentLoaded is skipped as well, so the view receives neither
                // content nor entity.
                return;
            }
            // The article content is delivered through onContentLoaded.
            view.onContentLoaded(esHomeDetailsBean.getData().getContent());
            // EntityPool hands back the entity stored for this uuid, so the list and detail
            // screens share one object.
            BaseEntity entity = EntityPool.getOrCreate(detailBase.getUuid());
            // Unlike the guarded components below, the meta component is added on every detail
            // load without checking whether one is already attached.
            entity.addComponent(ArticleMetaComponent.fromDetailsBean(detailBase));
            // components already attached from the list are kept
            if (!entity.hasComponent(1)) {
                entity.addComponent(IdentityComponent.fromDetailsBean(detailBase));
            }
            if (!entity.hasComponent(8)) {
                entity.addComponent(ListItemComponent.fromDetailsBean(detailBase));
            }
            if (!entity.hasComponent(256)) {
                entity.addComponent(FavoriteComponent.fromDetailsBean(detailBase));
            }
            if (!entity.hasComponent(512)) {
                entity.addComponent(LinkComponent.fromDetailsBean(detailBase));
            }
            if (!entity.hasComponent(16)) {
                entity.addComponent(MediaComponent.fromDetailsBean(detailBase));
            }
            if (!entity.hasComponent(1024)) {
                entity.addComponent(ShareComponent.fromDetailsBean(detailBase));
            }
            if (!entity.hasComponent(4)) {
                // The persistence component is attached last, so its itemType can capture the mask
                // after every other component is on the entity.
                ArticlePersistenceComponent persistence = ArticlePersistenceComponent.fromDetailsBean(detailBase);
                entity.addComponent(persistence);
                // The mask is read after addComponent, so it reflects the entity as fully
                // assembled, persistence component included.
                persistence.itemType = entity.componentMask;
            }
            // Called only after the entity is complete, so the view never sees a half-built
            // entity.
            view.onEntityLoaded(entity);
        }
    }

    /**
     * The result arrives through the callbacks: a failure goes to view.onError, and a success body
     * is passed on to parseDetail.
     */
    public void requestDetail(String uuid) {
        NewsApi.fetchArticleDetail(uuid, new ResponseHandler(new ResultCallback() {
            @Override
            public void onFailure(String errorMsg) {
                LogUtils2.logInfo("详情页返回=errorMsg=" + errorMsg);
                if (view != null) {
                    view.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(String result) {
                LogUtils2.logInfo("详情页返回=result=" + result);
                parseDetail(result);
            }
        }));
    }
}
