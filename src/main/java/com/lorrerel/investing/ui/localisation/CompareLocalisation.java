/*
 * Supplies the texts and drawables a lookup screen shows when instruments are added to, removed
 * from, or capped in a compare selection, along with the search hint. Construction flows from the
 * masked constructor, which fills flagged arguments with compare-specific strings and icons and
 * with the investing_lookup backgrounds, into the checking constructor, which validates the
 * strings and stores every value. The fields are final, so an instance keeps the same values for
 * its whole life. The equals, hashCode and toString methods cover all ten values, read through the
 * getters.
 */
package com.lorrerel.investing.ui.localisation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

/**
 * Equality depends on all ten values and on the exact class. A compare instance never equals an
 * instance of another implementation, even with the same ids.
 */
public final class CompareLocalisation implements Localisation {
    private final int backgroundAddToFavoritesResId;
    private final int backgroundMaxItemInFavoritesResId;
    private final int backgroundRemoveFromFavoritesResId;
    /**
     * The hint default comes from lookup_search_hint_compare, not the shared search hint that the
     * other implementations use.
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

    public CompareLocalisation() {
        // The value 1023 (binary 1111111111) flags every argument, so this yields the full set of
        // compare defaults.
        this(null, null, null, null, 0, 0, 0, 0, 0, 0, 1023, null);
    }

    public CompareLocalisation(String hintSearchText, String titleAddToFavorites, String titleRemoveFromFavorites, String titleMaxItemInFavorites, int iconAddToFavoritesResId, int iconRemoveFromFavoritesResId, int iconMaxItemInFavoritesResId, int backgroundAddToFavoritesResId, int backgroundRemoveFromFavoritesResId, int backgroundMaxItemInFavoritesResId) {
        // Null text is rejected here, before any field is set, so a partly built instance is never
        // left behind. The ints are not validated.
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
    public CompareLocalisation(String hintSearchText, String titleAddToFavorites, String titleRemoveFromFavorites, String titleMaxItemInFavorites, int iconAddToFavoritesResId, int iconRemoveFromFavoritesResId, int iconMaxItemInFavoritesResId, int backgroundAddToFavoritesResId, int backgroundRemoveFromFavoritesResId, int backgroundMaxItemInFavoritesResId, int mask, DefaultConstructorMarker marker) {
        // Each ternary tests one bit and picks either the default or the caller's value. For
        // example, mask 6 (2 + 4) replaces the added and removed titles and keeps the hint, the
        // limit title and all six ids as passed. The limit title default, lookup_max_item_reached,
        // is shared with the other implementations.
        this((mask & 1) != 0 ? StringResources.INSTANCE.getString(R.string.lookup_search_hint_compare) : hintSearchText, (mask & 2) != 0 ? StringResources.INSTANCE.getString(R.string.lookup_added_to_compare) : titleAddToFavorites, (mask & 4) != 0 ? StringResources.INSTANCE.getString(R.string.lookup_remove_from_compare) : titleRemoveFromFavorites, (mask & 8) != 0 ? StringResources.INSTANCE.getString(R.string.lookup_max_item_reached) : titleMaxItemInFavorites, (mask & 16) != 0 ? R.drawable.ic_add_to_compare : iconAddToFavoritesResId, (mask & 32) != 0 ? R.drawable.ic_remove_from_compare : iconRemoveFromFavoritesResId, (mask & 64) != 0 ? R.drawable.ic_instrument_reached_compare : iconMaxItemInFavoritesResId, (mask & 128) != 0 ? R.drawable.investing_lookup_add : backgroundAddToFavoritesResId, (mask & 256) != 0 ? R.drawable.investing_lookup_remove : backgroundRemoveFromFavoritesResId, (mask & 512) != 0 ? R.drawable.investing_lookup_reached : backgroundMaxItemInFavoritesResId);
    }

    @Override
    public String toString() {
        // Prints all ten values with snake_case labels; the ids appear as plain integers.
        return "CompareLocalisation(hint_search_text=" + getHintSearchText() + ", title_add_to_favorites=" + getTitleAddToFavorites() + ", title_remove_from_favorites=" + getTitleRemoveFromFavorites() + ", title_max_item_in_favorites=" + getTitleMaxItemInFavorites() + ", icon_add_to_favorites_res_id=" + getIconAddToFavoritesResId() + ", icon_remove_from_favorites_res_id=" + getIconRemoveFromFavoritesResId() + ", icon_max_item_in_favorites_res_id=" + getIconMaxItemInFavoritesResId() + ", background_add_to_favorites_res_id=" + getBackgroundAddToFavoritesResId() + ", background_remove_from_favorites_res_id=" + getBackgroundRemoveFromFavoritesResId() + ", background_max_item_in_favorites_res_id=" + getBackgroundMaxItemInFavoritesResId() + ')';
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash. For an int,
        // Integer.hashCode returns the value itself, so the id fields feed in unchanged. Overflow
        // wraps without error.
        return (((((((((((((((((getHintSearchText().hashCode() * 31) + getTitleAddToFavorites().hashCode()) * 31) + getTitleRemoveFromFavorites().hashCode()) * 31) + getTitleMaxItemInFavorites().hashCode()) * 31) + Integer.hashCode(getIconAddToFavoritesResId())) * 31) + Integer.hashCode(getIconRemoveFromFavoritesResId())) * 31) + Integer.hashCode(getIconMaxItemInFavoritesResId())) * 31) + Integer.hashCode(getBackgroundAddToFavoritesResId())) * 31) + Integer.hashCode(getBackgroundRemoveFromFavoritesResId())) * 31) + Integer.hashCode(getBackgroundMaxItemInFavoritesResId());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(other instanceof CompareLocalisation)) {
            return false;
        }
        CompareLocalisation compareLocalisation = (CompareLocalisation) other;
        // The four text fields are compared in a fixed order. Each uses Intrinsics.areEqual, which
        // is null-safe on both sides.
        if (!Intrinsics.areEqual((Object) getHintSearchText(), (Object) compareLocalisation.getHintSearchText())) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) getTitleAddToFavorites(), (Object) compareLocalisation.getTitleAddToFavorites())) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) getTitleRemoveFromFavorites(), (Object) compareLocalisation.getTitleRemoveFromFavorites())) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) getTitleMaxItemInFavorites(), (Object) compareLocalisation.getTitleMaxItemInFavorites())) {
            return false;
        }
        // The ids are primitives, so == compares their values directly.
        if (getIconAddToFavoritesResId() != compareLocalisation.getIconAddToFavoritesResId()) {
            return false;
        }
        if (getIconRemoveFromFavoritesResId() != compareLocalisation.getIconRemoveFromFavoritesResId()) {
            return false;
        }
        if (getIconMaxItemInFavoritesResId() != compareLocalisation.getIconMaxItemInFavoritesResId()) {
            return false;
        }
        if (getBackgroundAddToFavoritesResId() != compareLocalisation.getBackgroundAddToFavoritesResId()) {
            return false;
        }
        if (getBackgroundRemoveFromFavoritesResId() != compareLocalisation.getBackgroundRemoveFromFavoritesResId()) {
            return false;
        }
        // This is the final check: once the nine earlier values match, this comparison alone
        // decides the result.
        return getBackgroundMaxItemInFavoritesResId() == compareLocalisation.getBackgroundMaxItemInFavoritesResId();
    }
}
