/*
 * Shows a static about-us screen: it inflates the layout, installs the bound toolbar as the action
 * bar, sets its title and turns on the back control.
 */
package com.app.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.rallevan.R;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.talnerix.action.R.layout.activity_about_us);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("About US");
        showBackOnToolbar();
    }
}
