/*
 * Starts the app-open ad manager once per process; the callbacks it registers keep it reachable.
 */
package com.renvatra.frmtcrd13;

import android.app.Application;

import com.renvatra.frmtcrd13.Config.AppOpenManager;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new AppOpenManager(this);
    }
}
