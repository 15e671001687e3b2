/*
 * Personal center screen with a header (avatar, nickname and masked phone) and menu rows that each
 * open another screen or show a toast. initViews wires every click handler and fills the header
 * from UserInfoUtil. One local receiver is registered in onCreate and removed in onDestroy. It
 * closes the screen on a logout broadcast and reloads the avatar on an icon-changed broadcast,
 * while onResume rereads the nickname.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnelio.finger.language.dictionary.BaseActivity;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.data.CollectionStore;
import com.talnelio.finger.language.dictionary.utils.LocalBroadcastUtil;
import com.talnelio.finger.language.dictionary.utils.UserInfoUtil;
import com.talnelio.finger.language.dictionary.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalCenterActivity extends BaseActivity {

    @Bind(R.id.btn_close)
    ImageView closeBtn;

    @Bind(R.id.user_icon)
    CircleImageView userIcon;

    @Bind(R.id.user_name)
    TextView userName;

    @Bind(R.id.user_phone)
    TextView userPhone;

    @Bind(R.id.my_infomation)
    TextView myInfomation;

    @Bind(R.id.my_collection)
    TextView myCollection;

    @Bind(R.id.feed_back)
    TextView feedback;

    @Bind(R.id.setting)
    TextView setting;

    /**
     * 进入个人中心界面
     */
    public static void start(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, PersonalCenterActivity.class);
            context.startActivity(intent);
        }
    }

    private void initViews() {
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectUserIconActivity.start(PersonalCenterActivity.this);
            }
        });
        myInfomation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyInfomationActivity.start(PersonalCenterActivity.this);
            }
        });
        myCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no words are saved, the collection screen is not opened and a toast is
                // shown instead.
                if (CollectionStore.hasCollections()) {
                    MyCollectionActivity.start(PersonalCenterActivity.this);
                } else {
                    ToastUtils.showToast(R.string.no_collection_tips);
                }
            }
        });
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The feedback library is given the phone number as the user's nick and a back
                // icon. Both are set before its feedback screen is opened.
                FeedbackAPI.setUserNick(UserInfoUtil.getPhone());
                FeedbackAPI.setBackIcon(R.mipmap.back);
                FeedbackAPI.openFeedbackActivity();
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.start(PersonalCenterActivity.this);
            }
        });

        userName.setText(UserInfoUtil.getNickname());
        String phone = UserInfoUtil.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() > 7) {
                // This uses the same masking as the information screen: more than seven characters
                // shows the first three, four asterisks and the last four, so 12345678901 gives
                // 123****8901.
                userPhone.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
            } else {
                userPhone.setText(phone);
            }
        }
        // A missing phone hides the row instead of leaving blank text.
        userPhone.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(UserInfoUtil.getIcon())) {
            ImageLoader.getInstance().displayImage(UserInfoUtil.getIcon(), userIcon);
        }
    }

    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        // Both actions share one receiver, and onReceive tells them apart by action.
        filter.addAction("com.talnelio.finger.language.dictionary_logout");
        filter.addAction("com.talnelio.finger.language.dictionary_user_icon_changed");
        LocalBroadcastUtil.getInstance().registerReceiver(userInfoReceiver, filter);
    }

    private void unregisterReceivers() {
        LocalBroadcastUtil.getInstance().unregisterReceiver(userInfoReceiver);
    }

    private BroadcastReceiver userInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Logout closes this screen. The icon action only reloads the avatar, and only when an
            // icon URL is set.
            if ("com.talnelio.finger.language.dictionary_logout".equals(intent.getAction())) {
                finish();
            } else if ("com.talnelio.finger.language.dictionary_user_icon_changed".equals(intent.getAction())) {
                if (!TextUtils.isEmpty(UserInfoUtil.getIcon())) {
                    ImageLoader.getInstance().displayImage(UserInfoUtil.getIcon(), userIcon);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both calls run before super.onCreate, so their settings are already in place when the
        // base class's onCreate runs.
        disableLightStatusBar();
        setActivityId(2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        registerReceivers();
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver added in onCreate, so broadcasts no longer reach this destroyed
        // screen.
        unregisterReceivers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the nickname on each return, so a rename made from the information screen shows
        // when the user comes back.
        userName.setText(UserInfoUtil.getNickname());
    }

}
