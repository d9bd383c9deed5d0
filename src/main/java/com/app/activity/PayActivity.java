/*
 * Takes a payment for the card whose barcode arrives as an intent extra. The amount must parse as
 * a whole number, and it is sent with the card id and remark to the transaction endpoint, together
 * with the stored login-log id. When the reply's StatusResult is -99 and IsSucceeded is false,
 * this screen forwards the reply's discount, transaction id and name, plus the entered values, to
 * ConfirmTransactionActivity and then finishes. Any other status shows ResponseMessage in a
 * dialog. The call is kept in callPayment so onDestroy can cancel it.
 */
package com.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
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

public class PayActivity extends BaseActivity {

    @BindView(com.rallevan.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_amount)
    EditText etAmount;

    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.tv_barcode)
    TextView tvBarCode;

    Call<String> callPayment;
    boolean isConfirmPayment = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Payment");
        showBackOnToolbar();
        hideSoftKeyboard();
        // The same barcode extra is read again for the request's CardID and when forwarding to the
        // confirmation screen.
        tvBarCode.setText(getIntent().getStringExtra("barcode"));
    }

    @OnClick(R.id.btn_pay)
    public void onClickEvent() {
        // The text is trimmed, so an amount made only of spaces counts as empty.
        if (TextUtils.isEmpty(etAmount.getText().toString().trim())) {
            etAmount.setError("Please Enter Amount!");
        } else {
            performPayment();
        }
    }

    private void performPayment() {
        if (!ValidationManager.isInternetConnected(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), R.string.connection_error, Toast.LENGTH_LONG).show();
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("CardID", getIntent().getStringExtra("barcode"));
                // Integer.parseInt rejects decimals and values beyond int range, such as "12.50"
                // or "3000000000". The NumberFormatException catch turns either into a field
                // error, and no request is sent.
                jsonObject.put("BillAmount", Integer.parseInt(etAmount.getText().toString().trim()));
                jsonObject.put("Remarks", etRemark.getText().toString().trim());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                etAmount.setError("Please Enter Valid Amount!");
                return;
            }

            // The progress bar is dismissed in the null-response branch, in finally, or in
            // onFailure unless the call was cancelled.
            showProgressBar();
            ApiInterface apiServices = ApiClient.getClientString(loginPreferences.getIP()).create(ApiInterface.class);
            // The login-log id sent here is the one LoginActivity saved from its login reply.
            callPayment = apiServices.insertTransaction(jsonObject.toString(), isConfirmPayment, loginPreferences.getShopkeeperLoginLogsID());
            callPayment.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response == null) {
                        dismissProgressBar();
                    } else {
                        try {
                            if (response.body() != null) {
                                Log.e("onResponse", response.body());
                                String strResponse = new MXmlPullParser(response.body()).get();
                                JSONObject jsonObject = new JSONObject(strResponse);
                                // All three keys must be present, since getBoolean and getString
                                // throw otherwise. StatusResult arrives as a string, and parseInt
                                // throws on non-numeric text. Both failures reach the catch and
                                // show the technical-problem toast.
                                boolean IsSucceeded = jsonObject.getBoolean("IsSucceeded");
                                String responseMessage = jsonObject.getString("ResponseMessage");
                                String StatusResult = jsonObject.getString("StatusResult");
                                if (Integer.parseInt(StatusResult) == -99) {
                                    if (!IsSucceeded) {
                                        Intent intent = new Intent(getApplicationContext(), ConfirmTransactionActivity.class);
                                        intent.putExtra("DiscountAmount", jsonObject.getString("DiscountAmount"));
                                        intent.putExtra("TxnID", jsonObject.getString("TxnID"));
                                        intent.putExtra("FullName", jsonObject.getString("FullName"));
                                        // Total and remark are forwarded as the fields' untrimmed
                                        // text, while the request itself used the trimmed values.
                                        intent.putExtra("Total", etAmount.getText().toString());
                                        intent.putExtra("remark", etRemark.getText().toString());
                                        intent.putExtra("barcode", getIntent().getStringExtra("barcode"));
                                        startActivity(intent);
                                        // finish removes the payment form from the back stack once
                                        // the confirmation screen opens.
                                        finish();
                                    }
                                } else {
                                    showMessage("Alert!", responseMessage);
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
                    // A cancel from onDestroy arrives here and is ignored, so a destroyed activity
                    // is not touched.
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
        // Cancelling makes onFailure see isCanceled and return at once.
        if (callPayment != null)
            callPayment.cancel();
    }

    /**
     * Builds a non-cancelable dialog, so only OK closes it. It is used for every non -99 status,
     * with the server's message as the body.
     */
    public void showMessage(String title, String error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PayActivity.this);
        builder.setTitle(title);
        builder.setMessage(error)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
