/*
 * Butter Knife binder for ContactUsActivity; bind returns a new ContactUsActivity_ViewBinding,
 * which binds the fields now and releases them on unbind.
 */
package com.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContactUsActivity_ViewBinder implements ViewBinder<ContactUsActivity> {
    @Override
    public Unbinder bind(Finder finder, ContactUsActivity target, Object source) {
        return new ContactUsActivity_ViewBinding<>(target, finder, source);
    }
}
