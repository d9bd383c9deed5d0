/*
 * Robolectric tests of the home screen after login. They cover the balance and shop header loaded
 * from the server, the pay screen opened with a typed or scanned code, each drawer item's target
 * screen, and logout. home logs in, queues a balance reply, starts the screen and waits for the
 * wallet text. frame builds a camera frame holding a QR code so the scanner can decode it without
 * a real image.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.support.design.widget.NavigationView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.activity.HomeActivity;
import com.app.activity.LoginActivity;
import com.app.activity.PayActivity;
import com.app.activity.ScanBarcoad;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talnerix.action.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomeTest extends ServerTest {

    private HomeActivity home(String balance) throws Exception {
        logIn();
        // The balance is spliced in raw, so callers pass a quoted JSON string, null, or an empty
        // string literal.
        reply("{\"ResponseMessage\":\"\",\"BalanceAmount\":" + balance + "}");
        HomeActivity home = start(HomeActivity.class);
        TextView tvWallet = home.findViewById(R.id.tv_wallet);
        // The wallet text stays empty until the balance reply is handled.
        await(() -> tvWallet.getText().length() > 0);
        assertEquals("42", field(request(), "intShopkeeperLoginLogsID"));
        return home;
    }

    private static String opened(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsTheShopAndBalanceAndOpensPaymentForATypedCode() throws Exception {
        HomeActivity home = home("\"250.5\"");
        assertEquals("Wallet Balance\n\u20b9 250.5", ((TextView) home.findViewById(R.id.tv_wallet)).getText().toString());
        ViewGroup header = (ViewGroup) ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Campus Canteen", ((TextView) header.findViewById(R.id.username)).getText().toString());
        assertEquals("canteen@school.example", ((TextView) header.findViewById(R.id.email)).getText().toString());

        EditText etText = home.findViewById(R.id.et_text);
        click(home, R.id.btn_next);
        assertNotNull(etText.getError());
        // The spaces around the code are trimmed before it becomes the barcode extra.
        etText.setText(" 1001 ");
        click(home, R.id.btn_next);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1001", intent.getStringExtra("barcode"));
    }

    @Test
    public void missingBalanceShowsADash() throws Exception {
        // A null or empty balance shows an underscore, and this label has a space before its line
        // break.
        assertEquals("Wallet Balance \n\u20b9 _", ((TextView) home("null").findViewById(R.id.tv_wallet)).getText().toString());
        assertEquals("Wallet Balance \n\u20b9 _", ((TextView) home("\"\"").findViewById(R.id.tv_wallet)).getText().toString());
    }

    @Test
    public void aScannedCodeOpensPayment() throws Exception {
        HomeActivity home = home("\"0\"");
        click(home, R.id.btn_scan);
        // The scanner is started for a result, so its intent is kept to deliver that result back
        // to home later.
        Intent scanIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        ActivityController<ScanBarcoad> controller = Robolectric.buildActivity(ScanBarcoad.class, scanIntent).setup();
        ScanBarcoad scan = controller.get();
        ZXingScannerView scanner = (ZXingScannerView) ((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0);
        // Waits until the scanner has its preview and can compute a framing rectangle before a
        // frame is fed in.
        await(() -> scanner.getChildCount() > 0 && scanner.getFramingRectInPreview(480, 640) != null);

        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // 640 by 480 matches the frame built below, so the decoder reads the bytes at the right
        // size.
        parameters.setPreviewSize(640, 480);
        camera.setParameters(parameters);
        scanner.onPreviewFrame(frame("1001", 640, 480), camera);
        await(scan::isFinishing);

        Intent result = shadowOf(scan).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        shadowOf(home).receiveResult(scanIntent, Activity.RESULT_OK, result);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1001", intent.getStringExtra("barcode"));
    }

    /** A camera preview frame (NV21) showing the text as a QR code. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        // NV21 holds a full-size luminance plane followed by a half-size chroma plane, so 640 by
        // 480 needs 640*480*3/2 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // 255 makes the luminance plane white; decoding reads only luminance.
        java.util.Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < 200; y++)
            for (int x = 0; x < 200; x++)
                if (code.get(x, y)) frame[(y + (height - 200) / 2) * width + x + (width - 200) / 2] = 0;
        return frame;
    }

    @Test
    public void drawerOpensEachScreenAndLogsOut() throws Exception {
        HomeActivity home = home("\"0\"");
        NavigationView nav = home.findViewById(R.id.nav_view);
        String[] screens = {"TransactionHistoryActivity", "RedemptionHistoryActivity", "LocationActivity",
                "ChangePasswordActivity", "ContactUsActivity", "AboutUsActivity"};
        int[] items = {R.id.nav_histoey, R.id.nav_redemption_histoey, R.id.nav_set_location,
                R.id.nav_change_password, R.id.nav_contact, R.id.nav_about};
        // Each drawer item must start the screen at the same index in the names list.
        for (int i = 0; i < items.length; i++) {
            home.onNavigationItemSelected(nav.getMenu().findItem(items[i]));
            assertEquals("com.app.activity." + screens[i], opened(home));
        }

        reply("{\"ResponseMessage\":\"Logged out.\",\"IsSucceeded\":true}");
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_logout));
        await(home::isFinishing);
        assertEquals("42", field(request(), "intShopkeeperLoginLogsID"));
        // Logout must reset the stored shopkeeper ID to 0 and open the login screen.
        assertEquals(0, prefs.getShopkeeperID());
        assertEquals(LoginActivity.class.getName(), opened(home));
    }
}
