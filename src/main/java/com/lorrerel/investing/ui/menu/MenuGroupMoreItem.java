/*
 * Describes a group entry in the MAIN section. Whether it is shown depends on the child list that
 * comes from the GroupMenuItem base type. Its title string is resolved once in the constructor
 * through StringResources and then kept, and a checked flag is stored so the menu can set and read
 * it. A no-argument constructor supplies a callback that does nothing.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.core.menu.MenuSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuGroupMoreItem extends MenuItem.GroupMenuItem {
    private boolean selected;
    private boolean highlighted;
    private Function0<Unit> onPress;
    private final int id;
    private final MenuSection category;
    private final String groupTitle;
    private long itemId;

    public MenuGroupMoreItem() {
        // The default callback just returns Unit.INSTANCE, so pressing the group runs no action of
        // its own.
        this(() -> Unit.INSTANCE);
    }

    public MenuGroupMoreItem(Function0<Unit> onPress) {
        this.onPress = onPress;
        id = R.id.investing_id_menu_group_more;
        category = MenuSection.MAIN;
        // Resolved once here; every later call to getGroupTitle returns this stored string.
        groupTitle = StringResources.INSTANCE.getString(R.string.investing_menu_title_more);
        itemId = R.id.investing_id_menu_group_more;
    }

    @Override
    public long getId() {
        return itemId;
    }

    @Override
    public void setChecked(boolean selected) {
        // Only stores the flag that isChecked reads; nothing is redrawn from here.
        this.selected = selected;
    }

    @Override
    public boolean isChecked() {
        return selected;
    }

    // Shown only when the group has entries
    @Override
    public boolean isAvailable() {
        // getItems comes from the GroupMenuItem base type, so adding children there is what makes
        // this group available.
        return !getItems().isEmpty();
    }

    @Override
    public int getMenuId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        // Equality checks onPress only. Category, title and checked state are not compared.
        if (this == o) {
            return true;
        }
        if (!(o instanceof MenuGroupMoreItem)) {
            return false;
        }
        MenuGroupMoreItem other = (MenuGroupMoreItem) o;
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
        // Hashes the same callback equals uses, keeping the two consistent.
        return getOnPress().hashCode();
    }

    @Override
    public MenuSection getCategory() {
        return category;
    }

    @Override
    public String getGroupTitle() {
        return groupTitle;
    }

    @Override
    public String toString() {
        return "MenuInvestingGroupMore(onPress=" + getOnPress() + ")";
    }
}
