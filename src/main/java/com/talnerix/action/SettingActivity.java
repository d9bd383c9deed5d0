/*
 * Lets the user edit the stored server base URL. Once the views exist, the screen fills the field
 * with the saved value. On update it rejects empty input. Otherwise it clears the stored
 * preferences, saves the trimmed URL and closes.
 */
package com.talnerix.action;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;

import com.app.activity.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Base URL setting screen.
 */

public class SettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_ip)
    EditText etIp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Setting");
        showBackOnToolbar();
        hideSoftKeyboard();
        adjustPanSize();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs after onCreate has set the layout, so the bound field exists before it is
        // filled.
        etIp.setText(loginPreferences.getIP());
    }

    @OnClick(R.id.btn_update)
    public void onClick() {
        if (TextUtils.isEmpty(etIp.getText().toString())) {
            etIp.setError("Please Enter Url.");
        } else {
            // Clearing must come before setIP, or the new URL would be wiped too; everything else
            // in loginPreferences is discarded as well.
            loginPreferences.clearPreference();
            loginPreferences.setIP(etIp.getText().toString().trim());
            finish();
        }
    }
}
