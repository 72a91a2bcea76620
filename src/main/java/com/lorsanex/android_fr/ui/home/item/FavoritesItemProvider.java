/*
 * Binds one saved-favourite row in a multi-type list: convert writes the item's title into the
 * row's title view, and the adapter inflates my_favoritos_item for items whose view type is 5.
 */
package com.lorsanex.android_fr.ui.home.item;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.bean.home.EsFavoritosListBean;
import com.lorsanex.android_fr.utils.StringUtils;

public class FavoritesItemProvider extends BaseItemProvider<EsFavoritosListBean.DataBean, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, EsFavoritosListBean.DataBean data, int position) {
        TextView textView = helper.getView(R.id.tv_favortos_title);
        RelativeLayout re_show_hidden = helper.getView(R.id.re_show_hidden);//隐藏的取消收藏+分享布局
        // The + "" only turns the title into a String; a blank title is never written.
        if (!StringUtils.isBlank(data.getTitle())) {
            textView.setText(data.getTitle() + "");
        }

    }


    @Override
    public int layout() {
        return R.layout.my_favoritos_item;
    }

    @Override
    public int viewType() {
        return 5;
    }

}
