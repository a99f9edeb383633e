/*
 * Reads and writes string and int values in the private preferences file named techownparam,
 * opening it through the stored context on each call.
 */
package com.quamevo.shanimalpark.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sharedPreferences参数的存储和取值
 */
public class SharedPreferencesParam {


    private Context mContext;

    public SharedPreferencesParam(Context context){
        mContext = context;
    }

    public void saveParam(String key, String value) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(
                "techownparam", Context.MODE_PRIVATE);
        // A null value is stored as an empty string, so a saved null and a saved "" read back the
        // same.
        value = value == null ? "" : value;
        sharedPreferences.edit().putString(key, value).commit();
    }

    public String getParam(String key) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(
                "techownparam", Context.MODE_PRIVATE);
        String value = sharedPreferences.getString(key, null);
        // A missing key also yields "" rather than null, which matches what saveParam stores for
        // null.
        if (value == null)
            return "";

        return value;
    }
    /**
     * An absent key reads as 0, so a stored 0 and a missing key look the same.
     */
    public Integer getIntValueByKey(String key){
        SharedPreferences preferences = mContext.getSharedPreferences("techownparam", Context.MODE_PRIVATE);
        return preferences.getInt(key,0);
    }

    public void saveIntValue(String key, int value) {
        SharedPreferences preferences = mContext.getSharedPreferences("techownparam", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        // commit writes synchronously and blocks the calling thread until the file is saved.
        editor.commit();
    }
}
