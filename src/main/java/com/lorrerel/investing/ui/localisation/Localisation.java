/*
 * Declares the read-only set of texts and drawable ids a lookup screen uses for its add, remove
 * and limit states. Extending Serializable lets an implementation be serialized and passed as a
 * single object.
 */
package com.lorrerel.investing.ui.localisation;

import java.io.Serializable;

public interface Localisation extends Serializable {
    int getBackgroundAddToFavoritesResId();

    int getBackgroundMaxItemInFavoritesResId();

    int getBackgroundRemoveFromFavoritesResId();

    String getHintSearchText();

    int getIconAddToFavoritesResId();

    int getIconMaxItemInFavoritesResId();

    int getIconRemoveFromFavoritesResId();

    String getTitleAddToFavorites();

    String getTitleMaxItemInFavorites();

    String getTitleRemoveFromFavorites();
}
