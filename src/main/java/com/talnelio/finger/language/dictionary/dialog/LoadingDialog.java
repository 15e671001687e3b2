/*
 * Loading dialog with a transparent, title-less window whose optional message line is shown only
 * when text is set; the back key can be disabled.
 */
package com.talnelio.finger.language.dictionary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talnelio.finger.language.dictionary.R;

public class LoadingDialog extends Dialog {

    private TextView messageView;
    private boolean backDisabled = false;

    public LoadingDialog(Context context) {
        super(context);
        initView();
    }

    public LoadingDialog disableBack() {
        backDisabled = true;
        return this;
    }

    public void setMessage(String text) {
        messageView.setText(text);
        // Empty or null text hides the message view instead of leaving a blank line.
        messageView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Called from the constructor. The title feature must be requested before setContentView,
     * since Android rejects feature requests once content has been added.
     */
    public void initView() {
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 构造一个Drawable对象作为Window背景
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_common_loading);
        messageView = (TextView) findViewById(R.id.tv_toast);
    }

    @Override
    public void onBackPressed() {
        if (!backDisabled) {
            super.onBackPressed();
        }
    }
}
