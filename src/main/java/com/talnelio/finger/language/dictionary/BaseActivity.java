/*
 * Base for the app's activities: onCreate applies an enter transition, a full-screen layout and
 * status-bar styling, then registers a receiver for the token-invalidate broadcast, which
 * onDestroy unregisters. Subclasses set activityId, lightStatusBar and statusBarColor before
 * calling super.onCreate, because onCreate reads them only then. The class also keeps a loading
 * dialog and an optional message handler. Messages from that handler reach onMessage only while
 * the activity still exists and is not finishing.
 */
package com.talnelio.finger.language.dictionary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talnelio.finger.language.dictionary.activity.GuideActivity;
import com.talnelio.finger.language.dictionary.activity.MainActivity;
import com.talnelio.finger.language.dictionary.dialog.LoadingDialog;
import com.talnelio.finger.language.dictionary.utils.AnimationUtil;
import com.talnelio.finger.language.dictionary.utils.LocalBroadcastUtil;
import com.talnelio.finger.language.dictionary.utils.ToastUtils;
import com.talnelio.finger.language.dictionary.utils.UserInfoUtil;

import java.lang.ref.WeakReference;

public class BaseActivity extends FragmentActivity {
    /**
     * Chooses the enter and exit transitions passed to AnimationUtil. onCreate reads it before
     * anything else, so a subclass must set it before calling super.onCreate for the enter
     * animation to use it.
     */
    protected int activityId = 1;
    /**
     * Read only in onCreate, and only on API 23 and up, where it adds the dark-icon status bar
     * flag.
     */
    protected boolean lightStatusBar = true;
    /**
     * onCreate applies this only when it is not 0 (fully transparent black), opaque colors such as
     * 0xFF2196F3 included.
     */
    protected int statusBarColor = 0x00;
    private BroadcastReceiver tokenReceiver;
    /**
     * Null until initMessageHandler runs; until then the send and remove helpers do nothing.
     */
    protected MessageHandler messageHandler = null;
    protected LoadingDialog loadingDialog = null;

    public BaseActivity() {
        this.tokenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Every BaseActivity finishes on this broadcast. Only a MainActivity first shows
                // the toast, clears the stored user info and opens GuideActivity; the other
                // activities just finish.
                if (intent != null && "com.talnelio.finger.language.dictionary_token_invalidate".equals(intent.getAction())) {
                    if (BaseActivity.this instanceof MainActivity) {
                        ToastUtils.showToast(R.string.token_invalidate);
                        UserInfoUtil.clearUserInfo();
                        GuideActivity.start(BaseActivity.this);
                    }
                    BaseActivity.this.finish();
                }
            }
        };
    }

    private void registerTokenReceiver() {
        IntentFilter tokenFilter = new IntentFilter();
        tokenFilter.addAction("com.talnelio.finger.language.dictionary_token_invalidate");
        LocalBroadcastUtil.getInstance().registerReceiver(this.tokenReceiver, tokenFilter);
    }

    private void unregisterTokenReceiver() {
        LocalBroadcastUtil.getInstance().unregisterReceiver(this.tokenReceiver);
    }

    protected void disableLightStatusBar() {
        this.lightStatusBar = false;
    }

    protected void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    /**
     * A delay of zero or less posts the message at once instead of delayed. With no handler, the
     * call is dropped.
     */
    protected void sendDelayedEmptyMessage(int what, long delayMillis) {
        if (this.messageHandler != null) {
            if (delayMillis <= 0) {
                this.messageHandler.sendEmptyMessage(what);
            } else {
                this.messageHandler.sendEmptyMessageDelayed(what, delayMillis);
            }
        }
    }

    /**
     * Receives messages from MessageHandler on the handler's thread; it is never called once the
     * activity is finishing or has been collected.
     */
    protected void onMessage(Message message) {

    }

    /**
     * Same rules as sendDelayedEmptyMessage; a null message is ignored.
     */
    protected void sendDelayedMessage(Message message, long delayMillis) {
        if (this.messageHandler != null && message != null) {
            if (delayMillis <= 0) {
                this.messageHandler.sendMessage(message);
            } else {
                this.messageHandler.sendMessageDelayed(message, delayMillis);
            }
        }
    }

    public void showLoadingDialog(String text) {
        // The back key stays able to dismiss this dialog.
        showLoadingDialog(text, false);
    }

    /**
     * Only one dialog exists at a time. While one is showing, this call is ignored and its text is
     * not applied. With disableBack, the back key does not dismiss the new dialog.
     */
    public void showLoadingDialog(String text, boolean disableBack) {
        if (isLoadingDialogShowing()) {
            return;
        }
        this.loadingDialog = new LoadingDialog(this);
        if (disableBack) {
            this.loadingDialog.disableBack();
        }
        this.loadingDialog.setMessage(text);
        this.loadingDialog.setCanceledOnTouchOutside(false);
        this.loadingDialog.show();
    }

    protected void initMessageHandler() {
        if (this.messageHandler == null) {
            // The handler holds the activity only weakly, so queued messages do not keep a
            // destroyed activity alive. It binds to the looper of the calling thread.
            this.messageHandler = new MessageHandler(this);
        }
    }

    /**
     * Only takes effect if called before BaseActivity.onCreate, and only for values other than 0.
     */
    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public void dismissLoadingDialog() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            // Clearing the field lets the next showLoadingDialog create a fresh dialog.
            this.loadingDialog = null;
        }
    }

    protected void removeMessage(int what) {
        if (this.messageHandler != null) {
            this.messageHandler.removeMessages(what);
        }
    }

    public boolean isLoadingDialogShowing() {
        // A dialog closed any way other than dismissLoadingDialog leaves the field set but not
        // showing. This check lets showLoadingDialog build a new one anyway.
        return this.loadingDialog != null && this.loadingDialog.isShowing();
    }

    @Override
    public void finish() {
        // The exit transition is applied right after finishing, keyed by the same activityId as
        // the enter one.
        super.finish();
        AnimationUtil.applyExitTransition(this, this.activityId);
    }

    protected void onCreate(Bundle savedInstanceState) {
        AnimationUtil.applyEnterTransition(this, this.activityId);
        super.onCreate(savedInstanceState);
        // A window feature must be requested before content is added, so subclasses call
        // setContentView only after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View decor = getWindow().getDecorView();
        int uiOption;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uiOption = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (this.lightStatusBar) {
                uiOption |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            // A nonzero color turns off the translucent status flag and lets the window draw the
            // bar background in that color. Otherwise the bar is transparent over the full-screen
            // layout.
            if (this.statusBarColor != 0) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(this.statusBarColor);
            } else {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            // Below API 23 there is no light-status-bar flag and the status bar color is left as
            // is. The layout is only made stable and full screen.
            uiOption = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        decor.setSystemUiVisibility(uiOption);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);

        // Paired with unregisterTokenReceiver in onDestroy.
        registerTokenReceiver();
    }

    protected void onDestroy() {
        super.onDestroy();
        // A loading dialog still showing would leak this activity's window.
        dismissLoadingDialog();
        unregisterTokenReceiver();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    protected static class MessageHandler extends Handler {
        WeakReference<BaseActivity> activityRef;

        public MessageHandler(BaseActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        public void handleMessage(Message message) {
            BaseActivity baseActivity = this.activityRef.get();
            // Drops messages that arrive after the activity was collected or started finishing.
            if (baseActivity == null || baseActivity.isFinishing()) {
                return;
            }
            baseActivity.onMessage(message);
        }
    }
}
