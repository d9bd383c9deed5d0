/*
 * Covers login, its input checks, the Settings screen's server address and the forgot-password
 * screen, each against the MockWebServer set up in ServerTest. A reply is queued before the action
 * that sends a request. request() then takes the recorded request so its form fields can be
 * decoded and checked. Stored login state is read back through prefs, and the next screen is found
 * from the intent the activity started. Failure cases check that no request reached the server or
 * that the shopkeeper id stayed 0.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.app.activity.ForgotPasswordActivity;
import com.app.activity.HomeActivity;
import com.app.activity.LoginActivity;
import com.talnerix.action.R;
import com.talnerix.action.SettingActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ServerTest {

    /**
     * Fills both fields and clicks login; click idles the main looper, but the reply can come
     * later, so callers await it.
     */
    private void logInAs(LoginActivity login, String user, String password) throws Exception {
        ((EditText) login.findViewById(R.id.et_mobile)).setText(user);
        ((EditText) login.findViewById(R.id.et_pass)).setText(password);
        click(login, R.id.btn_login);
    }

    @Test
    public void successfulLoginStoresTheShopkeeperAndOpensHome() throws Exception {
        // ResponseMessage is empty and ResultEntity carries the shopkeeper, which the screen takes
        // as success; ShopkeeperLoginLogsID 42 is the id later requests send.
        reply("{\"ResponseMessage\":\"\",\"ResultEntity\":{\"ShopkeeperID\":7,\"ShopName\":\"Campus Canteen\","
                + "\"EmailId\":\"canteen@school.example\",\"MobileNo\":\"9800000001\",\"EntryDate\":\"2026-01-05\","
                + "\"LastLoginTime\":\"2026-12-16 09:00\",\"ShopkeeperLoginLogsID\":42,\"IsActive\":true}}");
        LoginActivity login = start(LoginActivity.class);
        logInAs(login, "9800000001", "secret1");
        await(login::isFinishing);

        RecordedRequest request = request();
        assertTrue(request.getPath().endsWith("/ASP.Net_Ajax/ShopkeeperWS.asmx/LoginShopkeeper_Mobile"));
        // Credentials go as one JSON object in the ShopkeeperCL form field, with the mobile number
        // sent under EmailId.
        JSONObject sent = new JSONObject(field(request, "ShopkeeperCL"));
        assertEquals("9800000001", sent.getString("EmailId"));
        assertEquals("secret1", sent.getString("Password"));
        assertEquals(7, prefs.getShopkeeperID());
        assertEquals(42, prefs.getShopkeeperLoginLogsID());
        assertEquals("Campus Canteen", prefs.getShopName());
        assertEquals("canteen@school.example", prefs.getEmail());
        // The next started intent shows where the screen went, here HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedLoginShowsTheReasonAndStays() throws Exception {
        // A reply with a message but no ResultEntity, which the screen shows as a toast.
        reply("{\"ResponseMessage\":\"Invalid password.\"}");
        LoginActivity login = start(LoginActivity.class);
        logInAs(login, "9800000001", "wrong");
        await(() -> "Invalid password.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // 0 is the unset shopkeeper id, so nothing was stored.
        assertEquals(0, prefs.getShopkeeperID());
    }

    @Test
    public void emptyFieldsSendNothing() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        logInAs(login, "", "secret1");
        // An empty field sets an error on its own EditText.
        assertNotNull(((EditText) login.findViewById(R.id.et_mobile)).getError());
        logInAs(login, "9800000001", "");
        assertNotNull(((EditText) login.findViewById(R.id.et_pass)).getError());
        // Neither attempt reached the server.
        assertEquals(0, server.getRequestCount());
    }

    /** The address set on the Settings screen is used by the next request, even after another. */
    @Test
    public void settingsChangeTheServerAddress() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        logInAs(login, "9800000001", "secret1");
        // No reply was queued; request() only confirms this first login went to the original
        // server.
        request();
        // Stores a login so the test can see the address change clear it.
        logIn();

        assertTrue(shadowOf(login).clickMenuItem(R.id.action_settings));
        Intent intent = shadowOf(login).getNextStartedActivity();
        SettingActivity settings = start(SettingActivity.class, intent);
        EditText etIp = settings.findViewById(R.id.et_ip);
        // The Settings field starts with the stored address.
        assertEquals(prefs.getIP(), etIp.getText().toString());

        MockWebServer other = new MockWebServer();
        other.start();
        // Padded with spaces to check that the saved address is trimmed.
        etIp.setText(" " + other.url("/ASP.Net_Ajax/") + " ");
        click(settings, R.id.btn_update);
        assertTrue(settings.isFinishing());
        assertEquals(other.url("/ASP.Net_Ajax/").toString(), prefs.getIP());
        // Changing the address also clears the stored login.
        assertEquals(0, prefs.getShopkeeperID());

        logInAs(login, "9800000001", "secret1");
        assertNotNull(other.takeRequest(5, TimeUnit.SECONDS));
        // The original server still has only the first login.
        assertEquals(1, server.getRequestCount());
        other.shutdown();
    }

    @Test
    public void forgotPasswordSendsTheNumberAndClosesOnSuccess() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forgot_pass);
        // The forgot-password screen is started from the intent the login screen fired for the
        // link.
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class, shadowOf(login).getNextStartedActivity());
        EditText etMobile = forgot.findViewById(R.id.et_mobile);
        // Submitting an empty number sets an error and sends nothing.
        click(forgot, R.id.btn_sumit);
        assertNotNull(etMobile.getError());
        assertEquals(0, server.getRequestCount());

        reply("{\"ResponseMessage\":\"A new password has been sent.\",\"IsSucceeded\":true}");
        etMobile.setText("9800000001");
        click(forgot, R.id.btn_sumit);
        await(forgot::isFinishing);
        assertEquals("A new password has been sent.", ShadowToast.getTextOfLatestToast());
        // The number goes in the ShopkeeperCL JSON as MobileNo.
        assertEquals("9800000001", new JSONObject(field(request(), "ShopkeeperCL")).getString("MobileNo"));
    }
}
