/*
 * Covers the personal center and the screens it leads to: profile info, name editing, settings
 * with logout, feedback, about, and the user agreement reached from register. openPersonalCenter
 * logs in and taps the home screen's button. started pops the next started intent, but unlike
 * MainActivityTest's version it returns null when none was started, so a test can assert that a
 * tap opened nothing. clickText walks the view tree so that buttons are tapped by their visible
 * text rather than by id. After a logout or a lost token, every screen that was open is checked to
 * be finishing.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.talnelio.finger.language.dictionary.AppDriver;
import com.talnelio.finger.language.dictionary.AppTestBase;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.data.CollectionStore;
import com.talnelio.finger.language.dictionary.network.model.UserDetailModel;
import com.talnelio.finger.language.dictionary.utils.UserInfoUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The personal center and the screens it leads to, logged in as the server
 * stand-in's first user.
 */
public class PersonalCenterTest extends AppTestBase {

    private static PersonalCenterActivity openPersonalCenter() {
        MainActivity main = AppDriver.startLoggedIn();
        main.findViewById(R.id.btn_personal_center).performClick();
        return AppDriver.openNext();
    }

    /**
     * Returning null instead of failing lets a test assert that a tap started no screen.
     */
    private static String started() {
        Intent intent = AppDriver.nextStarted();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the shown view whose text is the given one, as a user taps it. */
    private static void clickText(View view, String text) {
        // The text must match exactly and the view must be shown, so a hidden view with the same
        // label is skipped. The walk goes through every ViewGroup, so every shown match is
        // clicked, not only the first.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void personalCenterShowsTheMaskedPhoneAndOpensEachEntry() {
        PersonalCenterActivity center = openPersonalCenter();
        // The phone number is shown with its middle four digits masked.
        assertEquals("138****0001", text(center, R.id.user_phone));
        assertEquals(UserInfoUtil.getNickname(), text(center, R.id.user_name));

        center.findViewById(R.id.my_infomation).performClick();
        assertEquals(MyInfomationActivity.class.getName(), started());
        center.findViewById(R.id.setting).performClick();
        assertEquals(SettingActivity.class.getName(), started());

        // With no collections, the tap only shows a toast and starts nothing. Once CollectionStore
        // holds one item, the same tap opens MyCollectionActivity.
        center.findViewById(R.id.my_collection).performClick();
        assertNull(started());
        assertEquals(center.getString(R.string.no_collection_tips), ShadowToast.getTextOfLatestToast());
        CollectionStore.addCollectionItem("1", "{}", "");
        center.findViewById(R.id.my_collection).performClick();
        assertEquals(MyCollectionActivity.class.getName(), started());

        center.findViewById(R.id.btn_close).performClick();
        assertTrue(center.isFinishing());
    }

    @Test
    public void feedbackReceivesThePhoneTheBackIconAndTheVersionInfo() throws Exception {
        PersonalCenterActivity center = openPersonalCenter();
        // The tap sets FeedbackAPI up before opening it: the user nick is the account's full phone
        // number, the back icon is R.mipmap.back, and the extra info carries the app version and
        // channel. The screen it opens is an ACTION_SENDTO intent.
        center.findViewById(R.id.feed_back).performClick();

        assertEquals("13800000001", FeedbackAPI.getUserNick());
        assertEquals(R.mipmap.back, FeedbackAPI.getBackIcon());
        assertEquals("2.1.7", FeedbackAPI.getAppExtInfo().getString("version"));
        assertEquals("official", FeedbackAPI.getAppExtInfo().getString("channel"));
        assertEquals(Intent.ACTION_SENDTO, AppDriver.nextStarted().getAction());
    }

    @Test
    public void aNewNameIsSavedOnTheServerAndShown() {
        PersonalCenterActivity center = openPersonalCenter();
        center.findViewById(R.id.my_infomation).performClick();
        MyInfomationActivity info = AppDriver.openNext();
        assertEquals("138****0001", text(info, R.id.user_phone));
        info.findViewById(R.id.user_name).performClick();
        final ModifyUserNameActivity modify = AppDriver.openNext();

        ((EditText) modify.findViewById(R.id.user_name)).setText("  Lin Hua ");
        clickText(modify.getWindow().getDecorView(), "Save");
        // The editor finishes only after the server answers, so this wait covers the request.
        AppDriver.waitUntil(() -> modify.isFinishing());
        assertEquals(modify.getString(R.string.modify_name_succ), ShadowToast.getTextOfLatestToast());

        assertEquals("Lin Hua", UserInfoUtil.getNickname());
        // Request 17 returns the user detail; its nickname shows that the server stored the name,
        // not only the local UserInfoUtil copy.
        assertEquals("Lin Hua", ((UserDetailModel.Data) AppDriver.load(17, null).result).nickname);
        // Both screens were paused under the editor and reread the name when they come back.
        for (Activity screen : new Activity[]{center, info}) {
            // Instrumentation calls the lifecycle methods directly, so onResume runs on each
            // screen without any navigation.
            new Instrumentation().callActivityOnPause(screen);
            new Instrumentation().callActivityOnResume(screen);
        }
        assertEquals("Lin Hua", text(info, R.id.user_name));
        assertEquals("Lin Hua", text(center, R.id.user_name));
    }

    @Test
    public void specialCharactersAndBlankNamesAreRefusedWithoutARequest() {
        AppDriver.startLoggedIn();
        String before = UserInfoUtil.getNickname();
        // The editor is built on its own because only its input checks are being tested. A login
        // still runs first, so a request that slipped past the checks would reach the server and
        // change the stored nickname.
        ModifyUserNameActivity modify = Robolectric.buildActivity(ModifyUserNameActivity.class).setup().get();
        EditText name = modify.findViewById(R.id.user_name);

        // An ASCII symbol and a full-width comma both count as special characters. The toasts are
        // reset before each case so that a message left from the case before cannot pass the
        // check.
        for (String refused : new String[]{"Lin@Hua", "林，华"}) {
            ShadowToast.reset();
            name.setText(refused);
            clickText(modify.getWindow().getDecorView(), "Save");
            assertEquals(modify.getString(R.string.name_contains_special_character), ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        // Blank input is refused without a message: no toast, no loading dialog, no finish, and
        // 1000 ms later the server's nickname is unchanged.
        name.setText("   ");
        clickText(modify.getWindow().getDecorView(), "Save");
        assertNull(ShadowToast.getTextOfLatestToast());

        AppDriver.passTime(1000);
        assertFalse(modify.isFinishing());
        assertFalse(modify.isLoadingDialogShowing());
        assertEquals(before, ((UserDetailModel.Data) AppDriver.load(17, null).result).nickname);
    }

    @Test
    public void logoutClearsTheUserAndLandsOnTheGuide() {
        MainActivity main = AppDriver.startLoggedIn();
        main.findViewById(R.id.btn_personal_center).performClick();
        PersonalCenterActivity center = AppDriver.openNext();
        center.findViewById(R.id.setting).performClick();
        SettingActivity setting = AppDriver.openNext();

        // After idle, logout has cleared the login and the stored phone, started GuideActivity and
        // finished all three open screens.
        setting.findViewById(R.id.btn_logout).performClick();
        AppDriver.idle();
        assertFalse(UserInfoUtil.isLoggedIn());
        assertEquals("", UserInfoUtil.getPhone());
        assertEquals(GuideActivity.class.getName(), started());
        assertTrue(setting.isFinishing());
        assertTrue(center.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aLoginElsewhereEndsTheSessionAtTheNextUserCall() {
        MainActivity main = AppDriver.startLoggedIn();
        main.findViewById(R.id.btn_personal_center).performClick();
        PersonalCenterActivity center = AppDriver.openNext();
        center.findViewById(R.id.my_infomation).performClick();
        MyInfomationActivity info = AppDriver.openNext();
        info.findViewById(R.id.user_name).performClick();
        final ModifyUserNameActivity modify = AppDriver.openNext();
        HashMap<String, Object> login = new HashMap<>();
        login.put("phone_number", "13800000001");
        login.put("password", "123456");
        login.put("pzone", "86");
        AppDriver.load(3, login); // replaces the token the app holds

        ((EditText) modify.findViewById(R.id.user_name)).setText("Lin Hua");
        // The save is sent with the token that the new login replaced. The app shows
        // token_invalidate, logs out, opens GuideActivity and finishes every screen down to the
        // home screen.
        clickText(modify.getWindow().getDecorView(), "Save");
        AppDriver.waitUntil(() -> main.isFinishing());
        assertEquals(main.getString(R.string.token_invalidate), ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfoUtil.isLoggedIn());
        assertEquals(GuideActivity.class.getName(), started());
        for (Activity screen : new Activity[]{center, info, modify}) {
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void aboutShowsTheIndentedTextsAndTheVersion() {
        PersonalCenterActivity center = openPersonalCenter();
        center.findViewById(R.id.setting).performClick();
        SettingActivity setting = AppDriver.openNext();
        setting.findViewById(R.id.btn_about).performClick();
        AboutActivity about = AppDriver.openNext();

        // The version is shown shortened to its first two parts.
        assertEquals("v2.1", text(about, R.id.app_version));
        // Both texts start with the same two-character prefix, and a transparent
        // ForegroundColorSpan covers the first two characters. The prefix therefore takes up space
        // without being seen, which indents the first line.
        assertEquals("\u7f29\u8fdb" + about.getString(R.string.about_text_one), text(about, R.id.about_text_one));
        assertEquals("\u7f29\u8fdb" + about.getString(R.string.about_text_two), text(about, R.id.about_text_two));
        Spanned indented = (Spanned) ((TextView) about.findViewById(R.id.about_text_one)).getText();
        assertEquals(Color.TRANSPARENT, indented.getSpans(0, 2, ForegroundColorSpan.class)[0].getForegroundColor());
    }

    @Test
    public void theAgreementOpensFromRegister() {
        // Without a token, the launch reaches GuideActivity after 2000 ms; the agreement link on
        // register is tapped by its title text.
        AppDriver.launch(true);
        AppDriver.passTime(2000);
        GuideActivity guide = AppDriver.openNext();
        guide.findViewById(R.id.btn_guide_register).performClick();
        RegisterActivity register = AppDriver.openNext();
        clickText(register.getWindow().getDecorView(), register.getString(R.string.user_agreement_title));
        UserAgreementActivity agreement = AppDriver.openNext();

        assertTrue(AppDriver.visibleTexts(agreement).contains("User agreement"));
        // The second visible text is the start of the agreement's body, its first numbered
        // section.
        assertTrue(AppDriver.visibleTexts(agreement).get(1).startsWith("1. Use of the dictionary"));
    }
}
