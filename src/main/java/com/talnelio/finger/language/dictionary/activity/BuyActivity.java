/*
 * Shows a purchase page in a WebView and follows a payment through to a server-side order check.
 * onCreate binds the views and then calls initWebView, which loads a Chinese or English pay URL
 * built from the user's token and the current time. A weixin pay link is passed to
 * IntentUtil.openUri. Reaching the pay result page opens a confirm dialog for the order number in
 * its query. Confirming runs loader 8, and onLoadResult then broadcasts success and closes, shows
 * a failure toast, or reopens the dialog after a failed check.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.BaseLoaderActivity;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.data.CountryManager;
import com.talnelio.finger.language.dictionary.dialog.BaseDialog;
import com.talnelio.finger.language.dictionary.loader.LoaderTask;
import com.talnelio.finger.language.dictionary.network.ServerUrls;
import com.talnelio.finger.language.dictionary.network.model.CheckOrderModel;
import com.talnelio.finger.language.dictionary.utils.IntentUtil;
import com.talnelio.finger.language.dictionary.utils.LocalBroadcastUtil;
import com.talnelio.finger.language.dictionary.utils.LogUtil;
import com.talnelio.finger.language.dictionary.utils.NetworkUtils;
import com.talnelio.finger.language.dictionary.utils.ToastUtils;
import com.talnelio.finger.language.dictionary.utils.UserInfoUtil;
import com.talnelio.finger.language.dictionary.widget.LoadingBarWidget;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

import java.util.HashMap;

/**
 * 购买页面
 *
 */
public class BuyActivity extends BaseLoaderActivity {
    @Bind(R.id.top_bar)
    TopBarWidget topBar;
    @Bind(R.id.commom_webview)
    WebView commomWebview;
    @Bind(R.id.loadingBar)
    LoadingBarWidget loadingBar;

    /**
     * The single confirm dialog owned by the screen; showPayConfirm dismisses and drops any
     * earlier instance before building a new one, so at most one is open.
     */
    private BaseDialog payDialog;

    /**
     * Does nothing when given null; otherwise starts the screen with an explicit intent that
     * carries no extras.
     */
    public static void start(Context fromActivity) {
        if (fromActivity != null) {
            Intent intent = new Intent(fromActivity, BuyActivity.class);
            fromActivity.startActivity(intent);
        }
    }


    /**
     * 检查支付结果
     */
    private void checkPayResult(String order_number) {
        // With no network the check is skipped without feedback; the confirm button already shows
        // a toast before it gets here.
        if (NetworkUtils.isNetworkAvailable()) {
            showLoadingDialog(getString(R.string.check_pay_result), true);
            HashMap<String, Object> params = new HashMap<String, Object>();
            // The order number goes in the params map so onLoadResult can read it back from
            // task.params and reopen the dialog if the check fails.
            params.put("order_number", order_number);
            // Loader id 8 is the value onLoadResult matches on to handle this check.
            startLoader(8, params);
        }
    }


    /**
     * 支付结果确认弹窗
     */
    private void showPayConfirm(final String orderNumber) {
        if (payDialog != null) {
            if (payDialog.isShowing()) {
                payDialog.dismiss();
            }
            payDialog = null;
        }

        // Inflated with no parent because the layout becomes the dialog's whole content view.
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_pay_confirm, null);

        TextView btn_pay_finish = (TextView) layout.findViewById(R.id.btn_pay_finish);
        btn_pay_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showToast(R.string.no_network_tip);
                } else {
                    // The check starts before the dismissal; with no network the dialog stays
                    // open, so the user can tap again after the toast.
                    checkPayResult(orderNumber);
                    payDialog.dismiss();
                }
            }
        });
        TextView btn_pay_fail = (TextView) layout.findViewById(R.id.btn_pay_fail);
        btn_pay_fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here starts no order check, and the user stays on the web page.
                payDialog.dismiss();
            }
        });

        payDialog = new BaseDialog(this);
        payDialog.setContentView(layout);
        payDialog.disableBack();
        // Touches outside the dialog do not cancel it.
        payDialog.setCanceledOnTouchOutside(false);
        payDialog.show();
    }


    /**
     * 加载webview
     */
    private void initWebView() {
        // The locale decides between the Chinese and the English pay page.
        String baseUrl = CountryManager.getInstance().isChinese() ? ServerUrls.payZhUrl : ServerUrls.payEnUrl;
        // Fills the base URL's format arguments with the token and the current milliseconds, so
        // each load requests a different URL; LOAD_NO_CACHE below also keeps cached copies out.
        String url = String.format(baseUrl, UserInfoUtil.getToken(), System.currentTimeMillis());

        topBar.setTopBarBtnClickListener(this);
        topBar.setTitle(R.string.buy);

        // Returning true consumes every long press, so the WebView's own long-press handling never
        // runs.
        commomWebview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        commomWebview.setHorizontalScrollBarEnabled(false);
        WebSettings settings = commomWebview.getSettings();
        // JavaScript is turned on for the pay page's scripts, which include the navigation that
        // leads to the weixin pay link.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        commomWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.logDebug("BuyActivity", "onPageFinished:" + url);
                // The progress bar is shown while a page loads and hidden once it finishes.
                loadingBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.logDebug("BuyActivity", "onPageStarted:" + url);
                loadingBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.logDebug("BuyActivity", "shouldOverrideUrlLoading: " + url);
                if (!isFinishing() && !TextUtils.isEmpty(url)) {
                    // For a weixin pay link a loading dialog is shown, the link goes to
                    // IntentUtil.openUri, and returning true keeps the WebView from loading it.
                    if (url.startsWith("weixin://wap/pay?")) {
                        showLoadingDialog(getString(R.string.pay_ing), true);
                        IntentUtil.openUri(BuyActivity.this, url);
                        return true;
                    } else if (url.startsWith(ServerUrls.baseUrl + "static/html/pay")) {
                        dismissLoadingDialog();
                        Uri uri = Uri.parse(url);
                        String order_number = uri.getQueryParameter("order_number");
                        // Without an order_number query parameter no confirm dialog appears.
                        if (!TextUtils.isEmpty(order_number)) {
                            showPayConfirm(order_number);
                        }
                    }
                }
                // The default WebViewClient returns false here, so the WebView loads the URL
                // itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        commomWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.logDebug("BuyActivity", "onProgressChanged:" + newProgress);
                // newProgress runs from 0 to 100 and drives the loading bar directly.
                loadingBar.setProgress(newProgress);
            }
        });
        commomWebview.loadUrl(url);
    }

    @Override
    protected void onLoadResult(int loaderId, LoaderTask task) {
        if (loaderId == 8) {
            dismissLoadingDialog();
            // Any status other than 1 counts as a failed check, which takes the retry branch.
            if (task.status == 1) {
                CheckOrderModel.Data data = (CheckOrderModel.Data) task.result;
                // Only an order_status of "1" counts as paid; any other value, including null,
                // leads to the failure toast.
                if ("1".equals(data.order_status)) {
                    ToastUtils.showToast(R.string.pay_succ);
                    // Other screens registered for this action learn of the purchase before this
                    // screen finishes.
                    LocalBroadcastUtil.getInstance().sendBroadcast(new Intent("com.talnelio.finger.language.dictionary_buy_succ"));
                    finish();
                } else {
                    ToastUtils.showToast(R.string.pay_fail);
                }
            } else {
                ToastUtils.showToast(R.string.check_pay_result_fail);
                // Reopens the dialog with the same order number so the check can be retried.
                showPayConfirm((String) task.params.get("order_number"));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        // Binding has to come before initWebView, which uses the bound fields straight away.
        ButterKnife.bind(this);

        initWebView();
    }
}
