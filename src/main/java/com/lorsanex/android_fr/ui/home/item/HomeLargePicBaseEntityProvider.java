/*
 * Binds a large-cover article row built from a component-based entity and wires three actions on
 * it. convert reads the identity, list-item and favourite components, then shows the cover and
 * title. Tapping the cover area logs a browse and opens the article. The checkbox sends a
 * favourite or unfavourite request through a HomeArticlePresenter created on first use, and the
 * share icon opens the shared share dialog. The presenter reports back through the ArticleCallback
 * methods, which re-enable the box, show a toast or roll the flag back on the row saved by the
 * latest checkbox tap.
 */
package com.lorsanex.android_fr.ui.home.item;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.hjq.toast.ToastUtils;
import com.library.umshare.ShareDialog;
import com.library.umshare.ShareInter;
import com.lorsanex.android_fr.MainActivity;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.bean.home.EsHomeArticleBean;
import com.lorsanex.android_fr.feature.glide.GlideImageLoader;
import com.lorsanex.android_fr.model.ecsModel.component.FavoriteComponent;
import com.lorsanex.android_fr.model.ecsModel.component.IdentityComponent;
import com.lorsanex.android_fr.model.ecsModel.component.ListItemComponent;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;
import com.lorsanex.android_fr.callback.ArticleCallback;
import com.lorsanex.android_fr.ecs.view.PushLinkHelper;
import com.lorsanex.android_fr.ecs.view.ShareInfoHelper;
import com.lorsanex.android_fr.presenter.HomeArticlePresenter;
import com.lorsanex.android_fr.http.NetworkUtils2;
import com.lorsanex.android_fr.utils.ArticleActionUtils;
import com.lorsanex.android_fr.utils.StringUtils;

import java.util.HashMap;

/*
新tab通用大图文资讯
 */
public class HomeLargePicBaseEntityProvider extends BaseItemProvider<BaseEntity, BaseViewHolder> implements ArticleCallback {
    /**
     * Points at the last tapped row's checkbox and favourite flag; callbacks act on them.
     */
    private CheckBox collectCheckBox;           //收藏
    private FavoriteComponent collectFavorite;
    /**
     * Created on the first checkbox tap with this provider as its callback, then reused for every
     * row.
     */
    private HomeArticlePresenter collectPresenter;

    @Override
    public void convert(BaseViewHolder helper, final BaseEntity entity, int position) {
        ImageView large_cover = helper.getView(R.id.iv_large_cover); //大封面
        // Reassigned on every bind, so until a tap overrides it this field holds the most recently
        // bound row's box.
        collectCheckBox = helper.getView(R.id.home_item_im_collect);
        LinearLayout linear_look_more = helper.getView(R.id.linear_large_pic);
        ImageView shareImageView = helper.getView(R.id.home_item_im_share); //分享
        IdentityComponent identityComponent = entity.getComponent(1);
        ListItemComponent itemComponent = entity.getComponent(8);
        FavoriteComponent favoriteComponent = entity.getComponent(256);

        // The box is set from the model on every bind because a recycled view keeps whatever
        // checked state its previous row left.
        if (favoriteComponent.collected) {
            collectCheckBox.setChecked(true);
        } else {
            collectCheckBox.setChecked(false);
        }

        GlideImageLoader.getInstance().loadSafely(mContext, itemComponent.cover, large_cover);
        helper.setText(R.id.title, itemComponent.title);
        linear_look_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The browse is recorded before navigation and tagged with the current column
                // title from MainActivity.
                ArticleActionUtils.trackBrowse(mContext.getApplicationContext(), entity, MainActivity.getColumnTitle());
                PushLinkHelper.openPushOrDetails(mContext, entity);

            }
        });

        collectCheckBox.setOnClickListener(view -> {
            // Re-point the shared fields at this row, because the callbacks arrive later and must
            // act on the tapped box, not the last bound one.
            collectCheckBox = (CheckBox) view;
            collectFavorite = favoriteComponent;
            // When offline, no request is sent and the model flag is left as it was.
            if (!NetworkUtils2.isNetworkAvailable()) {
                ToastUtils.show(mContext.getResources().getString(R.string.no_net));
            } else {
                if (collectPresenter == null) {
                    collectPresenter = new HomeArticlePresenter(mContext, this);
                }
                //先将按钮禁用
                collectCheckBox.setEnabled(false);
                // The box was just disabled and stays so until onRefresh, onFavoriteChanged or
                // onError re-enables it, so no second request can start while one is pending. The
                // flag flips before the request, so an uncollected row counts as collected at
                // once, and onError turns it back if the request fails.
                if (!favoriteComponent.collected) {
                    favoriteComponent.collected=true;
                    ArticleActionUtils.trackFavorite(mContext, entity);
                    collectPresenter.addFavorite(identityComponent.persistenceKey);
                } else {
                    favoriteComponent.collected=false;
                    // Concatenating with an empty string passes the key as a String.
                    collectPresenter.unfavorite(identityComponent.persistenceKey + "");
                }

            }
        });


        shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArticleActionUtils.trackShare(mContext, entity);
                // ShareInfoHelper flattens the entity into a map. String.valueOf turns each value
                // into text, and an absent key becomes the text "null".
                HashMap<String, Object> map = ShareInfoHelper.toShareMap(entity);
                // The dialog is a shared instance, so the article id is set on it before
                // shareArticle configures and shows it.
                ShareDialog.getInstance().setArticleUuid(String.valueOf(map.get("articleUuid")));
                shareArticle(
                        String.valueOf(map.get("title")),
                        String.valueOf(map.get("desc")),
                        String.valueOf(map.get("imgUrl")),
                        String.valueOf(map.get("url")));
            }
        });

    }

    private void shareArticle(String title, String desc, String coverUrl, String url) {
        // A blank URL opens no dialog; otherwise each share outcome the dialog reports gets its
        // matching localized toast.
        if (!StringUtils.isBlank(url)) {
            ShareDialog.getInstance()
                    .setType(title, desc, coverUrl, url)
                    .setShareInter(new ShareInter() {
                        @Override
                        public void ShareCopy() {
                            ToastUtils.show(mContext.getResources().getString(R.string.copy_success));
                        }

                        @Override
                        public void ShareOk() {
                            ToastUtils.show(mContext.getResources().getString(R.string.sharing_success));
                        }

                        @Override
                        public void ShareError() {
                            ToastUtils.show(mContext.getResources().getString(R.string.sharing_failure));
                        }

                        @Override
                        public void ShareCancel() {
                            ToastUtils.show(mContext.getResources().getString(R.string.sharing_cancel));
                        }
                    }).show(mContext);
        }
    }


    @Override
    public void onRefresh() {
        collectCheckBox.setEnabled(true);
    }

    @Override
    public void onFavoriteChanged(int code) {
        // Code 1 means the favourite was added; any other code shows the removal message.
        collectCheckBox.setEnabled(true);
        if(code == 1) {
            ToastUtils.show(mContext.getResources().getString(R.string.successful_collection));
        }else {
            ToastUtils.show(mContext.getResources().getString(R.string.cancel_collection));
        }
    }

    @Override
    public void onXiLoaded(EsHomeArticleBean.DataBean.XiBean data) {

    }

    /**
     * The request failed: the tapped row's flag and box go back to their former state.
     */
    @Override
    public void onError(String info) {
        // Example: a tap on an uncollected row set collected to true; after a failed request it is
        // false again, and the box below is unchecked.
        collectFavorite.collected = !collectFavorite.collected;
        collectCheckBox.setChecked(collectFavorite.collected);
        collectCheckBox.setEnabled(true);
        ToastUtils.show(mContext.getResources().getString(R.string.no_net));
    }

    @Override
    public int layout() {
        return R.layout.item_home_large_pic;
    }

    @Override
    public int viewType() {
        // Items whose adapter view type is 1 are bound here with item_home_large_pic.
        return 1;
    }

}
