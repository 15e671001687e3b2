/*
 * Shows an about screen: a top bar with the about title, two paragraphs that each begin with an
 * invisible indent, and the app version prefixed with "v". onCreate inflates the layout and binds
 * the views before initViews fills them, because initViews reads the bound fields.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.BaseTopBarActivity;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.utils.PackageUtil;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

public class AboutActivity extends BaseTopBarActivity {
    @Bind(R.id.top_bar)
    TopBarWidget topBar;
    @Bind(R.id.about_text_one)
    TextView aboutTextOne;
    @Bind(R.id.about_text_two)
    TextView aboutTextTwo;
    @Bind(R.id.app_version)
    TextView appVersion;

    /**
     * A null context does nothing, so callers need no null check of their own.
     */
    public static void start(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, AboutActivity.class));
        }
    }

    /**
     * Puts the fixed prefix in front of text and colours only the prefix transparent, from index 0
     * to indentation.length(). The prefix still takes up width on screen, which shifts the first
     * line, while the text after it keeps its normal colour.
     */
    private SpannableStringBuilder buildIndentedText(String text) {
        String indentation = "\u7f29\u8fdb";
        SpannableStringBuilder str = new SpannableStringBuilder(indentation + text);
        // the leading characters are drawn transparent so they act as an indent
        ForegroundColorSpan span = new ForegroundColorSpan(Color.TRANSPARENT);
        str.setSpan(span, 0, indentation.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return str;
    }
    private void initViews() {
        topBar.setTopBarBtnClickListener(this);
        topBar.setTitle(R.string.about);

        aboutTextOne.setText(buildIndentedText(getString(R.string.about_text_one)));
        aboutTextTwo.setText(buildIndentedText(getString(R.string.about_text_two)));
        appVersion.setText("v" + PackageUtil.getVersion());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding has to come before initViews, or every field it touches would still be null.
        ButterKnife.bind(this);
        initViews();
    }
}
