/*
 * Checks that jli.w writes a WARN entry, with the caller's tag in brackets, under the SDK's log
 * tag and that jli.ww writes nothing there. Log output is read back through Robolectric's
 * ShadowLog.
 */
package cn.jiguang.privates.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class jliTest {

    @Test
    public void logCallsReachAndroidLog() {
        jli.w("JConfig", "config version 3 kept");
        jli.ww("JConfig", "held back below ERROR");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("JIGUANG-PRIVATES-" + CoreConstants.LOG_TAG);
        boolean written = false;
        for (ShadowLog.LogItem item : logs) {
            written |= item.type == Log.WARN && item.msg.equals("[JConfig] config version 3 kept");
            // Checked on every entry, so any ww output under this tag fails the test.
            assertFalse(item.msg.contains("held back"));
        }
        assertTrue(written);
    }
}
