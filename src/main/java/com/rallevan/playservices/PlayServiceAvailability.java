package com.rallevan.playservices;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Checks whether Google Play services are available.
 */
public class PlayServiceAvailability {
    /**
     * Returns true if Google Play services are available, otherwise shows the error dialog.
     */
    public static boolean isAvailable(Activity context)
    {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (status == ConnectionResult.SUCCESS) {
            return true;
        }else {
            GooglePlayServicesUtil.getErrorDialog(status, context, 0).show();
            return false;
        }

    }
}
