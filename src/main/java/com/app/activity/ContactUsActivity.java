/*
 * Sends a contact message to the server. A tap on submit runs onDoneEvent, which requires a
 * subject, at least one of email or mobile, and a message, then calls performContact. That method
 * builds the JSON body from trimmed fields and enqueues a Retrofit call. Its callbacks toast the
 * server message and close the screen on success. The call is stored so onDestroy can cancel it.
 */
package com.app.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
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

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsActivity extends BaseActivity {

    @BindView(com.rallevan.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_subject)
    EditText etSubject;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_mobile)
    EditText etMobileNo;
    /**
     * Null until a validated submit; kept so onDestroy can cancel the request.
     */
    Call<String> callContactUS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact_us);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Contact US");
        adjustPanSize();
        showBackOnToolbar();
        hideSoftKeyboard();


    }

    @OnClick(R.id.btn_submit)
    public void onDoneEvent(View view) {
        hideSoftKeyboard();
        // Emptiness is checked on the untrimmed text, while performContact sends the trimmed text.
        if (TextUtils.isEmpty(etSubject.getText().toString())) {
            etSubject.setError("Please Enter Subject.");
        } else if (TextUtils.isEmpty(etEmail.getText().toString()) && TextUtils.isEmpty(etMobileNo.getText().toString())) {
            etEmail.setError("Please Enter Email ID");
            etMobileNo.setError("Please Enter Mobile No");
        } else if (TextUtils.isEmpty(etMessage.getText().toString())) {
            etMessage.setError("Please Enter Message");
        } else {
            performContact();
        }
    }

    private void performContact() {

        // An offline tap only toasts, so no progress bar is left showing.
        if (!ValidationManager.isInternetConnected(this.getApplicationContext())) {
            Toast.makeText(getApplicationContext(), R.string.connection_error, Toast.LENGTH_LONG).show();
        } else {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("ShopkeeperID", loginPreferences.getShopkeeperID());
                jsonObject.put("Subject", etSubject.getText().toString().trim());
                jsonObject.put("Message", etMessage.getText().toString().trim());
                jsonObject.put("EmailId", etEmail.getText().toString().trim());
                jsonObject.put("MobileNo", etMobileNo.getText().toString().trim());
                jsonObject.put("IPAddress", Util.getIPAddress());
                jsonObject.put("Status", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            showProgressBar();


            ApiInterface apiServices = ApiClient.getClientString(loginPreferences.getIP()).create(ApiInterface.class);
            // Only the JSON body is passed here, unlike the change-password and payment calls,
            // which also send the stored login-log id.
            callContactUS = apiServices.contactUs(jsonObject.toString());

            callContactUS.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // The early return still reaches finally, so the progress bar always
                        // closes; a null body closes it with no toast.
                        if (response == null) {
                            return;
                        } else if (response.body() != null) {
                            Log.e("onResponse", response.body());
                            // The parsed string must be JSON with ResponseMessage and IsSucceeded;
                            // anything else is caught and shown as the generic error.
                            String strResponse = new MXmlPullParser(response.body()).get();
                            JSONObject jsonObject = new JSONObject(strResponse);
                            String message = jsonObject.getString("ResponseMessage");
                            boolean isSucceeded = jsonObject.getBoolean("IsSucceeded");
                            // Success toasts and finishes; failure only toasts, so the typed text
                            // stays for another attempt.
                            if (isSucceeded) {
                                showToast(message);
                                finish();
                            } else
                                showToast(message);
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
                    // Cancellation comes only from onDestroy, so no UI is touched on a destroyed
                    // activity.
                    if (call.isCanceled()) return;

                    Log.e("on Failure", t.toString());
                    dismissProgressBar();
                    // Connectivity is rechecked to choose between the connection message and the
                    // generic one.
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
        if (callContactUS != null) {
            callContactUS.cancel();
        }
    }
}
