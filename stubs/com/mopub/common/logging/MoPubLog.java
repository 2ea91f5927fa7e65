// Stand-in for the MoPub SDK's MoPubLog: the ad SDK is not rebuilt here.
package com.mopub.common.logging;

public class MoPubLog {

    /**
     * Only INFO exists here; MoPub's enum also has DEBUG.
     */
    public enum LogLevel { INFO }
}
