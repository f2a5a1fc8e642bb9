/*
 * Describes the "about app" entry for a resource-based menu. The constructor fixes its id, title
 * string and icon drawable, turns the divider on, and stores the press callback the caller
 * supplies. Visibility is read from the app feature flags on each isAvailable call and is not
 * cached, so a change to the flag shows up the next time the menu asks.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.menu.MenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuAboutAppItem extends MenuItem.ResourceMenuItem {
    private boolean highlighted;
    private Function0<Unit> onPress;
    private int id;
    private long itemId;
    private final int titleRes;
    private final boolean showDivider;
    private final int iconRes;

    /**
     * The callback is stored as given. id and itemId both take the same generated resource id, so
     * getMenuId and getId report one value, as an int and as a long.
     */
    public MenuAboutAppItem(Function0<Unit> onPress) {
        this.onPress = onPress;
        id = R.id.investing_id_menu_about_app;
        itemId = R.id.investing_id_menu_about_app;
        titleRes = R.string.menu_title_about_app;
        showDivider = true;
        iconRes = R.drawable.investing_ic_menu_about_app;
    }

    @Override
    public long getId() {
        return itemId;
    }

    @Override
    public boolean isAvailable() {
        return AppSettings.FeatureFlags.isShowAboutApp();
    }

    @Override
    public int getMenuId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MenuAboutAppItem)) {
            return false;
        }
        MenuAboutAppItem other = (MenuAboutAppItem) o;
        if (!Intrinsics.areEqual(getOnPress(), other.getOnPress())) {
            return false;
        }
        return true;
    }

    public boolean getShowDivider() {
        return showDivider;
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
        // Hashes the same callback that equals compares, so items that are equal also share a hash
        // code.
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
        return "MenuInvestingAboutApp(onPress=" + getOnPress() + ")";
    }
}
