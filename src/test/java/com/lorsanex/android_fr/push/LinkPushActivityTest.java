/*
 * Opens the link-push screen on a page from the test news server and checks the web view's setup,
 * the recorded visit and back navigation. It then feeds a certificate error to the web view client
 * and checks how the handler is answered after the dialog's positive button is tapped.
 */
package com.lorsanex.android_fr.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LinkPushActivityTest {
    /**
     * Article uuid passed as the uuid extra; the server's browse log is expected to contain it
     * after the screen opens.
     */
    private static final String LINK_ARTICLE = "46ce958b7662fd540e9bb53d7460d170";

    @Rule
    public NewsServerRule news = new NewsServerRule();

    @Test
    public void linkPageLoadsTheUrlUnderTheTitleBarRecordsTheVisitAndGoesBackThroughHistory() {
        String page = news.server.baseUrl() + "/page/ete.html";
        // Text size level 2 is set before the screen is built, so the web view starts with default
        // font size 19. The level is put back to 1 at the end so that later tests see level 1.
        TextSizeUtil.getInstance().setLevel(RuntimeEnvironment.getApplication(), 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkPushActivity.class)
                .putExtra("content", page).putExtra("uuid", LINK_ARTICLE);
        LinkPushActivity activity = Robolectric.buildActivity(LinkPushActivity.class, intent).setup().get();
        NewsWebView web = activity.findViewById(R.id.user_notice_details_web);

        // The title bar shows the home title string, whatever the page.
        assertEquals(activity.getString(R.string.home_title), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertEquals(19, web.getSettings().getDefaultFontSize());
        // The visit is recorded through the server asynchronously, so the test polls its browse
        // log.
        NewsServerRule.waitFor(() -> news.server.browseUuids().contains(LINK_ARTICLE));

        // While the web view can go back, Back steps through its history and the activity stays
        // open. Once it cannot, Back finishes the activity.
        shadowOf(web).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(web).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        TextSizeUtil.getInstance().setLevel(activity, 1);
    }

    @Test
    public void certificateErrorIsNeverPassedEvenOnContinue() {
        String page = news.server.baseUrl() + "/page/ete.html";
        // No uuid extra here; only the page URL is given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkPushActivity.class).putExtra("content", page);
        LinkPushActivity activity = Robolectric.buildActivity(LinkPushActivity.class, intent).setup().get();
        NewsWebView web = activity.findViewById(R.id.user_notice_details_web);
        final List<String> answers = new ArrayList<>();
        // Handler stub that logs which answer the client gives.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() { answers.add("proceed"); }
            @Override
            public void cancel() { answers.add("cancel"); }
        };
        // Self-issued certificate object for the SSL_UNTRUSTED error built below.
        SslCertificate certificate = new SslCertificate("CN=ete", "CN=self", new Date(), new Date());

        // The client shows an AlertDialog, and its positive button is clicked.
        shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, new SslError(SslError.SSL_UNTRUSTED, certificate, page));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Posted work is run so that any answer made after the click reaches the handler before
        // the check. Only cancel is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancel"), answers);
    }
}
