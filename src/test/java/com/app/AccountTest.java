/*
 * Robolectric tests of the account screens against a mock web server, using helpers inherited from
 * ServerTest. They check what change-password and contact-us send, and that validation errors or
 * no network send nothing. They also cover the about-us title and the Play Services error dialog.
 * Failed or malformed replies must still dismiss the progress dialog and leave the screen open.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.app.activity.AboutUsActivity;
import com.app.activity.ChangePasswordActivity;
import com.app.activity.ContactUsActivity;
import com.app.activity.LoginActivity;
import com.rallevan.playservices.PlayServiceAvailability;
import com.talnerix.action.R;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends ServerTest {

    /**
     * Sets the text directly instead of typing it; an id that is not an EditText throws
     * ClassCastException.
     */
    private static EditText type(Activity activity, int id, String text) {
        EditText editText = activity.findViewById(id);
        editText.setText(text);
        return editText;
    }

    /**
     * Logs in, starts the screen, fills old, new and confirm in that order, then presses change.
     * The screen is returned even when validation stops the submit.
     */
    private ChangePasswordActivity changePassword(String old, String password, String confirm) {
        logIn();
        ChangePasswordActivity screen = start(ChangePasswordActivity.class);
        type(screen, R.id.et_old_password, old);
        type(screen, R.id.et_new_password, password);
        type(screen, R.id.et_confirm_password, confirm);
        click(screen, R.id.btn_change_pass);
        return screen;
    }

    @Test
    public void changePasswordSendsBothPasswordsAndClosesOnSuccess() throws Exception {
        // The reply is queued before the click so the server has an answer ready for the request
        // the click triggers.
        reply("{\"ResponseMessage\":\"Password changed.\",\"IsSucceeded\":true}");
        ChangePasswordActivity screen = changePassword("secret1", "secret2", "secret2");
        await(screen::isFinishing);
        RecordedRequest request = request();
        // The passwords travel as JSON text inside the ShopkeeperCL form field, and the login-log
        // ID travels as a separate field.
        JSONObject sent = new JSONObject(field(request, "ShopkeeperCL"));
        assertEquals("secret1", sent.getString("OldPassword"));
        assertEquals("secret2", sent.getString("Password"));
        assertEquals("42", field(request, "intShopkeeperLoginLogsID"));
        assertEquals("Password changed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordChecksSendNothing() {
        // Each invalid input leaves an error on its own field: an empty old password, a
        // five-character new password, an empty confirmation.
        assertNotNull(((EditText) changePassword("", "secret2", "secret2").findViewById(R.id.et_old_password)).getError());
        assertNotNull(((EditText) changePassword("secret1", "short", "short").findViewById(R.id.et_new_password)).getError());
        assertNotNull(((EditText) changePassword("secret1", "secret2", "").findViewById(R.id.et_confirm_password)).getError());
        // Mismatched passwords are reported by a toast, not a field error.
        changePassword("secret1", "secret2", "secret3");
        assertEquals("New Password & Confirm Password doesn't match!", ShadowToast.getTextOfLatestToast());
        // None of the four attempts reached the server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void contactSendsTheMessageWithEmailAndMobile() throws Exception {
        logIn();
        ContactUsActivity screen = start(ContactUsActivity.class);
        // An empty form flags only the subject. Later presses flag email and mobile together, then
        // the message, so each check stops the submit before the next is reached.
        click(screen, R.id.btn_submit);
        assertNotNull(((EditText) screen.findViewById(R.id.et_subject)).getError());
        type(screen, R.id.et_subject, "Card reader");
        click(screen, R.id.btn_submit);
        assertNotNull(((EditText) screen.findViewById(R.id.et_email)).getError());
        assertNotNull(((EditText) screen.findViewById(R.id.et_mobile)).getError());
        type(screen, R.id.et_email, "canteen@school.example");
        type(screen, R.id.et_mobile, "9800000001");
        click(screen, R.id.btn_submit);
        assertNotNull(((EditText) screen.findViewById(R.id.et_message)).getError());
        assertEquals(0, server.getRequestCount());

        reply("{\"ResponseMessage\":\"Thank you.\",\"IsSucceeded\":true}");
        type(screen, R.id.et_message, "It stopped working.");
        click(screen, R.id.btn_submit);
        await(screen::isFinishing);
        JSONObject sent = new JSONObject(field(request(), "ContactUsCL"));
        assertEquals(7, sent.getInt("ShopkeeperID"));
        assertEquals("Card reader", sent.getString("Subject"));
        assertEquals("It stopped working.", sent.getString("Message"));
        assertEquals("canteen@school.example", sent.getString("EmailId"));
        assertEquals("9800000001", sent.getString("MobileNo"));
    }

    @Test
    public void aboutUsOpensWithItsTitle() {
        assertEquals("About US", start(AboutUsActivity.class).getSupportActionBar().getTitle());
    }

    @Test
    public void playServicesMissingShowsTheErrorDialog() {
        Activity activity = start(LoginActivity.class);
        assertFalse(PlayServiceAvailability.isAvailable(activity));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void offlineSendsNothingAndAFailedRequestSaysSo() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network is kept so it can be restored for the second half.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the screen must toast the connection error and make no request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        changePassword("secret1", "secret2", "secret2");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // DISCONNECT_AT_START drops the connection before any response, so the call fails. await
        // waits because the technical-problem toast arrives asynchronously.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        changePassword("secret1", "secret2", "secret2");
        String technical = RuntimeEnvironment.getApplication().getString(R.string.technical_prblm);
        await(() -> technical.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aBadReplyStillHidesTheProgress() throws Exception {
        // Two replies are queued, one per loop pass: a 500, then a body that is not JSON.
        server.enqueue(new MockResponse().setResponseCode(500));
        reply("not json");
        for (int i = 0; i < 2; i++) {
            ChangePasswordActivity screen = changePassword("secret1", "secret2", "secret2");
            // The progress dialog is up right after the click, must be hidden once the bad reply
            // is handled, and the screen stays open.
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertFalse(screen.isFinishing());
        }
    }
}
