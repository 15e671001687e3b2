package com.talnelio.finger.language.dictionary;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnelio.finger.language.dictionary.activity.MainActivity;
import com.talnelio.finger.language.dictionary.activity.SplashActivity;
import com.talnelio.finger.language.dictionary.activity.WordStudyActivity;
import com.talnelio.finger.language.dictionary.data.CountryManager;
import com.talnelio.finger.language.dictionary.db.DictionaryDatabaseHelper;
import com.talnelio.finger.language.dictionary.db.WordCollectionDao;
import com.talnelio.finger.language.dictionary.loader.BusinessLoader;
import com.talnelio.finger.language.dictionary.loader.LoaderTask;
import com.talnelio.finger.language.dictionary.network.model.LoginModel;
import com.talnelio.finger.language.dictionary.utils.LocalBroadcastUtil;
import com.talnelio.finger.language.dictionary.utils.PreferenceUtils;
import com.talnelio.finger.language.dictionary.utils.UserInfoUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part for tests and the start example: launches the manifest's launcher,
 * answers permission requests, lets time pass and opens the screens the app starts.
 */
public final class AppDriver {

    private AppDriver() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Opens the launcher activity and answers its storage permission request.
     */
    public static SplashActivity launch(boolean grantStorage) {
        // The intent comes from the manifest's launcher entry; setup() takes the activity from
        // create through resume, so a permission request made during start-up is already recorded
        // when answerPermissions reads it.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        answerPermissions(splash, grantStorage);
        return splash;
    }

    /**
     * Logs in the server stand-in's first user (13800000001, password 123456), stores it as
     * LoginActivity does, and starts the app from the launcher: returns the home screen.
     */
    public static MainActivity startLoggedIn() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone_number", "13800000001");
        params.put("password", "123456");
        params.put("pzone", "86");
        // Runs the login request synchronously, so AppServer must already be running, as
        // AppTestBase arranges; the cast assumes that loader 3 answers with a LoginModel.
        LoginModel.Data user = ((LoginModel) load(3, params).result).data;
        UserInfoUtil.setUserId(user.uid);
        UserInfoUtil.setNickname(user.nickname);
        UserInfoUtil.setIcon(user.avatar);
        UserInfoUtil.setPhone(user.mobile);
        UserInfoUtil.setToken(user.token);
        // The user is stored before launching so the splash finds a logged-in user; the 2000 ms
        // that follow let its delayed start fire.
        launch(true);
        passTime(2000);
        return openNext();
    }

    /**
     * Answers the activity's last permission request as the system would after the user chose.
     */
    public static void answerPermissions(Activity activity, boolean grant) {
        // The next lines throw NullPointerException if the activity requested no permissions, so
        // call this only after such a request.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        Intent dialog = shadowOf(app()).peekNextStartedActivity();
        // The intent is only peeked at first: an intent that is not the permission dialog stays
        // queued, while the dialog is taken off so openNext later finds the app's own next screen.
        if (dialog != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(dialog.getAction())) {
            nextStarted(); // the system's permission dialog, answered here
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // On a grant the permissions are also recorded as held, so later checkSelfPermission calls
        // agree with the answer; on a refusal nothing changes.
        if (grant) {
            shadowOf(app()).grantPermissions(request.requestedPermissions);
        }
        // The result goes straight to the activity, then idle runs whatever the activity's handler
        // posted to the main thread.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /**
     * Runs one BusinessLoader request as LoaderManager would, on this thread.
     */
    public static LoaderTask load(int loaderId, HashMap<String, Object> params) {
        Bundle args = new Bundle();
        // putSerializable needs a Serializable value, which HashMap is, so the parameter type is
        // HashMap and not Map.
        args.putSerializable("loader_parameter", params);
        BusinessLoader loader = BusinessLoader.create(app(), args);
        loader.registerListener(loaderId, null);
        return loader.loadBusinessData();
    }

    public static void idle() {
        // Runs every main-looper task that is already due, but no delayed ones; use passTime for
        // those.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void passTime(long millis) {
        // Moves the looper clock forward and runs tasks as they fall due: in StartTest, 1900 ms
        // starts nothing, and the next 200 ms cross the 2000 ms start delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Idles the main looper until the condition holds; loaders and the server work on other
     * threads meanwhile.
     */
    public static void waitUntil(Callable<Boolean> condition) {
        // The deadline uses wall-clock time, not looper time, because the awaited work runs on
        // other threads; the wait fails after 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                // Idling before each check lets results that background threads posted to the main
                // thread reach the UI.
                idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            // The timeout is rethrown unchanged so it reports as a failed assertion; other
            // exceptions, such as one thrown by the condition or an InterruptedException, are
            // wrapped unchecked.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The intent of the next activity the app started, or null.
     */
    public static Intent nextStarted() {
        // Takes the intent off the recorded queue, so each call returns the start after it, unlike
        // the peek in answerPermissions.
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Creates and shows the next activity the app started, as the system would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openNext() {
        Intent intent = nextStarted();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        try {
            // The intent must name an explicit component; the activity class is loaded by that
            // name and started with the same intent.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The texts of the shown TextViews (buttons and inputs included), in layout order.
     */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view prunes its whole subtree, since isShown also checks every ancestor.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty field reports its hint instead, so empty inputs still appear in the list.
            if (text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each parent is recorded before its children, which are visited in index order,
            // giving layout order for the tree.
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Robolectric gives each test a new application but keeps static fields. The app keeps its
     * singletons (preferences, database, broadcasts, countries, image loader) in statics bound to
     * the application that made them, so each test clears them after it ran.
     */
    public static void reset() {
        try {
            // The open database is closed before its field is cleared, so the next test's helper
            // opens a new one on its own application.
            SQLiteDatabase database = (SQLiteDatabase) staticField(DictionaryDatabaseHelper.class, "database").get(null);
            if (database != null) {
                database.close();
            }
            staticField(DictionaryDatabaseHelper.class, "database").set(null, null);
            staticField(WordCollectionDao.class, "helper").set(null, null);
            staticField(PreferenceUtils.class, "instance").set(null, null);
            staticField(CountryManager.class, "instance").set(null, null);
            staticField(LocalBroadcastManager.class, "mInstance").set(null, null);
            Object broadcasts = staticField(LocalBroadcastUtil.class, "instance").get(null);
            // The LocalBroadcastUtil instance is kept and only the manager it holds is cleared,
            // along with the support library's own static instance.
            staticField(LocalBroadcastUtil.class, "broadcastManager").set(broadcasts, null);
            MainApplication.launchTime = 0;
            MainApplication.lastEventTime = 0;
            ImageLoader.getInstance().destroy();
            ((Map<?, ?>) staticField(FileProvider.class, "sCache").get(null)).clear(); // FileProvider caches each test's own dirs
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Field staticField(Class<?> type, String name) throws Exception {
        // getDeclaredField sees only fields declared on that exact class, not inherited ones, and
        // a renamed field surfaces as a wrapped NoSuchFieldException.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * The texts of the shown TextViews under one view (a list row, a dialog's content).
     */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    /** Taps the index-th word of the home screen's first theme (Food: apple, eat, drink, water...). */
    public static WordStudyActivity openHomeWord(MainActivity main, int index) {
        RecyclerView themes = main.findViewById(R.id.recommend_word_list);
        // Waits in real time until the theme list is shown before touching its rows.
        waitUntil(() -> themes.getVisibility() == View.VISIBLE);
        // Measuring and laying out by hand makes each RecyclerView create its rows, so getChildAt
        // can find them.
        layout(themes);
        RecyclerView words = themes.getChildAt(0).findViewById(R.id.word_recommend_list);
        layout(words);
        // index counts attached rows, so it must fall among the rows that fit in the 1080 by 4000
        // pixel box.
        words.getChildAt(index).performClick();
        WordStudyActivity study = openNext();
        // Waits for isLoadingDialogShowing to turn false, so the returned screen has finished
        // loading.
        waitUntil(() -> !study.isLoadingDialogShowing());
        return study;
    }

    public static void layout(View view) {
        // The width is exactly 1080 pixels and the height at most 4000; content below that height
        // is not laid out and has no child views.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
