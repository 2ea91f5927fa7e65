/*
 * Checks that AppOpenManager loads with the id saved in preferences on the first foreground and
 * shows that ad on the next one. The test saves the id and resets the stub's static records before
 * anything starts. It then brings up the process lifecycle and drives two activities through
 * Robolectric.
 */
package com.renvatra.frmtcrd13.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.renvatra.frmtcrd13.Ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @Test
    public void foregroundLoadsAdWithSavedIdAndNextForegroundShowsIt() {
        // commit writes at once, so the id is present before the first ON_START reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyAwesomeScore", Context.MODE_PRIVATE)
                .edit().putString("admob_openads", "saved-open-id").commit();
        // The stub keeps these in statics, so they are cleared here to stop an earlier test's load
        // or show from passing the assertions.
        AppOpenAd.lastLoadedAdUnitId = null;
        AppOpenAd.lastShownOn = null;
        // Brings up ProcessLifecycleOwner, whose ON_START is what calls AppOpenManager.onStart.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);

        // First foreground: no ad is held, so the manager fetches one. The stub answers at once,
        // so the ad is stored but not shown.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("saved-open-id", AppOpenAd.lastLoadedAdUnitId);
        assertNull(AppOpenAd.lastShownOn);

        first.pause().stop();
        // ProcessLifecycleOwner delays ON_STOP by 700 ms. Idling one second lets the process count
        // as stopped, so the next start is a new foreground.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The held ad is shown on the activity that started last.
        assertSame(second, AppOpenAd.lastShownOn);
    }
}
