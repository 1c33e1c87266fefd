/*
 * Keeps the application Context in a static field for code that has no Context of its own, and
 * sets up Logger output.
 */
package com.galrirex.base;

import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

public class BaseApplication extends Application {
    private static Context sAppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Null until this line runs, so readers such as Constants must first be touched
        // afterwards.
        sAppContext = getApplicationContext();
        // Without an adapter, Logger calls print nothing.
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
