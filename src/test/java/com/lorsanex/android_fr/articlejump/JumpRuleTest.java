package com.lorsanex.android_fr.articlejump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.lorsanex.android_fr.MainActivity;
import com.lorsanex.android_fr.api2.UrlConfig;
import com.lorsanex.android_fr.base.BaseWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class JumpRuleTest {
    private NewsServer server;

    @Before
    public void setUp() {
        server = NewsServer.start(0);
        UrlConfig.baseUrl = server.baseUrl();
        MainActivity.instance = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Intent awaitStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(10);
        }
        return null;
    }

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
        new JumpRule(params(1, false, "u1", "http://127.0.0.1:1/un")).jump();
        Intent page = awaitStarted();
        assertEquals(BaseWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/un", page.getStringExtra("url"));
        assertTrue(page.getBooleanExtra("needShare", false));

        new JumpRule(params(4, false, "u1", "http://127.0.0.1:1/quatre")).jump();
        page = awaitStarted();
        awaitStarted();
        assertEquals("http://127.0.0.1:1/quatre", page.getStringExtra("url"));
        assertFalse(page.getBooleanExtra("needShare", true));

        new JumpRule(params(2, true, "46ce958b7662fd540e9bb53d7460d170", "")).jump();
        page = awaitStarted();
        assertEquals(BaseWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/page/ete.html", page.getStringExtra("url"));
        assertTrue(page.getBooleanExtra("needShare", false));
        assertTrue(page.getBooleanExtra("needBack", false));

        new JumpRule(params(3, false, "u1", "http://127.0.0.1:1/trois")).jump();
        page = awaitStarted();
        assertEquals("http://127.0.0.1:1/trois", page.getStringExtra("url"));
        assertFalse(page.getBooleanExtra("needShare", true));
        assertTrue(page.getBooleanExtra("needBack", false));

        new JumpRule(params(2, false, "u1", "http://127.0.0.1:1/deux")).jump();
        new JumpRule(params(0, false, "u1", "http://127.0.0.1:1/zero")).jump();
        assertNull(awaitStarted());
    }
}
