/*
 * Builds simple view animations and applies activity transitions chosen by a small integer id. The
 * two create methods wrap the platform AlphaAnimation and TranslateAnimation constructors and only
 * add a duration in milliseconds. The apply methods call overridePendingTransition, which Android
 * honors only right after startActivity or finish, so callers must invoke them at that point.
 * Enter and exit ids mean the same thing: 0 is no movement, 1 a horizontal slide, 2 a slide from
 * or to the bottom.
 */
package com.talnelio.finger.language.dictionary.utils;

import android.app.Activity;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;

import com.talnelio.finger.language.dictionary.R;

public class AnimationUtil {
    public static AlphaAnimation createAlphaAnimation(float from, float to, long duration) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(from, to);
        alphaAnimation.setDuration(duration);

        return alphaAnimation;
    }

    public static TranslateAnimation createTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta,
                                                              long duration) {
        TranslateAnimation translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        translateAnimation.setDuration(duration);
        return translateAnimation;
    }

    /**
     * Id 1 brings the new screen in from the right while the old one leaves to the left; any id
     * other than 0, 1 or 2 leaves the system default transition in place.
     */
    public static void applyEnterTransition(Activity activity, int enterTransitionId) {
        if (activity == null) {
            return;
        }

        switch (enterTransitionId) {
            case 0: {
                activity.overridePendingTransition(R.anim.slide_nothing, R.anim.slide_nothing);
                break;
            }

            case 1: {
                activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                break;
            }

            case 2: {
                activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_nothing);
                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * Mirrors applyEnterTransition: id 1 reverses the horizontal slide, and id 2 drops the closing
     * screen toward the bottom while the revealed one stays still.
     */
    public static void applyExitTransition(Activity activity, int exitTransitionId) {
        if (activity == null) {
            return;
        }

        switch (exitTransitionId) {
            case 0: {
                activity.overridePendingTransition(R.anim.slide_nothing, R.anim.slide_nothing);
                break;
            }

            case 1: {
                activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                break;
            }

            case 2: {
                activity.overridePendingTransition(R.anim.slide_nothing, R.anim.slide_bottom_out);
                break;
            }

            default: {
                break;
            }
        }
    }
}
