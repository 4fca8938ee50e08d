/*
 * Launches the app, runs it for a set time (the start.millis system property, 3000 ms by default)
 * and prints the front activity and all window texts. It then draws every visible window at its
 * screen position onto one bitmap, so popups appear over the activity, and writes the result as
 * target/start.png. Native graphics mode lets the views draw real pixels.
 */
package com.sh.tjtour;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start command (README): launches the app from its launcher, prints and saves the front screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launch();
        Activity front = driver.run(Long.getLong("start.millis", 3000L));
        View root = front.getWindow().getDecorView();
        System.out.println("Front activity: " + front.getClass().getName());
        System.out.println("Texts: " + AppDriver.texts(AppDriver.windows()));
        // The size is the front activity's decor view, clamped to at least 1×1 because
        // Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : AppDriver.windows()) {
            // Skips hidden windows and windows that have not been laid out.
            if (window.getVisibility() != View.VISIBLE || window.getWidth() == 0) continue;
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            // Each window is moved to its on-screen offset before drawing, then the canvas is
            // restored for the next window.
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png");
    }
}
