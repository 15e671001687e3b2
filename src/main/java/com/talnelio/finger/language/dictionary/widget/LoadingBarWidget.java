/*
 * A ProgressBar that gets the horizontal style from its constructor, so layouts need no style
 * attribute.
 */
package com.talnelio.finger.language.dictionary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The page-loading bar of the web screens: a horizontal progress bar from 0 to 100.
 */
public class LoadingBarWidget extends ProgressBar {

    public LoadingBarWidget(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        // With a maximum of 100, setProgress takes a percentage: setProgress(40) fills two fifths
        // of the bar.
        setMax(100);
    }
}
