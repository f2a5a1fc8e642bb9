/*
 * Holds the ten values a lookup screen needs for its add, remove and limit-reached states: a
 * search hint, three status titles, three icon ids and three background drawable ids. Callers use
 * the masked constructor, which fills each flagged argument with a default from string resources
 * or R.drawable and then hands all ten to the checking constructor. The checking constructor
 * rejects null text and stores every value in a final field, so an instance never changes after it
 * is built. The equals, hashCode and toString methods each read all ten values through the
 * getters. The defaults here pair the watchlist texts and icons with the active_trading_lookup
 * backgrounds.
 */
package com.lorrerel.investing.ui.localisation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

/**
 * A value type: hashCode covers exactly the fields that equals compares, so two equal instances
 * hash alike and can be used interchangeably as map keys.
 */
public final class ActiveTradingLocalisation implements Localisation {
    /**
     * The background and icon fields hold drawable resource ids. Being ints, they are not
     * null-checked, so 0 passes through the constructor unchanged.
     */
    private final int backgroundAddToFavoritesResId;
    private final int backgroundMaxItemInFavoritesResId;
    private final int backgroundRemoveFromFavoritesResId;
    /**
     * Text is resolved once, when the masked constructor runs, and then kept; later reads return
     * the stored string and do not look the resource up again.
     */
    private final String hintSearchText;
    private final int iconAddToFavoritesResId;
    private final int iconMaxItemInFavoritesResId;
    private final int iconRemoveFromFavoritesResId;
    private final String titleAddToFavorites;
    private final String titleMaxItemInFavorites;
    private final String titleRemoveFromFavorites;

    @Override
    public String getHintSearchText() {
        return this.hintSearchText;
    }

    @Override
    public String getTitleAddToFavorites() {
        return this.titleAddToFavorites;
    }

    @Override
    public String getTitleRemoveFromFavorites() {
        return this.titleRemoveFromFavorites;
    }

    @Override
    public String getTitleMaxItemInFavorites() {
        return this.titleMaxItemInFavorites;
    }

    @Override
    public int getIconAddToFavoritesResId() {
        return this.iconAddToFavoritesResId;
    }

    @Override
    public int getIconRemoveFromFavoritesResId() {
        return this.iconRemoveFromFavoritesResId;
    }

    @Override
    public int getIconMaxItemInFavoritesResId() {
        return this.iconMaxItemInFavoritesResId;
    }

    @Override
    public int getBackgroundAddToFavoritesResId() {
        return this.backgroundAddToFavoritesResId;
    }

    @Override
    public int getBackgroundRemoveFromFavoritesResId() {
        return this.backgroundRemoveFromFavoritesResId;
    }

    @Override
    public int getBackgroundMaxItemInFavoritesResId() {
        return this.backgroundMaxItemInFavoritesResId;
    }

    public ActiveTradingLocalisation() {
        // 1023 is binary 1111111111, one bit for each of the ten arguments (1, 2, 4 ... 512).
        // Every null and 0 passed here is therefore replaced by its default before the null checks
        // run.
        this(null, null, null, null, 0, 0, 0, 0, 0, 0, 1023, null);
    }

    public ActiveTradingLocalisation(String hintSearchText, String titleAddToFavorites, String titleRemoveFromFavorites, String titleMaxItemInFavorites, int iconAddToFavoritesResId, int iconRemoveFromFavoritesResId, int iconMaxItemInFavoritesResId, int backgroundAddToFavoritesResId, int backgroundRemoveFromFavoritesResId, int backgroundMaxItemInFavoritesResId) {
        // Only the four strings are checked. A null string throws from Intrinsics before any field
        // is assigned, and the label given here names that argument in the exception.
        Intrinsics.checkNotNullParameter(hintSearchText, "hint_search_text");
        Intrinsics.checkNotNullParameter(titleAddToFavorites, "title_add_to_favorites");
        Intrinsics.checkNotNullParameter(titleRemoveFromFavorites, "title_remove_from_favorites");
        Intrinsics.checkNotNullParameter(titleMaxItemInFavorites, "title_max_item_in_favorites");
        this.hintSearchText = hintSearchText;
        this.titleAddToFavorites = titleAddToFavorites;
        this.titleRemoveFromFavorites = titleRemoveFromFavorites;
        this.titleMaxItemInFavorites = titleMaxItemInFavorites;
        this.iconAddToFavoritesResId = iconAddToFavoritesResId;
        this.iconRemoveFromFavoritesResId = iconRemoveFromFavoritesResId;
        this.iconMaxItemInFavoritesResId = iconMaxItemInFavoritesResId;
        this.backgroundAddToFavoritesResId = backgroundAddToFavoritesResId;
        this.backgroundRemoveFromFavoritesResId = backgroundRemoveFromFavoritesResId;
        this.backgroundMaxItemInFavoritesResId = backgroundMaxItemInFavoritesResId;
    }

    // Each set bit of mask replaces the matching argument with its default.
    public ActiveTradingLocalisation(String hintSearchText, String titleAddToFavorites, String titleRemoveFromFavorites, String titleMaxItemInFavorites, int iconAddToFavoritesResId, int iconRemoveFromFavoritesResId, int iconMaxItemInFavoritesResId, int backgroundAddToFavoritesResId, int backgroundRemoveFromFavoritesResId, int backgroundMaxItemInFavoritesResId, int mask, DefaultConstructorMarker marker) {
        // The bits follow argument order: 1 is the hint, 2 to 8 are the three titles, 16 to 64 are
        // the three icons and 128 to 512 are the three backgrounds. For example, mask 144 (16 +
        // 128) takes the default add icon and add background and keeps the other eight arguments
        // as passed, so those strings must then be non-null. Each flagged string costs one
        // StringResources lookup.
        this((mask & 1) != 0 ? StringResources.INSTANCE.getString(R.string.lookup_search_view_hint_text) : hintSearchText, (mask & 2) != 0 ? StringResources.INSTANCE.getString(R.string.lookup_added_to_watchlist) : titleAddToFavorites, (mask & 4) != 0 ? StringResources.INSTANCE.getString(R.string.lookup_removed_from_watchlist) : titleRemoveFromFavorites, (mask & 8) != 0 ? StringResources.INSTANCE.getString(R.string.lookup_max_item_reached) : titleMaxItemInFavorites, (mask & 16) != 0 ? R.drawable.ic_add_to_watchlist : iconAddToFavoritesResId, (mask & 32) != 0 ? R.drawable.ic_remove_from_watchlist : iconRemoveFromFavoritesResId, (mask & 64) != 0 ? R.drawable.ic_instrument_reached_watchlist : iconMaxItemInFavoritesResId, (mask & 128) != 0 ? R.drawable.active_trading_lookup_add : backgroundAddToFavoritesResId, (mask & 256) != 0 ? R.drawable.active_trading_lookup_remove : backgroundRemoveFromFavoritesResId, (mask & 512) != 0 ? R.drawable.active_trading_lookup_reached : backgroundMaxItemInFavoritesResId);
    }

    @Override
    public String toString() {
        // The labels reuse the snake_case names given to the null checks, so this output and a
        // null-check exception name each field the same way.
        return "ActiveTradingLocalisation(hint_search_text=" + getHintSearchText() + ", title_add_to_favorites=" + getTitleAddToFavorites() + ", title_remove_from_favorites=" + getTitleRemoveFromFavorites() + ", title_max_item_in_favorites=" + getTitleMaxItemInFavorites() + ", icon_add_to_favorites_res_id=" + getIconAddToFavoritesResId() + ", icon_remove_from_favorites_res_id=" + getIconRemoveFromFavoritesResId() + ", icon_max_item_in_favorites_res_id=" + getIconMaxItemInFavoritesResId() + ", background_add_to_favorites_res_id=" + getBackgroundAddToFavoritesResId() + ", background_remove_from_favorites_res_id=" + getBackgroundRemoveFromFavoritesResId() + ", background_max_item_in_favorites_res_id=" + getBackgroundMaxItemInFavoritesResId() + ')';
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as h = h * 31 + next. With two values a and b the
        // result would be a * 31 + b; with ten, the hint's hash ends up scaled by 31 to the ninth.
        // Int overflow wraps silently. None of the strings can be null here, because the
        // constructor checked them.
        return (((((((((((((((((getHintSearchText().hashCode() * 31) + getTitleAddToFavorites().hashCode()) * 31) + getTitleRemoveFromFavorites().hashCode()) * 31) + getTitleMaxItemInFavorites().hashCode()) * 31) + Integer.hashCode(getIconAddToFavoritesResId())) * 31) + Integer.hashCode(getIconRemoveFromFavoritesResId())) * 31) + Integer.hashCode(getIconMaxItemInFavoritesResId())) * 31) + Integer.hashCode(getBackgroundAddToFavoritesResId())) * 31) + Integer.hashCode(getBackgroundRemoveFromFavoritesResId())) * 31) + Integer.hashCode(getBackgroundMaxItemInFavoritesResId());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Matching requires this exact class, so another Localisation implementation holding the
        // same ten values compares unequal.
        if (!(other instanceof ActiveTradingLocalisation)) {
            return false;
        }
        ActiveTradingLocalisation activeTradingLocalisation = (ActiveTradingLocalisation) other;
        // The strings are compared first with Intrinsics.areEqual and the six ids afterwards with
        // ==; the first mismatch returns false without reading the rest.
        if (!Intrinsics.areEqual((Object) getHintSearchText(), (Object) activeTradingLocalisation.getHintSearchText())) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) getTitleAddToFavorites(), (Object) activeTradingLocalisation.getTitleAddToFavorites())) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) getTitleRemoveFromFavorites(), (Object) activeTradingLocalisation.getTitleRemoveFromFavorites())) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) getTitleMaxItemInFavorites(), (Object) activeTradingLocalisation.getTitleMaxItemInFavorites())) {
            return false;
        }
        if (getIconAddToFavoritesResId() != activeTradingLocalisation.getIconAddToFavoritesResId()) {
            return false;
        }
        if (getIconRemoveFromFavoritesResId() != activeTradingLocalisation.getIconRemoveFromFavoritesResId()) {
            return false;
        }
        if (getIconMaxItemInFavoritesResId() != activeTradingLocalisation.getIconMaxItemInFavoritesResId()) {
            return false;
        }
        if (getBackgroundAddToFavoritesResId() != activeTradingLocalisation.getBackgroundAddToFavoritesResId()) {
            return false;
        }
        if (getBackgroundRemoveFromFavoritesResId() != activeTradingLocalisation.getBackgroundRemoveFromFavoritesResId()) {
            return false;
        }
        return getBackgroundMaxItemInFavoritesResId() == activeTradingLocalisation.getBackgroundMaxItemInFavoritesResId();
    }
}
