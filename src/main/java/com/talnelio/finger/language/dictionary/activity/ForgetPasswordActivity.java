/*
 * Resets a login password from a phone number, an SMS verification code and a new password. The
 * zone code starts from CountryManager's default and is replaced by a result arriving in
 * onActivityResult. Text watchers on the three inputs enable the next button only when all of them
 * hold text. Asking for a code sets countingDown, starts a 60-second countdown carried by delayed
 * messages with what 11, and starts loader 1. That loader's answer either reports the code as sent
 * or asks SMSSDK to send one, and the SMS event handler reports back through messages 12 and 13.
 * Submitting starts loader 4, and on success message 10 finishes the screen 300 ms later.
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
import com.talnelio.finger.language.dictionary.data.CountryManager;
import com.talnelio.finger.language.dictionary.loader.LoaderTask;
import com.talnelio.finger.language.dictionary.utils.EditTextUtil;
import com.talnelio.finger.language.dictionary.utils.JsonParserUtil;
import com.talnelio.finger.language.dictionary.utils.NetworkUtils;
import com.talnelio.finger.language.dictionary.utils.ToastUtils;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

import java.util.HashMap;

public class ForgetPasswordActivity extends BaseLoaderActivity
{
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

    @Bind(R.id.btn_next)
    TextView nextBtn;

    /**
     * Filled in initViews and replaced only by a non-empty selection result. It is sent as "pzone"
     * in both loader requests and passed to SMSSDK.getVerificationCode.
     */
    private String phoneZoneCode;

    /**
     * True from a code request until the countdown reaches 1 or loader 1 fails. While it is true,
     * requestIdentifyingCode returns at once and updateIdentifyingCodeButton leaves the code
     * button alone.
     */
    private boolean countingDown;

    /**
     * A null context is ignored, so nothing is started.
     */
    public static void start(Context context)
    {
        if (context != null)
        {
            context.startActivity(new Intent(context, ForgetPasswordActivity.class));
        }
    }

    private void setDeleteVisible(boolean visible)
    {
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift as
        // text appears or disappears.
        deleteBtn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Posts message 11 with the seconds still to show in arg1, delivered after delayMillis
     * milliseconds.
     */
    private void startCountdown(int second, long delayMillis)
    {
        Message msg = Message.obtain();
        msg.what = 11;
        msg.arg1 = second;
        // onMessage handles what 11. Each tick posts the next one, a second later and one second
        // lower, until the count reaches 1.
        sendDelayedMessage(msg, delayMillis);
    }

    private void updateIdentifyingCodeButton(boolean isEmpty)
    {
        // During a countdown the phone watcher must not re-enable the button, so edits to the
        // number have no effect on it until the countdown ends.
        if (!countingDown)
        {
            dentifyingCodeBtn.setAlpha(isEmpty ? 0.5f : 1.0f);
            dentifyingCodeBtn.setEnabled(!isEmpty);
        }
    }

    /**
     * The counting branch shows the button disabled but at full alpha, with the tip formatted from
     * second; for example, 60 fills the tip's placeholder with 60. The other branch ignores second
     * and rebuilds the enabled state from the phone field, the same way
     * updateIdentifyingCodeButton does.
     */
    private void updateCountdownText(int second)
    {
        if (countingDown)
        {
            dentifyingCodeBtn.setAlpha(1.0f);
            dentifyingCodeBtn.setEnabled(false);
            dentifyingCodeBtn.setTextColor(Color.parseColor("#cdcfd0"));
            dentifyingCodeBtn.setText(String.format(getString(R.string.get_identifying_code_tip), second));
        }
        else
        {
            boolean empty = EditTextUtil.isEmpty(phoneNumberInput);
            dentifyingCodeBtn.setAlpha(empty ? 0.5f : 1.0f);
            dentifyingCodeBtn.setEnabled(!empty);
            dentifyingCodeBtn.setTextColor(Color.parseColor("#ff6300"));
            dentifyingCodeBtn.setText(R.string.get_identifying_code);
        }
    }

    private void initViews()
    {
        // The zone code must be read before the text view below shows it.
        this.phoneZoneCode = CountryManager.getInstance().getDefaultMccCode();

        topBar.setTopBarBtnClickListener(this);
        topBar.setTitle(R.string.reset_login_password);

        phoneZoneCodeTV.setText("+" + phoneZoneCode);
        phoneZoneCodeTV.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SelectPhoneZoneCodeActivity.start(ForgetPasswordActivity.this);
            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                phoneNumberInput.setText("");
            }
        });
        dentifyingCodeBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                requestIdentifyingCode();
            }
        });
        // Tag 1 means the password is hidden and tag 2 means it is shown. togglePasswordVisible
        // reads this tag to choose the next state.
        passwordVisibleBtn.setTag(1);
        passwordVisibleBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                togglePasswordVisible();
            }
        });
        nextBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                submitResetPassword();
            }
        });

        phoneNumberInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The phone field drives three things at once: the delete button, the code button
                // (unless counting down) and the next button.
                boolean empty = EditTextUtil.isEmpty(phoneNumberInput);
                setDeleteVisible(!empty);
                updateIdentifyingCodeButton(empty);
                updateNextButton();
            }
        });
        identifyingCodeInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                updateNextButton();
            }
        });
        passwordInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                updateNextButton();
            }
        });
    }

    private void togglePasswordVisible()
    {
        // The tag holds an Integer from setTag, so it unboxes to int. A value of 1 switches to a
        // visible-password input type and tag 2; anything else goes back to the hidden type and
        // tag 1.
        if ((int)passwordVisibleBtn.getTag() == 1)
        {
            passwordVisibleBtn.setTag(2);
            passwordVisibleBtn.setImageResource(R.mipmap.xianshi);
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
                    InputType.TYPE_CLASS_TEXT);
        }
        else
        {
            passwordVisibleBtn.setTag(1);
            passwordVisibleBtn.setImageResource(R.mipmap.yincang);
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    private void updateNextButton()
    {
        // The button is enabled only when all three fields are non-empty. Password length is not
        // checked here; submitResetPassword checks it.
        boolean isEmpty = EditTextUtil.isEmpty(identifyingCodeInput) || EditTextUtil.isEmpty(phoneNumberInput) || EditTextUtil.isEmpty(passwordInput);

        nextBtn.setAlpha(isEmpty ? 0.5F : 1.0F);
        nextBtn.setEnabled(!isEmpty);
    }

    /**
     * Results are not applied to views here. They are posted as messages and handled in onMessage.
     * A complete result becomes what 12 carrying the event and result. Any other result becomes
     * what 13 carrying a status.
     */
    private EventHandler smsEventHandler = new EventHandler()
    {
        @Override
        public void afterEvent(int event, int result, Object data)
        {
            if (result == SMSSDK.RESULT_COMPLETE)
            {
                Message msg = Message.obtain();
                msg.what = 12;
                msg.arg1 = event;
                msg.arg2 = result;
                sendDelayedMessage(msg, 0);
            }
            else
            {
                // The status stays -111 unless data is a Throwable. In that case its message is
                // parsed as JSON and the "status" field is read from it.
                int status = -111;
                if (data instanceof Throwable)
                {
                    status = JsonParserUtil.getInt(JsonParserUtil.parseObject(((Throwable)data).getMessage()), "status");
                }

                Message msg = Message.obtain();
                msg.what = 13;
                msg.arg1 = status;
                sendDelayedMessage(msg, 0);
            }
        }
    };

    private void requestIdentifyingCode()
    {
        // Guards run in this order: a countdown in progress, no network (shows a toast), then an
        // empty phone number (returns silently, with no toast).
        if (countingDown)
        {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable())
        {
            ToastUtils.showToast(R.string.no_network_tip);
            return;
        }

        String phoneNumber = phoneNumberInput.getText().toString();
        if (TextUtils.isEmpty(phoneNumber))
        {
            return;
        }

        // The countdown starts before the loader answers; a failed request ends it in onLoadResult.
        countingDown = true;

        // The first tick arrives at once with 60. onMessage shows 60 and queues 59, and so on down
        // to a tick of 2, which queues 1. The tick of 1 clears countingDown and restores the
        // button, about 59 seconds after the request.
        startCountdown(60, 0);

        HashMap<String, Object> params = new HashMap<>();
        params.put("phone_number", phoneNumber);
        params.put("pzone", phoneZoneCode);

        // Loader tag 1 is answered in onLoadResult case 1 with these same params.
        startLoader(1, params);
    }

    private void submitResetPassword()
    {
        // Checks run in this order: network, phone, code, empty password, then length. For
        // example, "12345" passes the empty check but fails the length check, so
        // password_input_hint is shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable())
        {
            ToastUtils.showToast(R.string.no_network_tip);
            return;
        }

        String phoneNumber = phoneNumberInput.getText().toString();
        if (TextUtils.isEmpty(phoneNumber))
        {
            ToastUtils.showToast(R.string.please_input_phone_number);
            return;
        }

        String identifyingCode = identifyingCodeInput.getText().toString();
        if (TextUtils.isEmpty(identifyingCode))
        {
            ToastUtils.showToast(R.string.please_input_identifying_code);
            return;
        }

        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(password))
        {
            ToastUtils.showToast(R.string.please_input_password);
            return;
        }

        if (password.length() < 6)
        {
            ToastUtils.showToast(R.string.password_input_hint);
            return;
        }

        // The dialog appears only after every check has passed, and onLoadResult case 4 dismisses
        // it whatever the outcome.
        showLoadingDialog("");

        HashMap<String, Object> params = new HashMap<>();
        params.put("phone_number", phoneNumber);
        params.put("dentifying_code", identifyingCode);
        params.put("password", password);
        params.put("pzone", phoneZoneCode);

        startLoader(4, params);
    }

    @Override
    protected void onLoadResult(int tag, LoaderTask task)
    {
        switch (tag)
        {
            case 1:
            {
                // With status 1, a result of "1" is shown as success. Any other result makes
                // SMSSDK send the code instead, and its outcome arrives through smsEventHandler.
                // In both cases the countdown keeps running.
                if (task.status == 1)
                {
                    String result = (String)task.result;
                    if ("1".equals(result))
                    {
                        ToastUtils.showToast(R.string.get_identifying_code_request_succ);
                    }
                    else
                    {
                        // The number comes from the request's params, not from the field, so a
                        // number edited during the request does not change which number SMSSDK
                        // uses.
                        String phoneNumber = (String)task.params.get("phone_number");
                        SMSSDK.getVerificationCode(phoneZoneCode, phoneNumber);
                    }
                }
                else
                {
                    ToastUtils.showToast(R.string.get_identifying_code_fail);
                    // Removing the pending tick is needed because each tick reposts itself.
                    // Without it, the countdown chain would keep running even though countingDown
                    // is now false.
                    removeMessage(11);
                    countingDown = false;
                    updateCountdownText(0);
                }
                break;
            }
            case 4:
            {
                dismissLoadingDialog();

                if (task.status == 1)
                {
                    ToastUtils.showToast(R.string.reset_password_succ);

                    // Message 10 finishes the activity 300 ms after the success toast.
                    sendDelayedEmptyMessage(10, 300);
                }
                else
                {
                    // On failure, a non-null task.result is shown as its string value; otherwise
                    // the generic failure text is used.
                    String msg = (task.result != null ? String.valueOf(task.result) : getString(R.string.reset_password_fail));
                    ToastUtils.showToast(msg);
                }
            }
        }
    }

    @Override
    protected void onMessage(Message msg)
    {
        switch (msg.what)
        {
            case 10:
            {
                finish();
                break;
            }
            case 11:
            {
                int second = msg.arg1;
                // A tick above 1 queues the next lower tick before updating the text. A tick of 1
                // or less ends the countdown, and updateCountdownText(0) then takes its
                // non-counting branch.
                if (second > 1)
                {
                    startCountdown(second - 1, 1000);
                    updateCountdownText(second);
                }
                else
                {
                    countingDown = false;
                    updateCountdownText(0);
                }
                break;
            }
            case 12:
            {
                ToastUtils.showToast(R.string.get_identifying_code_request_succ);
                break;
            }
            case 13:
            {
                // The status is appended in brackets; for example, the default status gives the
                // failure text followed by "(-111)".
                String msgTxt = getString(R.string.get_identifying_code_fail) + "(" + msg.arg1 + ")";
                ToastUtils.showToast(msgTxt);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with request code 101, RESULT_OK and a non-null intent are used. An empty
        // or missing extra keeps the previous zone code.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null)
        {
            String code = data.getStringExtra("select_phonezone_code");
            if (!TextUtils.isEmpty(code))
            {
                this.phoneZoneCode = code;
                phoneZoneCodeTV.setText("+" + phoneZoneCode);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        // Binding must come before initViews, which uses every bound field.
        ButterKnife.bind(this);

        // The message handler is set up before anything can post a message, including the first
        // countdown tick.
        initMessageHandler();
        initViews();

        // Registered once per creation and removed in onDestroy, so the anonymous handler's outer
        // activity is not kept after it is destroyed.
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        SMSSDK.unregisterEventHandler(smsEventHandler);
    }
}
