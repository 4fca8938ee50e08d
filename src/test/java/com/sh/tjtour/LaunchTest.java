/*
 * Launches the app on a fresh state and steps the driver until some window shows the
 * privacy-policy title, then checks that the splash screen is still in front beneath that popup.
 */
package com.sh.tjtour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void firstLaunchShowsPrivacyPopupOverSplash() {
        driver.launch();
        // Returns the front activity once the joined window texts hold the title, so the name
        // check below sees the screen under the popup.
        Activity front = driver.runUntil(20000, () -> AppDriver.texts(AppDriver.windows()).toString().contains("《隐私政策》"));
        assertEquals("SplashActivity", front.getClass().getSimpleName());
        String texts = AppDriver.texts(AppDriver.windows()).toString();
        assertTrue(texts, texts.contains("《隐私政策》"));
    }
}
