/*
 * Stores lists as Gson JSON strings in a private SharedPreferences file and reads them back as
 * typed lists. One Editor, created in the constructor, serves every write, and each write commits
 * synchronously.
 */
package com.smart.mirrorer.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 专门用于缓存列表的,采用SP + GSON的方式
 */

public class PrefsListCache {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public PrefsListCache(Context context, String dbName) {
        prefs = context.getSharedPreferences(dbName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static <T> boolean isEmpty(List<T> data) {
        return data == null || data.size() <= 0;
    }

    public <T> void saveList(String key, List<T> data) {
        // A null or empty list writes nothing and leaves the old value in place.
        if (data != null && data.size() > 0) {
            Gson gson = new Gson();
            String strJson = gson.toJson(data);
            // Clearing before the put leaves only this key in the file, so saving one list drops
            // any list saved under another key.
            editor.clear();
            editor.putString(key, strJson);
            editor.commit();
        }
    }

    public void clear() {
        editor.clear().commit();
    }

    public <T> List<T> loadList(String key, Class<T> type) {
        List<T> datalist = new ArrayList<T>();
        String strJson = prefs.getString(key, null);
        if (null != strJson) {
            Gson gson = new Gson();
            // getParameterized builds List<type> so Gson creates elements of the given class; a
            // missing key returns a new empty list.
            datalist = gson.fromJson(strJson, TypeToken.getParameterized(List.class, type).getType());
        }
        return datalist;
    }

}
