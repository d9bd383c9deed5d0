/*
 * Checks the two-step card payment: the pay screen sends the bill unconfirmed, then a confirm
 * screen shows the summary and sends it again confirmed. pay() logs in, opens the pay screen for
 * card 1001 and submits an amount with the remark lunch. dialog() waits for a showing AlertDialog
 * and checks its title. Replies are queued on ServerTest's MockWebServer before each click, and
 * the isConfirmPayment and TxnShopkeeper_CardCL form fields of each request are checked. The other
 * tests cover a refusal alert, amounts rejected before sending and a confirmation reply the screen
 * cannot read.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.app.activity.ConfirmTransactionActivity;
import com.app.activity.PayActivity;
import com.talnerix.action.R;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PaymentTest extends ServerTest {

    private PayActivity pay(String amount) {
        logIn();
        PayActivity pay = start(PayActivity.class, new Intent().putExtra("barcode", "1001"));
        ((EditText) pay.findViewById(R.id.et_amount)).setText(amount);
        ((EditText) pay.findViewById(R.id.et_remark)).setText("lunch");
        click(pay, R.id.btn_pay);
        return pay;
    }

    /**
     * Reads a TextView's text as a String for comparison.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static AlertDialog dialog(String title) throws Exception {
        // The dialog can show only after the reply arrives, so await polls until the latest dialog
        // is a showing AlertDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        return dialog;
    }

    @Test
    public void aPaymentToConfirmOpensTheSummary() throws Exception {
        // IsSucceeded false with StatusResult -99 is the reply the pay screen treats as asking for
        // confirmation, carrying the name, discount and transaction id.
        reply("{\"ResponseMessage\":\"\",\"IsSucceeded\":false,\"StatusResult\":\"-99\","
                + "\"FullName\":\"Asha Rao\",\"DiscountAmount\":\"50\",\"TxnID\":\"T-17\"}");
        PayActivity pay = pay("500");
        assertEquals("1001", text(pay, R.id.tv_barcode));
        await(pay::isFinishing);
        RecordedRequest request = request();
        // The first request is sent unconfirmed.
        assertEquals("false", field(request, "isConfirmPayment"));
        JSONObject sent = new JSONObject(field(request, "TxnShopkeeper_CardCL"));
        assertEquals("1001", sent.getString("CardID"));
        assertEquals(500, sent.getInt("BillAmount"));
        assertEquals("lunch", sent.getString("Remarks"));

        // The confirm screen is built from the intent the pay screen started, so the reply's
        // fields reach it through that intent.
        ConfirmTransactionActivity confirm = start(ConfirmTransactionActivity.class, shadowOf(pay).getNextStartedActivity());
        assertEquals("Asha Rao", text(confirm, R.id.tv_name));
        assertEquals("Transaction ID : T-17", text(confirm, R.id.tv_txnid));
        assertEquals("Total Amount : \u20b9 500.0", text(confirm, R.id.tv_total));
        assertEquals("Discount Amount : \u20b9 50.0", text(confirm, R.id.tv_discount_amount));
        // Payable is total less discount: 500.0 - 50.0 = 450.0.
        assertEquals("Payble Amount : \u20b9 450.0", text(confirm, R.id.tv_payble_amount));

        reply("{\"ResponseMessage\":\"Payment done.\",\"IsSucceeded\":true}");
        click(confirm, R.id.btn_confirm);
        AlertDialog success = dialog("success!");
        request = request();
        assertEquals("true", field(request, "isConfirmPayment"));
        sent = new JSONObject(field(request, "TxnShopkeeper_CardCL"));
        assertEquals("1001", sent.getString("CardID"));
        // Compared as a double with no tolerance, so 500 and 500.0 both pass.
        assertEquals(500.0, sent.getDouble("BillAmount"), 0);
        assertEquals("lunch", sent.getString("Remarks"));
        // Pressing the dialog's positive button finishes the confirm screen.
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(confirm::isFinishing);
    }

    @Test
    public void aRefusedPaymentShowsAnAlert() throws Exception {
        // StatusResult 2 with a message gives an Alert! dialog, and the pay screen stays open.
        reply("{\"ResponseMessage\":\"Insufficient balance.\",\"IsSucceeded\":false,\"StatusResult\":\"2\"}");
        PayActivity pay = pay("500");
        dialog("Alert!");
        assertFalse(pay.isFinishing());
    }

    @Test
    public void anEmptyOrTooLargeAmountSendsNothing() {
        // A blank amount counts as empty.
        PayActivity pay = pay(" ");
        assertNotNull(((EditText) pay.findViewById(R.id.et_amount)).getError());
        // Eleven digits are rejected as too large before any request.
        pay = pay("99999999999");
        assertNotNull(((EditText) pay.findViewById(R.id.et_amount)).getError());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void anUnreadableConfirmationIsReported() throws Exception {
        logIn();
        // Extras set by hand give the confirm screen a summary without going through the pay
        // screen.
        ConfirmTransactionActivity confirm = start(ConfirmTransactionActivity.class, new Intent()
                .putExtra("DiscountAmount", "50").putExtra("Total", "500").putExtra("barcode", "1001"));
        // This reply lacks IsSucceeded, and the screen answers it with the technical-problem
        // toast.
        reply("{\"ResponseMessage\":\"Payment done.\"}");
        click(confirm, R.id.btn_confirm);
        await(() -> confirm.getString(R.string.technical_prblm).equals(ShadowToast.getTextOfLatestToast()));
    }
}
