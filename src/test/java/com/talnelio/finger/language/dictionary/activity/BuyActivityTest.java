/*
 * Takes a logged-in user past the free words so the study screen shows the buy dialog, then
 * follows the pay flow. openBuy() opens BuyActivity, checks its page URL and reads the pay link
 * from that page as the server serves it. follow() hands a link to the WebView's client, and
 * finishPayment() confirms and waits for the order check. The buy field set by openBuy() is used
 * by follow() and finishPayment(), so openBuy() must run first in each test.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talnelio.finger.language.dictionary.AppDriver;
import com.talnelio.finger.language.dictionary.AppTestBase;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.network.ServerUrls;
import com.talnelio.finger.language.dictionary.utils.UserInfoUtil;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A word past the free-use rule asks to buy; the pay page and the order check.
 */
public class BuyActivityTest extends AppTestBase {

    /**
     * Null until openBuy() assigns the screen it opened.
     */
    private BuyActivity buy;

    /** Spends the free words (apple, eat, drink), then opens the home screen's water. */
    private static WordStudyActivity openWordPastFreeUse() {
        MainActivity main = AppDriver.startLoggedIn();
        for (String id : new String[]{"105", "130", "131"}) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("word_id", id);
            AppDriver.load(10, params);
        }
        return AppDriver.openHomeWord(main, 3);
    }

    private static Dialog shownDialog() {
        // Fails the test unless the latest dialog is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Opens the buy screen from the buy dialog; the host loads its pay page and returns its pay link. */
    private String openBuy() throws Exception {
        shownDialog().findViewById(R.id.btn_buy).performClick();
        buy = AppDriver.openNext();
        String page = shadowOf((WebView) buy.findViewById(R.id.commom_webview)).getLastLoadedUrl();
        // The page address must carry gid=2, the stored token and a time parameter; on failure the
        // message is the URL itself.
        assertTrue(page, page.startsWith(ServerUrls.baseUrl + "static/html/pay/v1/pay_en.html?gid=2&token="
                + UserInfoUtil.getToken() + "&time="));
        // Fetches the page over HTTP from the running server and returns the first href in its
        // body.
        try (InputStream in = new URL(page).openStream()) {
            Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(link.find());
            return link.group(1);
        }
    }

    /** The user taps a link on the page: the WebView asks its client about the link's URL. */
    private void follow(String url) {
        WebView web = buy.findViewById(R.id.commom_webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, url);
    }

    private void finishPayment() {
        shownDialog().findViewById(R.id.btn_pay_finish).performClick();
        // Waits until the order check's loading dialog is gone, so the toast and the finishing
        // state are final.
        AppDriver.waitUntil(() -> !buy.isLoadingDialogShowing());
    }

    @Test
    public void anUnpaidOrderFailsAndAPaidOneReloadsTheWordWithoutTheDialog() throws Exception {
        WordStudyActivity study = openWordPastFreeUse();
        Dialog buyDialog = shownDialog();
        // While the buy dialog shows, the word's sentence video is hidden.
        assertFalse(study.findViewById(R.id.word_sentence_video).isShown());
        String payLink = openBuy();
        follow(payLink);
        finishPayment();
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
        assertFalse(buy.isFinishing());

        // Marking the user's last zone-86 order paid on AppServer must succeed. Following the same
        // link again then closes buy, reloads the word with its video and leaves no dialog
        // showing.
        assertTrue(AppServer.markOrderPaid(AppServer.lastOrderNumber("86", "13800000001")));
        follow(payLink);
        finishPayment();
        assertEquals("Payment succeeded", ShadowToast.getTextOfLatestToast());
        assertTrue(buy.isFinishing());
        AppDriver.waitUntil(() -> study.findViewById(R.id.word_sentence_video).isShown());
        assertFalse(buyDialog.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedOrderCheckReopensTheConfirmDialog() throws Exception {
        openWordPastFreeUse();
        // Replacing the order number with 999 makes the check fail. The test expects a toast and a
        // new confirm dialog instance, with buy still open.
        follow(openBuy().replaceAll("order_number=\\d+", "order_number=999"));
        Dialog confirm = shownDialog();
        finishPayment();
        assertEquals("Could not check the payment", ShadowToast.getTextOfLatestToast());
        assertNotSame(confirm, shownDialog());
        assertFalse(buy.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the words as drawn
    public void cancellingTheBuyDialogClosesTheWord() {
        WordStudyActivity study = openWordPastFreeUse();
        Dialog dialog = shownDialog();
        for (int button : new int[]{R.id.btn_cancel, R.id.btn_buy}) {
            assertEquals(1, ((TextView) dialog.findViewById(button)).getLineCount()); // each word on one line
        }
        // Cancel finishes the word screen itself, not only the dialog.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(study.isFinishing());
    }
}
