/*
 * Describes a group entry in the TOOLS section. Whether it is shown depends on the child list
 * inherited from GroupMenuItem. Its title is resolved once through StringResources in the
 * constructor and kept as a string, and the menu can set a checked flag and read it back. A
 * no-argument constructor supplies a callback that does nothing.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.core.menu.MenuSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuGroupToolsItem extends MenuItem.GroupMenuItem {
    private boolean selected;
    private boolean highlighted;
    private Function0<Unit> onPress;
    private final int id;
    private final MenuSection category;
    private final String groupTitle;
    private long itemId;

    public MenuGroupToolsItem() {
        // The default callback just returns Unit.INSTANCE, so pressing the group triggers no
        // action of its own.
        this(() -> Unit.INSTANCE);
    }

    public MenuGroupToolsItem(Function0<Unit> onPress) {
        this.onPress = onPress;
        id = R.id.investing_id_menu_group_tools;
        category = MenuSection.TOOLS;
        // Looked up once at construction; getGroupTitle returns this stored value from then on.
        groupTitle = StringResources.INSTANCE.getString(R.string.investing_tools);
        itemId = R.id.investing_id_menu_group_tools;
    }

    @Override
    public long getId() {
        return itemId;
    }

    @Override
    public void setChecked(boolean selected) {
        // Only records the flag for isChecked; no redraw happens here.
        this.selected = selected;
    }

    @Override
    public boolean isChecked() {
        return selected;
    }

    // Shown only when the group has entries
    @Override
    public boolean isAvailable() {
        // getItems belongs to the GroupMenuItem base type; children added there are what make this
        // group available.
        return !getItems().isEmpty();
    }

    @Override
    public int getMenuId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        // Only onPress decides equality. Title, category and checked state are ignored.
        if (this == o) {
            return true;
        }
        if (!(o instanceof MenuGroupToolsItem)) {
            return false;
        }
        MenuGroupToolsItem other = (MenuGroupToolsItem) o;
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
        // Hashes the callback so that equal items hash alike.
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
        return "MenuInvestingGroupTools(onPress=" + getOnPress() + ")";
    }
}
