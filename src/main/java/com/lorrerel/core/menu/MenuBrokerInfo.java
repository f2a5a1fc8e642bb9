/*
 * Menu entry for broker information with fixed title, icon and menu ID resources, offered only
 * while the branding settings hold non-empty broker text. It is always selected and starts with a
 * badge supplier that returns 0. For equals, hashCode and toString it is identified by its onPress
 * action alone, which MenuItem.getAction also returns.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.ApiManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuBrokerInfo extends MenuItem.ResourceMenuItem {
    private Function0<Unit> onPress;
    private final int titleRes = R.string.menu_title_broker_info;
    private final int iconRes = R.drawable.ic_menu_broker_info;
    private int menuId = R.id.id_menu_broker_info;
    /**
     * Final and true, so isSelected never changes for this entry.
     */
    private final boolean selected = true;
    private boolean highlighted;
    /**
     * Separate from ResourceMenuItem's private default; the overrides of setBadgeCount and
     * getBadgeCount read and write this field.
     */
    private Function0<Integer> badgeCount = ZeroBadgeSupplier.INSTANCE;
    private long itemId = 2131362845L;

    public MenuBrokerInfo(Function0<Unit> onPress) {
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
        // Re-read from the session manager on every call, so availability tracks the current
        // branding broker information.
        String text = ApiManager.INSTANCE.getSessionManager().getBrandingSettings().getBrokerInformation();
        // A null value short-circuits before length() is called, and text of length 0 also gives
        // false; any text of one or more characters gives true.
        return text != null && text.length() > 0;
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
        if (!(o instanceof MenuBrokerInfo)) {
            return false;
        }
        MenuBrokerInfo other = (MenuBrokerInfo) o;
        // Only the action decides equality, consistent with hashCode.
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
        return "MenuBrokerInfo(onPress=" + getOnPress() + ")";
    }
}
