/*
 * Menu entry for auto-invest with fixed title, icon and menu ID resources. isAvailable follows the
 * auto-invest flag in the rule settings of the session's position, and is false when either is
 * missing. The badge defaults to AutoInvestCountSupplier, which shows the session's auto-invest
 * count when read unless setBadgeCount replaces it. Two entries are equal exactly when their
 * onPress functions are equal.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuAutoInvest extends MenuItem.ResourceMenuItem {
    private Function0<Unit> onPress;
    private final int titleRes = R.string.auto_invest_title;
    private final int iconRes = R.drawable.ic_auto_invest;
    private int menuId = R.id.id_menu_auto_invest;
    /**
     * Never assigned in this class, so isSelected returns false, unlike the about-app and
     * broker-info entries.
     */
    private boolean selected;
    private boolean highlighted;
    /**
     * Kept apart from ResourceMenuItem's private default; the overridden setBadgeCount and
     * getBadgeCount both use this field.
     */
    private Function0<Integer> badgeCount = AutoInvestCountSupplier.INSTANCE;
    private long itemId = 2131362844L;

    public MenuAutoInvest(Function0<Unit> onPress) {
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
        Position instrumentSettings = ApiManager.INSTANCE.getSessionManager().getSession().getPosition();
        // The null checks come first because the position and its details may each be absent, and
        // either absence yields false.
        if (instrumentSettings != null) {
            RuleSettings config = instrumentSettings.getDetails();
            if (config != null) {
                return config.isAutoInvestEnabled();
            }
        }
        return false;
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
        if (!(o instanceof MenuAutoInvest)) {
            return false;
        }
        MenuAutoInvest other = (MenuAutoInvest) o;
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
        // Hashes only onPress, which must be non-null, so equal entries share a hash code.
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
        return "MenuAutoInvest(onPress=" + getOnPress() + ")";
    }
}
