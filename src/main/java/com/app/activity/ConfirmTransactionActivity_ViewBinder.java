/*
 * Butter Knife binder for ConfirmTransactionActivity; bind creates the
 * ConfirmTransactionActivity_ViewBinding that fills the activity's view fields and returns it for
 * later unbinding.
 */
package com.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmTransactionActivity_ViewBinder implements ViewBinder<ConfirmTransactionActivity> {
    @Override
    public Unbinder bind(Finder finder, ConfirmTransactionActivity target, Object source) {
        return new ConfirmTransactionActivity_ViewBinding<>(target, finder, source);
    }
}
