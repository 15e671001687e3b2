/*
 * Binds GuideActivity's four view fields to views found in a source by resource id, and nulls them
 * again on unbind. bind looks up each required view and stores it on the target, while unbind
 * clears the same four fields.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // guideView and noNetworkTip are declared as plain View, so the found view is assigned
        // directly without castView. The two buttons are cast to TextView.
        view = finder.findRequiredView(source, R.id.guide_layout, "field 'guideView'");
        target.guideView = view;
        view = finder.findRequiredView(source, R.id.no_network_tip, "field 'noNetworkTip'");
        target.noNetworkTip = view;
        view = finder.findRequiredView(source, R.id.btn_guide_register, "field 'guideRegisterBtn'");
        target.guideRegisterBtn = finder.castView(view, R.id.btn_guide_register, "field 'guideRegisterBtn'");
        view = finder.findRequiredView(source, R.id.btn_guide_login, "field 'guideLoginBtn'");
        target.guideLoginBtn = finder.castView(view, R.id.btn_guide_login, "field 'guideLoginBtn'");
    }

    @Override
    public void unbind(T target)
    {
        // unbind clears exactly the fields that bind set.
        target.guideView = null;
        target.noNetworkTip = null;
        target.guideRegisterBtn = null;
        target.guideLoginBtn = null;
    }

}
