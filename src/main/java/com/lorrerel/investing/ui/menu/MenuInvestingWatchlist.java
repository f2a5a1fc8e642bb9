/*
 * Menu item for the investing watchlist, with fixed title, icon and menu id resources and an
 * action supplied by the caller. Its availability is read once, in the constructor, from the
 * session state's rule settings, and it does not change for the life of the object. Equality and
 * hash code depend only on the action, so two items built with the same onPress are equal.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuInvestingWatchlist extends MenuItem.ResourceMenuItem {
    private final int titleRes;
    private final int iconRes;
    private final boolean available;
    private long itemId;
    private int menuId;
    private Function0<Unit> onPress;
    private boolean checked;
    /**
     * This class never assigns it, so isHighlighted always returns false.
     */
    private boolean highlighted;

    public MenuInvestingWatchlist(Function0<Unit> onPress) {
        Intrinsics.checkNotNullParameter(onPress, "onPress");
        this.onPress = onPress;
        titleRes = R.string.investing_menu_title_watchlist;
        iconRes = R.drawable.investing_ic_menu_watchlist;
        itemId = 2131363703L;
        menuId = R.id.investing_id_menu_watchlist;
        Position position = ApiManager.INSTANCE.getSessionManager().getSession().getState();
        RuleSettings details;
        // False when the session has no state or the state has no details; otherwise the
        // isInvestingWatchlist flag as it was at construction time.
        available = position != null && (details = position.getDetails()) != null ? details.isInvestingWatchlist() : false;
    }

    @Override
    public long getId() {
        return this.itemId;
    }

    @Override
    public void setChecked(boolean checked) {
        // The only mutable display state here; it is not part of equals or hashCode.
        this.checked = checked;
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public boolean isAvailable() {
        return this.available;
    }

    @Override
    public int getMenuId() {
        return this.menuId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof check also rejects null, returning false.
        if (!(other instanceof MenuInvestingWatchlist)) return false;
        MenuInvestingWatchlist that = (MenuInvestingWatchlist) other;
        return Intrinsics.areEqual(getAction(), that.getAction());
    }

    @Override
    public Function0<Unit> getAction() {
        return this.onPress;
    }

    @Override
    public boolean isHighlighted() {
        return this.highlighted;
    }

    @Override
    public int hashCode() {
        // Consistent with equals because both use only the action, which the constructor requires
        // to be non-null.
        return getAction().hashCode();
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
    public String toString() {
        return "MenuInvestingWatchlist(onPress=" + getAction() + ')';
    }
}
