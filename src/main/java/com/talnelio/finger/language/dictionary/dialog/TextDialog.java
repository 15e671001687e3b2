/*
 * Text dialog with a title, a summary and either a single button or a left and right pair. The
 * summary and the button listeners are set through chainable setters.
 */
package com.talnelio.finger.language.dictionary.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talnelio.finger.language.dictionary.R;

public class TextDialog extends BaseDialog {

    private TextView titleView;
    private TextView summaryView;
    private TextView leftBtn;
    private TextView rightBtn;
    private View twoBtnView;
    private TextView singleBtn;
    private int buttonMode = MODE_DEFAULT;

    private static final int MODE_SINGLE = 0x521;
    private static final int MODE_DEFAULT = 0x522;

    public TextDialog(Context context) {
        super(context);
        // This initWindow is private to TextDialog, so BaseDialog's constructor has already run
        // its own window setup; this call only inflates the layout and binds the views.
        initWindow();
    }

    private void initWindow() {
        setContentView(R.layout.dialog_common_text);
        titleView = (TextView) findViewById(R.id.title);
        summaryView = (TextView) findViewById(R.id.summary);
        twoBtnView = findViewById(R.id.two_btn_view);
        leftBtn = (TextView) findViewById(R.id.leftBtn);
        rightBtn = (TextView) findViewById(R.id.rightBtn);
        singleBtn = (TextView) findViewById(R.id.singleBtn);
        // The buttonMode initializer runs before this constructor body, so the switch sees
        // MODE_DEFAULT here and shows the two-button row.
        switch (buttonMode) {
            case MODE_SINGLE:
                singleBtn.setVisibility(View.VISIBLE);
                twoBtnView.setVisibility(View.GONE);
                break;

            case MODE_DEFAULT:
                singleBtn.setVisibility(View.GONE);
                twoBtnView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Takes a string resource id. All setters return this for chaining and rely on the views bound
     * by the constructor.
     */
    public TextDialog setSummary(int resId) {
        summaryView.setText(resId);
        return this;
    }

    public TextDialog setLeftClickListener(View.OnClickListener listener) {
        leftBtn.setOnClickListener(listener);
        return this;
    }

    public TextDialog setRightClickListener(View.OnClickListener listener) {
        rightBtn.setOnClickListener(listener);
        return this;
    }
}
