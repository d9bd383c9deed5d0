/*
 * Main screen after login: it shows the shop's wallet balance and takes a barcode or QR code,
 * either typed or scanned, then opens the payment screen with it. A navigation drawer shows the
 * shop name and email from loginPreferences and links to the other screens and to logout. The
 * balance is fetched again on each resume. Logout clears the stored preferences before it returns
 * to the login screen. Both network calls follow one pattern: a connectivity check, a progress
 * bar, a reply unwrapped by MXmlPullParser and read as JSON, and a field that holds the call so
 * onDestroy can cancel it.
 */
package com.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.helper.ValidationManager;
import com.app.rest.ApiClient;
import com.app.rest.ApiInterface;
import com.app.rest.MXmlPullParser;
import com.talnerix.action.AppConfig;
import com.talnerix.action.R;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    @BindView(com.rallevan.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_text)
    TextView etText;

    @BindView(R.id.tv_wallet)
    TextView tvWallet;

    /**
     * Each new request overwrites its field, so onDestroy cancels only the latest call of each
     * kind.
     */
    Call<String> callLogout;
    Call<String> callBalance;
    /**
     * Passed to startActivityForResult for a scan and checked in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 0x1234;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(com.rallevan.R.string.app_name);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's home button, and syncState sets the icon to
        // match whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The header view is cast to LinearLayout, so the header layout's root must be of that
        // type or the cast throws.
        LinearLayout headerView = (LinearLayout) navigationView.getHeaderView(0);
        TextView tvUserName = headerView.findViewById(R.id.username);
        TextView tvEmail = headerView.findViewById(com.rallevan.R.id.email);

        // Header text is set once here from stored values and is not refreshed on resume.
        tvUserName.setText(loginPreferences.getShopName());
        tvEmail.setText(loginPreferences.getEmail());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on resume and not once in onCreate, the balance is reloaded each time
        // the user comes back from another screen; with no connection it shows a toast each time.
        performWalletBalance();
    }

    @OnClick({R.id.img_scan, R.id.btn_scan, R.id.btn_next})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            // Both scan controls take one path: the scanner starts for a result, which
            // onActivityResult handles.
            case R.id.img_scan:
            case R.id.btn_scan:
                Intent intent1 = new Intent(getApplicationContext(), ScanBarcoad.class);
                startActivityForResult(intent1, REQUEST_CODE_SCAN);
                break;
            case R.id.btn_next:
                // An empty field shows an inline error. Otherwise the trimmed text goes to the
                // payment screen as the "barcode" extra, and the field is cleared for the next
                // entry.
                if (TextUtils.isEmpty(etText.getText().toString()))
                    etText.setError("Please Enter Barcode/QR Code");
                else {
                    Intent intent = new Intent(getApplicationContext(), PayActivity.class);
                    intent.putExtra("barcode", etText.getText().toString().trim());
                    startActivity(intent);
                    etText.setText("");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the scan request opens payment; a cancelled scan does nothing.
        // The scanned text arrives under "result" and is passed on untrimmed, unlike typed input.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            Intent intent = new Intent(getApplicationContext(), PayActivity.class);
            intent.putExtra("barcode", result);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer, and leaves the screen only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each item except logout opens its screen on top of this one; logout sends a request and
        // leaves only after the server reports success.
        switch (id) {
            case R.id.nav_histoey:
                startActivity(new Intent(getApplicationContext(), TransactionHistoryActivity.class));
                break;
            case R.id.nav_redemption_histoey:
                startActivity(new Intent(getApplicationContext(), RedemptionHistoryActivity.class));
                break;
            case R.id.nav_set_location:
                startActivity(new Intent(getApplicationContext(), LocationActivity.class));
                break;
            case R.id.nav_change_password:
                startActivity(new Intent(getApplicationContext(), ChangePasswordActivity.class));
                break;
            case R.id.nav_contact:
                startActivity(new Intent(getApplicationContext(), ContactUsActivity.class));
                break;
            case R.id.nav_about:
                startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
                break;
            case R.id.nav_logout:
                performLogoutAction();
                break;
        }

        // The drawer closes for every item, including logout and ids with no case. Returning true
        // marks the item as handled, so it shows as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void performLogoutAction() {
        // With no connection the stored login is kept and the user stays on this screen.
        if (!ValidationManager.isInternetConnected(getApplicationContext()))
            Toast.makeText(getApplicationContext(), R.string.connection_error, Toast.LENGTH_LONG).show();
        else {
            showProgressBar();
            ApiInterface apiServices = ApiClient.getClientString(loginPreferences.getIP()).create(ApiInterface.class);
            // Logout is keyed by the login log id kept in loginPreferences.
            callLogout = apiServices.logout(loginPreferences.getShopkeeperLoginLogsID());
            callLogout.enqueue(new Callback<String>() {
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
                            // On success the stored preferences are cleared before the login
                            // screen opens, and finish removes this screen, so back from the login
                            // screen does not reach it.
                            if (IsSucceeded) {
                                showToast(responseMessage);
                                loginPreferences.clearPreference();
                                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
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
                    // Unlike the other calls, any failure that is not a cancel shows the
                    // connection message without checking connectivity again.
                    if (call.isCanceled()) return;
                    Log.e("on Failure", t.toString());
                    dismissProgressBar();
                    showToast(getString(R.string.connection_error));
                }
            });
        }
    }

    private void performWalletBalance() {
        if (!ValidationManager.isInternetConnected(getApplicationContext()))
            Toast.makeText(getApplicationContext(), R.string.connection_error, Toast.LENGTH_LONG).show();
        else {
            showProgressBar();
            ApiInterface apiServices = ApiClient.getClientString(loginPreferences.getIP()).create(ApiInterface.class);
            // The balance request uses the same login log id, and the reply is read for
            // BalanceAmount as text, which is never parsed as a number.
            callBalance = apiServices.getWalletBallance(loginPreferences.getShopkeeperLoginLogsID());
            callBalance.enqueue(new Callback<String>() {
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
                            String BalanceAmount = jsonObject.getString("BalanceAmount");
                            // A JSON null comes back from getString as the text "null", so null,
                            // empty and "NULL" in any case all count as no balance. For example,
                            // 250.5 is shown as "Wallet Balance", a newline, then the currency
                            // sign and "250.5". A missing key throws, shows an error and
                            // leaves the text unchanged.
                            if(BalanceAmount != null && !BalanceAmount.equals("") && !BalanceAmount.toUpperCase().equals("NULL") ){
                                tvWallet.setText("Wallet Balance\n" + AppConfig.SIGN_RS + BalanceAmount);
                            }else {
                                tvWallet.setText("Wallet Balance \n"+AppConfig.SIGN_RS+"_");
                            }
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
                    // Connectivity is checked again to pick which message to show.
                    if (!ValidationManager.isInternetConnected(getApplicationContext()))
                        showToast(getString(R.string.connection_error));
                    else showToast(getString(R.string.technical_prblm));
                }
            });
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each call is cancelled only if one was started, and the cancelled callbacks then return
        // early on isCanceled.
        if (callLogout != null) {
            callLogout.cancel();
        }
        if (callBalance != null) {
            callBalance.cancel();
        }
    }
}
