package com.talnelio.finger.language.dictionary.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.TextView;

import com.talnelio.finger.language.dictionary.BaseActivity;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.data.CountryManager;
import com.talnelio.finger.language.dictionary.utils.AppUtils;
import com.talnelio.finger.language.dictionary.utils.UserInfoUtil;
import com.talnelio.permissiondispatcher.PermissionCallback;
import com.talnelio.permissiondispatcher.PermissionDispatcher;
import com.talnelio.permissiondispatcher.PermissionRequest;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onMessage(Message msg) {
        switch (msg.what) {
            case 12:
                // Login state is read when message 12 fires, 2 s after the grant, not when the
                // splash starts.
                if (UserInfoUtil.isLoggedIn()) {
                    MainActivity.start(this);
                } else {
                    GuideActivity.start(this);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ((TextView) findViewById(R.id.copyright)).setText(String.format(
                getString(R.string.copyright), String.valueOf(AppUtils.getCurrentYear())));

        // Set up before the permission request, whose grant callback posts message 12.
        initMessageHandler();

        // 加载国家列表
        CountryManager.getInstance().loadCountries();


        // 检查权限
        String[] permissions = new String[]{
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
        };

        // Both storage permissions are requested together and marked required, with the
        // explanation string shown. Granted schedules message 12 after 2000 ms. Denied finishes
        // without opening any other screen.
        PermissionDispatcher.with(this).request(
                new PermissionRequest(permissions)
                        .setExplanation(getString(R.string.permission_storage))
                        .setRequired(true),
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        sendDelayedEmptyMessage(12, 2000);
                    }

                    @Override
                    public void onDenied() {
                        finish();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back so the delay cannot be skipped. All other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
