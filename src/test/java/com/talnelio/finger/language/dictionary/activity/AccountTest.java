/*
 * Drives the account screens end to end through AppDriver, starting from an app launch and tapping
 * real views, while AppServer answers the requests and keeps the SMS codes it issued. Small
 * helpers wrap the repeated steps. guide() launches the app and returns the first screen, and
 * open() taps a button and returns the screen it started. requestCode() and fill() work the
 * register and reset forms, and logIn() submits the login form. Every tap goes through click(),
 * which idles AppDriver before returning, and later results are awaited by polling the newest
 * toast.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talnelio.finger.language.dictionary.AppDriver;
import com.talnelio.finger.language.dictionary.AppTestBase;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.utils.UserInfoUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;

import cn.smssdk.SMSSDK;
import stubs.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Guide, phone zone, register, log in and reset password, from the app's start against
 * the server stand-in.
 */
public class AccountTest extends AppTestBase {

    /**
     * A number the tests register as new, unlike 13800000001, which the login and reset tests
     * expect AppServer to know with password 123456 and user id 1001.
     */
    private static final String NEW_PHONE = "13900000077";

    /**
     * Launches the app and lets two seconds of app time pass before taking the started screen.
     * Callers assign it to GuideActivity, whereas the last test stores a token first and gets
     * MainActivity from the same launch.
     */
    private static GuideActivity guide() {
        AppDriver.launch(true);
        AppDriver.passTime(2000);
        return AppDriver.openNext();
    }

    /**
     * Generic in the returned type so callers can assign the concrete activity class directly; a
     * different screen would fail with a ClassCastException at that assignment.
     */
    private static <T extends Activity> T open(Activity from, int button) {
        click(from, button);
        return AppDriver.openNext();
    }

    /**
     * Idles after every tap so assertions run only after the work the tap queued has been
     * processed.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppDriver.idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Calling text.equals on the latest toast, rather than the reverse, keeps the check from
     * throwing while no toast exists yet. An earlier toast with the same text would satisfy the
     * wait at once.
     */
    private static void waitForToast(final String text) {
        AppDriver.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String string(int id) {
        return AppDriver.app().getString(id);
    }

    /** Asks for a code on a register or reset screen and returns the one the server issued. */
    private static String requestCode(Activity activity, String phone) {
        type(activity, R.id.phone_number_input, phone);
        click(activity, R.id.btn_identifying_code);
        waitForToast(string(R.string.get_identifying_code_request_succ));
        // AppServer's record for zone 86 is read only after the success toast, so the code has
        // already been issued; these screens are used with their default +86 zone.
        return AppServer.smsCode("86", phone);
    }

    private static void fill(Activity activity, String phone, String code, String password) {
        type(activity, R.id.phone_number_input, phone);
        type(activity, R.id.identifying_code_input, code);
        type(activity, R.id.password_input, password);
    }

    private static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.phone_number_input, phone);
        type(login, R.id.password_input, password);
        click(login, R.id.btn_enter);
    }

    /**
     * Runs the activity's onDestroy through Instrumentation, because Robolectric does not destroy
     * an activity just because it finished.
     */
    private static void destroy(Activity activity) {
        new Instrumentation().callActivityOnDestroy(activity);
    }

    @Test
    public void registerWithTheServersCodeThenTheLoginScreenOpens() {
        RegisterActivity register = open(guide(), R.id.btn_guide_register);
        // Before a phone number is typed, the code button is disabled.
        assertFalse(register.findViewById(R.id.btn_identifying_code).isEnabled());
        String code = requestCode(register, NEW_PHONE);
        // After the request the button label becomes a seconds countdown such as 60s, and the
        // button stays disabled while it runs.
        AppDriver.waitUntil(() -> text(register, R.id.btn_identifying_code).matches("\\d+s"));
        assertFalse(register.findViewById(R.id.btn_identifying_code).isEnabled());

        // Toggling visibility switches the password field to a visible-password text input type.
        click(register, R.id.btn_password_visible);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) register.findViewById(R.id.password_input)).getInputType());
        // The Chinese agreement link is hidden here, so the English link is the one tapped, and it
        // opens the agreement screen.
        assertEquals(View.GONE, register.findViewById(R.id.view_user_agreement_for_chinese).getVisibility());
        click(register, R.id.btn_user_agreement_for_en);
        assertTrue(AppDriver.visibleTexts(AppDriver.openNext()).contains(string(R.string.user_agreement_title)));

        fill(register, NEW_PHONE, code, "secret7");
        click(register, R.id.btn_next);
        // Registration ends by finishing the register screen, with the register_succ toast and a
        // newly started LoginActivity.
        AppDriver.waitUntil(register::isFinishing);
        assertEquals(string(R.string.register_succ), ShadowToast.getTextOfLatestToast());
        LoginActivity login = AppDriver.openNext();
        destroy(register);

        // The new account's password works on the login screen that registration opened.
        logIn(login, NEW_PHONE, "secret7");
        waitForToast(string(R.string.login_succ));
    }

    @Test
    public void aCodeRequestIsSentOnceWhenTheScreenIsStoppedAndStartedMeanwhile() throws Exception {
        click(guide(), R.id.btn_guide_register);
        // The activity is built from the intent the guide tap started, rather than through open(),
        // so the test holds the ActivityController and drives pause, stop, restart and resume
        // itself.
        ActivityController<RegisterActivity> controller =
                Robolectric.buildActivity(RegisterActivity.class, AppDriver.nextStarted()).setup();
        type(controller.get(), R.id.phone_number_input, NEW_PHONE);
        // The tap is made without idling, so the request is still pending when the screen is
        // paused and stopped.
        controller.get().findViewById(R.id.btn_identifying_code).performClick();
        controller.pause().stop();
        // The request completes outside the test's thread, so this loop waits in real time until
        // AppServer has recorded a code for the number.
        while (AppServer.smsCode("86", NEW_PHONE) == null) {
            Thread.sleep(10);
        }
        String code = AppServer.smsCode("86", NEW_PHONE);
        // Bringing the screen back must deliver the pending success toast. The code AppServer
        // holds must be unchanged, which the test takes as proof that no second request was sent.
        controller.restart().resume();
        waitForToast(string(R.string.get_identifying_code_request_succ));
        assertEquals(code, AppServer.smsCode("86", NEW_PHONE));
    }

    @Test
    public void loginStoresTheUserAndOpensMainClosingTheGuide() {
        GuideActivity guide = guide();
        LoginActivity login = open(guide, R.id.btn_guide_login);
        logIn(login, "13800000001", "123456");
        waitForToast(string(R.string.login_succ));
        // App time passes after the toast before the screens are checked as finishing.
        AppDriver.passTime(300);

        assertTrue(login.isFinishing());
        // A successful login finishes both the login screen and the guide beneath it, and starts
        // MainActivity.
        assertTrue(guide.isFinishing());
        assertEquals(MainActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        // The login stores the server's user id and the phone through UserInfoUtil and marks the
        // user as logged in.
        assertEquals("1001", UserInfoUtil.getUserId());
        assertEquals("13800000001", UserInfoUtil.getPhone());
        assertTrue(UserInfoUtil.isLoggedIn());
    }

    @Test
    public void resetPasswordLetsTheNewPasswordInAndRefusesTheOld() {
        LoginActivity login = open(guide(), R.id.btn_guide_login);
        ForgetPasswordActivity reset = open(login, R.id.btn_forget_password);
        // The reset screen uses the same phone field, code button and form fields as register, so
        // the same helpers drive it.
        String code = requestCode(reset, "13800000001");
        fill(reset, "13800000001", code, "newpass1");
        click(reset, R.id.btn_next);
        waitForToast(string(R.string.reset_password_succ));
        AppDriver.passTime(300);
        assertTrue(reset.isFinishing());

        // The login screen stayed open beneath the reset screen and is reused. The old password
        // now brings the server's own error text as a toast and keeps the screen open.
        logIn(login, "13800000001", "123456");
        waitForToast("Wrong password");
        assertFalse(login.isFinishing());
        logIn(login, "13800000001", "newpass1");
        waitForToast(string(R.string.login_succ));
    }

    @Test
    public void pickedZoneIsShownAndSentWithTheLogin() {
        // Registers NEW_PHONE under zone 852 directly through AppDriver.load. The first call
        // leaves AppServer holding a code for 852, and the second call sends that code as
        // dentifying_code with the password and must return status 1.
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone_number", NEW_PHONE);
        params.put("pzone", "852");
        AppDriver.load(1, params);
        params.put("dentifying_code", AppServer.smsCode("852", NEW_PHONE));
        params.put("password", "secret7");
        assertEquals(1, AppDriver.load(2, params).status);

        LoginActivity login = open(guide(), R.id.btn_guide_login);
        // The zone label starts at +86.
        assertEquals("+86", text(login, R.id.tv_phone_zone));
        SelectPhoneZoneCodeActivity zone = open(login, R.id.tv_phone_zone);
        ListView list = zone.findViewById(R.id.contry_list_view);
        assertTrue(AppDriver.visibleTexts(zone).containsAll(Arrays.asList(
                string(R.string.current_country), "China    +86", string(R.string.select_country))));
        // Only rows already laid out are children of the list, so Hong Kong must be among them.
        // With no break, the loop keeps the last matching row.
        int row = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.contry_tv)).getText().toString().startsWith("Hong Kong")) {
                row = i;
            }
        }
        list.performItemClick(list.getChildAt(row), row, row);
        assertTrue(zone.isFinishing());
        // Robolectric records the picker's result but does not deliver it, so the test hands it to
        // the login screen itself.
        shadowOf(login).receiveResult(zone.getIntent(), shadowOf(zone).getResultCode(), shadowOf(zone).getResultIntent());
        assertEquals("+852", text(login, R.id.tv_phone_zone));

        // The account was made under 852, so this login succeeds only if the picked zone is sent
        // with it.
        logIn(login, NEW_PHONE, "secret7");
        waitForToast(string(R.string.login_succ));
    }

    @Test
    public void guideTipFollowsConnectivityAndBackTwiceExits() {
        GuideActivity guide = guide();
        View tip = guide.findViewById(R.id.no_network_tip);
        assertEquals(View.GONE, tip.getVisibility());
        // The current network info is kept so it can be restored after the test simulates a lost
        // connection.
        ConnectivityManager connectivity = AppDriver.app().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The guide reacts to the connectivity broadcast. With no active network the tip shows,
        // and a tap on it starts the wireless settings.
        AppDriver.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.idle();
        assertEquals(View.VISIBLE, tip.getVisibility());
        tip.performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, AppDriver.nextStarted().getAction());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        AppDriver.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.idle();
        assertEquals(View.GONE, tip.getVisibility());

        // The first back press only shows the exit tip; the second one finishes the guide.
        guide.onBackPressed();
        assertEquals(string(R.string.exit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(guide.isFinishing());
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void registerRefusesAShortPasswordLocallyAndShowsTheServersMessage() {
        RegisterActivity register = open(guide(), R.id.btn_guide_register);
        // A five-character password is refused before any request is made: the hint toast shows
        // and no dialog was created. The code typed here is not one AppServer issued.
        fill(register, "13800000001", "123456", "12345");
        click(register, R.id.btn_next);
        assertEquals(string(R.string.password_input_hint), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        type(register, R.id.password_input, "123456");
        // With six characters the form reaches the server, which answers with its own message for
        // a number that is already registered.
        click(register, R.id.btn_next);
        waitForToast("This phone number is already registered");
    }

    @Test
    public void anEmptyFieldKeepsTheButtonsDisabled() {
        GuideActivity guide = guide();
        RegisterActivity register = open(guide, R.id.btn_guide_register);
        // Next stays disabled while any of phone, code or password is empty, and turns off again
        // when a field is cleared.
        fill(register, "13800000001", "123456", "");
        assertFalse(register.findViewById(R.id.btn_next).isEnabled());
        type(register, R.id.password_input, "123456");
        assertTrue(register.findViewById(R.id.btn_next).isEnabled());
        type(register, R.id.identifying_code_input, "");
        assertFalse(register.findViewById(R.id.btn_next).isEnabled());

        // The guide is still open beneath the register screen, so its login button is used next.
        // Enter needs both phone and password.
        LoginActivity login = open(guide, R.id.btn_guide_login);
        type(login, R.id.phone_number_input, "13800000001");
        assertFalse(login.findViewById(R.id.btn_enter).isEnabled());
        type(login, R.id.password_input, "123456");
        assertTrue(login.findViewById(R.id.btn_enter).isEnabled());
    }

    @Test
    public void codeCountdownEndsAndReenablesTheButton() {
        ForgetPasswordActivity reset = open(open(guide(), R.id.btn_guide_login), R.id.btn_forget_password);
        requestCode(reset, "13800000001");
        View button = reset.findViewById(R.id.btn_identifying_code);
        // Right after the request the label reads 60s, and after 58.5 s of app time it reads 2s.
        // So with 1.5 s left it still shows 2, and one second later the button is enabled with its
        // normal label back.
        assertEquals("60s", text(reset, R.id.btn_identifying_code));
        AppDriver.passTime(58500);
        assertEquals("2s", text(reset, R.id.btn_identifying_code));
        assertFalse(button.isEnabled());
        AppDriver.passTime(1000);
        assertTrue(button.isEnabled());
        assertEquals(string(R.string.get_identifying_code), text(reset, R.id.btn_identifying_code));
    }

    @Test
    public void codeForAnotherZoneGoesThroughTheSmsSdk() {
        RegisterActivity register = open(guide(), R.id.btn_guide_register);
        // The zone picker's answer is delivered by hand as a result carrying 852 in
        // select_phonezone_code.
        Intent picked = new Intent().putExtra("select_phonezone_code", "852");
        click(register, R.id.tv_phone_zone);
        shadowOf(register).receiveResult(AppDriver.nextStarted(), Activity.RESULT_OK, picked);
        // For zone 852 the code request goes through SMSSDK, which is set to fail with status 477.
        // The toast appends that status in parentheses to the failure text, and SMSSDK records the
        // zone it was given.
        SMSSDK.setNextFailureStatus(477);
        type(register, R.id.phone_number_input, NEW_PHONE);
        click(register, R.id.btn_identifying_code);
        waitForToast(string(R.string.get_identifying_code_fail) + "(477)");
        assertEquals("852", SMSSDK.getLastZone());
        destroy(register);
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLeadsBackToTheGuide() {
        // Stores a token AppServer does not accept. The same launch steps as guide() then lead to
        // MainActivity instead of the guide.
        UserInfoUtil.setToken("replaced-by-a-later-login");
        AppDriver.launch(true);
        AppDriver.passTime(2000);
        MainActivity main = AppDriver.openNext();
        // Once the server rejects the token, main finishes, shows the token_invalidate toast,
        // clears the login and starts GuideActivity.
        AppDriver.waitUntil(main::isFinishing);
        assertEquals(string(R.string.token_invalidate), ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfoUtil.isLoggedIn());
        assertEquals(GuideActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }
}
