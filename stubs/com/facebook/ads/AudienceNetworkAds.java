// Stand-in for Meta Audience Network's AudienceNetworkAds: reaches no ad server, only keeps
// whether initialize was called.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    private static boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static void initialize(Context context) {
        // Becomes true at once, while the real SDK finishes initialising later.
        initialized = true;
    }
}
