/*
 * Turns article data into custom analytics events and hands each one to
 * JAnalysisPrivatesApi.onEvent. Browse events all end in the eight-argument trackBrowse, which
 * attaches seven FR* attributes; the other trackBrowse overloads and trackBrowseNow only map their
 * inputs onto those arguments. trackShare and trackFavorite build the same seven attributes from
 * an entity themselves, under their own event names, and trackSearch sends only the keyword. The
 * channel name comes either from the caller or from MainActivity.getColumnTitle(), and the country
 * code in most paths from the default Locale.
 */
package com.lorsanex.android_fr.utils;

import android.content.Context;

import cn.jiguang.privates.analysis.api.Event;
import cn.jiguang.privates.analysis.api.JAnalysisPrivatesApi;

import com.lorsanex.android_fr.MainActivity;
import com.lorsanex.android_fr.bean.home.ArticleBean;
import com.lorsanex.android_fr.bean.home.EsHomeArticleBean;
import com.lorsanex.android_fr.model.ecsModel.component.ArticleMetaComponent;
import com.lorsanex.android_fr.model.ecsModel.component.IdentityComponent;
import com.lorsanex.android_fr.model.ecsModel.component.ListItemComponent;
import com.lorsanex.android_fr.model.ecsModel.component.MediaComponent;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;

import java.util.Locale;

/**
 * 统计自定义事件工具类
 */

public class ArticleActionUtils {
    private static final String TAG = "JPrivateEventUtils";
    private static int eventSequence = 1;

    /**
     * Each argument goes in unchanged as the value of the attribute with the matching name, under
     * the event name FRBrowse.
     */
    public static void trackBrowse(
            Context context,
            String frId,
            String frTitle,
            String frAuthor,
            String frPublishTime,
            String frChannelName,
            String frArticleType,
            String frCountryCode
    ) {
        Event event = new Event("FRBrowse");
        event.putExtraAttr("FRID", frId);
        event.putExtraAttr("FRTitle", frTitle);
        event.putExtraAttr("FRAuthor", frAuthor);
        event.putExtraAttr("FRPublishTime", frPublishTime);
        event.putExtraAttr("FRChannelName", frChannelName);
        event.putExtraAttr("FRArticleType", frArticleType);
        event.putExtraAttr("FRCountryCode", frCountryCode);
        JAnalysisPrivatesApi.onEvent(context, event);
    }

    public static void trackShare(Context context, BaseEntity entity) {
        // Components are looked up by numeric key, and a component the entity lacks turns its
        // attributes into empty strings instead of failing. The entity itself must be non-null.
        IdentityComponent identityComponent = (IdentityComponent) entity.getComponent(1);
        ListItemComponent listItemComponent = (ListItemComponent) entity.getComponent(8);
        MediaComponent mediaComponent = (MediaComponent) entity.getComponent(16);
        ArticleMetaComponent articleMetaComponent =
                (ArticleMetaComponent) entity.getComponent(64);

        // The id is turned into text by string concatenation, and the author attribute takes the
        // list item's remark field.
        String id = identityComponent == null ? "" : identityComponent.id + "";
        String articleType = mediaComponent == null ? "" : ArticleUtils.getTypeLabel(mediaComponent);
        String title = listItemComponent == null ? "" : listItemComponent.title;
        String author = listItemComponent == null ? "" : listItemComponent.remark;
        String publishTime = articleMetaComponent == null ? "" : TimeFormatUtils.formatTimestamp(articleMetaComponent.publishTime);

        // The channel comes from MainActivity's current column title and the country from the
        // default Locale; getCountry() returns an empty string when the locale has no country.
        String channelName = MainActivity.getColumnTitle();
        String countryCode = Locale.getDefault().getCountry();

        Event event = new Event("FRShare");
        event.putExtraAttr("FRID", id);
        event.putExtraAttr("FRTitle", title);
        event.putExtraAttr("FRAuthor", author);
        event.putExtraAttr("FRPublishTime", publishTime);
        event.putExtraAttr("FRChannelName", channelName);
        event.putExtraAttr("FRArticleType", articleType);
        event.putExtraAttr("FRCountryCode", countryCode);
        JAnalysisPrivatesApi.onEvent(context, event);
    }

    public static void trackFavorite(Context context, BaseEntity entity) {
        // Reads the same components and fields as trackShare; only the event name FRFavorite
        // differs.
        IdentityComponent identityComponent = (IdentityComponent) entity.getComponent(1);
        ListItemComponent listItemComponent = (ListItemComponent) entity.getComponent(8);
        MediaComponent mediaComponent = (MediaComponent) entity.getComponent(16);
        ArticleMetaComponent articleMetaComponent =
                (ArticleMetaComponent) entity.getComponent(64);

        String id = identityComponent == null ? "" : identityComponent.id + "";
        String articleType = mediaComponent == null ? "" : ArticleUtils.getTypeLabel(mediaComponent);
        String title = listItemComponent == null ? "" : listItemComponent.title;
        String author = listItemComponent == null ? "" : listItemComponent.remark;
        String publishTime = articleMetaComponent == null ? "" : TimeFormatUtils.formatTimestamp(articleMetaComponent.publishTime);

        String channelName = MainActivity.getColumnTitle();
        String countryCode = Locale.getDefault().getCountry();

        Event event = new Event("FRFavorite");
        event.putExtraAttr("FRID", id);
        event.putExtraAttr("FRTitle", title);
        event.putExtraAttr("FRAuthor", author);
        event.putExtraAttr("FRPublishTime", publishTime);
        event.putExtraAttr("FRChannelName", channelName);
        event.putExtraAttr("FRArticleType", articleType);
        event.putExtraAttr("FRCountryCode", countryCode);
        JAnalysisPrivatesApi.onEvent(context, event);
    }

    /**
     * The channel name and country code are sent as the fixed literals shown, not read from
     * MainActivity or the Locale. The type is the bean's raw type turned into text, not a label
     * from ArticleUtils.
     */
    public static void trackBrowse(Context context, ArticleBean bean) {
        trackBrowse(
                context,
                bean.getArticleUuid(),
                bean.getTitle(),
                bean.getAuthor(),
                TimeFormatUtils.formatTimestamp(bean.getPublishTime()),
                "emptyChannelName",
                bean.getType() + "",
                "emptyCountryCode"
        );
    }

    /**
     * Unlike trackShare, this overload reads no article metadata component, so the publish time is
     * always sent empty. The channel is whatever title the caller passes.
     */
    public static void trackBrowse(Context context, BaseEntity entity, String channelTitle) {
        IdentityComponent identityComponent = (IdentityComponent) entity.getComponent(1);
        ListItemComponent listItemComponent = (ListItemComponent) entity.getComponent(8);
        MediaComponent mediaComponent = (MediaComponent) entity.getComponent(16);

        String id = identityComponent == null ? "" : identityComponent.id + "";
        String articleType = mediaComponent == null ? "" : ArticleUtils.getTypeLabel(mediaComponent);
        String title = listItemComponent == null ? "" : listItemComponent.title;
        String author = listItemComponent == null ? "" : listItemComponent.remark;
        String publishTime = "";
        String channelName = channelTitle;
        String countryCode = Locale.getDefault().getCountry();

        trackBrowse(context, id, title, author, publishTime, channelName, articleType, countryCode);
    }

    /**
     * The author is always sent empty here, and the type label comes from ArticleUtils using the
     * bean itself rather than a media component.
     */
    public static void trackBrowse(Context context, EsHomeArticleBean.DataBean.ListBean bean, String channelTitle) {
        String id = bean.getId() + "";
        String articleType = ArticleUtils.getTypeLabel(bean);
        String title = bean.getTitle();
        String author = "";
        String publishTime = TimeFormatUtils.formatTimestamp(bean.getPublishTime());
        String channelName = channelTitle;
        String countryCode = Locale.getDefault().getCountry();

        trackBrowse(context, id, title, author, publishTime, channelName, articleType, countryCode);
    }

    /**
     * For cases where only an id and a title are known. The current time is sent as the publish
     * time, author, channel and type are empty, and the country comes from the Locale.
     */
    public static void trackBrowseNow(Context context, String contentId, String title) {
        trackBrowse(context,
                contentId,
                title,
                "",
                TimeFormatUtils.formatTimestamp(System.currentTimeMillis()),
                "",
                "",
                Locale.getDefault().getCountry()
        );
    }

    /**
     * Sends an FRSearch event whose only attribute is the keyword, passed as given.
     */
    public static void trackSearch(Context context, String frSearchKeyword) {
        Event event = new Event("FRSearch");
        event.putExtraAttr("FRSearchKeyword", frSearchKeyword);
        JAnalysisPrivatesApi.onEvent(context, event);
    }
}
