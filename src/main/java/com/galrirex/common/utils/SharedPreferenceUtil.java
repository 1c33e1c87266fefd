/*
 * Process-wide wrapper over one private preferences file. It offers typed put/get pairs, named
 * accessors for token, school id and school name, and the cached user stored as Gson JSON. The
 * single instance is built when SPHolder is first loaded, on the first getInstance call, so the
 * application context must be ready by then. Every put opens its own editor and calls apply(), so
 * reads see the value at once while the disk write happens in the background; put methods return
 * this for chaining.
 */
package com.galrirex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galrirex.base.BaseApplication;
import com.galrirex.login.data.UserData;

public class SharedPreferenceUtil {
    private static final String TAG = "SharedPreferenceUtil";
    public static final String USER = "user";
    private SharedPreferences mPrefs;

    public static SharedPreferenceUtil getInstance(){
        return SPHolder.sInstance;
    }

    private SharedPreferenceUtil() {
        // All values live in the one file named ligeyun, private to the app.
        mPrefs = BaseApplication.getAppContext().getSharedPreferences("ligeyun", Context.MODE_PRIVATE);
    }

    public SharedPreferenceUtil putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
        return this;
    }

    public int getInt(String key, int defaultValue) {
        return mPrefs.getInt(key, defaultValue);
    }

    public SharedPreferenceUtil putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
        return this;
    }

    public String getString(String key, String defaultValue) {
        return mPrefs.getString(key, defaultValue);
    }

    public SharedPreferenceUtil putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
        return this;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPrefs.getBoolean(key, defaultValue);
    }

    public SharedPreferenceUtil putToken(String token) {
        mPrefs.edit().putString("token", token).apply();
        return this;
    }

    /**
     * Returns an empty string until a token has been stored; putString with key "token" writes the
     * same entry.
     */
    public String getToken() {
        return mPrefs.getString("token", "");
    }


    public SharedPreferenceUtil putSchoolId(int schoolid) {
        mPrefs.edit().putInt("schoolid", schoolid).apply();
        return this;
    }

    public SharedPreferenceUtil putSchoolName(String name) {
        mPrefs.edit().putString("schoolName", name).apply();
        return this;
    }
    public String getSchoolName() {
        return mPrefs.getString("schoolName", "");
    }


    public int getSchoolId() {
        // Defaults to 1 when no school id has been stored.
        return mPrefs.getInt("schoolid", 1);
    }



    /**
     * 将用户信息缓存到本地,传 null 则清除
     */
    public void setUser(UserData user) {
        // null removes the entry, so later getUser calls return a fresh UserData.
        if (user == null) {
            mPrefs.edit().remove(USER).apply();
        } else {
            // A new Gson is made on each call, and the whole user is serialized into one JSON
            // string.
            String content = new Gson().toJson(user);
            mPrefs.edit().putString(USER, content).apply();
        }
    }

    public UserData getUser() {
        String cache = mPrefs.getString(USER, "");
        // A missing or empty cache yields a new UserData rather than null, so callers such as the
        // header interceptor can read its fields directly.
        if (TextUtils.isEmpty(cache)) {
            return new UserData();
        }
        try {
            return new Gson().fromJson(cache, UserData.class);
        } catch (JsonSyntaxException e) {
            Log.d(TAG, "[getUser] " + e.getLocalizedMessage());
            // Unparseable JSON is deleted so the next call does not hit the same error, and a
            // fresh UserData is returned.
            mPrefs.edit().remove(USER).apply();
            return new UserData();
        }
    }

    private static class SPHolder {
        /**
         * The JVM initializes this holder once, on first access, which gives lazy creation of the
         * instance without locking.
         */
        private static final SharedPreferenceUtil sInstance = new SharedPreferenceUtil();
    }
}
