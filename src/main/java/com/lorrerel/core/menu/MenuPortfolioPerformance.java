/*
 * Defines the portfolio performance menu entry, which holds a caller-supplied press action, fixed
 * title, icon and menu ids, and a replaceable badge supplier. isAvailable returns a constant, so
 * the entry never depends on session or flag state. Equality, hashing and toString rely only on
 * the press action.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

/**
 * Portfolio performance menu entry (always enabled).
 */
public final class MenuPortfolioPerformance extends MenuItem.ResourceMenuItem {
    /**
     * The action passed to the constructor; it cannot be null there and is the sole input to
     * equals and hashCode.
     */
    @NotNull private Function0<Unit> onPress;
    private long id;
    private final int titleRes = R.string.menu_title_portfolio_performance;
    private final int iconRes = R.drawable.ic_menu_portfolio_performance;
    private int menuId = R.id.id_menu_portfolio_performance;
    /**
     * The badge count is read through this supplier when needed; the default ZeroSupplier makes it
     * 0 until setBadgeCount swaps it.
     */
    private Function0<Integer> badgeProvider;
    private boolean checked5;
    private boolean highlighted6;
    /**
     * Constant true that isAvailable returns.
     */
    private final boolean enabled4 = true;

    public MenuPortfolioPerformance(@NotNull Function0<Unit> onPress) {
        super();
        // Throws on a null action at construction, so later calls on getAction() can assume a
        // value.
        Intrinsics.checkNotNullParameter(onPress, "onPress");
        this.onPress = onPress;
        this.badgeProvider = (Function0<Integer>) ZeroSupplier.INSTANCE;
        this.id = R.id.portfolio_performance_menu_item;
    }

    @Override
    public long getId() { return id; }
    @Override
    public Function0<Integer> getBadgeCount() { return this.badgeProvider; }
    @Override
    public void setBadgeCount(Function0<Integer> badgeProvider) {
        Intrinsics.checkNotNullParameter(badgeProvider, "<set-?>");
        this.badgeProvider = badgeProvider;
    }

    @Override
    public boolean isAvailable() { return enabled4; }
    @Override
    public int getMenuId() { return this.menuId; }

    @Override
    public int getTitleRes() { return this.titleRes; }
    @Override
    public int getIconRes() { return this.iconRes; }

    @Override
    public Function0<Unit> getAction() { return this.onPress; }
    @Override
    public boolean isSelected() { return this.checked5; }
    @Override
    public boolean isHighlighted() { return this.highlighted6; }

    /**
     * Uses only the action so that hashCode agrees with equals; two instances with the same action
     * object land in the same hash bucket.
     */
    @Override
    public int hashCode() { return this.getAction().hashCode(); }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MenuPortfolioPerformance)) return false;
        MenuPortfolioPerformance o = (MenuPortfolioPerformance) other;
        // areEqual handles nulls and otherwise calls the action's equals; no other field takes
        // part in the comparison.
        if (!Intrinsics.areEqual(this.getAction(), o.getAction())) return false;
        return true;
    }

    @Override
    public String toString() { return "MenuPortfolioPerformance(onPress=" + this.getAction() + ")"; }

    static final class ZeroSupplier extends Lambda<Integer> implements Function0<Integer> {
        /**
         * Shared singleton returning 0 as the default badge count; super(0) gives the Kotlin
         * lambda zero parameters.
         */
        public static final ZeroSupplier INSTANCE = new ZeroSupplier();
        ZeroSupplier() { super(0); }
        @NotNull public final Integer invoke() { return 0; }
    }
}
