/*
 * Menu entry for alerts with fixed title, icon and menu ID resources, offered only when the
 * session's position carries rule settings whose alerts flag is on. Its badge defaults to
 * AlertCountSupplier, which counts active notifying alerts each time the badge is read;
 * setBadgeCount can swap in another supplier. Equality, hashing and toString depend on onPress
 * alone.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuAlerts extends MenuItem.ResourceMenuItem {
    private Function0<Unit> onPress;
    private final int titleRes = R.string.menu_title_alerts;
    private final int iconRes = R.drawable.ic_menu_alerts;
    private int menuId = R.id.id_menu_alerts;
    /**
     * Never assigned here, so isSelected returns false.
     */
    private boolean selected;
    private boolean highlighted;
    private Function0<Integer> badgeCount = AlertCountSupplier.INSTANCE;
    private long itemId = 2131362843L;

    public MenuAlerts(Function0<Unit> onPress) {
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
        // A missing position or missing rule settings both mean the entry is not offered, so a
        // session without a position hides alerts.
        if (instrumentSettings != null) {
            RuleSettings config = instrumentSettings.getDetails();
            if (config != null) {
                return config.isAlerts();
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
        if (!(o instanceof MenuAlerts)) {
            return false;
        }
        MenuAlerts other = (MenuAlerts) o;
        // Only the action is compared, which keeps equals consistent with hashCode.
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
        // Throws if onPress is null, so the constructor needs a real action.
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
        return "MenuAlerts(onPress=" + getOnPress() + ")";
    }
}
