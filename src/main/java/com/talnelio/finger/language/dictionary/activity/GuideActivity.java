/*
 * Entry screen offering register and login. Its background depends on whether CountryManager
 * reports Chinese, and a tappable banner appears when there is no network. onCreate registers two
 * receivers and onDestroy unregisters them. One follows connectivity changes to show or hide the
 * banner, and the other finishes the screen once a login-success broadcast arrives. A single back
 * press only shows a tip; a second press within two seconds finishes the screen.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.BaseActivity;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.data.CountryManager;
import com.talnelio.finger.language.dictionary.utils.LocalBroadcastUtil;
import com.talnelio.finger.language.dictionary.utils.NetworkUtils;
import com.talnelio.finger.language.dictionary.utils.SettingsNavigator;
import com.talnelio.finger.language.dictionary.utils.ToastUtils;

public class GuideActivity extends BaseActivity
{
    @Bind(R.id.guide_layout)
    View guideView;

    @Bind(R.id.no_network_tip)
    View noNetworkTip;

    @Bind(R.id.btn_guide_register)
    TextView guideRegisterBtn;

    @Bind(R.id.btn_guide_login)
    TextView guideLoginBtn;

    /**
     * The banner is shown only while NetworkUtils reports no network; on any other connectivity
     * broadcast it is hidden.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
            {
                noNetworkTip.setVisibility(NetworkUtils.isNetworkAvailable() ? View.GONE : View.VISIBLE);
            }
        }
    };

    /**
     * This receiver listens on LocalBroadcastUtil, so only broadcasts sent through that helper
     * with this action close the screen.
     */
    private BroadcastReceiver loginSucceededReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if ("com.talnelio.finger.language.dictionary_login_succ".equals(intent.getAction()))
            {
                finish();
            }
        }
    };

    /**
     * The connectivity filter goes to the activity's own registerReceiver, but the login-success
     * filter goes to LocalBroadcastUtil. unregisterReceivers must undo each one on the same
     * channel.
     */
    private void registerReceivers()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);

        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("com.talnelio.finger.language.dictionary_login_succ");
        LocalBroadcastUtil.getInstance().registerReceiver(loginSucceededReceiver, filter2);
    }

    private void unregisterReceivers()
    {
        unregisterReceiver(networkReceiver);
        LocalBroadcastUtil.getInstance().unregisterReceiver(loginSucceededReceiver);
    }

    public static void start(Context context)
    {
        if (context != null)
        {
            context.startActivity(new Intent(context, GuideActivity.class));
        }
    }

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * tip.
     */
    private long lastBackPressTime;

    @Override
    public void onBackPressed()
    {
        // For example, a press at time t shows the tip and records t. A press at t+1500 finishes
        // the screen, but a press at t+2500 shows the tip again and records the new time.
        if (System.currentTimeMillis() - lastBackPressTime > 2000)
        {
            ToastUtils.showToast(R.string.exit_tip);
            lastBackPressTime = System.currentTimeMillis();
        }
        else
        {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guide);

        ButterKnife.bind(this);

        // Chinese selects bg_guide; any other result selects bg_guide_en.
        guideView.setBackgroundResource(CountryManager.getInstance().isChinese() ? R.mipmap.bg_guide : R.mipmap.bg_guide_en);

        // The banner's initial state is set here, because the receiver changes it only when a
        // connectivity broadcast arrives.
        noNetworkTip.setVisibility(NetworkUtils.isNetworkAvailable() ? View.GONE : View.VISIBLE);
        noNetworkTip.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SettingsNavigator.openNetworkSettings(GuideActivity.this);
            }
        });

        guideRegisterBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                RegisterActivity.start(GuideActivity.this);
            }
        });
        guideLoginBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                LoginActivity.start(GuideActivity.this);
            }
        });

        registerReceivers();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Pairs with registerReceivers in onCreate, so each receiver is unregistered once per
        // creation.
        unregisterReceivers();
    }
}
