package com.talnelio.finger.language.dictionary;

import android.app.Activity;
import android.content.Intent;

import com.talnelio.finger.language.dictionary.activity.GuideActivity;
import com.talnelio.finger.language.dictionary.activity.MainActivity;
import com.talnelio.finger.language.dictionary.data.CountryManager;
import com.talnelio.finger.language.dictionary.utils.UserInfoUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's start from the launcher.
 */
public class StartTest extends AppTestBase {

    @Test
    public void loggedOutStartReachesGuideTwoSecondsAfterTheGrant() {
        Activity splash = AppDriver.launch(true);
        assertNotNull(MainApplication.cache);
        assertEquals("86", CountryManager.getInstance().getDefaultMccCode());

        // 1900 ms starts nothing, and 200 more cross the 2000 ms delay, so the guide is queued.
        AppDriver.passTime(1900);
        assertNull(AppDriver.nextStarted());
        AppDriver.passTime(200);
        Activity guide = AppDriver.openNext();
        assertTrue(guide instanceof GuideActivity);
        assertTrue(splash.isFinishing());
        assertTrue(AppDriver.visibleTexts(guide).contains("Register"));
    }

    @Test
    public void storedTokenStartReachesMain() {
        UserInfoUtil.setToken("token-1");
        AppDriver.launch(true);
        AppDriver.passTime(2000);
        // Only the queued intent is checked; MainActivity itself is never created.
        Intent next = AppDriver.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusedStoragePermissionClosesTheSplash() {
        Activity splash = AppDriver.launch(false);
        // 3000 ms is past the 2000 ms delay, so a null next start shows that the refusal stopped
        // the navigation, not the timing.
        AppDriver.passTime(3000);
        assertTrue(splash.isFinishing());
        assertNull(AppDriver.nextStarted());
        assertFalse(UserInfoUtil.isLoggedIn());
    }
}
