/*
 * Checks how JumpRule routes an article to BaseWebActivity by its jump type and link flag, and
 * that ArticleJumper lookups of an unknown uuid start nothing. Intents are taken one at a time
 * through NewsServerRule.nextStartedActivity. With MainActivity.instance cleared, jump types 1 and
 * 4 start the page and then MainActivity, so the test consumes both intents; types 2 with a link
 * and 3 start only the page.
 */
package com.lorsanex.android_fr.articlejump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.lorsanex.android_fr.MainActivity;
import com.lorsanex.android_fr.NewsServerRule;
import com.lorsanex.android_fr.base.BaseWebActivity;
import com.lorsanex.android_fr.bean.home.ArticleBean;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class JumpRuleTest {
    @Rule
    public NewsServerRule news = new NewsServerRule();

    @Before
    public void setUp() {
        // Clears the static instance so no MainActivity appears to exist; the second test sets its
        // own instance and clears it again.
        MainActivity.instance = null;
    }

    private static Intent awaitStarted() {
        return NewsServerRule.nextStartedActivity();
    }

    /**
     * Builds jump parameters holding only the four fields that JumpRule routing reads in these
     * tests.
     */
    private static AppDetailParams params(int jumpType, boolean link, String uuid, String jumpUrl) {
        AppDetailParams params = new AppDetailParams();
        params.setJumpType(jumpType);
        params.setLink(link);
        params.setUuid(uuid);
        params.setJumpUrl(jumpUrl);
        return params;
    }

    @Test
    public void eachJumpTypeOpensItsWebPage() throws Exception {
        // Type 1 opens jumpUrl with sharing on.
        new JumpRule(params(1, false, "u1", "http://127.0.0.1:1/un")).jump();
        Intent page = awaitStarted();
        assertEquals(BaseWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/un", page.getStringExtra("url"));
        assertTrue(page.getBooleanExtra("needShare", false));

        // Type 4 opens jumpUrl with sharing off; the second await consumes the MainActivity
        // launch.
        new JumpRule(params(4, false, "u1", "http://127.0.0.1:1/quatre")).jump();
        page = awaitStarted();
        awaitStarted();
        assertEquals("http://127.0.0.1:1/quatre", page.getStringExtra("url"));
        assertFalse(page.getBooleanExtra("needShare", true));

        // Type 2 with link set ignores the empty jumpUrl: it looks the uuid up on the server and
        // opens the returned page, base URL plus "/page/ete.html", with share and back enabled.
        new JumpRule(params(2, true, "46ce958b7662fd540e9bb53d7460d170", "")).jump();
        page = awaitStarted();
        assertEquals(BaseWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(news.server.baseUrl() + "/page/ete.html", page.getStringExtra("url"));
        assertTrue(page.getBooleanExtra("needShare", false));
        assertTrue(page.getBooleanExtra("needBack", false));

        // Type 3 opens jumpUrl with back enabled but without sharing.
        new JumpRule(params(3, false, "u1", "http://127.0.0.1:1/trois")).jump();
        page = awaitStarted();
        assertEquals("http://127.0.0.1:1/trois", page.getStringExtra("url"));
        assertFalse(page.getBooleanExtra("needShare", true));
        assertTrue(page.getBooleanExtra("needBack", false));

        // Each of these opens nothing: type 2 without link, type 0, and an ArticleBean that has
        // only type 2 set. Idling the main looper lets any posted launch run before the test
        // checks that none was started.
        new JumpRule(params(2, false, "u1", "http://127.0.0.1:1/deux")).jump();
        new JumpRule(params(0, false, "u1", "http://127.0.0.1:1/zero")).jump();
        ArticleBean unflagged = new ArticleBean();
        unflagged.setJumpType(2);
        new JumpRule(unflagged).jump();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void unknownArticleByUuidJumpsNowhereWhileMainExists() {
        MainActivity.instance = Robolectric.buildActivity(MainActivity.class).get();
        Activity entry = Robolectric.buildActivity(Activity.class).setup().get();
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver are collected here, so a failed lookup that surfaced as one
        // would make the list non-empty.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            ArticleJumper.jumpToArticleByUuid("inconnu");
            ArticleJumper.jumpToArticleInActivity("inconnu", entry, false);
            // Waits until both lookups have reached the detail endpoint, then one more second so
            // their replies are handled before the checks.
            NewsServerRule.waitFor(() -> news.server.requestCount("/1.0/article/detail2") == 2);
            long end = System.currentTimeMillis() + 1000;
            NewsServerRule.waitFor(() -> System.currentTimeMillis() > end);
            assertEquals(List.of(), crashes);
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            // Restores the global error handler and the static instance so later tests do not
            // inherit them.
            RxJavaPlugins.setErrorHandler(null);
            MainActivity.instance = null;
        }
    }
}
