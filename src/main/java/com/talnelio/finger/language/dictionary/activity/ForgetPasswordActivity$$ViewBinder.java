/*
 * Binds the nine view fields of a ForgetPasswordActivity to views found in a source by resource
 * id, and clears them again. bind looks up each required view through the finder, casts it to the
 * field's declared type and stores it on the target. unbind sets the same nine fields back to
 * null, so bind must run before the activity touches any of them.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // One local is reused for every lookup. Each field is found first and then cast, and the
        // quoted field name is passed along so that the finder can name the field when the view is
        // absent or has the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
        // castView returns the view typed to match the target field, here TopBarWidget, so no
        // explicit cast is needed at the assignment.
        target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
        view = finder.findRequiredView(source, R.id.tv_phone_zone, "field 'phoneZoneCodeTV'");
        target.phoneZoneCodeTV = finder.castView(view, R.id.tv_phone_zone, "field 'phoneZoneCodeTV'");
        view = finder.findRequiredView(source, R.id.phone_number_input, "field 'phoneNumberInput'");
        target.phoneNumberInput = finder.castView(view, R.id.phone_number_input, "field 'phoneNumberInput'");
        view = finder.findRequiredView(source, R.id.btn_delete, "field 'deleteBtn'");
        target.deleteBtn = finder.castView(view, R.id.btn_delete, "field 'deleteBtn'");
        view = finder.findRequiredView(source, R.id.identifying_code_input, "field 'identifyingCodeInput'");
        target.identifyingCodeInput = finder.castView(view, R.id.identifying_code_input, "field 'identifyingCodeInput'");
        view = finder.findRequiredView(source, R.id.btn_identifying_code, "field 'dentifyingCodeBtn'");
        // The field name dentifyingCodeBtn is used exactly as the activity declares it; the
        // description string must name the same field.
        target.dentifyingCodeBtn = finder.castView(view, R.id.btn_identifying_code, "field 'dentifyingCodeBtn'");
        view = finder.findRequiredView(source, R.id.password_input, "field 'passwordInput'");
        target.passwordInput = finder.castView(view, R.id.password_input, "field 'passwordInput'");
        view = finder.findRequiredView(source, R.id.btn_password_visible, "field 'passwordVisibleBtn'");
        target.passwordVisibleBtn = finder.castView(view, R.id.btn_password_visible, "field 'passwordVisibleBtn'");
        view = finder.findRequiredView(source, R.id.btn_next, "field 'nextBtn'");
        target.nextBtn = finder.castView(view, R.id.btn_next, "field 'nextBtn'");
    }

    @Override
    public void unbind(T target)
    {
        // After unbinding, the target keeps no reference to any bound view, and any later use of
        // these fields before a new bind would find null.
        target.topBar = null;
        target.phoneZoneCodeTV = null;
        target.phoneNumberInput = null;
        target.deleteBtn = null;
        target.identifyingCodeInput = null;
        target.dentifyingCodeBtn = null;
        target.passwordInput = null;
        target.passwordVisibleBtn = null;
        target.nextBtn = null;
    }

}
