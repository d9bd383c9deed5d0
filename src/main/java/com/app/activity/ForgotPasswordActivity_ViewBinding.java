/*
 * Connects the forgot-password screen's toolbar and mobile field to the activity, and routes
 * submit-button clicks to its onClickEvent with the clicked view. The button is kept in a field so
 * that unbind can detach its listener. After unbind the target is null and a second unbind throws.
 */
package com.app.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.rallevan.R;

public class ForgotPasswordActivity_ViewBinding<T extends ForgotPasswordActivity> implements Unbinder {
  protected T target;

  private View btnSumitView;

  public ForgotPasswordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etMobile = finder.findRequiredViewAsType(source, com.talnerix.action.R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = finder.findRequiredView(source, com.talnerix.action.R.id.btn_sumit, "method 'onClickEvent'");
    btnSumitView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap calls onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.etMobile = null;

    btnSumitView.setOnClickListener(null);
    btnSumitView = null;

    this.target = null;
  }
}
