/*
 * Immutable value describing one tooltip, with a background resource id, an icon resource id and a
 * title, as built by LookupData for its open, close and max cases.
 */
package com.lorrerel.investing.ui.lookup2;

import kotlin.jvm.internal.Intrinsics;

public final class LookupItemsSource {
    private final int backgroundResId;
    private final int iconResId;
    private final String title;

    public LookupItemsSource(int backgroundResId, int iconResId, String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.backgroundResId = backgroundResId;
        this.iconResId = iconResId;
        this.title = title;
    }

    public final int getBackgroundResId() {
        return this.backgroundResId;
    }

    public final int getIconResId() {
        return this.iconResId;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // Folds the three fields with multiplier 31: background 2 and icon 3 give (2 * 31 + 3) *
        // 31 = 2015, plus the title's hash.
        return (((Integer.hashCode(this.backgroundResId) * 31) + Integer.hashCode(this.iconResId)) * 31) + this.title.hashCode();
    }

    @Override
    public String toString() {
        return "WatchlistTooltip(backgroundResId=" + this.backgroundResId + ", iconResId=" + this.iconResId + ", title=" + this.title + ')';
    }

    /**
     * Compares every field, the title by value, so it agrees with hashCode.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LookupItemsSource)) {
            return false;
        }
        LookupItemsSource optionsPopup = (LookupItemsSource) other;
        if (this.backgroundResId != optionsPopup.backgroundResId) {
            return false;
        }
        if (this.iconResId != optionsPopup.iconResId) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.title, (Object) optionsPopup.title);
    }
}
