/*
 * Carries the texts and drawables for a lookup screen that adds instruments to, or removes them
 * from, an auto-invest selection. It also carries the search hint and the text, icon and
 * background for the limit-reached state. The masked constructor swaps flagged arguments for
 * defaults, and the checking constructor null-checks the four strings and stores all ten values in
 * final fields. Unlike the other implementations, the icon default is ic_auto_invest for all three
 * states, so only the titles and the investing_lookup backgrounds tell the states apart. The
 * equals, hashCode and toString methods read every value through the getters.
 */
package com.lorrerel.investing.ui.localisation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

/**
 * Immutable once built. Equality and hashing use the same ten values, so an instance can be used
 * as a map key or compared after serialisation through Localisation.
 */
public final class AutoInvestLocalisation implements Localisation {
    private final int backgroundAddToFavoritesResId;
    private final int backgroundMaxItemInFavoritesResId;
    private final int backgroundRemoveFromFavoritesResId;
    /**
     * The four string fields are guaranteed non-null by the checking constructor; the six int
     * fields may hold any value, including 0.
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

    public AutoInvestLocalisation() {
        // The mask 1023 has all ten low bits set, so every argument is defaulted. The nulls and
        // zeros here are placeholders that are never stored.
        this(null, null, null, null, 0, 0, 0, 0, 0, 0, 1023, null);
    }

    public AutoInvestLocalisation(String hintSearchText, String titleAddToFavorites, String titleRemoveFromFavorites, String titleMaxItemInFavorites, int iconAddToFavoritesResId, int iconRemoveFromFavoritesResId, int iconMaxItemInFavoritesResId, int backgroundAddToFavoritesResId, int backgroundRemoveFromFavoritesResId, int backgroundMaxItemInFavoritesResId) {
        // The checks run before any assignment. Passing null text directly to this constructor,
        // bypassing the mask, fails here with the quoted label in the message.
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
    public AutoInvestLocalisation(String hintSearchText, String titleAddToFavorites, String titleRemoveFromFavorites, String titleMaxItemInFavorites, int iconAddToFavoritesResId, int iconRemoveFromFavoritesResId, int iconMaxItemInFavoritesResId, int backgroundAddToFavoritesResId, int backgroundRemoveFromFavoritesResId, int backgroundMaxItemInFavoritesResId, int mask, DefaultConstructorMarker marker) {
        // If a bit is clear, the caller's value is used as given. For example, mask 1 replaces
        // only the hint, and null titles then fail in the checking constructor. The three icon
        // bits 16, 32 and 64 all resolve to the same ic_auto_invest id, so icon ids cannot
        // distinguish added, removed and limit-reached states in a default instance.
        this((mask & 1) != 0 ? StringResources.INSTANCE.getString(R.string.lookup_search_view_hint_text) : hintSearchText, (mask & 2) != 0 ? StringResources.INSTANCE.getString(R.string.auto_invest_instrument_added) : titleAddToFavorites, (mask & 4) != 0 ? StringResources.INSTANCE.getString(R.string.auto_invest_instrument_removed) : titleRemoveFromFavorites, (mask & 8) != 0 ? StringResources.INSTANCE.getString(R.string.lookup_max_item_reached) : titleMaxItemInFavorites, (mask & 16) != 0 ? R.drawable.ic_auto_invest : iconAddToFavoritesResId, (mask & 32) != 0 ? R.drawable.ic_auto_invest : iconRemoveFromFavoritesResId, (mask & 64) != 0 ? R.drawable.ic_auto_invest : iconMaxItemInFavoritesResId, (mask & 128) != 0 ? R.drawable.investing_lookup_add : backgroundAddToFavoritesResId, (mask & 256) != 0 ? R.drawable.investing_lookup_remove : backgroundRemoveFromFavoritesResId, (mask & 512) != 0 ? R.drawable.investing_lookup_reached : backgroundMaxItemInFavoritesResId);
    }

    @Override
    public String toString() {
        // Builds the text by calling each getter in declaration order; the ids appear as raw ints,
        // not resource names.
        return "AutoInvestLocalisation(hint_search_text=" + getHintSearchText() + ", title_add_to_favorites=" + getTitleAddToFavorites() + ", title_remove_from_favorites=" + getTitleRemoveFromFavorites() + ", title_max_item_in_favorites=" + getTitleMaxItemInFavorites() + ", icon_add_to_favorites_res_id=" + getIconAddToFavoritesResId() + ", icon_remove_from_favorites_res_id=" + getIconRemoveFromFavoritesResId() + ", icon_max_item_in_favorites_res_id=" + getIconMaxItemInFavoritesResId() + ", background_add_to_favorites_res_id=" + getBackgroundAddToFavoritesResId() + ", background_remove_from_favorites_res_id=" + getBackgroundRemoveFromFavoritesResId() + ", background_max_item_in_favorites_res_id=" + getBackgroundMaxItemInFavoritesResId() + ')';
    }

    @Override
    public int hashCode() {
        // A 31-based polynomial over the ten values. Changing the field order or dropping a field
        // changes the hash, so it must stay in step with equals.
        return (((((((((((((((((getHintSearchText().hashCode() * 31) + getTitleAddToFavorites().hashCode()) * 31) + getTitleRemoveFromFavorites().hashCode()) * 31) + getTitleMaxItemInFavorites().hashCode()) * 31) + Integer.hashCode(getIconAddToFavoritesResId())) * 31) + Integer.hashCode(getIconRemoveFromFavoritesResId())) * 31) + Integer.hashCode(getIconMaxItemInFavoritesResId())) * 31) + Integer.hashCode(getBackgroundAddToFavoritesResId())) * 31) + Integer.hashCode(getBackgroundRemoveFromFavoritesResId())) * 31) + Integer.hashCode(getBackgroundMaxItemInFavoritesResId());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance of any other class, including another Localisation implementation with
        // identical values, returns false here.
        if (!(other instanceof AutoInvestLocalisation)) {
            return false;
        }
        AutoInvestLocalisation autoInvestLocalisation = (AutoInvestLocalisation) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. Since the
        // strings are never null, this amounts to a content comparison.
        if (!Intrinsics.areEqual((Object) getHintSearchText(), (Object) autoInvestLocalisation.getHintSearchText())) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) getTitleAddToFavorites(), (Object) autoInvestLocalisation.getTitleAddToFavorites())) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) getTitleRemoveFromFavorites(), (Object) autoInvestLocalisation.getTitleRemoveFromFavorites())) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) getTitleMaxItemInFavorites(), (Object) autoInvestLocalisation.getTitleMaxItemInFavorites())) {
            return false;
        }
        if (getIconAddToFavoritesResId() != autoInvestLocalisation.getIconAddToFavoritesResId()) {
            return false;
        }
        if (getIconRemoveFromFavoritesResId() != autoInvestLocalisation.getIconRemoveFromFavoritesResId()) {
            return false;
        }
        if (getIconMaxItemInFavoritesResId() != autoInvestLocalisation.getIconMaxItemInFavoritesResId()) {
            return false;
        }
        if (getBackgroundAddToFavoritesResId() != autoInvestLocalisation.getBackgroundAddToFavoritesResId()) {
            return false;
        }
        if (getBackgroundRemoveFromFavoritesResId() != autoInvestLocalisation.getBackgroundRemoveFromFavoritesResId()) {
            return false;
        }
        // This is reached only after the nine earlier values have matched.
        return getBackgroundMaxItemInFavoritesResId() == autoInvestLocalisation.getBackgroundMaxItemInFavoritesResId();
    }
}
