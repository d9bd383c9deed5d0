/*
 * Wraps LocationManager for one activity that is also the GpsOnListener. getCurrentLocation checks
 * the fine-location permission, registers for GPS updates and reports a disabled provider at once.
 * Each fix goes to gpsLocationFetched. Unless continuous mode was set, the first fix also
 * unregisters. Nothing here retries after asking for permission, so the caller must call
 * getCurrentLocation again once permission is granted.
 */
package com.rallevan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.rallevan.interfaces.GpsOnListener;

/**
 * Fetches the device's location from GPS for an activity that listens: a fix at a time, or each
 * fix until stopped; it tells the listener when GPS goes off or on and when permission is missing.
 */
public class GetCurrentLocation implements LocationListener {

    private static final int REQUEST_LOCATION = 0x2345;

    private final Activity activity;
    private final GpsOnListener listener;
    private final LocationManager locationManager;
    private boolean continuous;

    /**
     * The intersection bound lets one argument serve as both the context and the listener.
     */
    public <T extends Activity & GpsOnListener> GetCurrentLocation(T activity) {
        this.activity = activity;
        this.listener = activity;
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public void getContinuousLocation(boolean continuous) {
        this.continuous = continuous;
    }

    public void getCurrentLocation() {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous. The listener is told at once, with the denied check
            // result, and the activity's permission callback receives the answer later under
            // REQUEST_LOCATION.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            listener.gpsPermissionDenied(permission);
            return;
        }
        // Asks for updates at most every 1000 ms with no minimum distance. Registration happens
        // even when GPS is off, so a fix arrives once it is switched on, and onProviderEnabled
        // reports that.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            listener.gpsStatus(false);
        }
    }

    public void stopLocationUpdate() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // continuous is read on each fix, so changing it mid-stream takes effect at the next one.
        if (!continuous) {
            stopLocationUpdate();
        }
        listener.gpsLocationFetched(location);
    }

    @Override
    public void onProviderEnabled(String provider) {
        listener.gpsStatus(true);
    }

    @Override
    public void onProviderDisabled(String provider) {
        listener.gpsStatus(false);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
