/*
 * Checks the splash screen's routing and its handling of a refused camera permission.
 * openedAfterSplash starts the splash, advances the main looper two seconds and returns the class
 * of the activity it opened. With the camera allowed, the splash opens login first, and home once
 * logIn() has stored a shopkeeper.
 */
package com.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.app.activity.HomeActivity;
import com.app.activity.LoginActivity;
import com.app.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends ServerTest {

    private String openedAfterSplash() {
        SplashActivity splash = start(SplashActivity.class);
        // Runs main-looper tasks due within the next two seconds, enough for the splash to move
        // on.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensLoginOrHomeOnceTheCameraIsAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(LoginActivity.class.getName(), openedAfterSplash());
        logIn();
        assertEquals(HomeActivity.class.getName(), openedAfterSplash());
    }

    @Test
    public void refusedCameraClosesTheApp() {
        SplashActivity splash = start(SplashActivity.class);
        // Delivers a camera denial straight to the callback, with no permission dialog.
        splash.onRequestPermissionsResult(0x1234, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied.", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }
}
