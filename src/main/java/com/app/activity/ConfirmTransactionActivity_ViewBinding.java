/*
 * Connects ConfirmTransactionActivity to its layout. The constructor resolves the toolbar and the
 * five summary TextViews, and routes confirm-button taps to onClickEvent. unbind clears those
 * fields and the listener once, using the target field as the marker of whether binding is still
 * active.
 */
package com.app.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.rallevan.R;

public class ConfirmTransactionActivity_ViewBinding<T extends ConfirmTransactionActivity> implements Unbinder {
    protected T target;
    /**
     * Held only so unbind can detach the click listener.
     */
    private View confirmView;

    public ConfirmTransactionActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // A required lookup fails immediately if the id is missing or the view is not of the
        // requested class, so the activity never sees a null field after binding.
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvName  = finder.findRequiredViewAsType(source, com.talnerix.action.R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTxnID = finder.findRequiredViewAsType(source, com.talnerix.action.R.id.tv_txnid, "field 'tvTxnID'", TextView.class);
        target.tvTotal = finder.findRequiredViewAsType(source, com.talnerix.action.R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvDiscount = finder.findRequiredViewAsType(source, com.talnerix.action.R.id.tv_discount_amount, "field 'tvDiscount'", TextView.class);
        target.tvPayble = finder.findRequiredViewAsType(source, com.talnerix.action.R.id.tv_payble_amount, "field 'tvPayble'", TextView.class);

        View view;
        view = finder.findRequiredView(source, com.talnerix.action.R.id.btn_confirm, "method 'onClickEvent'");
        confirmView = view;
        // Debouncing drops rapid repeat taps, so one quick double tap does not start two payment
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The view argument is not forwarded, because onClickEvent takes no parameters.
                target.onClickEvent();
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmTransactionActivity target = this.target;
        // Guards against a double unbind; target becomes null only at the end of a successful
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.toolbar =null;
        target.tvName  =null;
        target.tvTxnID  =null;
        target.tvTotal = null;
        target.tvDiscount = null;
        target.tvPayble = null;

        confirmView.setOnClickListener(null);
        confirmView = null;

        this.target = null;
    }
}
