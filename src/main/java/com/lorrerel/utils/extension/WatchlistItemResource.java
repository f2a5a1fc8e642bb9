/*
 * An immutable holder of a watchlist item's background, title and icon. It has equality, hash and
 * string forms over all three fields, and only the title must be non-null.
 */
package com.lorrerel.utils.extension;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class WatchlistItemResource {
    private final Drawable background;
    private final Drawable icon;
    private final String title;

    public WatchlistItemResource(Drawable background, String title, Drawable icon) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.background = background;
        this.title = title;
        this.icon = icon;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WatchlistItemResource)) {
            return false;
        }
        WatchlistItemResource watchlistItemResource = (WatchlistItemResource) other;
        // Drawables are compared with their own equals. Two items therefore match only when both
        // the drawables and the titles compare equal.
        if (!Intrinsics.areEqual((Object) this.background, (Object) watchlistItemResource.background)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.title, (Object) watchlistItemResource.title)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.icon, (Object) watchlistItemResource.icon)) {
            return false;
        }
        return true;
    }

    public final Drawable getBackground() {
        return this.background;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        Drawable drawable = this.background;
        int iconHash = 0;
        // Combines the fields with factor 31 in field order, using 0 for a null drawable. For
        // example, hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        int hashCode = (((drawable == null ? 0 : drawable.hashCode()) * 31) + this.title.hashCode()) * 31;
        Drawable iconDrawable = this.icon;
        if (iconDrawable != null) {
            iconHash = iconDrawable.hashCode();
        }
        return hashCode + iconHash;
    }

    @Override
    public String toString() {
        return "WatchlistItemResource(background=" + this.background + ", title=" + this.title + ", icon=" + this.icon + ')';
    }
}
