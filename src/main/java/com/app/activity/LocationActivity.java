/*
 * Screen that finds the device's current position, shows it as a map marker with a
 * reverse-geocoded address, and sends it to the server as the shop location. GetCurrentLocation
 * reports through the GpsOnListener callbacks. The first position is kept in currentLocation, and
 * later ones are ignored. The map and the position can arrive in either order: setLocation runs
 * when the position arrives, skips the map work if the map is not ready, and runs again from
 * onMapReady. The set-location button posts the kept longitude and latitude with the login log id,
 * and success closes the screen.
 */
package com.app.activity;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.helper.ValidationManager;
import com.app.rest.ApiClient;
import com.app.rest.ApiInterface;
import com.app.rest.MXmlPullParser;
import com.rallevan.GetCurrentLocation;
import com.rallevan.interfaces.GpsOnListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.talnerix.action.R;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationActivity extends BaseActivity implements OnMapReadyCallback, GpsOnListener {
    @BindView(R.id.card_view)
    CardView cardView;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(com.rallevan.R.id.toolbar)
    Toolbar toolbar;

    private GoogleMap googleMap;
    /**
     * Serves both as the first zoom level and as a flag: after the first camera move it is set to
     * 0, so later moves keep the current zoom.
     */
    private int DEFAULT_ZOOM = 16;

    GetCurrentLocation getCurrentLocation;
    /**
     * The first position received; null until one arrives, and never replaced by a later one.
     */
    Location currentLocation = null;

    Call<String> callLoacation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Shop Location");
        showBackOnToolbar();

        getCurrentLocation = new GetCurrentLocation(this);
        // Continuous updates are requested together with a single current reading.
        getCurrentLocation.getContinuousLocation(true);
        getCurrentLocation.getCurrentLocation();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives asynchronously. A fix that comes before it is put on the map by
        // onMapReady.
        mapFragment.getMapAsync(this);
    }

    @OnClick(R.id.set_location)
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.set_location:
                performSetLocation();
                break;
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // googleMap is assigned first so that setLocation gets past its null check.
        if (currentLocation != null) setLocation(currentLocation);
    }

    @Override
    public void gpsStatus(boolean _status) {
        Log.w("FusedBuld GpsStatus", "" + _status);
        // When GPS is turned on, the location requests are made again; a false status changes
        // nothing.
        if (_status) {
            getCurrentLocation.getContinuousLocation(true);
            getCurrentLocation.getCurrentLocation();
        }
    }

    @Override
    public void gpsPermissionDenied(int deviceGpsPermission) {
        Log.w("FusedBuld GpsPermission", "" + deviceGpsPermission);
        // Without location permission the screen has nothing to show, so it closes.
        finish();
    }

    @Override
    public void gpsLocationFetched(Location location) {
        Log.w("FusedBuld location", location.getLatitude() + "--" + location.getLongitude());
        // Only the first non-null location is used; later callbacks leave the marker and address
        // as they are.
        if (currentLocation == null && location != null) {
            currentLocation = location;
            setLocation(currentLocation);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops location updates so they do not outlive the screen; a pending save call is
        // cancelled, and its onFailure returns on isCanceled.
        getCurrentLocation.stopLocationUpdate();
        if (callLoacation != null) callLoacation.cancel();
    }

    public void setLocation(Location location) {
        String address = getCompleteAddressString(location.getLatitude(), location.getLongitude());
        // Address text shows only when the geocoder gave something, while the card shows in either
        // case.
        if (address == null || address.equals("")) tvAddress.setVisibility(View.GONE);
        else {
            tvAddress.setText(address);
            tvAddress.setVisibility(View.VISIBLE);
        }
        cardView.setVisibility(View.VISIBLE);
        if (googleMap == null) return;
        // Add a marker at the current location and move the camera.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        googleMap.addMarker(new MarkerOptions().position(latLng).title(address));
        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);

        // The first camera move uses zoom 16 and sets DEFAULT_ZOOM to 0; any later call only moves
        // to the point and keeps the current zoom.
        if (DEFAULT_ZOOM > 0) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM));
            DEFAULT_ZOOM = 0;
        } else googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    /**
     * Asks the geocoder for at most one address and joins its lines, each one followed by a
     * newline. Any exception from the lookup or from reading the list is caught and leaves the
     * empty string, which setLocation treats as no address.
     */
    private String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
        String strAdd = "";
        Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");

                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                strAdd = strReturnedAddress.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strAdd;
    }

    private void performSetLocation() {
        if (!ValidationManager.isInternetConnected(getApplicationContext()))
            Toast.makeText(getApplicationContext(), R.string.connection_error, Toast.LENGTH_LONG).show();

        else {
            showProgressBar();
            ApiInterface apiServices = ApiClient.getClientString(loginPreferences.getIP()).create(ApiInterface.class);
            // Longitude is passed before latitude, as the second and third arguments, both as
            // decimal strings.
            callLoacation = apiServices.setLocation(loginPreferences.getShopkeeperLoginLogsID(), String.valueOf(currentLocation.getLongitude()), String.valueOf(currentLocation.getLatitude()));
            callLoacation.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response == null) {
                        dismissProgressBar();
                        return;
                    }

                    try {
                        if (response.body() != null) {
                            Log.e("onResponse", response.body());
                            String strResponse = new MXmlPullParser(response.body()).get();
                            JSONObject jsonObject = new JSONObject(strResponse);
                            String responseMessage = jsonObject.getString("ResponseMessage");
                            boolean IsSucceeded = jsonObject.getBoolean("IsSucceeded");

                            // Success closes the screen, while a failure message keeps it open so
                            // the user can try again.
                            if (IsSucceeded) {
                                showToast(responseMessage);
                                finish();
                            } else showToast(responseMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(getString(R.string.technical_prblm));
                    } finally {
                        dismissProgressBar();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (call.isCanceled()) return;
                    Log.e("on Failure", t.toString());
                    dismissProgressBar();
                    // Connectivity is checked again to choose between the connection message and
                    // the generic one.
                    if (!ValidationManager.isInternetConnected(getApplicationContext()))
                        showToast(getString(R.string.connection_error));
                    else showToast(getString(R.string.technical_prblm));
                }
            });
        }
    }
}
