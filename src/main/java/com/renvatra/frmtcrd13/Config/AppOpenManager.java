/*
 * Keeps one app-open ad ready across foregrounds. The constructor registers the object for
 * per-activity callbacks, which track the activity most recently started, and with the process
 * lifecycle, whose ON_START drives onStart. On a foreground with an ad in hand, onStart shows it
 * on the tracked activity and drops it. Otherwise it asks for one, and the load callback stores
 * the result for the next foreground.
 */
package com.renvatra.frmtcrd13.Config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Each time the app comes to the foreground, shows the app-open ad loaded before, or else loads one
 * with the id that SplashActivity saved under admob_openads in MyAwesomeScore.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private final Application myApplication;
    /**
     * At most one ad waits here, and null means none. onStart sets it back to null after one show,
     * so each ad is shown once.
     */
    private AppOpenAd appOpenAd = null;
    /**
     * Updated on every activity start; the destroy of any activity sets it to null.
     */
    private Activity currentActivity;

    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Called through AppOpenManager_LifecycleAdapter when the process comes to the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (appOpenAd != null) {
            appOpenAd.show(currentActivity);
            // Dropped right after show, so the next foreground loads a fresh ad rather than
            // showing this one again.
            appOpenAd = null;
        } else {
            fetchAd();
        }
    }

    private void fetchAd() {
        String adUnitId = myApplication.getSharedPreferences("MyAwesomeScore", Context.MODE_PRIVATE)
                .getString("admob_openads", "");
        // A missing key yields the default, so nothing loads until an id has been saved.
        if (adUnitId.isEmpty()) {
            return;
        }
        AppOpenAd.load(myApplication, adUnitId, new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Only stored: a first foreground loads the ad, and it appears at the next
                        // ON_START.
                        appOpenAd = ad;
                    }
                });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }
}
