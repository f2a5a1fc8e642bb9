/*
 * Supplies the fallback lookup configuration: the search hint, watchlist add and remove titles,
 * the limit title, watchlist icons and investing_lookup backgrounds. The masked constructor
 * replaces each argument flagged in its mask with one of these defaults, and the checking
 * constructor rejects null strings and stores all ten values in final fields. Its string and icon
 * defaults match ActiveTradingLocalisation, and only the background defaults differ. Even so,
 * equals returns false across the two classes because it requires the exact class. The equals,
 * hashCode and toString methods read every value through the getters.
 */
package com.lorrerel.investing.ui.localisation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

/**
 * Immutable value holder; hashCode and equals agree because both cover the same ten values.
 */
public final class DefaultLocalisation implements Localisation {
    private final int backgroundAddToFavoritesResId;
    private final int backgroundMaxItemInFavoritesResId;
    private final int backgroundRemoveFromFavoritesResId;
    /**
     * Stored text is fixed when the object is built; a new instance is needed to pick up different
     * resource strings.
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

    public DefaultLocalisation() {
        // Passes 1023 so that all ten bits select defaults; none of the literal nulls or zeros
        // reach the fields.
        this(null, null, null, null, 0, 0, 0, 0, 0, 0, 1023, null);
    }

    public DefaultLocalisation(String hintSearchText, String titleAddToFavorites, String titleRemoveFromFavorites, String titleMaxItemInFavorites, int iconAddToFavoritesResId, int iconRemoveFromFavoritesResId, int iconMaxItemInFavoritesResId, int backgroundAddToFavoritesResId, int backgroundRemoveFromFavoritesResId, int backgroundMaxItemInFavoritesResId) {
        // The strings are checked before assignment; a null throws from Intrinsics with the quoted
        // label. The ints are stored as given, with no range check.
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
    public DefaultLocalisation(String hintSearchText, String titleAddToFavorites, String titleRemoveFromFavorites, String titleMaxItemInFavorites, int iconAddToFavoritesResId, int iconRemoveFromFavoritesResId, int iconMaxItemInFavoritesResId, int backgroundAddToFavoritesResId, int backgroundRemoveFromFavoritesResId, int backgroundMaxItemInFavoritesResId, int mask, DefaultConstructorMarker marker) {
        // The arguments map to bits in declaration order, from 1 for the hint up to 512 for the
        // limit-reached background. For example, mask 896 (128 + 256 + 512) swaps in all three
        // investing_lookup backgrounds while keeping the caller's texts and icons, which then must
        // not include a null string.
        this((mask & 1) != 0 ? StringResources.INSTANCE.getString(R.string.lookup_search_view_hint_text) : hintSearchText, (mask & 2) != 0 ? StringResources.INSTANCE.getString(R.string.lookup_added_to_watchlist) : titleAddToFavorites, (mask & 4) != 0 ? StringResources.INSTANCE.getString(R.string.lookup_removed_from_watchlist) : titleRemoveFromFavorites, (mask & 8) != 0 ? StringResources.INSTANCE.getString(R.string.lookup_max_item_reached) : titleMaxItemInFavorites, (mask & 16) != 0 ? R.drawable.ic_add_to_watchlist : iconAddToFavoritesResId, (mask & 32) != 0 ? R.drawable.ic_remove_from_watchlist : iconRemoveFromFavoritesResId, (mask & 64) != 0 ? R.drawable.ic_instrument_reached_watchlist : iconMaxItemInFavoritesResId, (mask & 128) != 0 ? R.drawable.investing_lookup_add : backgroundAddToFavoritesResId, (mask & 256) != 0 ? R.drawable.investing_lookup_remove : backgroundRemoveFromFavoritesResId, (mask & 512) != 0 ? R.drawable.investing_lookup_reached : backgroundMaxItemInFavoritesResId);
    }

    @Override
    public String toString() {
        // The output lists the values in constructor order, with labels that match the null-check
        // names.
        return "DefaultLocalisation(hint_search_text=" + getHintSearchText() + ", title_add_to_favorites=" + getTitleAddToFavorites() + ", title_remove_from_favorites=" + getTitleRemoveFromFavorites() + ", title_max_item_in_favorites=" + getTitleMaxItemInFavorites() + ", icon_add_to_favorites_res_id=" + getIconAddToFavoritesResId() + ", icon_remove_from_favorites_res_id=" + getIconRemoveFromFavoritesResId() + ", icon_max_item_in_favorites_res_id=" + getIconMaxItemInFavoritesResId() + ", background_add_to_favorites_res_id=" + getBackgroundAddToFavoritesResId() + ", background_remove_from_favorites_res_id=" + getBackgroundRemoveFromFavoritesResId() + ", background_max_item_in_favorites_res_id=" + getBackgroundMaxItemInFavoritesResId() + ')';
    }

    @Override
    public int hashCode() {
        // Folds the values as h * 31 + next, starting from the hint's hash. The final background
        // id is added unscaled, while the hint's hash is multiplied by 31 nine times, with int
        // overflow wrapping.
        return (((((((((((((((((getHintSearchText().hashCode() * 31) + getTitleAddToFavorites().hashCode()) * 31) + getTitleRemoveFromFavorites().hashCode()) * 31) + getTitleMaxItemInFavorites().hashCode()) * 31) + Integer.hashCode(getIconAddToFavoritesResId())) * 31) + Integer.hashCode(getIconRemoveFromFavoritesResId())) * 31) + Integer.hashCode(getIconMaxItemInFavoritesResId())) * 31) + Integer.hashCode(getBackgroundAddToFavoritesResId())) * 31) + Integer.hashCode(getBackgroundRemoveFromFavoritesResId())) * 31) + Integer.hashCode(getBackgroundMaxItemInFavoritesResId());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only another DefaultLocalisation can match; an ActiveTradingLocalisation holding the
        // same values still returns false.
        if (!(other instanceof DefaultLocalisation)) {
            return false;
        }
        DefaultLocalisation defaultLocalisation = (DefaultLocalisation) other;
        // The comparison stops at the first differing value, checking the strings first and then
        // the ids.
        if (!Intrinsics.areEqual((Object) getHintSearchText(), (Object) defaultLocalisation.getHintSearchText())) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) getTitleAddToFavorites(), (Object) defaultLocalisation.getTitleAddToFavorites())) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) getTitleRemoveFromFavorites(), (Object) defaultLocalisation.getTitleRemoveFromFavorites())) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) getTitleMaxItemInFavorites(), (Object) defaultLocalisation.getTitleMaxItemInFavorites())) {
            return false;
        }
        if (getIconAddToFavoritesResId() != defaultLocalisation.getIconAddToFavoritesResId()) {
            return false;
        }
        if (getIconRemoveFromFavoritesResId() != defaultLocalisation.getIconRemoveFromFavoritesResId()) {
            return false;
        }
        if (getIconMaxItemInFavoritesResId() != defaultLocalisation.getIconMaxItemInFavoritesResId()) {
            return false;
        }
        if (getBackgroundAddToFavoritesResId() != defaultLocalisation.getBackgroundAddToFavoritesResId()) {
            return false;
        }
        if (getBackgroundRemoveFromFavoritesResId() != defaultLocalisation.getBackgroundRemoveFromFavoritesResId()) {
            return false;
        }
        // This line is reached only when the nine earlier values match, so the last background id
        // settles the result.
        return getBackgroundMaxItemInFavoritesResId() == defaultLocalisation.getBackgroundMaxItemInFavoritesResId();
    }
}
