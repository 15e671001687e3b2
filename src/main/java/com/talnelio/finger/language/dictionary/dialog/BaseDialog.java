/*
 * Dialog base that drops the title bar, gives the window a transparent background and a custom
 * animation style, and can be set to ignore the back key.
 */
package com.talnelio.finger.language.dictionary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.talnelio.finger.language.dictionary.R;

/**
 * 基础类Dialog
 */
public class BaseDialog extends Dialog {
    private boolean backDisabled = false;

    public BaseDialog(Context context) {
        // A theme id of 0 lets Dialog fall back to the context's default dialog theme.
        this(context, 0);
    }

    public BaseDialog(Context context, int style) {
        super(context, style);
        initWindow();
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setWindowAnimations(R.style.BaseDialogWindowAnim);
    }

    /**
     * Returns this so it can be chained after construction; it blocks only the back key path
     * through onBackPressed.
     */
    public BaseDialog disableBack() {
        backDisabled = true;
        return this;
    }

    @Override
    public void onBackPressed() {
        if (!backDisabled) {
            super.onBackPressed();
        }
    }
}
