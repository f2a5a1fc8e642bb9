package com.lorrerel.core.services.watchlist.store;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrerel.core.data.watchlist.model.WatchlistItem;
import com.lorrerel.core.storage.SecurePrefs;
import com.lorrerel.utils.panel.PreferenceKey;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * The trading app's watchlists, all of them as one JSON map in the user's preferences
 * (USER_INSTRUMENT_LIST).
 */
public final class TradingStore implements WatchlistStorage {

    private final Gson gson = new Gson();

    @Override
    public HashMap<Integer, WatchlistItem> load() {
        String json = SecurePrefs.instance.getUser(PreferenceKey.USER_INSTRUMENT_LIST.getKey(), "");
        if (json == null || json.isEmpty()) {
            return null;
        }
        return gson.fromJson(json, new TypeToken<HashMap<Integer, WatchlistItem>>() {}.getType());
    }

    @Override
    public void save(HashMap<Integer, WatchlistItem> watchlists) {
        Intrinsics.checkNotNullParameter(watchlists, "watchlists");
        SecurePrefs.instance.putUser(PreferenceKey.USER_INSTRUMENT_LIST.getKey(), gson.toJson(watchlists));
    }

    @Override
    public boolean isAvailable() {
        return SecurePrefs.instance.containsUser(PreferenceKey.USER_INSTRUMENT_LIST.getKey());
    }
}
