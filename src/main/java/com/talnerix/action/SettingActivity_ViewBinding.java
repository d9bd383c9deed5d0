/*
 * Binds the settings screen's toolbar and IP input into the activity, and sends update-button
 * clicks to its no-argument onClick through a debounced listener. The button view is kept only so
 * unbind can remove that listener. unbind then clears the fields and the target, and a second call
 * throws.
 */
package com.talnerix.action;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  private View btnUpdateView;

  public SettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etIp = finder.findRequiredViewAsType(source, R.id.et_ip, "field 'etIp'", EditText.class);
    // A required lookup: a layout without this button fails at bind time, with the method name in
    // the message.
    view = finder.findRequiredView(source, R.id.btn_update, "method 'onClick'");
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.etIp = null;

    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;

    this.target = null;
  }
}
