/*
 * Stores and reads string values in a private SharedPreferences file named after the app_name
 * string resource.
 */
package com.belvarel.fortnite.skins.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvarel.fortnite.skins.R;

public class PreferenceUtils {


    public static void savePreference(Context context, String key,String value ){
        SharedPreferences sp = context.getSharedPreferences(context.getString(R.string.app_name),Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key,value);
        // commit writes synchronously, so a loadPreference call right afterwards sees the new
        // value.
        editor.commit();

    }
    public static String loadPreference(Context context,String key){
        SharedPreferences sp = context.getSharedPreferences(context.getString(R.string.app_name),Context.MODE_PRIVATE);
        // A missing key yields "-1", which callers cannot tell apart from a stored "-1".
        return sp.getString(key,"-1");
    }
}
