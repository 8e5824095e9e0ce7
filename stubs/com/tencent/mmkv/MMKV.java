// Stand-in for MMKV (com.tencent:mmkv), whose native library cannot load on a JVM: the same calls,
// kept in SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static MMKV defaultInstance;
    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static void initialize(Context context) {
        defaultInstance = new MMKV(context.getSharedPreferences("mmkv_default", Context.MODE_PRIVATE));
    }

    public static MMKV defaultMMKV() {
        // Before initialize has run, this stub returns null, unlike MMKV, which throws
        // IllegalStateException.
        return defaultInstance;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public String decodeString(String key) {
        return preferences.getString(key, null);
    }

    public boolean encode(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }
}
