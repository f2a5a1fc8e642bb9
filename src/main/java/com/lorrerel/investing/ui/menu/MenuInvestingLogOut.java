/*
 * Menu entry for logging out, holding a press callback plus a title, icon, menu id and fixed id
 * that are set once in the constructor. It is always available, because isAvailable returns a
 * final field fixed to true. It keeps no badge, category or checked state of its own. Equality and
 * hashing depend only on the press callback.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.menu.MenuItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuInvestingLogOut extends MenuItem.ResourceMenuItem {
    private Function0<Unit> onPress;
    private final boolean available;
    private long itemId;
    private final int iconRes;
    private int menuId;
    private final int titleRes;

    public MenuInvestingLogOut(Function0<Unit> onPress) {
        super();
        this.onPress = onPress;
        // This field is final and set to true, so the entry cannot be hidden through isAvailable
        // once it is built.
        this.available = true;
        this.itemId = 2131363690L;
        this.menuId = R.id.investing_id_menu_log_out;
        this.titleRes = R.string.investing_menu_title_log_out;
        this.iconRes = R.drawable.ic_menu_logout;
    }

    @Override
    public Function0<Unit> getAction() {
        return this.onPress;
    }

    @Override
    public long getId() {
        return this.itemId;
    }

    @Override
    public int getMenuId() {
        return this.menuId;
    }

    @Override
    public String toString() {
        return "MenuInvestingLogOut(onPress=" + this.getAction() + ")";
    }

    @Override
    public boolean isAvailable() {
        return this.available;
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
    public int hashCode() {
        // Throws NullPointerException if the item was built with a null callback, because the
        // callback's hash is returned directly.
        return this.getAction().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MenuInvestingLogOut)) {
            return false;
        } else {
            MenuInvestingLogOut item = (MenuInvestingLogOut) other;
            return !Intrinsics.areEqual(this.getAction(), item.getAction()) ? false : true;
        }
    }
}
