/*
 * Checks the camera permission at launch and asks for it if needed. Once it is granted, a
 * one-second countdown opens the home screen when a shopkeeper ID is stored, or the login screen
 * otherwise, and the splash then finishes. A denied or unmatched permission result shows a toast
 * and closes the activity without opening either screen.
 */
package com.app.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.talnerix.action.R;

public class SplashActivity extends BaseActivity {

    /**
     * Request code passed to requestPermissions and checked again in onRequestPermissionsResult,
     * so only this camera request can start the timer.
     */
    private static final int REQUEST_PERMISSION = 0x1234;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        requestPermission();
    }

    /**
     * A single 1000 ms tick with a 1000 ms total, so onFinish runs once after about a second and
     * onTick does nothing.
     */
    private void startTimer() {
        // Start a new countdown timer with the specified parameters
        new CountDownTimer(1000, 1000) {
            // Callback function, fired on regular interval
            public void onTick(long millisUntilFinished) {
            }

            // Callback function, fired when the time is up
            public void onFinish() {
                // 0 is the default and the value clearPreference writes, so any positive stored ID
                // counts as a signed-in shopkeeper.
                if (loginPreferences.getShopkeeperID() > 0) {
                    startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
                // Finishing removes the splash from the back stack, so Back on the next screen
                // does not return here.
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void requestPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
        } else {
            startTimer();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // grantResults can be empty when the request is interrupted, so its length is checked
        // before index 0 is read.
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startTimer();
        } else {
            showToast("Permission denied.");
            finish();
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }
}
