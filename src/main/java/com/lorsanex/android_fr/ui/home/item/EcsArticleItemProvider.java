/*
 * Binds one plain-text article row from an entity whose data sits in components fetched by numeric
 * key, reading the title, the favourite flag and the persistence key from them. convert wires
 * three taps: the checkbox sends an add or remove favourite request through a lazily made
 * HomeArticlePresenter, the text block tracks a browse and opens the article, and the share icon
 * fills the shared ShareDialog. The presenter reports back through the ArticleCallback methods,
 * which act on the checkbox and component saved by the last tap, so a reply always reaches the
 * most recently tapped row.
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
import com.lorsanex.android_fr.callback.ArticleCallback;
import com.lorsanex.android_fr.ecs.view.PushLinkHelper;
import com.lorsanex.android_fr.ecs.view.ShareInfoHelper;
import com.lorsanex.android_fr.http.NetworkUtils2;
import com.lorsanex.android_fr.model.ecsModel.component.FavoriteComponent;
import com.lorsanex.android_fr.model.ecsModel.component.IdentityComponent;
import com.lorsanex.android_fr.model.ecsModel.component.ListItemComponent;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;
import com.lorsanex.android_fr.presenter.HomeArticlePresenter;
import com.lorsanex.android_fr.utils.ArticleActionUtils;
import com.lorsanex.android_fr.utils.StringUtils;

import java.util.HashMap;

/**
 * 纯文本样式的 ECS 文章列表项
 */
public class EcsArticleItemProvider extends BaseItemProvider<BaseEntity, BaseViewHolder> implements ArticleCallback {
    /**
     * Created on the first online checkbox tap and reused after that; it gets this provider as its
     * callback, so its replies arrive in onRefresh, onFavoriteChanged and onError.
     */
    HomeArticlePresenter collectPresenter;
    /**
     * The checkbox and favourite flag of the last tapped row; presenter callbacks toggle that one.
     */
    private CheckBox collectCheckBox;
    private FavoriteComponent collectFavorite;

    public EcsArticleItemProvider() {

    }

    @Override
    public int viewType() {
        // PlainTextItemProvider also returns 2 and uses the same layout, so both providers fill
        // the same row view.
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_home_plain_text;
    }

    /**
     * Runs for each bind of a recycled row, so every listener is set again here and captures this
     * row's item and components.
     */
    @Override

    public void convert(BaseViewHolder helper, BaseEntity item, int position) {
        LinearLayout mLinearNoPic = helper.getView(R.id.linear_no_pic);
        ImageView imShare;

        imShare = helper.getView(R.id.home_item_im_share);

        IdentityComponent identityComponent = item.getComponent(1);
        ListItemComponent listItemComponent = item.getComponent(8);
        FavoriteComponent favoriteComponent = item.getComponent(256);
        // Concatenating with an empty string always yields a String, so a null title is shown as
        // the text null and does not throw.
        helper.setText(R.id.title, listItemComponent.title + "");
        collectCheckBox = helper.getView(R.id.home_item_im_collect);
        // Both branches are needed because the view is reused: a box left checked by another
        // article keeps that state unless it is set again here.
        if (favoriteComponent.collected) {
            collectCheckBox.setChecked(true);
        } else {
            collectCheckBox.setChecked(false);
        }
        // convert stores each bound row's box in collectCheckBox, so the listener first stores its
        // own view and component; without this, the callbacks would act on whichever row was bound
        // last.
        collectCheckBox.setOnClickListener(v -> {
            collectCheckBox = (CheckBox) v;
            collectFavorite = favoriteComponent;
            // When offline, only a toast is shown; the flag, the box state and the presenter stay
            // as they were.
            boolean isNetWork = NetworkUtils2.isNetworkAvailable();
            if (isNetWork) {
                if (collectPresenter == null) {
                    collectPresenter = new HomeArticlePresenter(this.mContext, this);
                }
                // Re-enabled by onRefresh, onFavoriteChanged or onError.
                collectCheckBox.setEnabled(false);

                // The component flag flips optimistically before the request and tracking; onError
                // reverts it on failure.
                if (!favoriteComponent.collected) {
                    favoriteComponent.collected = true;

                    // Only adding is tracked; the remove branch sends its request without
                    // tracking.
                    ArticleActionUtils.trackFavorite(mContext, item);
                    collectPresenter.addFavorite(identityComponent.persistenceKey);//根据uuid收藏

                } else {
                    favoriteComponent.collected = false;
                    collectPresenter.unfavorite(identityComponent.persistenceKey + "");//根据uuid取消收藏

                }
            } else {
                ToastUtils.show(mContext.getResources().getString(R.string.no_net));

            }
        });

        // A tap anywhere on the text block first records a browse with the current column title,
        // then opens either the push link or the details screen.
        mLinearNoPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleActionUtils.trackBrowse(mContext.getApplicationContext(), item, MainActivity.getColumnTitle());
                PushLinkHelper.openPushOrDetails(mContext, item);
            }
        });
        imShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking runs before the map is built, so the share is counted even when
                // toShareMap returns null and no dialog opens.
                ArticleActionUtils.trackShare(mContext, item); HashMap<String, Object> get = ShareInfoHelper.toShareMap(item);
                if (get != null) {
                    // The uuid is set on the singleton dialog before showShareDialog, so it
                    // travels with this share; each value is turned into text with String.valueOf.
                    ShareDialog.getInstance().setArticleUuid(String.valueOf(get.get("articleUuid")));
                    showShareDialog(String.valueOf(get.get("title")), String.valueOf(get.get("desc")), String.valueOf(get.get("imgUrl")), String.valueOf(get.get("url")));
                }
            }
        });
    }


    //分享
    private void showShareDialog(String title, String deatails, String imgUrl, String url) {
        // A blank url ends the call with no dialog and no toast; otherwise the singleton gets new
        // texts and callbacks each time, and every callback only shows a toast.
        if (!StringUtils.isBlank(url)) {
            ShareDialog.getInstance().setType(title, deatails, imgUrl, url).setShareInter(new ShareInter() {
                         @Override
                         public void ShareOk() {
                             ToastUtils.show(mContext.getResources().getString(R.string.sharing_success));
                         }

                         @Override
                         public void ShareCancel() {
                             ToastUtils.show(mContext.getResources().getString(R.string.sharing_cancel));
                         }

                         @Override
                         public void ShareCopy() {
                             ToastUtils.show(mContext.getResources().getString(R.string.copy_success));
                         }

                         @Override
                         public void ShareError() {
                             ToastUtils.show(mContext.getResources().getString(R.string.sharing_failure));
                         }
                     }
            ).show(mContext);
        }
    }

    @Override
    public void onRefresh() {
        // Gives back the box that the click listener disabled.
        collectCheckBox.setEnabled(true);
    }

    @Override
    public void onFavoriteChanged(int type) {
        // Type 1 shows the added message; any other value shows the removed message.
        collectCheckBox.setEnabled(true);
        if (type == 1) {
            //收藏
            ToastUtils.show(mContext.getResources().getString(R.string.successful_collection));
        } else {
            ToastUtils.show(mContext.getResources().getString(R.string.cancel_collection));
        }
    }

    @Override
    public void onError(String msg) {
        // The request failed: the tapped row's flag and box go back to their former state.
        collectFavorite.collected = !collectFavorite.collected;
        // The box is set from the reverted flag, so the box and the flag match whatever state the
        // click left the box in.
        collectCheckBox.setChecked(collectFavorite.collected);
        collectCheckBox.setEnabled(true);
        ToastUtils.show(mContext.getResources().getString(R.string.no_net));

    }

    /**
     * Required by ArticleCallback; this provider ignores it.
     */
    @Override
    public void onXiLoaded(EsHomeArticleBean.DataBean.XiBean xiBean) {

    }
}
