package com.lorrerel.core.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Named values kept per user (storageId) in the app's private preferences, grouped under a key such
 * as the chart template key: add records a name under the key, put stores a name's value, getAll
 * reads the values of the names in the order they were added, clear forgets the key. Users with
 * active obligations get a store of their own.
 */
public final class CacheStorage {

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public CacheStorage(Context context, String storageId, boolean activeObligations) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(storageId, "storageId");
        this.prefs = context.getSharedPreferences("cache_storage_" + storageId + (activeObligations ? "_obligations" : ""), Context.MODE_PRIVATE);
    }

    private List<String> names(String key) {
        String json = prefs.getString(key, null);
        List<String> names = json != null ? gson.fromJson(json, new TypeToken<List<String>>() {}.getType()) : null;
        return names != null ? names : new ArrayList<>();
    }

    /**
     * Records name under key once; a name already there keeps its place.
     */
    public final void add(String name, String key) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(key, "key");
        List<String> names = names(key);
        if (!names.contains(name)) {
            names.add(name);
            prefs.edit().putString(key, gson.toJson(names)).apply();
        }
    }

    public final void put(String name, String value, String key) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(key, "key");
        add(name, key);
        prefs.edit().putString(key + "/" + name, value).apply();
    }

    /**
     * The stored values under key; names that have no value yet are skipped.
     */
    public final List<String> getAll(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        List<String> values = new ArrayList<>();
        for (String name : names(key)) {
            String value = prefs.getString(key + "/" + name, null);
            if (value != null) {
                values.add(value);
            }
        }
        return values;
    }

    /** Drops name and its value from under key. */
    public final void remove(String name, String key) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(key, "key");
        List<String> names = names(key);
        names.remove(name);
        prefs.edit().putString(key, gson.toJson(names)).remove(key + "/" + name).apply();
    }

    public final void clear(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences.Editor editor = prefs.edit();
        for (String name : names(key)) {
            editor.remove(key + "/" + name);
        }
        editor.remove(key).apply();
    }
}
