/*
 * Gson type token that captures HashMap<Integer, WatchlistItem>, so deserialization keeps the key
 * and value types.
 */
package com.lorrerel.core.settings;

import com.google.gson.reflect.TypeToken;
import com.lorrerel.core.data.watchlist.model.WatchlistItem;

import java.util.HashMap;

public final class HashMapTypeToken extends TypeToken<HashMap<Integer, WatchlistItem>> {
    HashMapTypeToken() {
    }
}
