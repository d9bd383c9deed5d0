/*
 * Binds LocationActivity's toolbar, card and address views from the source as soon as the binding
 * is constructed, and routes clicks on the set-location view to the activity's onClickEvent
 * through a debouncing listener. The binding keeps the target and the clickable view so that
 * unbind can null the activity's fields and detach the listener. unbind is meant to run once: it
 * clears the target, so a second call throws.
 */
package com.app.activity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.rallevan.R;

public class LocationActivity_ViewBinding<T extends LocationActivity> implements Unbinder {
  protected T target;

  private View setLocationView;

  public LocationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cardView = finder.findRequiredViewAsType(source, com.talnerix.action.R.id.card_view, "field 'cardView'", CardView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, com.talnerix.action.R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = finder.findRequiredView(source, com.talnerix.action.R.id.set_location, "method 'onClickEvent'");
    setLocationView = view;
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
    target.cardView = null;
    target.tvAddress = null;

    // The listener is detached before the reference is dropped, because the anonymous listener
    // holds the target and would otherwise keep it reachable through the view.
    setLocationView.setOnClickListener(null);
    setLocationView = null;

    this.target = null;
  }
}
