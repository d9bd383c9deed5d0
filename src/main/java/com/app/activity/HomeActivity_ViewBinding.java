/*
 * Binds HomeActivity's toolbar, barcode text and wallet text fields to views found in the source,
 * and sends clicks on the next, scan and scan-image views to onClickEvent. The constructor does
 * every lookup, and each lookup is required. It keeps the three clicked views in fields so unbind
 * can detach their listeners. unbind clears the target's fields and the listeners, and a second
 * call throws.
 */
package com.app.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.rallevan.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the clicked views only so that unbind can remove their listeners.
   */
  private View view2131296312;

  private View view2131296314;

  private View view2131296431;

  public HomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etText = finder.findRequiredViewAsType(source, com.talnerix.action.R.id.et_text, "field 'etText'", TextView.class);
    target.tvWallet = finder.findRequiredViewAsType(source, com.talnerix.action.R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    view = finder.findRequiredView(source, com.talnerix.action.R.id.btn_next, "method 'onClickEvent'");
    view2131296312 = view;
    // The debouncing listener drops a click that comes in quick succession after another, so a
    // double tap does not run onClickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, com.talnerix.action.R.id.btn_scan, "method 'onClickEvent'");
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, com.talnerix.action.R.id.img_scan, "method 'onClickEvent'");
    view2131296431 = view;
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
    // target is set to null at the end of unbind, so this check makes a second unbind fail instead
    // of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.etText = null;
    target.tvWallet = null;

    view2131296312.setOnClickListener(null);
    view2131296312 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;

    this.target = null;
  }
}
