/*
 * Shows the user's nickname, masked phone number and avatar. Tapping the name opens the rename
 * screen, and tapping the avatar opens the icon picker. The values come from UserInfoUtil when the
 * views are set up. The nickname is read again on every onResume, and the avatar reloads when a
 * local icon-changed broadcast arrives. The receiver is registered in onCreate and removed in
 * onDestroy.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnelio.finger.language.dictionary.BaseLoaderActivity;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.utils.LocalBroadcastUtil;
import com.talnelio.finger.language.dictionary.utils.UserInfoUtil;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInfomationActivity extends BaseLoaderActivity {

    @Bind(R.id.top_bar)
    TopBarWidget topBar;

    @Bind(R.id.user_icon)
    CircleImageView userIcon;

    @Bind(R.id.user_name)
    TextView userName;

    @Bind(R.id.user_phone)
    TextView userPhone;

    /**
     * 进入页面
     */
    public static void start(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, MyInfomationActivity.class);
            context.startActivity(intent);
        }
    }

    private void initViews() {
        topBar.setTopBarBtnClickListener(this);
        topBar.setTitle(R.string.my_infomation);

        userName.setText(UserInfoUtil.getNickname());
        userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyUserNameActivity.start(MyInfomationActivity.this);
            }
        });

        String phone = UserInfoUtil.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            // Numbers longer than seven characters keep their first three and last four characters
            // around four asterisks, so 12345678901 becomes 123****8901. Shorter numbers are shown
            // as they are.
            if (phone.length() > 7) {
                userPhone.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
            } else {
                userPhone.setText(phone);
            }
        }
        // An empty or null phone hides the row completely instead of showing blank text.
        userPhone.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
        // With no icon URL, the avatar keeps whatever image the layout gives it.
        if (!TextUtils.isEmpty(UserInfoUtil.getIcon())) {
            ImageLoader.getInstance().displayImage(UserInfoUtil.getIcon(), userIcon);
        }
        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectUserIconActivity.start(MyInfomationActivity.this);
            }
        });
    }

    private void registerUserIconReceiver() {
        IntentFilter filter = new IntentFilter();
        // The receiver checks this same action string again before it acts, so the two must match.
        filter.addAction("com.talnelio.finger.language.dictionary_user_icon_changed");
        LocalBroadcastUtil.getInstance().registerReceiver(userInfoReceiver, filter);
    }

    private void unregisterUserIconReceiver() {
        if (userInfoReceiver != null) {
            LocalBroadcastUtil.getInstance().unregisterReceiver(userInfoReceiver);
        }
    }

    /**
     * The field initializer creates this receiver before onCreate runs, so it is never null when
     * it is registered.
     */
    private BroadcastReceiver userInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the avatar is refreshed here; the nickname is kept current by onResume instead.
            if (intent != null && "com.talnelio.finger.language.dictionary_user_icon_changed".equals(intent.getAction())) {
                if (!TextUtils.isEmpty(UserInfoUtil.getIcon())) {
                    ImageLoader.getInstance().displayImage(UserInfoUtil.getIcon(), userIcon);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_infomation);
        registerUserIconReceiver();
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterUserIconReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the nickname, so a change made while another screen was on top shows up when the
        // user returns.
        userName.setText(UserInfoUtil.getNickname());
    }

}
