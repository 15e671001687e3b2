package com.talnelio.finger.language.dictionary;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.AppServer;

/**
 * Not a test: the README's start command. It starts the app server stand-in, then runs the app in
 * its host, Robolectric, from the manifest's launcher, does the host's part (grants the storage
 * permission, lets the splash's two seconds pass, opens the screen the app starts), then prints
 * that screen's texts and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The class starts the server itself because it does not extend AppTestBase; nothing stops
        // the server or resets statics afterwards.
        System.out.println("App server stand-in: " + AppServer.start(Integer.getInteger("stub.server.port")));
        Activity splash = AppDriver.launch(true);
        AppDriver.passTime(2000);
        Activity screen = AppDriver.openNext();

        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : AppDriver.visibleTexts(screen)) {
            System.out.println("  " + text);
        }

        View root = screen.getWindow().getDecorView();
        // NATIVE graphics mode gives the canvas real pixels, so the saved image shows the drawn
        // views.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The start.screenshot system property overrides the output path; the default path is
        // relative to the working directory.
        File png = new File(System.getProperty("start.screenshot", "target/start.png"));
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
