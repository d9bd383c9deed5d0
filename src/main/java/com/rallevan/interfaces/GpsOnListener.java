/*
 * Callbacks from GetCurrentLocation: GPS provider state, a permission failure with the check
 * result, and each fix.
 */
package com.rallevan.interfaces;

import android.location.Location;

public interface GpsOnListener {
    void gpsStatus(boolean _status);

    void gpsPermissionDenied(int deviceGpsPermission);

    void gpsLocationFetched(Location location);
}
