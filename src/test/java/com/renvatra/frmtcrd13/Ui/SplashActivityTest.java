/*
 * Tests the splash activity that the manifest launches. launch brings it up online or offline, and
 * assertRoutesToMainActivity pins down when MainActivity starts: not by nine seconds, but by ten.
 * The tests set sentinel values in the static Settings fields first, so the assertions can show
 * that the launch replaced them.
 */
package com.renvatra.frmtcrd13.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.facebook.ads.AudienceNetworkAds;
import com.mopub.common.MoPub;
import com.renvatra.frmtcrd13.BuildConfig;
import com.renvatra.frmtcrd13.Config.Settings;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the manifest's launcher activity, online or with no connection. */
    static SplashActivity launch(boolean online) {
        Application app = RuntimeEnvironment.getApplication();
        if (!online) {
            // With no active network the app takes the offline path.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .setActiveNetworkInfo(null);
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest's launcher intent really points at SplashActivity, so tests
        // start the app the way a launcher would.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        // setup runs create, start and resume, so the splash's launch work has run when this
        // returns.
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    static void assertRoutesToMainActivity(SplashActivity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        // After nine seconds of simulated time nothing has started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // One more second brings the start, so the delay falls between nine and ten seconds.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building MainActivity from the splash's own intent checks that the intent can really
        // start it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(shadowOf(main).getContentView());
    }

    @Test
    public void launchShowsSplashThenOpensMainActivityAfterTenSeconds() {
        SplashActivity splash = launch(false);

        assertNotNull(shadowOf(splash).getContentView());
        // Reads the stub's flag, showing the splash called the initialize helper.
        assertTrue(AudienceNetworkAds.isInitialized(splash));
        assertRoutesToMainActivity(splash);
    }

    @Test
    public void offlineLaunchFillsSettingsFromBundledAsset() {
        // Sentinels: each is checked below to show the launch replaced it.
        Settings.INTERVAL = 99;
        Settings.APPLOVIN_NATIVE = "changed";
        Settings.KEY_PACK = "changed";
        Settings.BANNER_MOPUB = "changed";

        SplashActivity splash = launch(false);

        // 2 is the interval in the bundled asset.
        assertEquals(2, Settings.INTERVAL);
        assertEquals("YOUR_APPLOVIN_AD_UNIT_ID", Settings.APPLOVIN_NATIVE);
        assertEquals(BuildConfig.APPLICATION_ID, Settings.KEY_PACK);
        // MoPub's configuration comes from freshly loaded values; the BANNER_MOPUB sentinel never
        // reaches it.
        assertEquals("", MoPub.lastConfiguration.getAdUnitId());
        assertEquals("", splash.getSharedPreferences("MyAwesomeScore", Context.MODE_PRIVATE)
                .getString("admob_openads", null));
    }

    @Test
    public void onlineLaunchWithAdsOffUsesBundledAsset() {
        // With ads turned off, the launch uses the asset even when online.
        Settings.ON_OFF_ADS = "0";
        Settings.KEY_PACK = "changed";
        try {
            launch(true);
        } finally {
            // Restored in finally, so later tests see ads on even if the launch throws.
            Settings.ON_OFF_ADS = "1";
        }
        // The reset to the app id shows the asset was applied.
        assertEquals(BuildConfig.APPLICATION_ID, Settings.KEY_PACK);
    }
}
