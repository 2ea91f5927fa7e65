// Stand-in for Google Mobile Ads' AppOpenAd: reaches no ad server. load answers at once with an
// ad for the given unit id, and show only notes the activity it was asked to show on; both are
// kept in the static fields below.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class AppOpenAd {

    public static String lastLoadedAdUnitId;
    public static Activity lastShownOn;

    public static void load(Context context, String adUnitId, AdRequest request,
            AppOpenAdLoadCallback callback) {
        lastLoadedAdUnitId = adUnitId;
        callback.onAdLoaded(new AppOpenAd());
    }

    public void show(Activity activity) {
        lastShownOn = activity;
    }

    /**
     * Only a success callback exists here; the real one also has onAdFailedToLoad.
     */
    public abstract static class AppOpenAdLoadCallback {

        public abstract void onAdLoaded(AppOpenAd ad);
    }
}
