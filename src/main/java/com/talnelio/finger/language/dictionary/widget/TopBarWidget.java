/*
 * Both clickable views of the bar forward to one TopBarListener, which is read at click time, so
 * the listener can be set or replaced at any point after construction. The setters change the
 * child views built in the constructor and return the bar itself, so calls chain, for example
 * setTitle(id).setRightText(id).showRightButton(). Nothing is taken from XML attributes: the
 * title, right text and colours come only from these setters.
 */
package com.talnelio.finger.language.dictionary.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.utils.DisplayUtils;

/**
 * Top bar with a back button, a centred title and an optional right text button. Its views are
 * built here, so layouts only place the bar.
 */
public class TopBarWidget extends RelativeLayout {

    /**
     * Receives the bar's two clicks; both methods must be implemented, even when the right button
     * stays hidden.
     */
    public interface TopBarListener {
        void onBackClick();

        void onRightTextViewClick();
    }

    private TextView titleView;
    private TextView rightTextView;
    private TopBarListener listener;

    /**
     * Only this two-argument constructor exists, so the bar can be inflated from XML but not
     * created from a Context alone.
     */
    public TopBarWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels, used as the back icon's padding on all four sides and as the right
        // text's left and right padding.
        int padding = DisplayUtils.dip2px(context, 12);

        ImageView backView = new ImageView(context);
        backView.setImageResource(R.mipmap.back);
        backView.setPadding(padding, padding, padding, padding);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set are ignored instead of failing.
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(backView, backParams);

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The title is centred in the whole bar, not between the side views, so it stays centred
        // whatever the widths of the back icon and the right text.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightTextView = new TextView(context);
        rightTextView.setTextColor(Color.parseColor("#333333"));
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setPadding(padding, 0, padding, 0);
        // Stays hidden with GONE until showRightButton is called; no method here hides it again.
        rightTextView.setVisibility(GONE);
        rightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightTextViewClick();
                }
            }
        });
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightTextView, rightParams);
    }

    public TopBarWidget setTopBarBtnClickListener(TopBarListener listener) {
        this.listener = listener;
        return this;
    }

    public TopBarWidget setTitle(int resId) {
        titleView.setText(resId);
        return this;
    }

    public TopBarWidget setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public TopBarWidget setRightText(int resId) {
        rightTextView.setText(resId);
        return this;
    }

    /**
     * Takes a colour value, not a colour resource id, and replaces the default #333333.
     */
    public TopBarWidget setRightTextColor(int color) {
        rightTextView.setTextColor(color);
        return this;
    }

    public TopBarWidget showRightButton() {
        rightTextView.setVisibility(VISIBLE);
        return this;
    }
}
