/*
 * Checks the cold start: WelcomeActivity, once set up, must start MainActivity and finish itself,
 * and MainActivity must show four tabs and a hot-tag list that the server fills. The test then
 * lays the whole window out at a fixed 480×800 and draws it into a bitmap, which it saves as a PNG
 * so the start screen can be looked at after the run.
 */
package com.talrato.pcf;

import static com.talrato.pcf.AppTestSupport.next;
import static com.talrato.pcf.AppTestSupport.texts;
import static com.talrato.pcf.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.talrato.pcf.view.ui.login.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: App and WelcomeActivity open MainActivity with its four tabs, fed by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startsToMainWithFourTabs() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // next waits for the activity that welcome started and brings it up, so main exists only
        // once welcome has actually launched it.
        MainActivity main = next(welcome, MainActivity.class);
        assertTrue(welcome.isFinishing());
        CommonTabLayout tabs = main.findViewById(R.id.main_common_tab_layout);
        assertEquals(4, tabs.getTabCount());
        RecyclerView hotTags = main.findViewById(R.id.home_rv);
        // The hot tags arrive from the server after setup returns, so the test polls until the
        // adapter holds at least one item.
        waitUntil("hot tags", () -> hotTags.getAdapter() != null && hotTags.getAdapter().getItemCount() > 0);
        assertTrue(main.isFinishing() == false);

        View screen = main.getWindow().getDecorView();
        System.out.println("Screen shows: " + texts(screen));
        // The decor view has no real size under Robolectric, so it is measured at exactly 480×800
        // before layout, or draw would paint nothing.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
