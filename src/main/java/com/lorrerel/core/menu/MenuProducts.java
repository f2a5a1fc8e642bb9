/*
 * Defines the products menu entry, which holds a caller-supplied press action, fixed title, icon
 * and menu ids, and a replaceable badge supplier. Availability depends only on the products rule
 * in the current session's position details, read again on each isAvailable call. Unlike the
 * orders and positions entries, no feature flag is checked. Equality, hashing and toString depend
 * only on the press action.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

/**
 * Products (subscriptions) menu entry.
 */
public final class MenuProducts extends MenuItem.ResourceMenuItem {
    /**
     * Set in the constructor after a null check; getAction returns it and equals compares it.
     */
    @NotNull private Function0<Unit> onPress;
    private long id;
    private final int titleRes = R.string.fragment_entitlement_subscriptions;
    private final int iconRes = R.drawable.ic_menu_products;
    private int menuId = R.id.id_menu_products;
    /**
     * Badge count is read through this supplier; it defaults to the shared ZeroSupplier, which
     * returns 0.
     */
    private Function0<Integer> badgeProvider;
    private boolean checked8;
    private boolean highlighted9;

    public MenuProducts(@NotNull Function0<Unit> onPress) {
        super();
        Intrinsics.checkNotNullParameter(onPress, "onPress");
        this.onPress = onPress;
        this.badgeProvider = (Function0<Integer>) ZeroSupplier.INSTANCE;
        this.id = R.id.products_menu_item;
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
    public boolean isAvailable() {
        // The position is read from the session on every call, so availability follows the current
        // account.
        Position pos = ApiManager.INSTANCE.getSessionManager().getAccountInfo().getPosition();
        // Defaults to false, so a missing position or missing details hides the entry.
        boolean products = false;
        if (pos != null) {
            RuleSettings details = pos.getDetails();
            if (details != null) products = details.isProducts();
        }
        // For example, a position whose details report isProducts() true gives true, and a null
        // position gives false.
        return products;
    }

    @Override
    public int getMenuId() { return this.menuId; }

    @Override
    public int getTitleRes() { return this.titleRes; }
    @Override
    public int getIconRes() { return this.iconRes; }

    @Override
    public Function0<Unit> getAction() { return this.onPress; }
    @Override
    public boolean isSelected() { return this.checked8; }
    @Override
    public boolean isHighlighted() { return this.highlighted9; }

    /**
     * Hash uses the action only, matching equals.
     */
    @Override
    public int hashCode() { return this.getAction().hashCode(); }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MenuProducts)) return false;
        MenuProducts o = (MenuProducts) other;
        // areEqual tolerates nulls; two entries built with the same action object compare equal.
        if (!Intrinsics.areEqual(this.getAction(), o.getAction())) return false;
        return true;
    }

    @Override
    public String toString() { return "MenuProducts(onPress=" + this.getAction() + ")"; }

    static final class ZeroSupplier extends Lambda<Integer> implements Function0<Integer> {
        /**
         * One shared instance returns 0 as the default badge count; super(0) declares zero lambda
         * parameters.
         */
        public static final ZeroSupplier INSTANCE = new ZeroSupplier();
        ZeroSupplier() { super(0); }
        @NotNull public final Integer invoke() { return 0; }
    }
}
