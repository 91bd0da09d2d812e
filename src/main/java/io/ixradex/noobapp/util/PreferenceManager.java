/*
 * Stores and reads one integer consent status in the same package-named SharedPreferences file
 * that BookmarkManager uses, under its own key; the private helpers wrap getInt, putInt and apply.
 */
package io.ixradex.noobapp.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {

    private static final String CONSENT_PREFERENCE_KEY = "consent_preference_key";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    private static void putInt(Context context, String key, int data) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(key, data);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following read sees the new value.
        editor.apply();
    }

    private static int loadInt(Context context, String key) {
        // Until setConsentStatus has run, getConsentStatus returns the default 0.
        return getPreferences(context).getInt(key, 0);
    }

    public static int getConsentStatus(Context context) {
        return loadInt(context, CONSENT_PREFERENCE_KEY);
    }

    public static void setConsentStatus(Context context, int consentStatus) {
        putInt(context, CONSENT_PREFERENCE_KEY, consentStatus);
    }
}
