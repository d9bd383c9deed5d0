/*
 * Screen that takes a mobile number and sends it in a forgot-password request. A click on the
 * submit button checks that the field is not empty, then performForgotPassAction builds a JSON
 * body and enqueues the request. A progress bar shows while the request is pending. The reply body
 * is unwrapped by MXmlPullParser, read as JSON, and its ResponseMessage is shown as a toast; on
 * success the screen closes. The pending call is kept in a field so onDestroy can cancel it.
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

public class ForgotPasswordActivity extends BaseActivity {

    @BindView(com.rallevan.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_mobile)
    EditText etMobile;

    /**
     * Holds the request in flight so onDestroy can cancel it; null until the first submit that
     * passes the connectivity check.
     */
    Call<String> callForgotPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Forgot Password");
        showBackOnToolbar();

        hideSoftKeyboard();
    }

    @OnClick({R.id.btn_sumit})
    public void onClickEvent(View view) {
        hideSoftKeyboard();
        // An empty field only sets an inline error and sends nothing; any other text is sent
        // exactly as typed.
        if (TextUtils.isEmpty(etMobile.getText().toString()))
            etMobile.setError("Please Enter Mobile Number.");
        else performForgotPassAction();
    }

    private void performForgotPassAction() {
        // With no connection only a toast is shown, and no progress bar is started, so none needs
        // dismissing.
        if (!ValidationManager.isInternetConnected(getApplicationContext()))
            Toast.makeText(getApplicationContext(), R.string.connection_error, Toast.LENGTH_LONG).show();
        else {
            JSONObject jsonObject = new JSONObject();
            // The catch only logs, and the request goes out whatever the body holds.
            try {
                jsonObject.put("MobileNo", etMobile.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showProgressBar();
            // The client is built from the IP kept in loginPreferences each time a request is
            // made.
            ApiInterface apiServices = ApiClient.getClientString(loginPreferences.getIP()).create(ApiInterface.class);
            callForgotPass = apiServices.forgotPass(jsonObject.toString());
            callForgotPass.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Every path out of onResponse dismisses the progress bar: this early return
                    // does it itself, and the rest rely on finally.
                    if (response == null) {
                        dismissProgressBar();
                        return;
                    }

                    try {
                        // Retrofit gives a null body for unsuccessful replies, so those show no
                        // message; only the dismiss in finally runs.
                        if (response.body() != null) {
                            Log.e("onResponse", response.body());
                            // A missing ResponseMessage or IsSucceeded key throws JSONException
                            // and ends in the generic error toast.
                            String strResponse = new MXmlPullParser(response.body()).get();
                            JSONObject jsonObject = new JSONObject(strResponse);
                            String responseMessage = jsonObject.getString("ResponseMessage");
                            boolean IsSucceeded = jsonObject.getBoolean("IsSucceeded");
                            if (IsSucceeded) {
                                showToast(responseMessage);
                                // On success the message is shown and the screen closes, returning
                                // to the screen below it.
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
                    // A cancelled call, as from onDestroy, ends here without a toast or a dismiss,
                    // because the activity is going away.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling makes Retrofit report onFailure with isCanceled true, which returns at once.
        if (callForgotPass != null) {
            callForgotPass.cancel();
        }
    }
}
