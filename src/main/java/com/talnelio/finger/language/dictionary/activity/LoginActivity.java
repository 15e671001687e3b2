/*
 * Login screen that takes an area code, a phone number and a password and signs the user in.
 * initView shows the default area code and attaches listeners. The text watchers keep the clear
 * button and the enter button in step with the two inputs. Pressing enter runs login, which
 * validates the input and starts loader request 3 with a parameter map. onLoadResult saves the
 * returned user fields and posts message 10 after 300 ms. onMessage then announces success by
 * local broadcast, opens MainActivity and finishes. A picked area code comes back through
 * onActivityResult under request code 101.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.BaseLoaderActivity;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.data.CountryManager;
import com.talnelio.finger.language.dictionary.loader.LoaderTask;
import com.talnelio.finger.language.dictionary.network.model.LoginModel;
import com.talnelio.finger.language.dictionary.utils.EditTextUtil;
import com.talnelio.finger.language.dictionary.utils.LocalBroadcastUtil;
import com.talnelio.finger.language.dictionary.utils.NetworkUtils;
import com.talnelio.finger.language.dictionary.utils.ToastUtils;
import com.talnelio.finger.language.dictionary.utils.UserInfoUtil;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

import java.util.HashMap;

/**
 * 登录界面
 */

public class LoginActivity extends BaseLoaderActivity {

    /**
     * onActivityResult accepts a picked area code only for this request code.
     */
    private static final int REQUEST_CODE_SELECT_PHONE_ZONE = 101;

    @Bind(R.id.top_bar)
    TopBarWidget topBar;   // 导航条控件
    @Bind(R.id.tv_phone_zone)
    TextView phoneZoneCodeTV;   // 手机区号
    @Bind(R.id.phone_number_input)
    EditText phoneNumberInput;  // 手机号输入框
    @Bind(R.id.btn_delete)
    ImageView deleteBtn;  // 清除手机号按钮
    @Bind(R.id.password_input)
    EditText passwordInput;    // 密码输入框
    @Bind(R.id.btn_enter)
    TextView enterBtn;  // 登录按钮
    @Bind(R.id.btn_forget_password)
    TextView forgetPasswordBtn; // 忘记密码按钮
    /**
     * Area code sent as the "pzone" login parameter and shown with a leading "+"; starts as the
     * CountryManager default and changes only through onActivityResult.
     */
    private String phoneZone;  // 地区编码

    /**
     * A null context is ignored, so no screen is started.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        // Binding must come before initView, which dereferences the bound fields straight away.
        ButterKnife.bind(this);
        initMessageHandler();
        initView();
    }

    /***
     * 初始化控件
     */
    private void initView() {

        // With a default code of "86", for example, the label reads "+86".
        phoneZone = CountryManager.getInstance().getDefaultMccCode();   // 默认地区编码
        topBar.setTopBarBtnClickListener(this);
        topBar.setTitle(R.string.guide_login);
        phoneZoneCodeTV.setText("+" + phoneZone);
        initOnClickListener();
        initOnTextChangedListener();
    }

    /**
     * 初始化点击监听事件
     */
    private void initOnClickListener() {
        phoneZoneCodeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the area code picker; a chosen code comes back through onActivityResult.
                SelectPhoneZoneCodeActivity.start(LoginActivity.this);
            }
        });
        // 清空手机号
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the phone watcher, which hides the clear button and
                // disables enter.
                phoneNumberInput.setText("");
            }
        });
        // 登录
        enterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        // 忘记密码
        forgetPasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetPasswordActivity.start(LoginActivity.this);
            }
        });
    }

    /**
     * 初始化文本框内容变化监听事件
     */
    private void initOnTextChangedListener() {
        phoneNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE, so the clear button keeps its space in the layout
                // while the number is empty.
                boolean phoneIsEmpty = EditTextUtil.isEmpty(phoneNumberInput);
                deleteBtn.setVisibility(phoneIsEmpty ? View.INVISIBLE : View.VISIBLE);
                // Enter is enabled only when both fields hold text; while disabled it is drawn at
                // half opacity. This state changes only on a text change, not when the screen is
                // first set up.
                boolean isEmpty = EditTextUtil.isEmpty(passwordInput) || EditTextUtil.isEmpty(phoneNumberInput);
                enterBtn.setAlpha(isEmpty ? 0.5f : 1f);
                enterBtn.setEnabled(!isEmpty);
            }
        });
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The password watcher repeats the enter-button check, because a change to either
                // field can flip it; it leaves the clear button alone.
                boolean isEmpty = EditTextUtil.isEmpty(passwordInput) || EditTextUtil.isEmpty(phoneNumberInput);
                enterBtn.setAlpha(isEmpty ? 0.5f : 1f);
                enterBtn.setEnabled(!isEmpty);
            }
        });
    }

    /**
     * 登录
     */
    private void login() {
        // 无网络，给出提示
        if (!NetworkUtils.isNetworkAvailable()) {
            // The network check comes first, so nothing is validated or sent while offline.
            ToastUtils.showToast(R.string.no_network_tip);
            return;
        }
        // 手机号为空,则提示输入手机号
        String phoneNumber = phoneNumberInput.getText().toString();
        // TextUtils.isEmpty only rejects length zero, so a number made of spaces passes and is
        // sent.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast(R.string.please_input_phone_number);
            return;
        }
        // 密码为空,则提示输入密码
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(R.string.please_input_password);
            return;
        }
        // The loading dialog stays up until onLoadResult case 3 dismisses it, on success or
        // failure.
        showLoadingDialog("");
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("phone_number", phoneNumber);
        param.put("password", password);
        param.put("pzone", phoneZone);  //手机区号
        // Request code 3 ties this call to case 3 in onLoadResult.
        startLoader(3, param);
    }

    @Override
    protected void onLoadResult(int requestCode, LoaderTask task) {
        switch (requestCode) {
            case 3:
                dismissLoadingDialog();
                // Status 1 counts as success; any other status takes the failure branch.
                if (task.status == 1) {    // 登录成功
                    ToastUtils.showToast(R.string.login_succ);
                    LoginModel loginModel = (LoginModel) task.result;
                    // User fields are saved only when data, uid and token are all present. Without
                    // them the success toast still shows and navigation still happens.
                    if (loginModel.data != null && !TextUtils.isEmpty(loginModel.data.uid) && !TextUtils.isEmpty(loginModel.data.token)) {
                        UserInfoUtil.setUserId(loginModel.data.uid);
                        UserInfoUtil.setNickname(loginModel.data.nickname);
                        UserInfoUtil.setIcon(loginModel.data.avatar);
                        UserInfoUtil.setPhone(loginModel.data.mobile);
                        UserInfoUtil.setToken(loginModel.data.token);
                    }
                    // Message 10 reaches onMessage after 300 ms, which is where navigation
                    // happens.
                    sendDelayedEmptyMessage(10, 300);
                } else {    // 登录失败
                    // The failure toast shows task.result as text when present, otherwise the
                    // generic login failure string.
                    ToastUtils.showToast(task.result != null ? String.valueOf(task.result) : getString(R.string.login_fail));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onMessage(Message msg) {
        switch (msg.what) {
            case 10:    // 登录成功，返回 MainActivity
                // The success broadcast goes out before MainActivity starts and this screen
                // finishes, so local receivers hear of the login first.
                LocalBroadcastUtil.getInstance().sendBroadcast(new Intent("com.talnelio.finger.language.dictionary_login_succ"));
                MainActivity.start(this);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or missing data leaves the current area code
        // unchanged.
        if (requestCode == REQUEST_CODE_SELECT_PHONE_ZONE && resultCode == RESULT_OK && data != null) {
            String phoneZone = data.getStringExtra("select_phonezone_code");
            // An empty or missing extra is ignored, so the field never becomes empty through this
            // path.
            if (!TextUtils.isEmpty(phoneZone)) {
                this.phoneZone = phoneZone;
                phoneZoneCodeTV.setText("+" + this.phoneZone);
            }
        }
    }

}
