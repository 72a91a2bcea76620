/*
 * Installs itself as the process-wide default uncaught-exception handler, turns each uncaught
 * throwable into a "crash_log" event with the crash time, full stack trace and a short exception
 * name, and dispatches it through AnalysisEnvironment. It then passes the throwable on to whatever
 * handler was the default before the first init. disable stops the recording but not the
 * forwarding. When init obtained no context, the handler returns at once and does neither.
 */
package cn.jiguang.privates.analysis.crash;

import android.content.Context;

import cn.jiguang.privates.analysis.core.AnalysisEnvironment;
import cn.jiguang.privates.analysis.core.UploadTask;
import cn.jiguang.privates.analysis.api.Event;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.PatternSyntaxException;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static volatile CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler = null;
    private boolean enabled = false;
    private Context context = null;

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                instance = new CrashHandler();
            }
        }
        return instance;
    }

    /**
     * Scans the colon-separated pieces of toString() from the last one back and returns the first
     * that ends in "Exception" or "Error", or else the whole text; for
     * "java.lang.IllegalStateException: bad state" the piece " bad state" is skipped and
     * "java.lang.IllegalStateException" is returned.
     */
    private static String getExceptionName(Throwable throwable) {
        String text = throwable.toString();
        try {
            String[] split = text.split(":");
            if (split.length > 1) {
                for (int length = split.length - 1; length >= 0; length--) {
                    if (split[length].endsWith("Exception") || split[length].endsWith("Error")) {
                        return split[length];
                    }
                }
                return text;
            }
            return text;
        } catch (NullPointerException | PatternSyntaxException e) {
            return text;
        }
    }

    public final void init(Context context) {
        this.context = context != null ? context.getApplicationContext() : UploadTask.appContext;
        this.enabled = true;
        // Keeps the predecessor from the first init only, so calling init again does not record
        // this handler as its own predecessor.
        if (this.defaultHandler == null) {
            this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public final void disable() {
        this.enabled = false;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (this.context == null) {
            return;
        }
        if (this.enabled) {
            long currentTimeMillis = System.currentTimeMillis();
            StringWriter stringWriter = new StringWriter();
            throwable.printStackTrace(new PrintWriter(stringWriter));
            String stackTrace = stringWriter.toString();
            String exceptionName = getExceptionName(throwable);
            Event event = new Event("crash_log");
            event.putExtraAttr("crashtime", currentTimeMillis);
            event.putExtraAttr("stacktrace", stackTrace);
            event.putExtraAttr("message", exceptionName);
            AnalysisEnvironment.dispatchEvent(this.context, event);
            try {
                // Pauses 200 ms so the dispatched event has a moment to be handled before the
                // previous handler runs, since that handler may end the process.
                Thread.sleep(200L);
            } catch (Exception e) {
            }
        }
        // After disable() crashes are no longer recorded, but still passed on.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        // Skipping itself stops this method from calling itself endlessly.
        if (uncaughtExceptionHandler == null || uncaughtExceptionHandler == this) {
            return;
        }
        uncaughtExceptionHandler.uncaughtException(thread, throwable);
    }
}
