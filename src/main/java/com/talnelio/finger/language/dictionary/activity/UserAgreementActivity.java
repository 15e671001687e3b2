/*
 * Shows the user agreement layout under a top bar titled with the agreement title, and this
 * activity handles the top bar's button clicks. The code sets nothing else, so the agreement text
 * comes from the layout.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.BaseTopBarActivity;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

public class UserAgreementActivity extends BaseTopBarActivity {

    @Bind(R.id.top_bar)
    TopBarWidget topBar;


    /**
     * Unlike the other start helpers, this one has no null check. The context must be non-null
     * because it is used directly.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserAgreementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        ButterKnife.bind(this);

        // Runs after ButterKnife.bind, so topBar is already set.
        topBar.setTopBarBtnClickListener(this);
        topBar.setTitle(R.string.user_agreement_title);
    }
}
