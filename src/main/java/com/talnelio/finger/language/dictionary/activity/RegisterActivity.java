/*
 * Runs a phone-number sign-up screen: the user picks a dialing zone, types a number, asks for a
 * verification code, enters the code and a password, then submits. Text watchers keep the delete,
 * get-code and next buttons in step with which fields are filled. Asking for a code sets
 * isCountingDown, starts a 60-second Timer and runs loader request 1. That request's result either
 * confirms the code or hands the number to SMSSDK, whose callbacks come back as messages 10 or 13.
 * Submitting runs loader request 2 and moves to the login screen on success, while timer ticks and
 * SMS callbacks only post messages that onMessage applies to the views.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.talnelio.finger.language.dictionary.BaseLoaderActivity;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.loader.LoaderTask;
import com.talnelio.finger.language.dictionary.data.CountryManager;
import com.talnelio.finger.language.dictionary.utils.EditTextUtil;
import com.talnelio.finger.language.dictionary.utils.JsonParserUtil;
import com.talnelio.finger.language.dictionary.utils.NetworkUtils;
import com.talnelio.finger.language.dictionary.utils.ToastUtils;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册页面
 *
 */
public class RegisterActivity extends BaseLoaderActivity {

    @Bind(R.id.top_bar)
    TopBarWidget topBar;
    @Bind(R.id.tv_phone_zone)
    TextView phoneZoneCodeTV;
    @Bind(R.id.phone_number_input)
    EditText phoneNumberInput;
    @Bind(R.id.btn_delete)
    ImageView deleteBtn;
    @Bind(R.id.identifying_code_input)
    EditText identifyingCodeInput;
    @Bind(R.id.btn_identifying_code)
    TextView dentifyingCodeBtn;
    @Bind(R.id.password_input)
    EditText passwordInput;
    @Bind(R.id.btn_password_visible)
    ImageView passwordVisibleBtn;

    @Bind(R.id.view_user_agreement_for_chinese)
    View userAgreementForChineseView;
    @Bind(R.id.btn_user_agreement_for_chinese)
    TextView userAgreementForChineseBtn;

    @Bind(R.id.view_user_agreement_for_en)
    View userAgreementForEnView;
    @Bind(R.id.btn_user_agreement_for_en)
    TextView userAgreementForEnBtn;

    @Bind(R.id.btn_next)
    TextView nextBtn;

    /**
     * Dialing zone code without the plus sign. It starts as CountryManager's default, is replaced
     * by a pick from SelectPhoneZoneCodeActivity, and is sent as "pzone" in both loader requests
     * and to SMSSDK.
     */
    private String phoneZoneCode;
    /**
     * Null whenever no countdown runs; stopCountdown cancels it and clears the reference, and
     * startCountdown replaces it.
     */
    private Timer countdownTimer;
    /**
     * True from a code request until the countdown reaches zero or request 1 fails. While set,
     * requestIdentifyingCode returns early and updateIdentifyingCodeButton leaves the button to
     * showCountdown.
     */
    private boolean isCountingDown;

    /**
     * A null context is ignored instead of starting anything.
     */
    public static void start(Context context) {
        if(context != null){
            Intent intent = new Intent(context,RegisterActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * SMSSDK callback, registered in onCreate and unregistered in onDestroy. It turns each result
     * into a message: a completed event becomes what 10 with the event in arg1 and the result in
     * arg2, and anything else becomes what 13 carrying an error code.
     */
    private EventHandler eventHandler = new EventHandler(){
        @Override
        public void afterEvent(int event, int result, Object data) {
            if (result == SMSSDK.RESULT_COMPLETE) {
                Message msg = Message.obtain();
                msg.what = 10;
                msg.arg1 = event;
                msg.arg2 = result;
                sendDelayedMessage(msg, 0);
            } else {
                // Stays -111 when data is not a Throwable; otherwise the Throwable's message is
                // read as JSON and its "status" field becomes the code shown in the toast.
                int errorCode = -111;
                if (data instanceof Throwable) {
                    errorCode = JsonParserUtil.getInt(
                            JsonParserUtil.parseObject(((Throwable)data).getMessage()), "status");
                }
                Message msg = Message.obtain();
                msg.what = 13;
                msg.arg1 = errorCode;
                sendDelayedMessage(msg, 0);
            }
        }
    };

    private void setDeleteButtonVisible(boolean visible){
        deleteBtn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * isEmpty describes the phone field; an empty number dims the button to half opacity and
     * disables it.
     */
    private void updateIdentifyingCodeButton(boolean isEmpty){
        if(!isCountingDown) {
            dentifyingCodeBtn.setAlpha( isEmpty ? 0.5F : 1F );
            dentifyingCodeBtn.setEnabled(!isEmpty);
        }
    }

    /**
     * While a countdown runs, the button is fully opaque but disabled and grey, and shows second
     * formatted into the tip string, so 42 gives that text with 42 in it. Otherwise it returns to
     * the normal orange label, enabled only when the phone number field has text.
     */
    private void showCountdown(int second){
        if(isCountingDown){
            dentifyingCodeBtn.setAlpha(1F);
            dentifyingCodeBtn.setEnabled(false);
            dentifyingCodeBtn.setTextColor(Color.parseColor("#cdcfd0"));
            dentifyingCodeBtn.setText(String.format(getString(R.string.get_identifying_code_tip),second));
        }else{
            boolean isEmpty = EditTextUtil.isEmpty(phoneNumberInput);
            dentifyingCodeBtn.setAlpha(isEmpty ? 0.5F : 1F);
            dentifyingCodeBtn.setEnabled(!isEmpty);
            dentifyingCodeBtn.setTextColor(Color.parseColor("#ff6300"));
            dentifyingCodeBtn.setText(R.string.get_identifying_code);
        }
    }

    /**
     * Must run after ButterKnife.bind, since every field used here is a bound view; phoneZoneCode
     * is set first because the zone label is built from it.
     */
    private void initViews(){
        phoneZoneCode = CountryManager.getInstance().getDefaultMccCode();

        topBar.setTopBarBtnClickListener(this);
        topBar.setTitle(R.string.guide_register);

        phoneZoneCodeTV.setText("+" + phoneZoneCode);
        phoneZoneCodeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPhoneZoneCodeActivity.start(RegisterActivity.this);
            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNumberInput.setText("");
            }
        });

        dentifyingCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestIdentifyingCode();
            }
        });

        // Tag 1 means the password is hidden and 2 means shown. togglePasswordVisible unboxes the
        // tag, so it has to be set before the first click.
        passwordVisibleBtn.setTag(1);
        passwordVisibleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePasswordVisible();
            }
        });

        // Exactly one of the two agreement rows shows, chosen by CountryManager.isChinese, and
        // both buttons open the same agreement screen.
        userAgreementForChineseView.setVisibility(CountryManager.getInstance().isChinese() ?
                View.VISIBLE : View.GONE);
        userAgreementForChineseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserAgreement();
            }
        });

        userAgreementForEnView.setVisibility(CountryManager.getInstance().isChinese() ?
                View.GONE : View.VISIBLE);
        userAgreementForEnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserAgreement();
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRegistration();
            }
        });

        phoneNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A change to the number affects three controls: the delete button, the get-code
                // button unless a countdown owns it, and the next button.
                boolean isEmpty = EditTextUtil.isEmpty(phoneNumberInput);
                setDeleteButtonVisible(!isEmpty);
                updateIdentifyingCodeButton(isEmpty);
                updateNextButton();
            }
        });

        identifyingCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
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
                updateNextButton();
            }
        });
    }

    private void togglePasswordVisible(){
        if( (Integer)passwordVisibleBtn.getTag() == 1){
            passwordVisibleBtn.setTag(2);
            passwordVisibleBtn.setImageResource(R.mipmap.xianshi);
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
                    InputType.TYPE_CLASS_TEXT);
        }else {
            passwordVisibleBtn.setTag(1);
            passwordVisibleBtn.setImageResource(R.mipmap.yincang);
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                    InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * Next is enabled only when all three fields are non-empty; submitRegistration still repeats
     * these checks and adds the length rule.
     */
    private void updateNextButton(){
        boolean isEmpty = EditTextUtil.isEmpty(identifyingCodeInput)
                || EditTextUtil.isEmpty(phoneNumberInput)
                || EditTextUtil.isEmpty(passwordInput);
        nextBtn.setAlpha( isEmpty ? 0.5F : 1F );
        nextBtn.setEnabled(  !isEmpty );
    }

    /**
     * All guards run before any state changes: a running countdown, no network or an empty number
     * each return without a request. The flag and timer start before the loader, so a failed
     * request 1 must undo both, which onLoadResult does.
     */
    private void requestIdentifyingCode(){
        if(isCountingDown){
            return;
        }
        if(!NetworkUtils.isNetworkAvailable()){
            ToastUtils.showToast(R.string.no_network_tip);
            return;
        }
        String phoneNumber = phoneNumberInput.getText().toString();
        if(TextUtils.isEmpty(phoneNumber)){
            return;
        }
        isCountingDown = true;
        startCountdown();

        HashMap<String,Object> params = new HashMap<>();
        params.put("phone_number",phoneNumber);
        params.put("pzone",phoneZoneCode);
        startLoader(1, params);
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns: network, number,
     * code, password, then length, so "12345" is refused with the password hint. The loading
     * dialog opened here is dismissed in onLoadResult for type 2 on both outcomes.
     */
    private void submitRegistration(){
        if(!NetworkUtils.isNetworkAvailable()){
            ToastUtils.showToast(R.string.no_network_tip);
            return;
        }
        String phoneNumber = phoneNumberInput.getText().toString();
        if(TextUtils.isEmpty(phoneNumber)){
            ToastUtils.showToast(R.string.please_input_phone_number);
            return;
        }
        String dentifyingCode = identifyingCodeInput.getText().toString();
        if(TextUtils.isEmpty(dentifyingCode)){
            ToastUtils.showToast(R.string.please_input_identifying_code);
            return;
        }
        String password = passwordInput.getText().toString();
        if(TextUtils.isEmpty(password)){
            ToastUtils.showToast(R.string.please_input_password);
            return;
        }
        if(password.length() < 6){
            ToastUtils.showToast(R.string.password_input_hint);
            return;
        }

        showLoadingDialog("");

        HashMap<String,Object> params = new HashMap<>();
        params.put("phone_number",phoneNumber);
        params.put("dentifying_code",dentifyingCode);
        params.put("password",password);
        params.put("pzone",phoneZoneCode);
        startLoader(2, params);
    }

    private void openUserAgreement(){
        UserAgreementActivity.start(this);
    }

    /**
     * Any earlier timer is cancelled first so two tasks never tick at once. With delay 0 and a
     * period of 1000 ms, the first tick fires at once with 60, then 59 and so on each second.
     */
    private void startCountdown(){
        if(countdownTimer != null){
            stopCountdown();
        }
        countdownTimer = new Timer();
        countdownTimer.schedule(new CountdownTask(60), 0, 1000);
    }

    private void stopCountdown(){
        if(countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Views are bound before initViews uses them, and the message handler is set up before the SMS
     * handler is registered and before any timer can post messages.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initMessageHandler();
        initViews();
        SMSSDK.registerEventHandler(eventHandler);
    }

    @Override
    protected void onLoadResult(int requestType, LoaderTask loaderTask) {
        // For type 1, a response of "1" counts as the code already being sent. Any other response
        // falls back to SMSSDK, using the number stored in the request params. A status other than
        // 1 says so and ends the countdown, so the user can ask again.
        if(requestType == 1){
            if(loaderTask.status == 1){
                String response = (String) loaderTask.result;
                if("1".equals(response)){
                    ToastUtils.showToast(R.string.get_identifying_code_request_succ);
                }else {
                    String phoneNumber = (String) loaderTask.params.get("phone_number");
                    SMSSDK.getVerificationCode(phoneZoneCode, phoneNumber);
                }
            }else {
                ToastUtils.showToast(R.string.get_identifying_code_fail);
                // Clearing the flag before showCountdown(0) makes it take its reset branch,
                // restoring the normal label and re-enabling the button when a number is entered.
                isCountingDown = false;
                stopCountdown();
                showCountdown(0);
            }
        }else if(requestType == 2){
            // The dialog from submitRegistration closes on both outcomes. On failure the loader's
            // result text is shown as given, or a generic failure string when the result is null.
            dismissLoadingDialog();
            if(loaderTask.status == 1){
                ToastUtils.showToast(R.string.register_succ);
                LoginActivity.start(this);
                this.finish();
            }else {
                String error;
                if(loaderTask.result != null) {
                    error = String.valueOf(loaderTask.result);
                }else{
                    error = getString(R.string.register_fail);
                }
                ToastUtils.showToast(error);
            }
        }
    }

    @Override
    protected void onMessage(Message msg) {
        switch (msg.what){
            case 10:{
                // arg2 holds the SMSSDK result code.
                if (msg.arg2 == SMSSDK.RESULT_COMPLETE) {
                    ToastUtils.showToast(R.string.get_identifying_code_request_succ);
                }
                break;
            }
            case 11:{
                // arg1 is the seconds left from CountdownTask. Values 60 down to 1 show the
                // countdown; at 0 the flag is cleared and the timer cancelled first, so
                // showCountdown restores the button.
                int leftSecond = msg.arg1;
                if(leftSecond <= 0){
                    isCountingDown = false;
                    stopCountdown();
                }
                showCountdown(leftSecond);
                break;
            }
            case 13:{
                int code = msg.arg1;
                // The code from eventHandler is appended in parentheses, giving "(-111)" when
                // SMSSDK supplied no Throwable.
                ToastUtils.showToast(getString(R.string.get_identifying_code_fail)+"("+code+")");
                break;
            }
        }
    }

    /**
     * Runs on the Timer's own background thread, so it only posts what 11 messages and never
     * touches views.
     */
    private class CountdownTask extends TimerTask{

        private int remainingSeconds;

        public CountdownTask(int remainingSeconds){
            this.remainingSeconds = remainingSeconds;
        }

        @Override
        public void run() {
            Message msg = Message.obtain();
            msg.what = 11;
            // The post-decrement sends the current value first: a task built with 60 sends 60, 59,
            // down to 0, which is sixty-one ticks over sixty seconds.
            msg.arg1 = (remainingSeconds--);
            sendDelayedMessage(msg,0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code SelectPhoneZoneCodeActivity.start uses. A cancelled pick,
        // missing data or an empty code keeps the current zone.
        if(requestCode == 101){
            if(resultCode == RESULT_OK){
                if(data != null){
                    String mcc = data.getStringExtra("select_phonezone_code");
                    if(!TextUtils.isEmpty(mcc)){
                        phoneZoneCode = mcc;
                        phoneZoneCodeTV.setText("+" + phoneZoneCode);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering the handler and cancelling the timer stop SMS callbacks and ticks from
        // posting messages once the screen is destroyed.
        SMSSDK.unregisterEventHandler(eventHandler);
        stopCountdown();
    }
}
