/*
 * Settings screen with a titled top bar, a button that opens the about screen and a logout button.
 * Logging out here only sends the logout local broadcast and finishes this screen; nothing in this
 * class clears user data itself.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.BaseTopBarActivity;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.utils.LocalBroadcastUtil;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

public class SettingActivity extends BaseTopBarActivity {

    @Bind(R.id.top_bar)
    TopBarWidget topBar;
    @Bind(R.id.btn_about)
    TextView aboutBtn;
    @Bind(R.id.btn_logout)
    TextView logoutBtn;


    /**
     * A null context is ignored and nothing starts.
     */
    public static void start(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, SettingActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Reads the bound fields, so onCreate calls it only after ButterKnife.bind.
     */
    private void setListeners() {
        topBar.setTopBarBtnClickListener(this);
        topBar.setTitle(R.string.setting);

        aboutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutActivity.start(SettingActivity.this);
            }
        });

        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 发送退出登录广播
                LocalBroadcastUtil.getInstance().sendBroadcast(
                        new Intent("com.talnelio.finger.language.dictionary_logout"));
                // Only this screen finishes. The broadcast was sent first, so it goes out before
                // the screen closes.
                finish();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setListeners();
    }
}
