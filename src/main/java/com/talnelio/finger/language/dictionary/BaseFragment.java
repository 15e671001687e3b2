/*
 * Turns fragment lifecycle and hidden-state changes into onVisible and onInvisible callbacks,
 * fired only when the tracked visibility actually flips. Pause, stop, destroy and detach mark the
 * fragment invisible. Resume and hidden changes recompute visibility through isVisibleToUser.
 */
package com.talnelio.finger.language.dictionary;

import android.support.v4.app.Fragment;

import com.talnelio.finger.language.dictionary.dialog.LoadingDialog;

public class BaseFragment extends Fragment {
    private boolean userVisible = false;
    /**
     * Lets the first onResume report the fragment visible even when isVisibleToUser says
     * otherwise; it is cleared after that one use.
     */
    private boolean firstShowPending = true;
    protected LoadingDialog loadingDialog = null;

    public void onVisible() {

    }

    public void setUserVisible(boolean visible) {
        if (userVisible != visible) {
            userVisible = visible;
            if (userVisible) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    public void onInvisible() {

    }

    /**
     * A child fragment counts as visible when both it and its parent are visible, without the
     * resumed check that a top-level fragment needs.
     */
    public boolean isVisibleToUser() {
        Fragment parent = getParentFragment();
        if (parent != null) {
            return parent.isVisible() && isVisible();
        }
        return isResumed() && isVisible();
    }

    public void onDestroy() {
        setUserVisible(false);
        super.onDestroy();
    }

    public void onDetach() {
        setUserVisible(false);
        super.onDetach();
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isVisibleToUser()) {
            setUserVisible(true);
        } else {
            setUserVisible(false);
        }
    }

    public void onPause() {
        setUserVisible(false);
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (isVisibleToUser() || firstShowPending) {
            firstShowPending = false;
            setUserVisible(true);
        }
    }

    public void onStop() {
        setUserVisible(false);
        super.onStop();
    }
}
