/*
 * Binds one search-result row and opens the result when it is tapped. convert fills in the title
 * and publish time. onClick, which the adapter calls for a tapped row, chooses the target screen
 * from the item's link flag. The adapter routes view type 4 here and inflates
 * home_search_list_item.
 */
package com.lorsanex.android_fr.ui.home.item;

import android.content.Intent;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.bean.home.EsHomeSearchBean;
import com.lorsanex.android_fr.push.LinkPushActivity;
import com.lorsanex.android_fr.ui.home.home_details.HomeDetailsActivity;
import com.lorsanex.android_fr.utils.DateUtils;
import com.lorsanex.android_fr.utils.StringUtils;

public class HomeSearchItemProvider extends BaseItemProvider<EsHomeSearchBean.DataBean.ListBean, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, EsHomeSearchBean.DataBean.ListBean data, int position) {
        TextView textView = helper.getView(R.id.tv_home_search_title);//标题
        TextView textview_time = helper.getView(R.id.tv_home_search_time);//时间

        // A blank title is not written, while the time is always set through
        // DateUtils.formatMinute.
        if (!StringUtils.isBlank(data.getTitle())) {
            //标题
            textView.setText(data.getTitle());
        }

        //时间
        textview_time.setText(DateUtils.formatMinute(data.getPublishTime()));

    }

    @Override
    public void onClick(BaseViewHolder helper, EsHomeSearchBean.DataBean.ListBean data, int position) {
        // The base click handling runs first; nothing opens for a null item.
        super.onClick(helper, data, position);
        if (data != null) {
            // Linked results open LinkPushActivity with the content and uuid extras; all others
            // open HomeDetailsActivity with the uuid only.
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
    }

    @Override
    public int layout() {
        return R.layout.home_search_list_item;
    }

    @Override
    public int viewType() {
        return 4;
    }

}
