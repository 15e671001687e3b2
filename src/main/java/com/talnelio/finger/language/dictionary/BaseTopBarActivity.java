/*
 * Answers top bar clicks: back calls finish, which also plays the exit transition, and the right
 * text does nothing.
 */
package com.talnelio.finger.language.dictionary;

import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

public class BaseTopBarActivity extends BaseActivity implements TopBarWidget.TopBarListener {

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightTextViewClick() {
        // nothing to do
    }
}
