/*
 * Persists one boolean, "isReading", in the private "test" preferences file; writeData stores it
 * and readData returns it, with false until it is first written.
 */
package com.quamevo.shanimalpark.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    public static void writeData(Context context, boolean is){
        SharedPreferences pre=context.getSharedPreferences("test",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean("isReading", is);
        // commit writes synchronously, so a readData call made right after returns the new value.
        editor.commit();
    }
    public static boolean readData(Context context){
        SharedPreferences preferences = context.getSharedPreferences("test",
                Context.MODE_PRIVATE);
        // Returns false when the key has never been written.
        boolean b = preferences.getBoolean("isReading", false);
        return b;
    }
}
