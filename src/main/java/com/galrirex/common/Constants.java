/*
 * NET_CACHE is built from the app cache directory when Constants is first used, so
 * BaseApplication.onCreate must have run by then.
 */
package com.galrirex.common;

import com.galrirex.base.BaseApplication;

public class Constants {
    public static final String NET_CACHE = BaseApplication.getAppContext().getCacheDir().getAbsolutePath() + "/NetCache";
}
