/*
 * Supplies shared screen plumbing. onCreate creates the login store before a subclass continues
 * its own setup. setContentView(int) binds annotated views right after inflating, so subclasses
 * must use it for their fields to be filled. The progress dialog is built once and reused.
 */
package com.app.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.app.helper.LoginPreferences;

/**
 * Base of every screen: the stored login, ButterKnife binding, the progress dialog, toasts and the
 * toolbar's Up arrow.
 */
public class BaseActivity extends AppCompatActivity {

    protected LoginPreferences loginPreferences;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate, so a subclass can read the stored login as soon as its own
        // onCreate continues.
        loginPreferences = new LoginPreferences(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow inflation. Only this layout-id overload binds; the
        // setContentView(View) overload that ScanBarcoad uses binds nothing.
        ButterKnife.bind(this);
    }

    public void showProgressBar() {
        // Built lazily on first use and kept, so repeated calls show the same non-cancelable
        // dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void dismissProgressBar() {
        // Does nothing if the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void adjustPanSize() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public void showBackOnToolbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
