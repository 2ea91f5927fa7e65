// Stand-in for the MoPub SDK: reaches no ad server and reports initialisation as finished at once.
package com.mopub.common;

import android.content.Context;

public class MoPub {

    /** The configuration of the last initialisation, so tests can see its ad unit id. */
    public static SdkConfiguration lastConfiguration;

    public static void initializeSdk(Context context, SdkConfiguration configuration,
            SdkInitializationListener listener) {
        lastConfiguration = configuration;
        listener.onInitializationFinished();
    }
}
