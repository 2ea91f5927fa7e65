/*
 * Guards the SDK's initialize call with isInitialized, so repeated splash launches call it only
 * while it reports false.
 */
package com.renvatra.frmtcrd13.Config;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Initializes the Audience Network SDK once, however many times the app starts its splash screen.
 */
public class AudienceNetworkInitializeHelper {

    public static void initialize(Context context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.initialize(context);
        }
    }
}
