/*
 * Butter Knife entry point for AboutUsActivity: bind builds an AboutUsActivity_ViewBinding for the
 * target, and the returned Unbinder is what later releases those bindings.
 */
package com.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutUsActivity_ViewBinder implements ViewBinder<AboutUsActivity> {
    @Override
    public Unbinder bind(Finder finder, AboutUsActivity target, Object source) {
        return new AboutUsActivity_ViewBinding<>(target, finder, source);
    }
}
