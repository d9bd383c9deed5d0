/*
 * ButterKnife binder that passes the activity, finder and source to
 * TransactionHistoryActivity_ViewBinding, which binds the annotated views.
 */
package com.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TransactionHistoryActivity_ViewBinder implements ViewBinder<TransactionHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, TransactionHistoryActivity target, Object source) {
    return new TransactionHistoryActivity_ViewBinding<>(target, finder, source);
  }
}
