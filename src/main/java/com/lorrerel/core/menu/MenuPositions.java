/*
 * Defines the positions menu entry, which holds a caller-supplied press action, fixed title, icon
 * and menu ids, and a replaceable badge supplier. Each isAvailable call reads the current
 * session's position rules and applies two checks in order. First, a managed-statistics veto
 * applies when the restriction flag is on. Second, the show-positions rule must be set. Nothing is
 * cached, and equality, hashing and toString depend only on the press action.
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
 * Positions list menu entry.
 *
 * Hidden like orders when managed statistics are active; otherwise shown only if the show positions rule is set.
 */
public final class MenuPositions extends MenuItem.ResourceMenuItem {
    /**
     * Action supplied at construction after a null check; it alone drives equals, hashCode and
     * toString.
     */
    @NotNull private Function0<Unit> onPress;
    private long id;
    private final int titleRes = R.string.menu_title_position;
    private final int iconRes = R.drawable.ic_menu_position_list;
    private int menuId = R.id.id_menu_positions;
    /**
     * Starts as the shared ZeroSupplier, so the badge reads 0 until setBadgeCount installs another
     * supplier.
     */
    private Function0<Integer> badgeProvider;
    private boolean checked7;
    private boolean highlighted8;

    public MenuPositions(@NotNull Function0<Unit> onPress) {
        super();
        Intrinsics.checkNotNullParameter(onPress, "onPress");
        this.onPress = onPress;
        this.badgeProvider = (Function0<Integer>) ZeroSupplier.INSTANCE;
        this.id = R.id.position_list_menu_item;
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
        // The veto check runs first; with the flag off, it is skipped and only the show-positions
        // rule decides.
        boolean enabled = AppSettings.FeatureFlags.isManagedStatisticsRestricted();
        if (enabled) {
            Position pos = ApiManager.INSTANCE.getSessionManager().getAccountInfo().getPosition();
            // A null position or null details counts as not managed here, so the veto does not
            // fire.
            boolean managed = false;
            if (pos != null) {
                RuleSettings details = pos.getDetails();
                if (details != null) managed = details.isManagedStatistics();
            }
            if (managed) return false; // Managed statistics active = hide
        }
        // The position is fetched from the session again for the second check rather than reused
        // from the first block.
        Position pos = ApiManager.INSTANCE.getSessionManager().getAccountInfo().getPosition();
        // Defaults to false, so a missing position or missing details hides the entry.
        boolean showPositions = false;
        if (pos != null) {
            RuleSettings details = pos.getDetails();
            if (details != null) showPositions = details.isShowPositions();
        }
        // For example, flag on with managed true gives false; flag off with showPositions true
        // gives true; a null position gives false whatever the flag.
        return showPositions;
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
    public boolean isSelected() { return this.checked7; }
    @Override
    public boolean isHighlighted() { return this.highlighted8; }

    /**
     * Hashing by action keeps hashCode consistent with equals.
     */
    @Override
    public int hashCode() { return this.getAction().hashCode(); }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MenuPositions)) return false;
        MenuPositions o = (MenuPositions) other;
        // areEqual is null-safe; only the action is compared.
        if (!Intrinsics.areEqual(this.getAction(), o.getAction())) return false;
        return true;
    }

    @Override
    public String toString() { return "MenuPositions(onPress=" + this.getAction() + ")"; }

    /** Supplier returning constant zero. */
    static final class ZeroSupplier extends Lambda<Integer> implements Function0<Integer> {
        /**
         * A shared singleton gives every entry a default badge of 0; super(0) sets the Kotlin
         * lambda arity to zero.
         */
        public static final ZeroSupplier INSTANCE = new ZeroSupplier();
        ZeroSupplier() { super(0); }
        @NotNull public final Integer invoke() { return 0; }
    }
}
