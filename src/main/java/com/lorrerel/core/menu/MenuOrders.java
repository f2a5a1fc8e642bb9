/*
 * Defines the orders menu entry, which holds a caller-supplied press action, fixed title, icon and
 * menu ids, and a badge supplier. The badge supplier starts as a shared zero supplier and can be
 * replaced. Each isAvailable call works out visibility again from a feature flag and the current
 * session's position rules, so availability is never cached. Equality, hashing and toString depend
 * only on the press action.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

/**
 * Orders navigation menu entry.
 *
 * Availability depends on account feature flag and active position rules.
 */
public final class MenuOrders extends MenuItem.ResourceMenuItem {
    /**
     * Runs when the entry is pressed; getAction returns it, and it is the only field used by
     * equals, hashCode and toString.
     */
    @NotNull
    private Function0<Unit> onPress;
    private long id;
    private final int titleRes = R.string.menu_title_orders;
    private final int iconRes = R.drawable.ic_menu_order_list;
    private int menuId = R.id.id_menu_orders;
    /**
     * The badge count is read through this supplier when needed; until setBadgeCount replaces it,
     * the shared ZeroSupplier makes the badge read 0.
     */
    private Function0<Integer> badgeProvider;
    private boolean checked2;
    private boolean highlighted2;

    public MenuOrders(@NotNull Function0<Unit> onPress) {
        super();
        // Rejecting a null action here lets getAction, hashCode and equals rely on a non-null
        // value.
        Intrinsics.checkNotNullParameter(onPress, "onPress");
        this.onPress = onPress;
        this.badgeProvider = (Function0<Integer>) ZeroSupplier.INSTANCE;
        this.id = R.id.order_list_menu_item;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public Function0<Integer> getBadgeCount() {
        return this.badgeProvider;
    }

    @Override
    public void setBadgeCount(Function0<Integer> badgeProvider) {
        Intrinsics.checkNotNullParameter(badgeProvider, "<set-?>");
        this.badgeProvider = badgeProvider;
    }

    /** Hidden only when the feature flag is on and managed statistics are active. */
    @Override
    public boolean isAvailable() {
        // With the restriction flag off, the position is never looked up and the method falls
        // through to true.
        boolean enabled = AppSettings.FeatureFlags.isManagedStatisticsRestricted();
        if (enabled) {
            Position pos = ApiManager.INSTANCE.getSessionManager().getAccountInfo().getPosition();
            // A missing position or missing rule details counts as not managed, so the entry stays
            // visible; for example, flag on with a null position gives true.
            boolean managed = false;
            if (pos != null) {
                RuleSettings details = pos.getDetails();
                if (details != null) managed = details.isManagedStatistics();
            }
            // Only the case of flag on, position with details, and isManagedStatistics() true
            // reaches this false.
            if (managed) {
                return false;
            }
        }
        return true;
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
    public boolean isSelected() { return this.checked2; }
    @Override
    public boolean isHighlighted() { return this.highlighted2; }

    /**
     * The hash follows the action alone, matching equals, so two instances built with the same
     * action object hash alike.
     */
    @Override
    public int hashCode() { return this.getAction().hashCode(); }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MenuOrders)) return false;
        MenuOrders o = (MenuOrders) other;
        // areEqual tolerates nulls, so this comparison cannot throw even if another instance's
        // action were null.
        if (!Intrinsics.areEqual(this.getAction(), o.getAction())) return false;
        return true;
    }

    @Override
    public String toString() { return "MenuOrders(onPress=" + this.getAction() + ")"; }

    /**
     * Supplier returning constant zero.
     */
    static final class ZeroSupplier extends Lambda<Integer> implements Function0<Integer> {
        /**
         * One instance is shared by every MenuOrders; super(0) gives the Kotlin lambda an arity of
         * zero arguments.
         */
        public static final ZeroSupplier INSTANCE = new ZeroSupplier();
        ZeroSupplier() { super(0); }
        @NotNull public final Integer invoke() { return 0; }
    }
}
