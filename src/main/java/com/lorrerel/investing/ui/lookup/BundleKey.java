/*
 * Defines the string keys for bundle entries in the lookup package, with each constant mapped to a
 * fixed key string. Three constants carry a key string that differs from their constant name, so
 * code that reads or writes bundle entries must use getKey rather than name().
 */
package com.lorrerel.investing.ui.lookup;

public enum BundleKey {

    BUNDLE_KEY_SYMBOLS("BUNDLE_KEY_SYMBOLS"),
    BUNDLE_KEY_HEADER_BACK("BUNDLE_KEY_HEADER_BACK"),
    BUNDLE_KEY_OPEN_ITEM_WITH_SYMBOL_ID("BUNDLE_KEY_OPEN_ITEM_WITH_SYMBOL_ID"),
    BUNDLE_KEY_ADD_SYMBOL_ID("BUNDLE_KEY_ADD_SYMBOL_ID"),
    BUNDLE_KEY_SWIPE_SYMBOL_ID("BUNDLE_KEY_SWIPE_SYMBOL_ID"),
    BUNDLE_KEY_REMOVE_SYMBOL_ID("BUNDLE_KEY_REMOVE_SYMBOL_ID"),
    BUNDLE_KEY_MAX_SYMBOLS("BUNDLE_KEY_FAVORITES"),
    BUNDLE_KEY_TYPE("BUNDLE_KEY_TYPE"),
    BUNDLE_KEY_LOCALISATION("BUNDLE_KEY_LOCALIZSTION"),
    BUNDLE_KEY_ALLOW_INSTRUMENT_TYPES("BUNDLE_KEY_ALLOW_INSTRUMENT_TYPES"),
    BUNDLE_KEY_HIDE_INSTRUMENTS("BUNDLE_KEY_HIDE_INSTRUMENTS"),
    BUNDLE_KEY_SECTIONS("BUNDLE_KEY_GROUPS"),
    BUNDLE_KEY_SWIPE_ITEMS("BUNDLE_KEY_SWIPE_ITEMS"),
    BUNDLE_KEY_WITH_CONTEXT_MENU("BUNDLE_KEY_WITH_CONTEXT_MENU");

    private final String key;

    private BundleKey(String value) {
        this.key = value;
    }

    public final String getKey() {
        return this.key;
    }
}
