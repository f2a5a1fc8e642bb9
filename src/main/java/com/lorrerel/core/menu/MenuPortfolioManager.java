/*
 * Defines a menu entry whose id, menu id, title and availability are all worked out again on each
 * call from the current app type in AppSettings feature flags. In the two portfolio app types, the
 * entry offers a way back to the previous app. In other app types, it opens the portfolio manager.
 * Because nothing is cached, the entry's appearance follows any change in app type the next time
 * the menu reads it. Equality, hashing and toString depend only on the press action.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.utils.panel.AppType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

/**
 * Portfolio manager / app switch menu entry.
 *
 * Title + availability adapt based on current AppType.
 */
public final class MenuPortfolioManager extends MenuItem.ResourceMenuItem {
    @NotNull private Function0<Unit> onPress;
    private long id;
    /**
     * Constant true, returned by isSelected, so this entry always reports itself as selected.
     */
    private final boolean visible = true;
    /**
     * The -1 icon value is returned unchanged by getIconRes.
     */
    private final int iconRes = -1;
    private Function0<Integer> badgeProvider;
    private boolean highlighted4;

    public MenuPortfolioManager(@NotNull Function0<Unit> onPress) {
        super();
        Intrinsics.checkNotNullParameter(onPress, "onPress");
        this.onPress = onPress;
        // getId does not read this field; it picks its result from the app type on each call.
        this.id = -1L;
        this.badgeProvider = (Function0<Integer>) ZeroSupplier.INSTANCE;
    }

    @Override
    public long getId() {
        // Only TRADING_PORTFOLIO_APP selects the trading portfolio id; INVESTING_PORTFOLIO_APP and
        // every other app type get the portfolio manager id.
        return (AppSettings.FeatureFlags.getAppType() == AppType.TRADING_PORTFOLIO_APP) ? R.id.trading_portfolio_menu_item : R.id.portfolio_manager_menu_item;
    }

    @Override
    public Function0<Integer> getBadgeCount() { return this.badgeProvider; }
    @Override
    public void setBadgeCount(Function0<Integer> badgeProvider) {
        Intrinsics.checkNotNullParameter(badgeProvider, "<set-?>");
        this.badgeProvider = badgeProvider;
    }

    /**
     * Availability rules:
     * - Trading or investing portfolio app: available only when no active session.
     * - Otherwise: requires amount input type enabled and non-empty account groups.
     */
    @Override
    public boolean isAvailable() {
        // getAppType is read twice here; both reads must match one of the two portfolio app types
        // for this branch to apply.
        if (AppSettings.FeatureFlags.getAppType() == AppType.TRADING_PORTFOLIO_APP ||
            AppSettings.FeatureFlags.getAppType() == AppType.INVESTING_PORTFOLIO_APP) {
            // In either portfolio app, the result is the negation of the cache manager's
            // readiness: a ready cache hides the entry and a not-ready cache shows it.
            return !ApiManager.INSTANCE.getCacheManager().isReady();
        }
        // Outside portfolio apps the entry needs at least one account group (portfolio). An empty
        // group list hides the entry.
        return !ApiManager.INSTANCE.getSessionManager().getAccountInfo().getAccountGroups().isEmpty();
    }

    @Override
    public int getMenuId() {
        // Like getId, only TRADING_PORTFOLIO_APP selects the trading app menu id;
        // INVESTING_PORTFOLIO_APP maps to the portfolio manager menu id.
        return AppSettings.FeatureFlags.getAppType() == AppType.TRADING_PORTFOLIO_APP ? R.id.id_menu_trading_app : R.id.id_menu_portfolio_manager;
    }

    @Override
    public Function0<Unit> getAction() { return this.onPress; }
    @Override
    public boolean isSelected() { return this.visible; }
    @Override
    public boolean isHighlighted() { return this.highlighted4; }

    @Override
    public int hashCode() { return this.getAction().hashCode(); }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MenuPortfolioManager)) return false;
        MenuPortfolioManager o = (MenuPortfolioManager) other;
        if (!Intrinsics.areEqual(this.getAction(), o.getAction())) return false;
        return true;
    }

    @Override
    public String toString() { return "MenuPortfolioManager(onPress=" + this.getAction() + ")"; }

    @Override
    public int getTitleRes() {
        // For example, app type INVESTING_PORTFOLIO_APP with previous type TRADING_APP gives the
        // back-to-trading title, while any other previous type gives the back-to-investing title.
        if (AppSettings.FeatureFlags.getAppType() == AppType.TRADING_PORTFOLIO_APP || AppSettings.FeatureFlags.getAppType() == AppType.INVESTING_PORTFOLIO_APP) {
            return AppSettings.FeatureFlags.getPreviousAppType() == AppType.TRADING_APP ? R.string.account_menu_title_back_to_trading_app : R.string.account_menu_title_back_to_investing_app;
        } else {
            return R.string.account_menu_title_portfolio_manager;
        }
    }

    @Override
    public int getIconRes() { return this.iconRes; }

    /**
     * One shared instance serves as the default badge supplier and always returns 0; super(0)
     * declares a zero-argument lambda.
     */
    static final class ZeroSupplier extends Lambda<Integer> implements Function0<Integer> {
        public static final ZeroSupplier INSTANCE = new ZeroSupplier();
        ZeroSupplier() { super(0); }
        @NotNull public final Integer invoke() { return 0; }
    }
}
