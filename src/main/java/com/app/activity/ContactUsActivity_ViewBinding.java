/*
 * Binds ContactUsActivity's views. The constructor resolves the toolbar and the four input fields
 * from source, and forwards submit-button taps to onDoneEvent. unbind releases everything exactly
 * once: it nulls the activity's fields, removes the listener and clears target, which marks the
 * binding as finished.
 */
package com.app.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.rallevan.R;

public class ContactUsActivity_ViewBinding<T extends ContactUsActivity> implements Unbinder {
    protected T target;
    /**
     * Retained so unbind can clear the listener it installed.
     */
    private View submitView;

    public ContactUsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup fails during binding when the id is missing or the view type differs, so
        // these ids must stay in the layout.
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etSubject = finder.findRequiredViewAsType(source, com.talnerix.action.R.id.et_subject, "field 'etSubject'", EditText.class);
        target.etMessage = finder.findRequiredViewAsType(source, com.talnerix.action.R.id.et_message, "field 'etMessage'", EditText.class);
        target.etEmail = finder.findRequiredViewAsType(source, com.talnerix.action.R.id.et_email, "field 'etEmail'", EditText.class);
        target.etMobileNo = finder.findRequiredViewAsType(source, com.talnerix.action.R.id.et_mobile, "field 'etMobileNo'", EditText.class);
        View view;
        view = finder.findRequiredView(source, com.talnerix.action.R.id.btn_submit, "method 'onDoneEvent'");
        submitView = view;
        // Debouncing drops fast repeat taps, so a double tap does not send two contact requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoneEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ContactUsActivity target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.toolbar = null;
        target.etSubject = null;
        target.etMessage = null;
        target.etEmail = null;
        target.etMobileNo = null;

        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
