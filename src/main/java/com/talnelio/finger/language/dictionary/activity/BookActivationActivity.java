/*
 * Lets the user type an activation code, submit it through the base class's loader and see the
 * outcome. A TextWatcher keeps the delete icon and next button in step with the field. Tapping
 * next trims the text and calls submitCode, which checks the network, shows a loading dialog and
 * starts loader 21. onLoadResult sends that result to handleActivationResult, which opens the
 * catalog and finishes this screen on success.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.talnelio.finger.language.dictionary.loader.LoaderTask;
import com.talnelio.finger.language.dictionary.utils.EditTextUtil;
import com.talnelio.finger.language.dictionary.utils.NetworkUtils;
import com.talnelio.finger.language.dictionary.utils.ToastUtils;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

import java.util.HashMap;

public class BookActivationActivity extends BaseLoaderActivity {
    @Bind(R.id.top_bar) TopBarWidget topBar;
    @Bind(R.id.code_input) EditText codeInput;
    @Bind(R.id.btn_delete) ImageView deleteBtn;
    @Bind(R.id.btn_next) TextView nextBtn;

    public static void start(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, BookActivationActivity.class));
        }
    }

    /**
     * Success needs a non-null task whose status is exactly 1. In every other case a toast shows
     * task.result when it is a non-empty string, and the generic failure text otherwise. On
     * failure, result must be a String or null, because it is cast directly.
     */
    private void handleActivationResult(LoaderTask task) {
        dismissLoadingDialog();
        if (task == null || task.status != 1) {
            String msg = task == null ? null : (String) task.result;
            ToastUtils.showToast(TextUtils.isEmpty(msg) ? getString(R.string.activation_fail) : msg);
            return;
        }
        ToastUtils.showToast(R.string.activation_succ);
        BookCatalogActivity.start(this);
        // Finishing removes the activation screen, so going back from the catalog does not land
        // here.
        finish();
    }

    /**
     * Without a network only a toast appears: no dialog is shown and no loader starts, so there is
     * nothing to dismiss. The code itself is not checked for emptiness here; the next button's
     * enabled state gates it.
     */
    private void submitCode(String code) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.no_network_tip);
            return;
        }
        showLoadingDialog("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        startLoader(21, params);
    }

    private void initViews() {
        topBar.setTopBarBtnClickListener(this);
        topBar.setTitle(R.string.activation);

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                codeInput.setText("");
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = codeInput.getEditableText().toString().trim();
                submitCode(code);
            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including setText("") from the delete button. Clearing
                // the field therefore hides the delete icon and dims and disables next in this one
                // place.
                boolean empty = EditTextUtil.isEmpty(codeInput);
                deleteBtn.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
                nextBtn.setAlpha(empty ? 0.5f : 1f);
                nextBtn.setEnabled(!empty);
            }
        });
    }

    @Override
    protected void onLoadResult(int loaderId, LoaderTask task) {
        // Only id 21 is handled; results for any other id are ignored.
        switch (loaderId) {
            case 21:
                handleActivationResult(task);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_activation);
        ButterKnife.bind(this);
        initViews();
    }
}
