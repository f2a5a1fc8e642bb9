/*
 * Defines the portfolio growth menu entry, which holds a caller-supplied press action, fixed
 * title, icon and menu ids, and a replaceable badge supplier. isAvailable returns a constant true,
 * so it never reads session or feature-flag state. Equality, hashing and toString depend only on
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
 * Portfolio growth menu entry.
 *
 * Always available.
 */
public final class MenuPortfolioGrowth extends MenuItem.ResourceMenuItem {
    /**
     * Supplied at construction and never null after the constructor check; it is the only field
     * compared by equals.
     */
    @NotNull private Function0<Unit> onPress;
    private long id;
    private final int titleRes = R.string.menu_title_portfolio_growth;
    private final int iconRes = R.drawable.ic_menu_portfolio_growth;
    private int menuId = R.id.id_menu_portfolio_growth;
    /**
     * Starts as the shared ZeroSupplier, so the badge reads 0 until setBadgeCount installs another
     * supplier.
     */
    private Function0<Integer> badgeProvider;
    private boolean checked3;
    private boolean highlighted3;
    /**
     * Constant true that isAvailable returns as is.
     */
    private final boolean enabled2 = true;

    public MenuPortfolioGrowth(@NotNull Function0<Unit> onPress) {
        super();
        // Rejecting a null action here lets hashCode call getAction().hashCode() without a null
        // check.
        Intrinsics.checkNotNullParameter(onPress, "onPress");
        this.onPress = onPress;
        this.badgeProvider = (Function0<Integer>) ZeroSupplier.INSTANCE;
        this.id = R.id.portfolio_growth_menu_item;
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
    public boolean isAvailable() { return enabled2; }
    @Override
    public int getMenuId() { return this.menuId; }

    @Override
    public int getTitleRes() { return this.titleRes; }
    @Override
    public int getIconRes() { return this.iconRes; }

    @Override
    public Function0<Unit> getAction() { return this.onPress; }
    @Override
    public boolean isSelected() { return this.checked3; }
    @Override
    public boolean isHighlighted() { return this.highlighted3; }

    /**
     * Hashing by action keeps hashCode consistent with equals: two entries with the same action
     * object are equal and hash alike.
     */
    @Override
    public int hashCode() { return this.getAction().hashCode(); }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MenuPortfolioGrowth)) return false;
        MenuPortfolioGrowth o = (MenuPortfolioGrowth) other;
        // areEqual is null-tolerant and otherwise delegates to the action's own equals.
        if (!Intrinsics.areEqual(this.getAction(), o.getAction())) return false;
        return true;
    }

    @Override
    public String toString() { return "MenuPortfolioGrowth(onPress=" + this.getAction() + ")"; }

    static final class ZeroSupplier extends Lambda<Integer> implements Function0<Integer> {
        /**
         * One shared instance returns 0 for every entry; super(0) sets the Kotlin lambda arity to
         * zero arguments.
         */
        public static final ZeroSupplier INSTANCE = new ZeroSupplier();
        ZeroSupplier() { super(0); }
        @NotNull public final Integer invoke() { return 0; }
    }
}
