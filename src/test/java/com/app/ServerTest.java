package com.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.helper.LoginPreferences;

import java.net.URLDecoder;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web service played by a MockWebServer at the address the app stores, with helpers to start
 * screens and wait for their replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected MockWebServer server;
    protected LoginPreferences prefs;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        prefs = new LoginPreferences(RuntimeEnvironment.getApplication());
        prefs.setIP(server.url("/ASP.Net_Ajax/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Queues a reply in the form an .asmx method returning a string sends. */
    protected void reply(String json) {
        server.enqueue(new MockResponse().setHeader("Content-Type", "text/xml; charset=utf-8")
                .setBody("<?xml version=\"1.0\" encoding=\"utf-8\"?><string xmlns=\"http://tempuri.org/\">"
                        + json.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</string>"));
    }

    protected RecordedRequest request() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue("no request was sent", request != null);
        return request;
    }

    /** A form field of a request, decoded. */
    protected static String field(RecordedRequest request, String name) throws Exception {
        for (String pair : request.getBody().clone().readUtf8().split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts[0].equals(name)) return URLDecoder.decode(parts[1], "UTF-8");
        }
        return null;
    }

    protected void logIn() {
        prefs.setShopkeeperID(7);
        prefs.setShopkeeperLoginLogsID(42);
        prefs.setShopName("Campus Canteen");
        prefs.setEmail("canteen@school.example");
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Clicks a view the way a person does, then lets the main looper run. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
