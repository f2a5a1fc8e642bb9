/*
 * Describes the close-account menu entry: a fixed id and title, a divider, and a badge supplier
 * that reports 0 until a caller installs another one through setBadgeCount. Availability is read
 * from the current API session's rule details on each isAvailable call, and it is false when the
 * state or its details is absent. The caller-supplied press callback is the only thing equals and
 * hashCode look at.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.model2.Position;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuCloseAccountItem extends MenuItem.ResourceMenuItem {
    private boolean highlighted;
    private Function0<Unit> onPress;
    private int id;
    private final int titleRes;
    private final boolean showDivider;
    private final int iconRes;
    private Function0<Integer> badgeCount;
    private long itemId;

    public MenuCloseAccountItem(Function0<Unit> onPress) {
        this.onPress = onPress;
        id = R.id.investing_id_menu_close_account;
        titleRes = R.string.fragment_close_account_title;
        showDivider = true;
        iconRes = -1;
        // Default supplier, so getBadgeCount returns a non-null value before setBadgeCount runs.
        // Each time it is invoked it answers 0.
        badgeCount = () -> 0;
        itemId = R.id.investing_id_menu_close_account;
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
        // The session state is looked up fresh on every call, so the answer follows the current
        // session.
        Position state = ApiManager.INSTANCE.getSessionManager().getSession().getState();
        if (state != null) {
            RuleSettings details = state.getDetails();
            if (details != null) {
                return details.isInvestingCloseAccount();
            }
        }
        // Hidden whenever the state or its details is null.
        return false;
    }

    @Override
    public int getMenuId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        // Equal exactly when Intrinsics.areEqual finds the onPress callbacks equal. The badge
        // supplier, ids and flags take no part.
        if (this == o) {
            return true;
        }
        if (!(o instanceof MenuCloseAccountItem)) {
            return false;
        }
        MenuCloseAccountItem other = (MenuCloseAccountItem) o;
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
        // Uses the same callback as equals, so equal items share a hash code.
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
        return "MenuInvestingCloseAccount(onPress=" + getOnPress() + ")";
    }
}
