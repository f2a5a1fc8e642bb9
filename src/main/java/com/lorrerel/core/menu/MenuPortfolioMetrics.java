/*
 * Defines the portfolio metrics menu entry, which holds a caller-supplied press action, fixed
 * title, icon and menu ids, and a replaceable badge supplier. Availability is a constant true, so
 * nothing in session or app settings affects whether it shows. Equality, hashing and toString
 * depend only on the press action.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

/**
 * Portfolio metrics menu entry.
 *
 * Always available.
 */
public final class MenuPortfolioMetrics extends MenuItem.ResourceMenuItem {
    /**
     * Set once in the constructor after a null check; getAction returns it, and equals compares
     * it.
     */
    @NotNull private Function0<Unit> onPress;
    private long id;
    private final int titleRes = R.string.menu_title_portfolio_metrics;
    private final int iconRes = R.drawable.ic_menu_portfolio_metrics;
    private int menuId = R.id.id_menu_portfolio_metrics;
    /**
     * Starts as the shared ZeroSupplier, so the badge reads 0 until setBadgeCount replaces it; the
     * setter also rejects null.
     */
    private Function0<Integer> badgeProvider;
    private boolean checked4;
    private boolean highlighted5;
    /**
     * Constant true returned by isAvailable.
     */
    private final boolean enabled3 = true;

    public MenuPortfolioMetrics(@NotNull Function0<Unit> onPress) {
        super();
        // The null check keeps hashCode and toString free of null handling for the action.
        Intrinsics.checkNotNullParameter(onPress, "onPress");
        this.onPress = onPress;
        this.badgeProvider = (Function0<Integer>) ZeroSupplier.INSTANCE;
        this.id = R.id.portfolio_metrics_menu_item;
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
    public boolean isAvailable() { return enabled3; }
    @Override
    public int getMenuId() { return this.menuId; }

    @Override
    public int getTitleRes() { return this.titleRes; }
    @Override
    public int getIconRes() { return this.iconRes; }

    @Override
    public Function0<Unit> getAction() { return this.onPress; }
    @Override
    public boolean isSelected() { return this.checked4; }
    @Override
    public boolean isHighlighted() { return this.highlighted5; }

    /**
     * Hash matches equals by using only the action; other fields never affect identity in
     * collections.
     */
    @Override
    public int hashCode() { return this.getAction().hashCode(); }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MenuPortfolioMetrics)) return false;
        MenuPortfolioMetrics o = (MenuPortfolioMetrics) other;
        // areEqual is null-safe and otherwise uses the action's own equals, so instances built
        // with equal actions compare equal.
        if (!Intrinsics.areEqual(this.getAction(), o.getAction())) return false;
        return true;
    }

    @Override
    public String toString() { return "MenuPortfolioMetrics(onPress=" + this.getAction() + ")"; }

    static final class ZeroSupplier extends Lambda<Integer> implements Function0<Integer> {
        /**
         * A single shared instance returns 0 for any entry that has not set its own badge
         * supplier; super(0) sets a zero-argument arity.
         */
        public static final ZeroSupplier INSTANCE = new ZeroSupplier();
        ZeroSupplier() { super(0); }
        @NotNull public final Integer invoke() { return 0; }
    }
}
