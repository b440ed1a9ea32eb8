package com.ixvodor.hidephonenumbercontact.preference;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

public class AppPreference {

    private static final String PREFS_NAME = "app_preference";
    private static final String KEY_PIN = "PIN";
    /**
     * Key of the saved list of contacts-app packages that AppLockService guards.
     */
    public static String arraylist = "arraylist";
    /**
     * Set when the secured store changed behind SecuredContactsActivity, which reloads on restart.
     */
    public static boolean Load = false;

    private final SharedPreferences preferences;

    public AppPreference(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static AppPreference getInstance(Context context) {
        return new AppPreference(context);
    }

    /**
     * The stored PIN, or the literal "0000" when none is stored yet.
     */
    public String getPIN() {
        return preferences.getString(KEY_PIN, "0000");
    }

    public void savePIN(String pin) {
        preferences.edit().putString(KEY_PIN, pin).apply();
    }

    public static void setFirstTime(String key, boolean value, Context context) {
        new AppPreference(context).preferences.edit().putBoolean(key, value).apply();
    }

    public static void saveArrayList(ArrayList<String> list, String key, Context context) {
        new AppPreference(context).preferences.edit().putString(key, new JSONArray(list).toString()).apply();
    }

    /**
     * The list saved under key by saveArrayList, empty when none is saved.
     */
    public static ArrayList<String> getArrayList(String key, Context context) {
        ArrayList<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(new AppPreference(context).preferences.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
