/*
 * Static helpers that read, write, remove and clear values in one private SharedPreferences file
 * named by WebUrl.PREFERENCE. Every call opens the file from the given context, and each write
 * uses its own editor with commit, which saves synchronously before returning. Reads without a
 * default fall back to 0, false or null when the key is missing.
 */
package com.jh.information.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {


    /**
     * Writes one int per call; setting several keys means several separate commits.
     */
    public static void write(Context ctx, String key, int intValue) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                WebUrl.PREFERENCE, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, intValue);
        // commit blocks until the value is saved, so a read right after sees it; its boolean
        // result is not passed back to callers.
        editor.commit();

    }

    public static void write(Context ctx, String key, boolean boolValue) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                WebUrl.PREFERENCE, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, boolValue);
        editor.commit();

    }

    public static void write(Context ctx, String key, String stringValue) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                WebUrl.PREFERENCE, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, stringValue);
        editor.commit();

    }

    public static void write(Context ctx, String key, long longValue) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                WebUrl.PREFERENCE, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, longValue);
        editor.commit();

    }

    public static int readInt(Context ctx, String key) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                WebUrl.PREFERENCE, Activity.MODE_PRIVATE);
        int intValue = prefs.getInt(key, 0);
        return intValue;
    }

    public static int readInt(Context ctx, String key, int defValue) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                WebUrl.PREFERENCE, Activity.MODE_PRIVATE);
        int intValue = prefs.getInt(key, defValue);
        return intValue;
    }

    /**
     * Returns a boxed Long even though getLong here never yields null; a missing key gives 0.
     */
    public static Long readLong(Context ctx, String key) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                WebUrl.PREFERENCE, Activity.MODE_PRIVATE);
        Long longValue = prefs.getLong(key, 0);
        return longValue;
    }

    public static Long readLong(Context ctx, String key, long defValue) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                WebUrl.PREFERENCE, Activity.MODE_PRIVATE);
        Long longValue = prefs.getLong(key, defValue);
        return longValue;
    }

    public static boolean readBoolean(Context ctx, String key) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                WebUrl.PREFERENCE, Activity.MODE_PRIVATE);
        boolean boolValue = prefs.getBoolean(key, false);
        return boolValue;
    }

    public static boolean readBoolean(Context ctx, String key, boolean defValue) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                WebUrl.PREFERENCE, Activity.MODE_PRIVATE);
        boolean boolValue = prefs.getBoolean(key, defValue);
        return boolValue;
    }

    /**
     * A missing key returns null, so callers need to handle it; StaticVariable.getID uses the
     * overload with an empty-string default instead.
     */
    public static String readString(Context ctx, String key) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                WebUrl.PREFERENCE, Activity.MODE_PRIVATE);
        String stringValue = prefs.getString(key, null);
        return stringValue;
    }

    public static String readString(Context ctx, String key, String defValue) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                WebUrl.PREFERENCE, Activity.MODE_PRIVATE);
        String stringValue = prefs.getString(key, defValue);
        return stringValue;
    }

    /**
     * Deletes only the given key; all other entries remain.
     */
    public static void remove(Context ctx, String key) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                WebUrl.PREFERENCE, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }

    // clean all key-value
    public static void clean(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                WebUrl.PREFERENCE, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Empties every key in the file, including the onlyId value kept by StaticVariable.getID,
        // which then creates a new id on its next call.
        editor.clear();
        editor.commit();
    }

    /**
     * Holds the preference file name used by every method above; changing it points every read and
     * write at a different file.
     */
    public static class WebUrl {
        // preference file name
        public static final String PREFERENCE = "service";

    }

}
