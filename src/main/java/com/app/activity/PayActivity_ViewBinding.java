/*
 * Wires the payment screen by finding the toolbar, amount and remark inputs and barcode label as
 * required views and storing them in the activity. The pay button calls the activity's no-argument
 * onClickEvent. Construction fills the fields; unbind nulls them, detaches the button's listener
 * and clears the target, so any later unbind throws IllegalStateException.
 */
package com.app.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.rallevan.R;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  protected T target;

  private View btnPayView;

  public PayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etAmount = finder.findRequiredViewAsType(source, com.talnerix.action.R.id.et_amount, "field 'etAmount'", EditText.class);
    target.etRemark = finder.findRequiredViewAsType(source, com.talnerix.action.R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvBarCode = finder.findRequiredViewAsType(source, com.talnerix.action.R.id.tv_barcode, "field 'tvBarCode'", TextView.class);
    // findRequiredView throws if the layout lacks the button and names the bound method in its
    // message. A missing id therefore fails when the screen is bound, not on click.
    view = finder.findRequiredView(source, com.talnerix.action.R.id.btn_pay, "method 'onClickEvent'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.etAmount = null;
    target.etRemark = null;
    target.tvBarCode = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;

    this.target = null;
  }
}
