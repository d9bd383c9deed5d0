/*
 * Wires ChangePasswordActivity's views. The constructor looks up the toolbar and the three
 * password fields in source, and attaches a listener that forwards taps to onDoneEvent. unbind
 * undoes this exactly once: it nulls the fields and detaches the listener. The target field
 * doubles as the bound or unbound flag.
 */
package com.app.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.rallevan.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the listener set in the constructor.
     */
    private View changePassView;

    public ChangePasswordActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each required lookup fails at bind time if the id is absent or the view has another
        // type, so layout changes must keep these ids and types.
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etPass = finder.findRequiredViewAsType(source, com.talnerix.action.R.id.et_old_password, "field 'etPass'", EditText.class);
        target.etNewPass = finder.findRequiredViewAsType(source, com.talnerix.action.R.id.et_new_password, "field 'etNewPass'", EditText.class);
        target.etConPass = finder.findRequiredViewAsType(source, com.talnerix.action.R.id.et_confirm_password, "field 'etConPass'", EditText.class);
        View view;
        view = finder.findRequiredView(source, com.talnerix.action.R.id.btn_change_pass, "method 'onDoneEvent'");
        changePassView = view;
        // The debouncing listener drops quick repeat taps, so a double tap does not reach
        // onDoneEvent twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoneEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A second unbind throws, because the first one ends by setting target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.toolbar = null;
        target.etPass = null;
        target.etNewPass = null;
        target.etConPass = null;

        changePassView.setOnClickListener(null);
        changePassView = null;

        this.target = null;
    }
}
