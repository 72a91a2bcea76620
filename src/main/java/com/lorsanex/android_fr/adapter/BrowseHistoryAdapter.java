/*
 * Binds each browse-history entry into a my_browse_item row, logging the whole item at debug level
 * and filling only the title view from it.
 */
package com.lorsanex.android_fr.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.bean.home.EsBrowseHistoryListBean;
import com.lorsanex.android_fr.utils.LogUtils2;
import com.lorsanex.android_fr.utils.StringUtils;

import java.util.List;

public class BrowseHistoryAdapter extends BaseQuickAdapter<EsBrowseHistoryListBean.DataBean, BaseViewHolder> {

    public BrowseHistoryAdapter(@Nullable List<EsBrowseHistoryListBean.DataBean> data) {
        super(R.layout.my_browse_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EsBrowseHistoryListBean.DataBean item) {

        LogUtils2.logDebug("BrowseHistoryAdapter数据：", item.toString());
        TextView tv_title = helper.getView(R.id.tv_browse_title);
        TextView tv_time = helper.getView(R.id.tv_browse_time);

        // A blank or missing title writes an empty string, so a reused row never keeps the title
        // of the entry it showed before.
        if (!StringUtils.isBlank(item.getTitle())) {
            tv_title.setText(item.getTitle());
        } else {
            tv_title.setText("");
        }

    }
}
