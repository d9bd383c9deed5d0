/*
 * Runs the login screen. A click on the login button checks that both fields are filled, then
 * posts the credentials and device details to the server. On success it stores the returned
 * account fields in loginPreferences and opens HomeActivity. The raw reply body is passed through
 * MXmlPullParser and the result is parsed as JSON. An empty ResponseMessage means success, and any
 * other text is shown as a toast. The pending call is kept in callLogin so onDestroy can cancel
 * it, and onFailure ignores the cancellation this causes. The options menu leads to the settings
 * screen.
 */
package com.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.helper.Util;
import com.app.helper.ValidationManager;
import com.app.rest.ApiClient;
import com.app.rest.ApiInterface;
import com.app.rest.MXmlPullParser;
import com.talnerix.action.R;
import com.talnerix.action.SettingActivity;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    EditText etMobile;

    @BindView(R.id.et_pass)
    EditText etPass;

    /**
     * Held so onDestroy can cancel a request still in flight; it stays null until the first login
     * attempt.
     */
    Call<String> callLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        adjustPanSize();
    }

    @OnClick({R.id.btn_login, R.id.tv_forgot_pass})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                hideSoftKeyboard();
                if (TextUtils.isEmpty(etMobile.getText().toString())) {
                    etMobile.setError("Please Enter Mobile Number/EmailID.");
                } else if (TextUtils.isEmpty(etPass.getText().toString())) {
                    etPass.setError("Please Enter Password.");
                } else {
                    performLoginAction();
                }
                break;
            // Forgot-password opens its own screen without any field validation.
            case R.id.tv_forgot_pass:
                startActivity(new Intent(getApplicationContext(), ForgotPasswordActivity.class));
                break;
            default:
                break;
        }
    }

    private void performLoginAction() {

        // When offline, only a toast is shown and no request is made.
        if (!ValidationManager.isInternetConnected(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), R.string.connection_error, Toast.LENGTH_LONG).show();
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("EmailId", etMobile.getText().toString());
                jsonObject.put("Password", etPass.getText().toString());
                jsonObject.put("DeviceInfo", Util.getDeviceInfo());
                jsonObject.put("DeviceId", Util.getDeviceId(getApplicationContext()));
                // The push-notification id is always sent as an empty string.
                jsonObject.put("DeviceIdForPushNotification", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // The progress bar shown here is dismissed in the null-response branch, in the finally
            // block, or in onFailure; a cancelled call returns before reaching it.
            showProgressBar();
            // The client is requested for whatever server address loginPreferences holds at the
            // moment of this click.
            ApiInterface apiServices = ApiClient.getClientString(loginPreferences.getIP()).create(ApiInterface.class);
            callLogin = apiServices.login(jsonObject.toString());
            callLogin.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response == null) {
                        dismissProgressBar();
                    } else {
                        try {
                            // Retrofit leaves body() null for a non-success status, so such a
                            // reply shows nothing, though finally still dismisses the progress
                            // bar.
                            if (response.body() != null) {
                                Log.e("onResponse", response.body());
                                String strResponse = new MXmlPullParser(response.body()).get();
                                JSONObject jsonObject = new JSONObject(strResponse);
                                // getString throws if ResponseMessage is absent; that lands in the
                                // catch and shows the technical-problem toast.
                                String responseMessage = jsonObject.getString("ResponseMessage");

                                // An empty message means success. For example, a ResponseMessage
                                // of "Invalid password" would be toasted, and the user stays on
                                // this screen.
                                if (responseMessage.equals("")) {
                                    JSONObject ResultObject = jsonObject.getJSONObject("ResultEntity");

                                    // Every key below must exist with the expected type. A missing
                                    // one throws, the catch shows an error, and the user stays on
                                    // this screen.
                                    loginPreferences.setShopkeeperID(ResultObject.getInt("ShopkeeperID"));
                                    loginPreferences.setShopName(ResultObject.getString("ShopName"));
                                    loginPreferences.setEmail(ResultObject.getString("EmailId"));
                                    loginPreferences.setMobileNumber(ResultObject.getString("MobileNo"));
                                    loginPreferences.setEntryDate(ResultObject.getString("EntryDate"));
                                    loginPreferences.setLastLoginTime(ResultObject.getString("LastLoginTime"));
                                    loginPreferences.setShopkeeperLoginLogsID(ResultObject.getInt("ShopkeeperLoginLogsID"));
                                    loginPreferences.setIsActive(ResultObject.getBoolean("IsActive"));

                                    Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                                    startActivity(intent);
                                    // finish removes the login screen, so pressing back from
                                    // HomeActivity does not return here.
                                    finish();
                                } else {
                                    showToast(responseMessage);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast(getString(R.string.technical_prblm));
                        } finally {
                            dismissProgressBar();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The cancel issued from onDestroy also arrives here, and returning early
                    // keeps the callback away from the UI of a destroyed activity.
                    if (call.isCanceled()) return;
                    Log.e("on Failure", t.toString());
                    dismissProgressBar();

                    // Connectivity is checked again to choose between the connection message and
                    // the generic error message.
                    if (!ValidationManager.isInternetConnected(getApplicationContext())) {
                        showToast(getString(R.string.connection_error));
                    } else {
                        showToast(getString(R.string.technical_prblm));
                    }
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling makes Retrofit report onFailure with isCanceled true, which the callback
        // ignores.
        if (callLogin != null)
            callLogin.cancel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            startActivity(new Intent(getApplicationContext(), SettingActivity.class));
            return true;
        }
        // Any item other than settings falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
