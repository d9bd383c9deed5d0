/*
 * Attaches the redemption history screen's toolbar, message label and list to the activity's
 * fields. Each is required and typed, so a layout missing any of them fails at bind time. unbind
 * releases all three and the target; calling it twice throws IllegalStateException.
 */
package com.app.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.rallevan.R;

public class RedemptionHistoryActivity_ViewBinding<T extends RedemptionHistoryActivity> implements Unbinder {
  protected T target;

  public RedemptionHistoryActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvMsg = finder.findRequiredViewAsType(source, com.talnerix.action.R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, com.talnerix.action.R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvMsg = null;
    target.recyclerView = null;

    // Nulling the target is what marks the binding spent; the null check above tests exactly this.
    this.target = null;
  }
}
