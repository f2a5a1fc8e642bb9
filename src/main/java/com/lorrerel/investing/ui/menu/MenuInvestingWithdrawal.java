/*
 * Menu item for investing withdrawal, with a caller-supplied action, fixed title and menu id, an
 * icon value of -1, and a selected flag that is always true. Unlike the watchlist item,
 * availability is recomputed on every isAvailable call from the current session state's rule
 * settings, so it follows changes in the session. The badge count comes from a replaceable
 * supplier that starts as ZeroSupplier, so it reads 0 until setBadgeCount installs another.
 * Equality and hash code depend only on the action.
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

public final class MenuInvestingWithdrawal extends MenuItem.ResourceMenuItem {
    private final int titleRes;
    private final int iconRes;
    /**
     * Set to true in the constructor and never changed, so isSelected always returns true.
     */
    private final boolean selected;
    private long itemId;
    private int menuId;
    private Function0<Unit> onPress;
    private boolean highlighted;
    /**
     * Called by whoever reads getBadgeCount, so the count is produced on each read rather than
     * stored here.
     */
    private Function0<Integer> badgeProvider;

    public MenuInvestingWithdrawal(Function0<Unit> onPress) {
        Intrinsics.checkNotNullParameter(onPress, "onPress");
        this.onPress = onPress;
        menuId = R.id.id_menu_withdrawal;
        itemId = 2131362880L;
        titleRes = R.string.account_menu_title_withdrawal;
        selected = true;
        // no icon
        iconRes = -1;
        badgeProvider = (Function0<Integer>) ZeroSupplier.INSTANCE;
    }

    @Override
    public long getId() {
        return this.itemId;
    }

    @Override
    public void setBadgeCount(Function0<Integer> badgeCount) {
        Intrinsics.checkNotNullParameter(badgeCount, "<set-?>");
        // The null check above rejects a null supplier, so getBadgeCount never returns null.
        this.badgeProvider = badgeCount;
    }

    @Override
    public boolean isAvailable() {
        // Read on each call; a missing state or missing details at either step gives false.
        Position position = ApiManager.INSTANCE.getSessionManager().getSession().getState();
        if (position != null) {
            RuleSettings details = position.getDetails();
            if (details != null) {
                return details.isInvestingWithdrawal();
            }
        }
        return false;
    }

    @Override
    public int getMenuId() {
        return this.menuId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MenuInvestingWithdrawal)) return false;
        MenuInvestingWithdrawal that = (MenuInvestingWithdrawal) other;
        // Two instances are equal only when their actions are equal; the badge supplier is not
        // compared.
        return Intrinsics.areEqual(getAction(), that.getAction());
    }

    @Override
    public boolean isSelected() {
        return this.selected;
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
    public Function0<Integer> getBadgeCount() {
        return this.badgeProvider;
    }

    @Override
    public String toString() {
        return "MenuInvestingWithdrawal(onPress=" + getAction() + ')';
    }
}
