package com.talnelio.finger.language.dictionary;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Tests that run the app in Robolectric; the app's static singletons are cleared after each.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @After
    public void resetApp() {
        AppDriver.reset();
    }
}
