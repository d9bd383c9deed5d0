/*
 * Declares the app's custom C2D_MESSAGE permission name as a constant.
 */
package com.talnerix.action;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.talnerix.action.permission.C2D_MESSAGE";
    }
}
