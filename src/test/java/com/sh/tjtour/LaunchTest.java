package com.sh.tjtour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void firstLaunchShowsPrivacyPopupOverSplash() {
        AppDriver driver = new AppDriver();
        driver.launch();
        Activity front = driver.runUntil(5000, () -> AppDriver.texts(AppDriver.windows()).toString().contains("《隐私政策》"));
        assertEquals("SplashActivity", front.getClass().getSimpleName());
        String texts = AppDriver.texts(AppDriver.windows()).toString();
        assertTrue(texts, texts.contains("《隐私政策》"));
    }
}
