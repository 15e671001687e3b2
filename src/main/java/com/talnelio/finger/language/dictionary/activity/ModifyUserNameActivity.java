/*
 * Screen where the user edits their nickname and saves it with the top bar's right button.
 * submitUserName trims the input, rejects any name that holds a listed punctuation character and
 * checks the network. It then shows a loading dialog and starts loader 5 with the name under key
 * user_name. onLoadResult handles that same id: it closes the dialog, then either finishes the
 * screen on status 1 or shows a failure toast and leaves the input in place for another try.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.BaseLoaderActivity;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.loader.LoaderTask;
import com.talnelio.finger.language.dictionary.utils.NetworkUtils;
import com.talnelio.finger.language.dictionary.utils.ToastUtils;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

import java.util.HashMap;

public class ModifyUserNameActivity extends BaseLoaderActivity {

    @Bind(R.id.top_bar)
    TopBarWidget topBar;

    @Bind(R.id.user_name)
    EditText userName;

    /**
     * 进入页面
     */
    public static void start(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, ModifyUserNameActivity.class);
            context.startActivity(intent);
        }
    }

    private void initViews() {
        topBar.setTopBarBtnClickListener(this);
        // The right button appears only after showRightButton. A tap on it reaches
        // onRightTextViewClick because this activity was registered as the top bar's click
        // listener on the line above.
        topBar.setTitle(R.string.modify_name).setRightText(R.string.save).setRightTextColor(Color.parseColor("#ff6300")).showRightButton();
    }

    @Override
    public void onRightTextViewClick() {
        submitUserName();
    }

    private void submitUserName() {
        String name = userName.getText().toString();
        // Blank or whitespace-only input returns silently with no toast. The second check catches
        // strings such as three spaces, which pass the first.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            return;
        }
        String trim = name.trim();
        // Each character of this table is checked with contains against the trimmed name. The
        // first hit shows a toast and stops, so a name like "a,b" is never sent.
        char[] specialCharTable = "!@#$%^&*()-+[]{},./<>?;:\'\"|\\？、。，》《；：】【=……！￥".toCharArray();
        for (int i = 0; i < specialCharTable.length; i++) {
            String specialChar = String.valueOf(specialCharTable[i]);
            if (trim.contains(specialChar)) {
                ToastUtils.showToast(R.string.name_contains_special_character);
                return;
            }
        }
        //没有网络时提示
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.no_network_tip);
            return;
        }
        showLoadingDialog("");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_name", trim);
        // Id 5 is the value onLoadResult compares against, so the two must change together.
        startLoader(5, params);
    }

    @Override
    protected void onLoadResult(int loadId, LoaderTask loaderTask) {
        if (loadId == 5) {
            dismissLoadingDialog();
            // Any status other than 1 counts as failure and keeps the screen open.
            if (loaderTask.status == 1) {
                ToastUtils.showToast(R.string.modify_name_succ);
                finish();
            } else {
                ToastUtils.showToast(R.string.modify_name_fail);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
        ButterKnife.bind(this);
        initViews();
    }
}
