/*
 * Keeps bookmarked names as one comma-joined string under a single key in the package-named
 * SharedPreferences file. Every call rereads and splits that string, so put and delete are
 * read-modify-write cycles and loadBookmark returns a new list each time.
 */
package io.ixradex.noobapp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookmarkManager {

    private static final String BOOKMARK_PREF_KEY = "bookmark_pref_key";

    public static boolean isBookmark(Context context, String data) {
        return getArray(context).contains(data);
    }

    public static void put(Context context, String data) {
        ArrayList<String> data_list = getArray(context);
        // No duplicate check: putting the same name twice stores it twice, and delete then removes
        // only the first copy.
        data_list.add(data);
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // A name containing a comma would come back from getArray as two entries.
        editor.putString(BOOKMARK_PREF_KEY, TextUtils.join(",", data_list));
        editor.apply();
    }

    public static void delete(Context context, String data) {
        ArrayList<String> data_list = getArray(context);
        data_list.remove(data);
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(BOOKMARK_PREF_KEY, TextUtils.join(",", data_list));
        editor.apply();
    }

    public static List<String> loadBookmark(Context context) {
        return getArray(context);
    }

    private static ArrayList<String> getArray(Context context) {
        String data = getData(context);
        ArrayList<String> data_array = new ArrayList<>();
        // Without this check, splitting the empty default would yield a list holding one blank
        // name.
        if (!data.isEmpty()) {
            data_array.addAll(Arrays.asList(data.split(",")));
        }
        return data_array;
    }

    private static String getData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getString(BOOKMARK_PREF_KEY, "");
    }
}
