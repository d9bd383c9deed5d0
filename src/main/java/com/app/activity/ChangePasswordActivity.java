/*
 * Lets a logged-in shopkeeper change their password. A tap on the change button runs onDoneEvent,
 * which validates the three fields in order. Only when all checks pass does it call
 * performChangePasswordAction, which builds a JSON body, shows a progress bar and enqueues a
 * Retrofit call. That call's callbacks toast the server message and close the screen on success.
 * The pending call is kept in a field so onDestroy can cancel it.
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

public class ChangePasswordActivity extends BaseActivity {

    @BindView(com.rallevan.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_old_password)
    EditText etPass;
    @BindView(R.id.et_new_password)
    EditText etNewPass;
    @BindView(R.id.et_confirm_password)
    EditText etConPass;

    /**
     * Stays null until the first validated submit; onDestroy cancels it if a request is still
     * pending.
     */
    Call<String> callChangePass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Change Password");
        adjustPanSize();
        showBackOnToolbar();
        hideSoftKeyboard();


    }
    @OnClick(R.id.btn_change_pass)
    public void onDoneEvent(View view){

        hideSoftKeyboard();

        // Checks stop at the first failure, so at most one field shows an error per tap; an empty
        // new password is reported even when the confirm field is also empty.
        if (TextUtils.isEmpty(etPass.getText().toString())) {
            etPass.setError("Please Enter Password.");
        }  else if (TextUtils.isEmpty(etNewPass.getText().toString())) {
            etNewPass.setError("Please Enter New Password.");
        }  else if(etNewPass.getText().toString().trim().length()<6){
            etNewPass.setError("Please enter atleast 6 digit of Password");
        }else if (TextUtils.isEmpty(etConPass.getText().toString())) {
            etConPass.setError("Please Enter Confirm Password.");
        }  else if (!etNewPass.getText().toString().equals(etConPass.getText().toString())) {
            Toast.makeText(getApplicationContext(), "New Password & Confirm Password doesn't match!", Toast.LENGTH_SHORT).show();
        } else {
            performChangePasswordAction();
        }

    }

    private void performChangePasswordAction() {

        // Connectivity is checked before any UI change, so an offline tap only toasts and never
        // shows the progress bar.
        if (!ValidationManager.isInternetConnected(this.getApplicationContext())) {
            Toast.makeText(getApplicationContext(), R.string.connection_error, Toast.LENGTH_LONG).show();
        } else {

            JSONObject jsonObject=new JSONObject();
            // If a put throws, the stack trace is printed and the request still goes out with
            // whatever keys were added.
            try {
                jsonObject.put("OldPassword",etPass.getText().toString());
                jsonObject.put("Password",etNewPass.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            showProgressBar();


            ApiInterface apiServices = ApiClient.getClientString(loginPreferences.getIP()).create(ApiInterface.class);
            callChangePass =  apiServices.changePassword(jsonObject.toString(),loginPreferences.getShopkeeperLoginLogsID());

            callChangePass.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // Returning inside the try still runs the finally block, so the progress
                        // bar is dismissed on every path; a null body likewise ends with no toast.
                        if (response == null) {
                            return;
                        } else if (response.body() != null) {
                            Log.e("onResponse", response.body());
                            // MXmlPullParser turns the raw body into the string parsed here; it
                            // must be JSON holding ResponseMessage and IsSucceeded, otherwise the
                            // catch shows the generic error toast.
                            String strResponse = new MXmlPullParser(response.body()).get();
                            JSONObject jsonObject = new JSONObject(strResponse);
                            String message=jsonObject.getString("ResponseMessage");
                            boolean isSucceeded =jsonObject.getBoolean("IsSucceeded");
                            if(isSucceeded) {
                                showToast(message);
                                finish();
                            }
                            else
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
                    // The only cancel is in onDestroy, so a cancelled call skips the progress bar
                    // and toasts of a finished activity.
                    if (call.isCanceled()) return;

                    Log.e("on Failure", t.toString());
                    dismissProgressBar();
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
        // Cancelling sends the callback to onFailure with isCanceled true, which returns early
        // there.
        if(callChangePass!=null){
            callChangePass.cancel();
        }
    }
}
