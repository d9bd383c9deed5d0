/*
 * Shows a payment summary built from intent extras and submits it when the user confirms. onCreate
 * reads the name, transaction id, total and discount, then displays the payable amount. The
 * confirm button calls performPayment, which posts the card id, bill amount and remark through
 * Retrofit. The reply appears in a non-cancelable dialog, and showMessage closes the screen only
 * after a success title is acknowledged. onDestroy cancels any pending call.
 */
package com.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.helper.ValidationManager;
import com.app.rest.ApiClient;
import com.app.rest.ApiInterface;
import com.app.rest.MXmlPullParser;
import com.rallevan.R;
import com.talnerix.action.AppConfig;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmTransactionActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.talnerix.action.R.id.tv_name)
    TextView tvName;
    @BindView(com.talnerix.action.R.id.tv_txnid)
    TextView tvTxnID;
    @BindView(com.talnerix.action.R.id.tv_total)
    TextView tvTotal;
    @BindView(com.talnerix.action.R.id.tv_discount_amount)
    TextView tvDiscount;
    @BindView(com.talnerix.action.R.id.tv_payble_amount)
    TextView tvPayble;

    //bundle values
    double discountAmount;
    String txnID;
    String FullName;
    double total;
    Call<String> callPayment;

    /**
     * Sent as the second argument of insertTransaction; nothing in this class changes it from
     * true.
     */
    boolean isConfirmPayment = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.talnerix.action.R.layout.activity_confirm_transaction);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Confirm Payment");
        showBackOnToolbar();

        // DiscountAmount and Total must arrive as numeric strings; a missing extra or text such as
        // "10 Rs" throws inside onCreate.
        discountAmount = Double.parseDouble(getIntent().getStringExtra("DiscountAmount"));
        txnID = getIntent().getStringExtra("TxnID");
        FullName = getIntent().getStringExtra("FullName");
        total = Double.parseDouble(getIntent().getStringExtra("Total"));

        // Concatenating with "" shows a missing FullName as the text "null" instead of throwing.
        tvName.setText("" + FullName);
        tvTxnID.setText("Transaction ID : " + txnID);
        tvTotal.setText("Total Amount : " + AppConfig.SIGN_RS + total);
        tvDiscount.setText("Discount Amount : " + AppConfig.SIGN_RS + discountAmount);
        // BigDecimal.valueOf goes through each double's shortest decimal string, so 0.3 minus 0.1
        // gives 0.2 here, where plain double subtraction gives 0.19999999999999998.
        double amount = BigDecimal.valueOf(total).subtract(BigDecimal.valueOf(discountAmount)).doubleValue();
        tvPayble.setText("Payble Amount : " + AppConfig.SIGN_RS + amount);


    }

    /******
     * On Click
     */
    @OnClick(com.talnerix.action.R.id.btn_confirm)
    public void onClickEvent() {
        performPayment();
    }

    private void performPayment() {

        if (!ValidationManager.isInternetConnected(this.getApplicationContext())) {
            Toast.makeText(getApplicationContext(), com.talnerix.action.R.string.connection_error, Toast.LENGTH_LONG).show();
        } else {

            JSONObject jobj = new JSONObject();
            try {
                // The barcode and remark extras are read again here rather than stored; BillAmount
                // is the full total, and in this class the discount is used only for display.
                jobj.put("CardID", getIntent().getStringExtra("barcode"));
                jobj.put("BillAmount", total);
                jobj.put("Remarks", getIntent().getStringExtra("remark"));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            showProgressBar();

            ApiInterface apiServices = ApiClient.getClientString(loginPreferences.getIP()).create(ApiInterface.class);
            callPayment = apiServices.insertTransaction(jobj.toString(), isConfirmPayment, loginPreferences.getShopkeeperLoginLogsID());

            callPayment.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // Returning inside the try still runs finally, so the progress bar is
                        // dismissed on every path.
                        if (response == null) {
                            return;
                        } else if (response.body() != null) {
                            Log.e("onResponse", response.body());
                            String strResponse = new MXmlPullParser(response.body()).get();
                            JSONObject jsonObject = new JSONObject(strResponse);
                            boolean isSucceeded = jsonObject.getBoolean("IsSucceeded");
                            String message = jsonObject.getString("ResponseMessage");
                            if (isSucceeded) {
                                // The exact title "success!" is what showMessage tests to decide
                                // whether to finish.
                                showMessage("success!", message);
                            } else {
                                showMessage("Alert!", message);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(getString(com.talnerix.action.R.string.technical_prblm));

                    } finally {
                        dismissProgressBar();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Only onDestroy cancels the call, so a cancelled call skips UI work on a
                    // finished activity.
                    if (call.isCanceled()) return;

                    Log.e("on Failure", t.toString());
                    dismissProgressBar();
                    if (!ValidationManager.isInternetConnected(getApplicationContext())) {
                        showToast(getString(com.talnerix.action.R.string.connection_error));
                    } else {
                        showToast(getString(com.talnerix.action.R.string.technical_prblm));
                    }
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callPayment != null) {
            callPayment.cancel();
        }
    }

    public void showMessage(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        // Because the dialog is non-cancelable, the user must press OK, and the title check below
        // runs every time it closes.
        builder.setMessage(message).setCancelable(
                false).setPositiveButton("OK",
               new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog,
                                       int id) {
                       dialog.dismiss();
                       // Plain string equality with the literal passed from onResponse; any other
                       // title, such as "Alert!", leaves the screen open so the user can retry.
                       if (title.equals("success!")) {
                           finish();
                       }

                   }
               });

        builder.show();
    }
}
