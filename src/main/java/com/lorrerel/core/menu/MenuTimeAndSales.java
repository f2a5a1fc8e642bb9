/*
 * Time-and-sales entry of the menu, with a fixed title, icon, menu id and numeric id, a press
 * callback from the constructor, and a badge-count provider that starts at zero and can be
 * replaced. Its availability follows a global feature flag in AppSettings instead of account
 * rules, and the flag is read again on each isAvailable call. Equality and hashing use only the
 * press callback.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MenuTimeAndSales extends MenuItem.ResourceMenuItem {

    private boolean isHighlighted;
    private boolean isSelected;

    @NotNull
    private Function0<Unit> onPress;
    private final int titleRes = R.string.menu_title_time_and_sales;
    private final int iconRes = R.drawable.ic_menu_time_and_sales;
    private int menuId = R.id.id_menu_time_and_sales;

    @NotNull
    private Function0<Integer> badgeCount = MenuTimeAndSalesZeroProvider.INSTANCE;
    private long id = 2131362875L;

    public MenuTimeAndSales(@NotNull Function0<Unit> onPress) {
        Intrinsics.checkNotNullParameter(onPress, "onPress");
        this.onPress = onPress;
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public void setBadgeCount(@NotNull Function0<Integer> badgeCount) {
        Intrinsics.checkNotNullParameter(badgeCount, "<set-?>");
        this.badgeCount = badgeCount;
    }

    @Override
    public boolean isAvailable() {
        // No session or position data is read here, unlike the statement and trading-central
        // entries.
        return AppSettings.FeatureFlags.isShowTimeAndSales();
    }

    @Override
    public int getMenuId() {
        return this.menuId;
    }

    @Override
    public int getTitleRes() {
        return this.titleRes;
    }

    @Override
    public int getIconRes() {
        return this.iconRes;
    }

    @Override
    public Function0<Integer> getBadgeCount() {
        return this.badgeCount;
    }

    @Override
    public Function0<Unit> getAction() {
        return this.onPress;
    }

    @Override
    public boolean isHighlighted() {
        return this.isHighlighted;
    }

    @Override
    public boolean isSelected() {
        return this.isSelected;
    }

    @Override
    public int hashCode() {
        // Matches equals, which ignores badge, highlight and selection state.
        return getAction().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MenuTimeAndSales)) {
            return false;
        }
        if (!Intrinsics.areEqual(getAction(), ((MenuTimeAndSales) other).getAction())) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "MenuTimeAndSales(onPress=" + getAction() + ')';
    }
}
