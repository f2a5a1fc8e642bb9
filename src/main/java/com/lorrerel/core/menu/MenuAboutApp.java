/*
 * Menu entry with fixed title, icon and menu ID resources, offered only while AppSettings enables
 * the about-app entry. Pressing it runs the onPress given to the constructor, which
 * MenuItem.getAction also returns. Its identity for equals, hashCode and toString is that action
 * alone.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuAboutApp extends MenuItem.ResourceMenuItem {

    private Function0<Unit> onPress;
    private final int titleRes = R.string.menu_title_about_app;
    private final int iconRes = R.drawable.ic_menu_about_app;
    private int menuId = R.id.id_menu_about_app;
    /**
     * Final and true, so isSelected always returns true for this item.
     */
    private final boolean selected = true;
    private boolean highlighted;
    /**
     * Kept apart from ResourceMenuItem's private badge field; the overridden setBadgeCount and
     * getBadgeCount both use this one.
     */
    private Function0<Integer> badgeCount = ZeroCountSupplier.INSTANCE;
    private long itemId = 2131362841L;

    public MenuAboutApp(Function0<Unit> onPress) {
        super();
        this.onPress = onPress;
    }

    @Override
    public long getId() {
        return itemId;
    }

    @Override
    public void setBadgeCount(Function0<Integer> badgeCount) {
        this.badgeCount = badgeCount;
    }

    @Override
    public boolean isAvailable() {
        return AppSettings.INSTANCE.isShowAboutApp();
    }

    @Override
    public int getMenuId() {
        return menuId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MenuAboutApp)) {
            return false;
        }
        MenuAboutApp other = (MenuAboutApp) o;
        // Only onPress is compared, so two instances with the same action are equal whatever their
        // badge, checked or highlighted state.
        if (!Intrinsics.areEqual(getOnPress(), other.getOnPress())) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isSelected() {
        return selected;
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
        // Needs a non-null onPress, and hashes only that action so that it agrees with equals.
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
    public Function0<Integer> getBadgeCount() {
        return badgeCount;
    }

    @Override
    public String toString() {
        return "MenuAboutApp(onPress=" + getOnPress() + ")";
    }
}
