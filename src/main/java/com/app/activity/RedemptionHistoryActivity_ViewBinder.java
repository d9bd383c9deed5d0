/*
 * Creates the RedemptionHistoryActivity_ViewBinding that binds the activity's views from the given
 * source and returns it as ButterKnife's Unbinder.
 */
package com.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RedemptionHistoryActivity_ViewBinder implements ViewBinder<RedemptionHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, RedemptionHistoryActivity target, Object source) {
    return new RedemptionHistoryActivity_ViewBinding<>(target, finder, source);
  }
}
