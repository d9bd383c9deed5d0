/*
 * Drives the location screen under Robolectric, with ServerTest's MockWebServer answering the
 * screen's requests. The first test grants fine location and simulates a GPS fix. It then checks
 * the card, the hidden address and the map marker, saves the location, and reads the coordinates
 * and login-log id back from the sent form. The second test hands the screen a fix before it
 * starts and checks the marker once the map callback has run. The third expects the screen to
 * close when location permission was never granted.
 */
package com.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.app.activity.LocationActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.talnerix.action.R;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class LocationTest extends ServerTest {

    @Test
    public void aFixIsShownAndSentAsTheShopLocation() throws Exception {
        logIn();
        // Granted before the screen starts; without it the screen finishes at once, as the last
        // test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationActivity screen = start(LocationActivity.class);

        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix());
        // The fix reaches the screen through the main looper, so await keeps idling it until the
        // card view turns visible.
        await(() -> screen.findViewById(R.id.card_view).getVisibility() == View.VISIBLE);
        assertEquals("no address is known here", View.GONE, screen.findViewById(R.id.tv_address).getVisibility());
        assertMarkerAtFix(screen);

        // Queued before the click, since the screen's request gets whatever reply is next in the
        // server's queue.
        reply("{\"ResponseMessage\":\"Location saved.\",\"IsSucceeded\":true}");
        click(screen, R.id.set_location);
        await(screen::isFinishing);
        RecordedRequest request = request();
        assertTrue(request.getPath().endsWith("ShopkeeperWS.asmx/UpdateShopkeeper_Location_Mobile"));
        assertEquals("77.25", field(request, "strLongitude"));
        assertEquals("12.5", field(request, "strLatitude"));
        // 42 is the login-log id that logIn() stored.
        assertEquals("42", field(request, "intShopkeeperLoginLogsID"));
    }

    private static Location fix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.5);
        fix.setLongitude(77.25);
        return fix;
    }

    private static void assertMarkerAtFix(LocationActivity screen) {
        // A one-element array, because the lambda cannot assign a local variable.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // getMapAsync only posts the callback; idling the main looper runs it and fills map[0].
        shadowOf(getMainLooper()).idle();
        assertEquals(1, map[0].markers.size());
        assertEquals(12.5, map[0].markers.get(0).position.latitude, 0);
        assertEquals(16, map[0].cameraZoom, 0);
    }

    @Test
    public void aFixBeforeTheMapIsShownOnceTheMapIsReady() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<LocationActivity> controller = Robolectric.buildActivity(LocationActivity.class).create();
        // Delivers the fix after create() but before start and resume, so it arrives before the
        // map callback has run.
        controller.get().gpsLocationFetched(fix());
        controller.start().resume().visible();
        shadowOf(getMainLooper()).idle();
        assertMarkerAtFix(controller.get());
    }

    @Test
    public void refusedPermissionClosesTheScreen() {
        assertTrue(start(LocationActivity.class).isFinishing());
    }
}
