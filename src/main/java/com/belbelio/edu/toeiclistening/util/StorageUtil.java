package com.belbelio.edu.toeiclistening.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings in the default SharedPreferences, the file the current version's settings use too.
 */
public final class StorageUtil {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean loadBool(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void storeBool(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String loadString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void storeString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * -1 when the key is absent.
     */
    public static int loadInt(Context context, String key) {
        return prefs(context).getInt(key, -1);
    }

    public static void storeInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * A playlist stored as a JSON array of tracks; null when the key is absent.
     */
    public static ArrayList<JSONObject> loadAudio(Context context, String key) throws JSONException {
        String json = prefs(context).getString(key, null);
        if (json == null) return null;
        JSONArray array = new JSONArray(json);
        ArrayList<JSONObject> audios = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            audios.add(array.getJSONObject(i));
        }
        return audios;
    }

    /**
     * Keeps an opened lesson in the "recent" playlist that PlayerService plays on (in place of its
     * entry with the same id, else at the end) and its place there as "audioIndex".
     */
    public static void storeRecent(Context context, JSONObject track) throws JSONException {
        ArrayList<JSONObject> recent = loadAudio(context, "recent");
        JSONArray array = new JSONArray();
        int index = -1;
        if (recent != null) {
            for (JSONObject audio : recent) {
                if (audio.optString("id").equals(track.optString("id"))) {
                    index = array.length();
                    audio = track;
                }
                array.put(audio);
            }
        }
        if (index == -1) {
            index = array.length();
            array.put(track);
        }
        prefs(context).edit().putString("recent", array.toString()).putInt("audioIndex", index).apply();
    }
}
