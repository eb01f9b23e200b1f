/*
 * Stores one integer, the last version code seen, in the private preferences file MyPref;
 * getVersionCode returns 0 until setVersionCode has been called.
 */
package com.zaltavex.manqoosmoulid;

import android.content.Context;
import android.content.SharedPreferences;

public class VersionPrefs{
    private String prefName = "MyPref";

    SharedPreferences prefs;

    public VersionPrefs(Context context) {
        prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public int getVersionCode() {
        return prefs.getInt("getVersionCode", 0);
    }

    public void setVersionCode(int versionCode) {
        prefs.edit().putInt("getVersionCode", versionCode).apply();
    }
}
