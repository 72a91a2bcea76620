/*
 * Starts BaseWebActivity through Robolectric with URL and flag extras, then reaches the WebView's
 * clients and history through ShadowWebView. It checks the load, the cookie, the user agent and
 * the JavaScript bridge, then the progress and visibility handling, the share menu, and back
 * navigation. The share checks rely on the title received from the chrome client before the menu
 * item is chosen.
 */
package com.lorsanex.android_fr.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.robolectric.RuntimeEnvironment;

import com.library.umshare.ShareActivity;
import com.library.umshare.ShareDialog;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.web.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    @Test
    public void showsThePageWithCookiesProgressShareAndBackThroughHistory() {
        // ShadowWebView records loads without fetching them, so an address on port 1 is enough.
        String url = "http://127.0.0.1:1/page/ete.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebActivity.class)
                .putExtra("url", url).putExtra("needShare", true).putExtra("jumpToComment", 0).putExtra("starUuid", "star1");
        BaseWebActivity activity = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        ProgressBar progressBar = activity.findViewById(R.id.progressBar);
        ShadowWebView web = shadowOf(webView);

        assertEquals(url, web.getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(url).contains("xhw_platform=ANDROID"));
        assertTrue(webView.getSettings().getUserAgentString().contains("XinHuaNet/1.0"));
        assertTrue(web.getJavascriptInterface("xinhuanet") instanceof JsBridge);
        // The web view stays hidden until the page finishes, and onPageFinished then shows it and
        // hides the progress bar.
        assertEquals(View.INVISIBLE, webView.getVisibility());

        // Progress 40 is copied to the bar and makes it visible.
        web.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, progressBar.getProgress());
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        // The received title is what the share dialog shows later.
        web.getWebChromeClient().onReceivedTitle(webView, "Été");
        web.getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, progressBar.getVisibility());

        // The activity fills a RoboMenu. Choosing share starts ShareActivity and fills the
        // ShareDialog singleton with the title, the URL and the starUuid extra.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.web_share));
        activity.onOptionsItemSelected(menu.findItem(R.id.web_share));
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Été", ShareDialog.getInstance().getTitle());
        assertEquals(url, ShareDialog.getInstance().getLink());
        assertEquals("star1", ShareDialog.getInstance().getStarUuid());

        // With two history entries, the first back press returns to the page and keeps the
        // activity. The second finds no history left and finishes it.
        web.pushEntryToHistory(url);
        web.pushEntryToHistory(url + "#suite");
        activity.onBackPressed();
        assertEquals(url, webView.getUrl());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void securePagesLoadNoPlainHttpContent() {
        // An https page gets MIXED_CONTENT_NEVER_ALLOW, so it will not load plain http content.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebActivity.class).putExtra("url", "https://127.0.0.1:1/page/ete.html");
        WebView webView = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get().findViewById(R.id.webView);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }
}
