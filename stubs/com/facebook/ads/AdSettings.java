// Stand-in for Meta Audience Network's AdSettings: the ad SDK is not rebuilt here.
package com.facebook.ads;

public class AdSettings {

    /**
     * Empty here, while Audience Network's setter switches test ads on or off.
     */
    public static void setTestMode(boolean testMode) {
    }
}
