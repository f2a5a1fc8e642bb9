package com.lorrerel.core.services.watchlist.store;

import com.lorrerel.core.data.watchlist.model.WatchlistItem;

import java.util.HashMap;

/**
 * Where WatchlistManager keeps the user's watchlists between sessions, by id.
 */
public interface WatchlistStorage {

    /**
     * The stored lists, or null when nothing is stored.
     */
    HashMap<Integer, WatchlistItem> load();

    void save(HashMap<Integer, WatchlistItem> watchlists);

    /**
     * True when stored lists can be used as they are; false makes WatchlistManager ask the server.
     */
    boolean isAvailable();
}
