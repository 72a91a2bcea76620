/*
 * Binds one plain-text home row straight from a ListBean: it shows the title and favourite state,
 * and it handles taps on the checkbox, the text block and the share icon. A checkbox tap flips the
 * bean's collect flag at once and sends an add or remove request by uuid through a lazily made
 * HomeArticlePresenter. The presenter answers through this provider's ArticleCallback methods,
 * which use the box and bean saved by the last tap. The text block opens the link screen or the
 * details screen, depending on the bean's link flag.
 */
package com.lorsanex.android_fr.ui.home.item;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.hjq.toast.ToastUtils;
import com.library.umshare.ShareDialog;
import com.library.umshare.ShareInter;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.bean.home.EsHomeArticleBean;
import com.lorsanex.android_fr.callback.ArticleCallback;
import com.lorsanex.android_fr.http.NetworkUtils2;
import com.lorsanex.android_fr.presenter.HomeArticlePresenter;
import com.lorsanex.android_fr.push.LinkPushActivity;
import com.lorsanex.android_fr.ui.home.home_details.HomeDetailsActivity;
import com.lorsanex.android_fr.utils.LogUtils2;
import com.lorsanex.android_fr.utils.StringUtils;

/**
 * 纯文本
 * 首页列表样式
 */
public class PlainTextItemProvider extends BaseItemProvider<EsHomeArticleBean.DataBean.ListBean, BaseViewHolder> implements ArticleCallback {
    /**
     * Made on the first online tap with this provider as its callback, then kept for every later
     * tap on any row.
     */
    HomeArticlePresenter collectPresenter;
    /**
     * The checkbox and item of the last tapped row; callbacks enable, disable or roll back that one.
     */
    private CheckBox collectCheckBox;
    private EsHomeArticleBean.DataBean.ListBean collectItem;

    public PlainTextItemProvider() {

    }

    @Override
    public int viewType() {
        // Same type key and layout as EcsArticleItemProvider; this one reads a ListBean instead of
        // an entity.
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_home_plain_text;
    }

    /**
     * Called on every bind of a reused row view, so the listeners are replaced here and capture
     * the current item.
     */
    @Override

    public void convert(BaseViewHolder helper, EsHomeArticleBean.DataBean.ListBean item, int position) {
        LinearLayout mLinearNoPic = helper.getView(R.id.linear_no_pic);
        ImageView imShare;

        imShare = helper.getView(R.id.home_item_im_share);

        helper.setText(R.id.title, item.getTitle() + "");
        collectCheckBox = helper.getView(R.id.home_item_im_collect);
        // Set in both cases, because a recycled box would otherwise show the previous article's
        // state.
        if (item.isCollectStatus()) {
            collectCheckBox.setChecked(true);
        } else {
            collectCheckBox.setChecked(false);
        }
        // The listener saves its own view and bean, because convert overwrites collectCheckBox on
        // every bind.
        collectCheckBox.setOnClickListener(v -> {
            collectCheckBox = (CheckBox) v;
            collectItem = item;
            // When offline, only the custom toast is shown and no request is sent.
            boolean netWork = NetworkUtils2.isNetworkAvailable();
            if (netWork) {
                if (collectPresenter == null) {
                    collectPresenter = new HomeArticlePresenter(this.mContext, this);
                }
                // Disabled until the presenter calls onRefresh, onFavoriteChanged or onError.
                collectCheckBox.setEnabled(false);
                // The local flag flips before the request is sent; onError rolls it back if the
                // request fails.
                if (!item.isCollectStatus()) {
                    // Example: an uncollected item becomes collected here, addFavorite is called
                    // with its uuid, and a later onError flips it back to false.
                    item.setCollectStatus(true);
                    collectPresenter.addFavorite(item.getUuid());//根据uuid收藏
                    // The log text uses a name other than this class, so search for that text when
                    // reading logs.
                    LogUtils2.logInfo("PureDocumentItemProvider=收藏了");

                } else {
                    item.setCollectStatus(false);
                    collectPresenter.unfavorite(item.getUuid() + "");//根据uuid取消收藏
                    LogUtils2.logInfo("PureDocumentItemProvider=取消收藏了");
                }
            } else {
                // The toast view is set before the message so that the text appears in that
                // layout.
                ToastUtils.setView(R.layout.your_custom_layout); // 设置自定义布局
                ToastUtils.show("Désolé, vous ne semblez pas connecté à Internet");

            }
        });

        mLinearNoPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A link article sends its content and uuid to LinkPushActivity; any other article
                // sends only its uuid to HomeDetailsActivity.
                if (item.isIsLink()) {
                    String link = item.getContent();
                    Intent intent = new Intent(mContext, LinkPushActivity.class);
                    intent.putExtra("content", link);
                    intent.putExtra("uuid", item.getUuid());
                    mContext.startActivity(intent);

                } else {
                    Intent intent = new Intent(mContext, HomeDetailsActivity.class);
                    intent.putExtra("uuid", item.getUuid());
                    mContext.startActivity(intent);
                }
            }
        });
        // Share data comes straight from the bean, and the uuid is set on the singleton dialog
        // before it opens.
        imShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.getInstance().setArticleUuid(item.getUuid());
                showShareDialog(item.getTitle(), item.getDesc(), item.getCover(), item.getShareUrl());
            }
        });
    }


    //分享
    private void showShareDialog(String title, String deatails, String imgUrl, String url) {
        // Nothing happens when the share url is blank; otherwise the shared dialog is reconfigured
        // and shown, and each outcome gives a fixed toast.
        if (!StringUtils.isBlank(url)) {
            ShareDialog.getInstance().setType(title, deatails, imgUrl, url).setShareInter(new ShareInter() {
                         @Override
                         public void ShareOk() {
                             ToastUtils.show("Partage réussi");
                         }

                         @Override
                         public void ShareCancel() {
                             ToastUtils.show("Partage annulé");
                         }

                         @Override
                         public void ShareCopy() {
                             ToastUtils.show("Réussi");
                         }

                         @Override
                         public void ShareError() {
                             ToastUtils.show("Partage échoué");
                         }
                     }
            ).show(mContext);
        }
    }

    @Override
    public void onRefresh() {
        // Re-enables the box that was disabled when the tap sent the request.
        collectCheckBox.setEnabled(true);
    }

    @Override
    public void onFavoriteChanged(int type) {
        collectCheckBox.setEnabled(true);
        // Type 1 means added; every other value gets the removed message.
        if (type == 1) {
            //收藏
            ToastUtils.show(  "L'article a été ajouté à vos favoris.");

        } else {

            ToastUtils.show(  "L'article a été supprimé de vos favoris.");

        }
    }

    @Override
    public void onError(String msg) {
        // The request failed: the tapped row's flag and box go back to their former state.
        collectItem.setCollectStatus(!collectItem.isCollectStatus());
        // The box follows the reverted flag, so the two agree again after a failed request.
        collectCheckBox.setChecked(collectItem.isCollectStatus());
        collectCheckBox.setEnabled(true);
        // Every failure shows the no-connection message, whatever the text in msg.
        ToastUtils.setView(R.layout.your_custom_layout); // 设置自定义布局
        ToastUtils.show("Désolé, vous ne semblez pas connecté à Internet");

    }

    /**
     * Part of ArticleCallback; not used by this provider.
     */
    @Override
    public void onXiLoaded(EsHomeArticleBean.DataBean.XiBean xiBean) {

    }
}
