/*
 * Runs the app's home screen end to end. NewsServer and ReportServer are started once for the
 * class on free ports, and their URLs are passed in through system properties. The test then
 * builds the activity that the manifest's launcher intent names and polls the main looper until
 * the home list has data. It lays out the whole window at 720×1280, prints the screen title and
 * the bound row titles, and draws the window into a PNG.
 */
package com.lorsanex.android_fr;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.NewsServer;
import server.ReportServer;

/**
 * The README's start: the stand-in servers, then the app launched from the manifest's launcher
 * intent in Robolectric; prints what the home screen shows and writes target/screenshots/start.png.
 * Run with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private static NewsServer news;
    private static ReportServer reports;

    @BeforeClass
    public static void servers() throws Exception {
        // Port 0 lets each server take a free port, and the URLs printed and set below are read
        // back from the servers.
        news = NewsServer.start(0);
        reports = ReportServer.start(0);
        // the settings MyApplication and the analysis SDK read at start
        System.setProperty(MyApplication.BASE_URL_SETTING, news.baseUrl());
        // Both properties are set before the test launches the app, so they are already in place
        // when they are read at start-up.
        System.setProperty("jiguang.privates.report.url", reports.reportUrl());
        System.out.println("news server: " + news.baseUrl() + ", report server: " + reports.reportUrl());
    }

    @AfterClass
    public static void stop() {
        news.stop();
        reports.stop();
    }

    @Test
    public void launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Loads the activity class named by the launcher intent's component, so the test follows
        // the manifest; asSubclass throws ClassCastException if that class is not a MainActivity.
        MainActivity activity = (MainActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class), launch)
                .setup().get();
        RecyclerView list = activity.findViewById(R.id.home_recyclerView);
        // This polls directly rather than through NewsServerRule.waitFor. After 15 s it carries on
        // without failing, so the output shows whatever was loaded by then.
        long deadline = System.currentTimeMillis() + 15_000;
        while (list.getAdapter().getItemCount() <= 1 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // One more second of looper time lets tasks posted after the data arrived run before the
        // window is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        // The decor view is measured at exactly the bitmap's size, so the drawing fills the
        // 720×1280 image.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        // The first adapter item is not counted as an article, hence the minus one.
        System.out.println("Screen: " + ((TextView) activity.findViewById(R.id.htext)).getText()
                + ", " + (list.getAdapter().getItemCount() - 1) + " articles");
        // Only rows bound inside the 1280 px window are children, so articles further down are not
        // printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title == null) {
                title = list.getChildAt(i).findViewById(R.id.tv_title);
            }
            System.out.println(title == null ? "  [header image]" : "  - " + title.getText());
        }
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        // Drawing produces real pixels only because the class runs in NATIVE graphics mode.
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        // The result of mkdirs is ignored; if the directory is still missing, the FileOutputStream
        // constructor throws.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }
}
