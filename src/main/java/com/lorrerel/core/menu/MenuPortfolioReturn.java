/*
 * Defines the portfolio return menu entry, which holds a caller-supplied press action, fixed
 * title, icon and menu ids, and a replaceable badge supplier. Availability is a constant true.
 * Equality, hashing and toString rely only on the press action.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

/**
 * Portfolio return menu entry (always enabled).
 */
public final class MenuPortfolioReturn extends MenuItem.ResourceMenuItem {
    /**
     * Supplied at construction after a null check; returned by getAction and the only field equals
     * compares.
     */
    @NotNull private Function0<Unit> onPress;
    private long id;
    private final int titleRes = R.string.menu_title_portfolio_return;
    private final int iconRes = R.drawable.ic_menu_portfolio_return;
    private int menuId = R.id.id_menu_portfolio_return;
    /**
     * Defaults to the shared ZeroSupplier so the badge reads 0; setBadgeCount replaces it and
     * rejects null.
     */
    private Function0<Integer> badgeProvider;
    private boolean checked6;
    private boolean highlighted7;
    /**
     * Constant true that isAvailable returns.
     */
    private final boolean enabled5 = true;

    public MenuPortfolioReturn(@NotNull Function0<Unit> onPress) {
        super();
        // A null action fails here, so getAction never yields null for hashCode or toString.
        Intrinsics.checkNotNullParameter(onPress, "onPress");
        this.onPress = onPress;
        this.badgeProvider = (Function0<Integer>) ZeroSupplier.INSTANCE;
        // The id is stored as a long literal rather than a named resource constant; getId returns
        // it unchanged.
        this.id = 2131362870L;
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
    public boolean isAvailable() { return enabled5; }
    @Override
    public int getMenuId() { return this.menuId; }

    @Override
    public int getTitleRes() { return this.titleRes; }
    @Override
    public int getIconRes() { return this.iconRes; }

    @Override
    public Function0<Unit> getAction() { return this.onPress; }
    @Override
    public boolean isSelected() { return this.checked6; }
    @Override
    public boolean isHighlighted() { return this.highlighted7; }

    /**
     * Hash depends only on the action, so it stays consistent with equals.
     */
    @Override
    public int hashCode() { return this.getAction().hashCode(); }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MenuPortfolioReturn)) return false;
        MenuPortfolioReturn o = (MenuPortfolioReturn) other;
        // areEqual is null-tolerant; entries with equal actions compare equal regardless of any
        // other field.
        if (!Intrinsics.areEqual(this.getAction(), o.getAction())) return false;
        return true;
    }

    @Override
    public String toString() { return "MenuPortfolioReturn(onPress=" + this.getAction() + ")"; }

    static final class ZeroSupplier extends Lambda<Integer> implements Function0<Integer> {
        /**
         * One shared instance supplies the default badge value of 0; super(0) sets a zero-argument
         * lambda arity.
         */
        public static final ZeroSupplier INSTANCE = new ZeroSupplier();
        ZeroSupplier() { super(0); }
        @NotNull public final Integer invoke() { return 0; }
    }
}
