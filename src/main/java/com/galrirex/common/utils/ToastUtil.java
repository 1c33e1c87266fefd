/*
 * Shows long or short toasts through the application context, so no Activity is held; call it from
 * a thread with a Looper, normally the main thread.
 */
package com.galrirex.common.utils;

import android.widget.Toast;

import com.galrirex.base.BaseApplication;

public class ToastUtil {

    public static void showLong(String msg) {
        Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void showShort(String msg) {
        Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
