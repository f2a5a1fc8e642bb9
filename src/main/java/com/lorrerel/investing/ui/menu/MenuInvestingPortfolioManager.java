/*
 * Menu entry for the portfolio manager, built around a press callback. Its id, menu id and title
 * come from constants returned directly by the getters, and it always reports itself as selected.
 * Its badge count starts from a shared supplier returning 0 that setBadgeCount can replace.
 * Availability is recomputed on each call from the app type, the session state and the current
 * account, so the entry can appear or disappear without being rebuilt. Equality and hashing depend
 * only on the press callback.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.utils.panel.AppType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuInvestingPortfolioManager extends MenuItem.ResourceMenuItem {
    private Function0<Unit> onPress;
    private long itemId;
    private final boolean selected;
    private final int menuId;
    private Function0<Integer> badgeProvider;
    private boolean highlighted;

    public MenuInvestingPortfolioManager(Function0<Unit> onPress) {
        super();
        this.onPress = onPress;
        this.itemId = -1L;
        // Final and true, so isSelected always reports this item as selected.
        this.selected = true;
        this.menuId = -1;
        this.badgeProvider = MenuInvestingPortfolioManagerIdSupplier.INSTANCE;
    }

    @Override
    public Function0<Unit> getAction() {
        return this.onPress;
    }

    @Override
    public long getId() {
        // A constant shared by every instance of this item.
        return 2131362867L;
    }

    @Override
    public int getMenuId() {
        return R.id.id_menu_portfolio_manager;
    }

    @Override
    public String toString() {
        return "MenuInvestingPortfolioManager(onPress=" + this.getAction() + ")";
    }

    /**
     * Example: outside the portfolio app type, flag on with two account groups gives true, flag on
     * with no groups gives false, and flag off gives false without reading the session at all.
     */
    @Override
    public boolean isAvailable() {
        // In the portfolio app type, the item is available only while no session is ready. In
        // other types it needs the portfolio-manager rule flag and at
        // least one account group, and the groups are read only when the flag is on.
        return AppSettings.FeatureFlags.getAppType() == AppType.INVESTING_PORTFOLIO_APP
                ? !ApiManager.INSTANCE.getCacheManager().isReady()
                : AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount().getDetails().isInvestingPortfolioManager()
                && !ApiManager.INSTANCE.getSessionManager().getAccountInfo().getAccountGroups().isEmpty();
    }

    @Override
    public int getTitleRes() {
        return R.string.account_menu_title_portfolio_manager;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public int getIconRes() {
        return this.menuId;
    }

    @Override
    public boolean isHighlighted() {
        return this.highlighted;
    }

    @Override
    public int hashCode() {
        // Needs a non-null onPress, because the callback's own hash is returned.
        return this.getAction().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MenuInvestingPortfolioManager)) {
            return false;
        } else {
            MenuInvestingPortfolioManager item = (MenuInvestingPortfolioManager) other;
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
