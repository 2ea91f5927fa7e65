/*
 * Tests the splash screen's online settings path against a local HTTPS server that answers
 * /data.json. The server starts once per class, and each test sets body to choose the answer.
 * served builds a JSON whose every value differs from the bundled asset, and await pumps the main
 * looper until the asynchronous request has had its effect. The three tests cover a matching
 * package, a foreign package and a failed request.
 */
package com.renvatra.frmtcrd13.Ui;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.renvatra.frmtcrd13.BuildConfig;
import com.renvatra.frmtcrd13.Config.Settings;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.time.Duration;
import java.util.Iterator;
import java.util.function.BooleanSupplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Serves Settings.URL_DATA on this machine: the build maps guide-data.example to 127.0.0.1 and
 * trusts the key in target/tls.p12 (see pom.xml and android-build.sh).
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {

    /**
     * Shared by all tests in the class; started in startSettingsHost and stopped in
     * stopSettingsHost.
     */
    private static HttpsServer server;
    /** The body served, or null for a 404. */
    private static volatile String body;
    /**
     * Counts finished exchanges, so a test can wait until the request has been answered; volatile
     * so the test thread sees the handler's writes.
     */
    private static volatile int requests;

    @BeforeClass
    public static void startSettingsHost() throws Exception {
        // The same PKCS12 file the JVM trusts also serves as the server's key store, so the client
        // accepts the server's certificate.
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        // No trust managers are given, because the server only presents its own key and checks no
        // client certificate.
        tls.init(keyManagers.getKeyManagers(), null, null);
        // Port 443 with backlog 0, where 0 leaves the backlog to the system default.
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/data.json", exchange -> {
            // Read once, so the status and length both come from the same value even if a test
            // changes body meanwhile.
            String served = body;
            byte[] bytes = served == null ? new byte[0] : served.getBytes(UTF_8);
            // A length of -1 means no response body, which fits the 404. A 200 sends the exact
            // byte count.
            exchange.sendResponseHeaders(served == null ? 404 : 200, served == null ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
            // Counted only after close, so await on requests sees a finished exchange.
            requests++;
        });
        server.start();
    }

    @AfterClass
    public static void stopSettingsHost() {
        server.stop(0);
    }

    @Before
    public void resetSettings() {
        // Settings fields are static and outlive each test, so every test starts with ads on and
        // the app's own package.
        Settings.ON_OFF_ADS = "1";
        Settings.KEY_PACK = BuildConfig.APPLICATION_ID;
        requests = 0;
    }

    /** The bundled settings with every value changed. */
    private static String served(String packagename) throws Exception {
        // Starts from the bundled asset so the served JSON has exactly the same keys, taken from
        // the first Ads element.
        InputStream asset = RuntimeEnvironment.getApplication().getAssets().open("guide_offline.json");
        JSONObject ad = new JSONObject(new String(asset.readAllBytes(), UTF_8)).getJSONArray("Ads").getJSONObject(0);
        for (Iterator<String> keys = ad.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Each value becomes its key with a prefix, for example status_app becomes
            // served-status_app, so a test can tell served values from bundled ones.
            ad.put(key, "served-" + key);
        }
        // The interval must be a number, so it gets 7, which the test later reads back as an int.
        // packagename decides whether the package check passes.
        ad.put("interval_intertitial", "7").put("packagename", packagename);
        return new JSONObject().put("Ads", new JSONArray().put(ad)).toString();
    }

    /** Lets Volley's threads and the main looper run until done holds, for ten seconds at most. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms, ten seconds in all. The sleep lets Volley's threads work,
        // and idle runs whatever they posted to the main looper.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition never held in time.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void onlineLaunchFillsSettingsFromServedJson() throws Exception {
        body = served(BuildConfig.APPLICATION_ID);
        // Set before launch so the test can show that the online path leaves this field alone.
        Settings.APPLOVIN_NATIVE = "kept";

        SplashActivity splash = SplashActivityTest.launch(true);
        // STATUS_APP is the signal that the served JSON has been applied.
        await(() -> Settings.STATUS_APP.equals("served-status_app"));

        assertEquals("served-mopub_inter", Settings.INTER_MOPUB);
        assertEquals(7, Settings.INTERVAL);
        assertEquals("kept", Settings.APPLOVIN_NATIVE);
        // The served admob_openid value is saved under admob_openads, where AppOpenManager reads
        // it.
        assertEquals("served-admob_openid", splash.getSharedPreferences("MyAwesomeScore",
                Context.MODE_PRIVATE).getString("admob_openads", null));
    }

    @Test
    public void wrongPackagenameShowsUncancellableAttentionDialogInsteadOfMainActivity() throws Exception {
        // A package name that differs from the app's id should stop routing.
        body = served("com.example.other");

        SplashActivity splash = SplashActivityTest.launch(true);
        await(() -> Settings.KEY_PACK.equals("com.example.other"));
        // Ten seconds covers the splash delay that SplashActivityTest measures, so any routing
        // would have happened by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertNull(shadowOf(splash).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so back cannot dismiss it. Only a button can.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(splash.isFinishing());
        // The negative button finishes the splash.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedRequestFallsBackToBundledAssetAndStillRoutes() throws Exception {
        // null makes the server answer 404, so the request fails.
        body = null;
        Settings.STATUS_APP = "changed";

        SplashActivity splash = SplashActivityTest.launch(true);
        // Waits for exactly one answered request before checking the fallback.
        await(() -> requests == 1);

        // The 0 comes from the bundled asset and replaces the sentinel.
        assertEquals("0", Settings.STATUS_APP);
        // The fallback also saves the open-ad key.
        assertTrue(splash.getSharedPreferences("MyAwesomeScore", Context.MODE_PRIVATE).contains("admob_openads"));
        SplashActivityTest.assertRoutesToMainActivity(splash);
    }
}
