/*
 * Hands ButterKnife a LocationActivity_ViewBinding for the given activity and view source, which
 * the caller later unbinds.
 */
package com.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocationActivity_ViewBinder implements ViewBinder<LocationActivity> {
  @Override
  public Unbinder bind(Finder finder, LocationActivity target, Object source) {
    return new LocationActivity_ViewBinding<>(target, finder, source);
  }
}
