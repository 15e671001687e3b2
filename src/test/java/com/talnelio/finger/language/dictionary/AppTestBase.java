package com.talnelio.finger.language.dictionary;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppServer;

/**
 * Tests that run the app in Robolectric against the app server stand-in, which starts with fresh
 * data for each test on the port that app.server.url names. The app's static singletons are
 * cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startServer() throws Exception {
        AppServer.start(Integer.getInteger("stub.server.port"));
    }

    @After
    public void resetApp() {
        AppServer.stop();
        AppDriver.reset();
    }
}
