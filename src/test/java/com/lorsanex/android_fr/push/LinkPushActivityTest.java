package com.lorsanex.android_fr.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.library.NewsWebView;
import com.lorsanex.android_fr.NewsServerRule;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.utils.TextSizeUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LinkPushActivityTest {
    private static final String LINK_ARTICLE = "46ce958b7662fd540e9bb53d7460d170";

    @Rule
    public NewsServerRule news = new NewsServerRule();

    @Test
    public void linkPageLoadsTheUrlUnderTheTitleBarRecordsTheVisitAndGoesBackThroughHistory() {
        String page = news.server.baseUrl() + "/page/ete.html";
        TextSizeUtil.getInstance().setLevel(RuntimeEnvironment.getApplication(), 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkPushActivity.class)
                .putExtra("content", page).putExtra("uuid", LINK_ARTICLE);
        LinkPushActivity activity = Robolectric.buildActivity(LinkPushActivity.class, intent).setup().get();
        NewsWebView web = activity.findViewById(R.id.user_notice_details_web);

        assertEquals(activity.getString(R.string.home_title), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertEquals(19, web.getSettings().getDefaultFontSize());
        NewsServerRule.waitFor(() -> news.server.browseUuids().contains(LINK_ARTICLE));

        shadowOf(web).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(web).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        TextSizeUtil.getInstance().setLevel(activity, 1);
    }
}
