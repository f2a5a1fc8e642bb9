/*
 * Watchlist entry of the menu, available on every call because isAvailable returns a final true
 * field. It has a fixed title, icon, menu id and numeric id, and runs the press callback passed to
 * the constructor. It exposes a badge-count provider that starts at zero and can be replaced
 * through setBadgeCount, which rejects null. Equality, hashing and the string form rest only on
 * the press callback.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MenuWatchlist extends MenuItem.ResourceMenuItem {

    private boolean isHighlighted;
    private boolean isSelected;

    @NotNull
    private Function0<Unit> onPress;
    private final int titleRes = R.string.menu_title_watchlist;
    private final int iconRes = R.drawable.ic_menu_watch_list;
    private int menuId = R.id.id_menu_watchlist;

    @NotNull
    private Function0<Integer> badgeCount = MenuWatchlistZeroProvider.INSTANCE;
    private final boolean isAvailable = true;
    private long id = 2131362879L;

    public MenuWatchlist(@NotNull Function0<Unit> onPress) {
        Intrinsics.checkNotNullParameter(onPress, "onPress");
        this.onPress = onPress;
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public void setBadgeCount(@NotNull Function0<Integer> badgeCount) {
        Intrinsics.checkNotNullParameter(badgeCount, "<set-?>");
        this.badgeCount = badgeCount;
    }

    @Override
    public boolean isAvailable() {
        return this.isAvailable;
    }

    @Override
    public int getMenuId() {
        return this.menuId;
    }

    @Override
    public int getTitleRes() {
        return this.titleRes;
    }

    @Override
    public int getIconRes() {
        return this.iconRes;
    }

    @Override
    public Function0<Integer> getBadgeCount() {
        return this.badgeCount;
    }

    @Override
    public Function0<Unit> getAction() {
        return this.onPress;
    }

    @Override
    public boolean isHighlighted() {
        return this.isHighlighted;
    }

    @Override
    public boolean isSelected() {
        return this.isSelected;
    }

    @Override
    public int hashCode() {
        // Matches equals, so two entries built with one callback are equal whatever their badge,
        // highlight or selection state.
        return getAction().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MenuWatchlist)) {
            return false;
        }
        if (!Intrinsics.areEqual(getAction(), ((MenuWatchlist) other).getAction())) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "MenuWatchlist(onPress=" + getAction() + ')';
    }
}
