/*
 * Binds a large-cover article row from a plain article bean and wires tapping, favouriting and
 * sharing. convert shows the cover and title. A tap on the cover area opens the link screen or the
 * details screen, depending on the item's link flag. The checkbox toggles the item's collect
 * status and asks a HomeArticlePresenter created on first use to add or remove the favourite. The
 * share icon fills the shared share dialog. Presenter results come back through the
 * ArticleCallback methods and act on the row saved by the last checkbox tap, and the user messages
 * are fixed French strings.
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
import com.lorsanex.android_fr.feature.glide.GlideImageLoader;
import com.lorsanex.android_fr.callback.ArticleCallback;
import com.lorsanex.android_fr.presenter.HomeArticlePresenter;
import com.lorsanex.android_fr.http.NetworkUtils2;
import com.lorsanex.android_fr.push.LinkPushActivity;
import com.lorsanex.android_fr.ui.home.home_details.HomeDetailsActivity;
import com.lorsanex.android_fr.utils.StringUtils;

//首页大图条目
public class HomeLargePicProvider extends BaseItemProvider<EsHomeArticleBean.DataBean.ListBean, BaseViewHolder> implements ArticleCallback {
    /**
     * The checkbox and item of the last tapped row; presenter callbacks re-enable or roll back that
     * one.
     */
    private CheckBox collectCheckBox;           //收藏
    private EsHomeArticleBean.DataBean.ListBean collectItem;
    /**
     * Created on the first checkbox tap with this provider as callback and reused for all later
     * rows.
     */
    private HomeArticlePresenter collectPresenter;
    @Override
    public void convert(BaseViewHolder helper, EsHomeArticleBean.DataBean.ListBean data, int position) {
        ImageView large_cover = helper.getView(R.id.iv_large_cover); //大封面
        // Rebound on every bind; only a checkbox tap pins it to one specific row for the
        // callbacks.
        collectCheckBox = helper.getView(R.id.home_item_im_collect);
        LinearLayout linear_look_more = helper.getView(R.id.linear_large_pic);
        ImageView shareImageView = helper.getView(R.id.home_item_im_share); //分享

        // The box is set from the bean on every bind so a recycled view does not show the previous
        // row's state.
        if (data.isCollectStatus()) {
            collectCheckBox.setChecked(true);
        } else {
            collectCheckBox.setChecked(false);
        }

        GlideImageLoader.getInstance().loadSafely(mContext, data.getCover(), large_cover);
        helper.setText(R.id.title, data.getTitle());
        linear_look_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Link items open LinkPushActivity with both the content and the uuid; all other
                // items open HomeDetailsActivity with the uuid alone.
                if (data.isIsLink()) {
                    String content = data.getContent();
                    Intent intent = new Intent(mContext, LinkPushActivity.class);
                    intent.putExtra("content", content);
                    intent.putExtra("uuid", data.getUuid());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, HomeDetailsActivity.class);
                    intent.putExtra("uuid", data.getUuid());
                    mContext.startActivity(intent);
                }
            }
        });


        collectCheckBox.setOnClickListener(view -> {
            // Record the tapped box and bean, since onError and the other callbacks run later and
            // must act on this row.
            collectCheckBox = (CheckBox) view;
            collectItem = data;
            if (!NetworkUtils2.isNetworkAvailable()) {
                // Offline taps switch the toast to a custom layout, show the message and send no
                // request.
                ToastUtils.setView(R.layout.your_custom_layout);
                ToastUtils.show("Désolé, vous ne semblez pas connecté à Internet");
            } else {
                if (collectPresenter == null) {
                    collectPresenter = new HomeArticlePresenter(mContext,this);
                }
                //先将按钮禁用
                collectCheckBox.setEnabled(false);
                // The box was just disabled and stays so until a callback re-enables it, which
                // blocks a second request meanwhile. The status flips first: a row that was not
                // collected becomes collected now, and onError flips it back if the request fails.
                if (!data.isCollectStatus()) {
                    data.setCollectStatus(true);
                    collectPresenter.addFavorite(data.getUuid());
                } else {
                    data.setCollectStatus(false);
                    // The empty-string concatenation hands unfavorite the uuid as a String.
                    collectPresenter.unfavorite(data.getUuid() + "");
                }

            }
        });


        shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is a shared instance, so the article uuid is set before shareArticle
                // fills and shows it.
                ShareDialog.getInstance().setArticleUuid(data.getUuid());
                shareArticle(data.getTitle(), data.getDesc(), data.getCover(), data.getShareUrl());
            }
        });

    }

    private void shareArticle(String title, String desc, String coverUrl, String url) {
        // A blank share URL opens nothing; each outcome the dialog reports gets its own toast.
        if (!StringUtils.isBlank(url)) {
            ShareDialog.getInstance()
                    .setType(title, desc, coverUrl, url)
                    .setShareInter(new ShareInter() {
                        @Override
                        public void ShareCopy() {
                            ToastUtils.show("Réussi");
                        }

                        @Override
                        public void ShareOk() {
                            ToastUtils.show("Partage réussi");
                        }

                        @Override
                        public void ShareError() {
                            ToastUtils.show("Partage échoué");
                        }

                        @Override
                        public void ShareCancel() {
                            ToastUtils.show("Partage annulé");
                        }
                    }).show(mContext);
        }
    }


    @Override
    public void onRefresh() {
        // Re-enables the box that the tap disabled.
        collectCheckBox.setEnabled(true);
    }

    @Override
    public void onFavoriteChanged(int code) {
        collectCheckBox.setEnabled(true);
        // Code 1 means the favourite was added; every other code shows the removal message.
        if(code == 1) {
            ToastUtils.show("L'article a été ajouté à vos favoris.");
        }else {
            ToastUtils.show("L'article a été supprimé de vos favoris.");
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
        // Example: a tap set the status from false to true; after a failed request it reads false
        // again, and the box is unchecked to match.
        collectItem.setCollectStatus(!collectItem.isCollectStatus());
        collectCheckBox.setChecked(collectItem.isCollectStatus());
        collectCheckBox.setEnabled(true);
        ToastUtils.setView(R.layout.your_custom_layout);
        ToastUtils.show("Désolé, vous ne semblez pas connecté à Internet");
    }

    @Override
    public int layout() {
        return R.layout.item_home_large_pic;
    }

    @Override
    public int viewType() {
        // Items of adapter view type 1 are bound here with item_home_large_pic.
        return 1;
    }

}
