/*
 * Binds LoginActivity's mobile and password fields and attaches debouncing click listeners to the
 * login button and the forgot-password link. Both listeners call the activity's single
 * onClickEvent with the clicked view, so it can switch on the id. The two clickable views are kept
 * in fields so that unbind can detach their listeners after nulling the activity's fields. A
 * second unbind throws because the target is already null.
 */
package com.app.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talnerix.action.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View btnLoginView;

  private View tvForgotPassView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etMobile = finder.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etPass = finder.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClickEvent'");
    btnLoginView = view;
    // Debouncing drops a repeat click that arrives right after the first, so a double tap does not
    // send two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgot_pass, "method 'onClickEvent'");
    tvForgotPassView = view;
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

    target.etMobile = null;
    target.etPass = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvForgotPassView.setOnClickListener(null);
    tvForgotPassView = null;

    this.target = null;
  }
}
