/*
 * Describes the discover menu entry, which is always available and keeps a checked flag that the
 * menu can set through setChecked. Title, icon and id are fixed in the constructor. The
 * caller-supplied press callback is the only state that equals, hashCode and toString use.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.menu.MenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuDiscoverItem extends MenuItem.ResourceMenuItem {
    private boolean selected;
    private boolean highlighted;
    private Function0<Unit> onPress;
    private final int titleRes;
    private final int iconRes;
    private int id;
    private final boolean available;
    private long itemId;

    /**
     * id and itemId hold the same resource id; getId hands it out widened to a long.
     */
    public MenuDiscoverItem(Function0<Unit> onPress) {
        this.onPress = onPress;
        titleRes = R.string.investing_menu_title_discover;
        iconRes = R.drawable.investing_ic_menu_discover;
        id = R.id.investing_id_menu_discover;
        available = true;
        itemId = R.id.investing_id_menu_discover;
    }

    @Override
    public long getId() {
        return itemId;
    }

    @Override
    public void setChecked(boolean selected) {
        // Only stores the flag that isChecked reads; no redraw is triggered from here.
        this.selected = selected;
    }

    @Override
    public boolean isChecked() {
        return selected;
    }

    @Override
    public boolean isAvailable() {
        // A constant true, set in the constructor, so this entry is never hidden.
        return available;
    }

    @Override
    public int getMenuId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        // Equality compares onPress only, so the checked state does not affect it.
        if (this == o) {
            return true;
        }
        if (!(o instanceof MenuDiscoverItem)) {
            return false;
        }
        MenuDiscoverItem other = (MenuDiscoverItem) o;
        if (!Intrinsics.areEqual(getOnPress(), other.getOnPress())) {
            return false;
        }
        return true;
    }

    @Override
    public Function0<Unit> getOnPress() {
        return onPress;
    }

    @Override
    public boolean isHighlighted() {
        return highlighted;
    }

    @Override
    public int hashCode() {
        // The hash follows the callback, which keeps it consistent with equals.
        return getOnPress().hashCode();
    }

    @Override
    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public int getIconRes() {
        return iconRes;
    }

    @Override
    public String toString() {
        return "MenuInvestingDiscover(onPress=" + getOnPress() + ")";
    }
}
