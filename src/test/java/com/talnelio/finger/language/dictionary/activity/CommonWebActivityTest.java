/*
 * Opens CommonWebActivity with a title and a URL under the pay page folder. It checks that the
 * title is the first visible text and that the URL is loaded. It then checks that the WebView
 * client lets ordinary links load in place but sends weixin: links to the system as an ACTION_VIEW
 * intent.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnelio.finger.language.dictionary.AppDriver;
import com.talnelio.finger.language.dictionary.AppTestBase;
import com.talnelio.finger.language.dictionary.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web page screen.
 */
public class CommonWebActivityTest extends AppTestBase {

    @Test
    public void showsTheTitleLoadsTheUrlAndSendsWeixinLinksOut() {
        String url = System.getProperty("app.server.url") + "static/html/pay/v1/";
        Intent intent = new Intent(AppDriver.app(), CommonWebActivity.class)
                .putExtra("web_url", url).putExtra("web_title", "Help");
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        assertEquals("Help", AppDriver.visibleTexts(web).get(0));
        WebView view = web.findViewById(R.id.commom_webview);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());

        WebViewClient client = shadowOf(view).getWebViewClient();
        // false lets the WebView load the link itself, and no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(view, url + "next"));
        assertNull(AppDriver.nextStarted());
        // true means the screen handled the link by starting a view intent with the same URI.
        assertTrue(client.shouldOverrideUrlLoading(view, "weixin://wxpay/bizpayurl?pr=1"));
        Intent out = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(Uri.parse("weixin://wxpay/bizpayurl?pr=1"), out.getData());
    }
}
