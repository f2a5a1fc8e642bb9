package com.lorrerel.core.services.watchlist.store;

import com.google.gson.Gson;
import com.lorrerel.core.data.watchlist.model.WatchlistItem;
import com.lorrerel.core.storage.SecurePrefs;
import com.lorrerel.utils.panel.PreferenceKey;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * The investing app's watchlist: one list, stored as JSON in the user's preferences
 * (INVESTING_WATCHLIST_INSTRUMENT), where AppSettings also reads it. Of several lists the selected
 * one is kept, else the first.
 */
public final class InvestingStore implements WatchlistStorage {

    private final Gson gson = new Gson();

    @Override
    public HashMap<Integer, WatchlistItem> load() {
        String json = SecurePrefs.instance.getUser(PreferenceKey.INVESTING_WATCHLIST_INSTRUMENT.getKey(), "");
        WatchlistItem item = json == null || json.isEmpty() ? null : gson.fromJson(json, WatchlistItem.class);
        if (item == null) {
            return null;
        }
        HashMap<Integer, WatchlistItem> watchlists = new HashMap<>();
        watchlists.put(Integer.valueOf(item.getId()), item);
        return watchlists;
    }

    @Override
    public void save(HashMap<Integer, WatchlistItem> watchlists) {
        Intrinsics.checkNotNullParameter(watchlists, "watchlists");
        WatchlistItem kept = null;
        for (WatchlistItem item : watchlists.values()) {
            if (kept == null || item.isSelected()) {
                kept = item;
            }
            if (item.isSelected()) {
                break;
            }
        }
        if (kept == null) {
            SecurePrefs.instance.removeUser(PreferenceKey.INVESTING_WATCHLIST_INSTRUMENT.getKey());
        } else {
            SecurePrefs.instance.putUser(PreferenceKey.INVESTING_WATCHLIST_INSTRUMENT.getKey(), gson.toJson(kept));
        }
    }

    @Override
    public boolean isAvailable() {
        return SecurePrefs.instance.containsUser(PreferenceKey.INVESTING_WATCHLIST_INSTRUMENT.getKey());
    }
}
