/*
 * Menu entry for locking or unlocking trading, built around a press callback. Its title, menu id
 * and fixed id are set in the constructor, and it always reports itself as selected. Its badge
 * count starts from a shared supplier that returns 0. Both availability and icon are computed on
 * every call from session state, so the entry can change without being rebuilt. Equality and
 * hashing depend only on the press callback.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.types.Constants;
import com.lorrerel.utils.SymbolChecker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuInvestingLock extends MenuItem.ResourceMenuItem {
    private Function0<Unit> onPress;
    private boolean highlighted;
    private final boolean selected;
    private Function0<Integer> badgeProvider;
    private final int titleRes;
    private int menuId;
    private long itemId;

    public MenuInvestingLock(Function0<Unit> onPress) {
        super();
        this.onPress = onPress;
        this.titleRes = R.string.menu_title_blocking;
        this.menuId = R.id.investing_id_menu_lock;
        this.itemId = 2131363689L;
        // This field is final and set to true, so isSelected can never report false for this item.
        this.selected = true;
        this.badgeProvider = MenuInvestingLockIdSupplier.INSTANCE;
    }

    @Override
    public Function0<Unit> getAction() {
        return this.onPress;
    }

    @Override
    public long getId() {
        return this.itemId;
    }

    @Override
    public int getMenuId() {
        return this.menuId;
    }

    @Override
    public String toString() {
        return "MenuInvestingLock(onPress=" + this.getAction() + ")";
    }

    @Override
    public boolean isAvailable() {
        // Checked live on each call: the item is available whenever the session's lock mode is
        // not zero.
        return ApiManager.INSTANCE.getCacheManager().getLockMode() != Constants.HOLDER.getZero();
    }

    @Override
    public int getTitleRes() {
        return this.titleRes;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public int getIconRes() {
        // The icon is recomputed on every call: the unlock icon is shown while trading is allowed,
        // and the lock icon otherwise. The null, null, 3 arguments leave both of the check's
        // parameters at their defaults.
        return SymbolChecker.isTradeAllowed$default(SymbolChecker.INSTANCE, null, null, 3, null) ? R.drawable.investing_ic_unlock : R.drawable.investing_ic_lock;
    }

    @Override
    public boolean isHighlighted() {
        return this.highlighted;
    }

    @Override
    public int hashCode() {
        // Requires a non-null onPress, since the callback's own hash is returned.
        return this.getAction().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MenuInvestingLock)) {
            return false;
        } else {
            MenuInvestingLock item = (MenuInvestingLock) other;
            return !Intrinsics.areEqual(this.getAction(), item.getAction()) ? false : true;
        }
    }

    @Override
    public Function0<Integer> getBadgeCount() {
        return this.badgeProvider;
    }

    @Override
    public void setBadgeCount(Function0<Integer> badgeProvider) {
        this.badgeProvider = badgeProvider;
    }
}
