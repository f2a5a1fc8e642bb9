/*
 * Holds a WatchlistItem together with a mutable selection flag and a nullable error text. equals,
 * hashCode and toString all cover these three fields. Because selected can change and feeds
 * hashCode, flipping it while the object sits in a hash-based collection changes its hash.
 */
package com.lorrerel.view.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.data.watchlist.model.WatchlistItem;

public final class WatchlistDialogListItem {
    private final WatchlistItem list;
    private boolean selected;
    private String error;

    public WatchlistDialogListItem(WatchlistItem list, boolean selected, String error) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
        this.selected = selected;
        this.error = error;
    }

    // Default-argument constructor: bit 4 of the mask leaves the error empty
    public WatchlistDialogListItem(WatchlistItem list, boolean selected, String error, int mask, DefaultConstructorMarker marker) {
        // Only bit value 4 is tested, so selected is never defaulted. For example, mask 6 gives 6
        // & 4 = 4 and the error is null; mask 2 keeps the error that was passed.
        this(list, selected, (mask & 4) != 0 ? null : error);
    }

    public final WatchlistItem getList() {
        return this.list;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final String getError() {
        return this.error;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof WatchlistDialogListItem) {
            WatchlistDialogListItem watchlistDialogListItem = (WatchlistDialogListItem) object;
            // Fields are compared in order: list, then selected, then error. areEqual treats two
            // null errors as equal.
            if (Intrinsics.areEqual((Object) this.list, (Object) watchlistDialogListItem.list)) {
                if (this.selected != watchlistDialogListItem.selected) {
                    return false;
                }
                if (Intrinsics.areEqual((Object) this.error, (Object) watchlistDialogListItem.error)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For a list hash h, selected true and a null error, the result is (h*31 + 1)*31 + 0.
        int hashCode = this.list.hashCode() * 31;
        boolean selected = this.selected;

        int result = (hashCode + (selected ? 1 : 0)) * 31;

        String error = this.error;

        // A null error adds 0.
        return result + (error == null ? 0 : error.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WatchlistDialogListItem(list=");
        sb.append(this.list);
        sb.append(", isSelected=");
        sb.append(this.selected);
        sb.append(", error=");
        sb.append((Object) this.error);
        sb.append(')');
        return sb.toString();
    }
}
