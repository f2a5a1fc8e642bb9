/*
 * Menu entry for the IPO screen in the tools section, built around a press callback that the
 * caller supplies. Its title, icon, menu id, fixed id and category are set once in the constructor
 * and are only read afterwards. Availability is looked up from the current account position on
 * every isAvailable call. The badge count starts as a shared supplier that returns 0 and can be
 * swapped through setBadgeCount. Equality and hashing depend only on the press callback, so two
 * instances built with the same callback are equal.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.core.menu.MenuSection;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuInvestingIPO extends MenuItem.ResourceMenuItem {
    private final MenuSection category;
    private Function0<Unit> onPress;
    private boolean hidden;
    private Function0<Integer> badgeProvider;
    private final int titleRes;
    private final int iconRes;
    private int menuId;
    private boolean highlighted;
    private long itemId;

    public MenuInvestingIPO(Function0<Unit> onPress) {
        super();
        this.onPress = onPress;
        this.titleRes = R.string.investing_menu_title_ipo;
        this.iconRes = R.drawable.investing_ic_menu_ipo;
        this.menuId = R.id.investing_id_menu_ipo;
        this.itemId = 2131363688L;
        this.category = MenuSection.TOOLS;
        // Every new item starts with the same shared zero-count supplier until setBadgeCount
        // replaces it for that instance.
        this.badgeProvider = MenuInvestingIPOIdSupplier.defaultValue;
    }

    @Override
    public Function0<Unit> getAction() {
        return this.onPress;
    }

    @Override
    public long getId() {
        return this.itemId;
    }

    @Override
    public int getMenuId() {
        return this.menuId;
    }

    @Override
    public String toString() {
        return "MenuInvestingIPO(onPress=" + this.getAction() + ")";
    }

    @Override
    public boolean isAvailable() {
        // The position is read anew on each call, so the result follows the current position. A
        // null position or null rule details gives false rather than an error.
        Position position = ApiManager.AppContext.getContainer().getAccount().getPosition();
        if (position != null) {
            RuleSettings details = position.getDetails();
            if (details != null) {
                return details.isInvestingIpo();
            }
        }
        return false;
    }

    @Override
    public int getTitleRes() {
        return this.titleRes;
    }

    @Override
    public boolean isSelected() {
        return this.hidden;
    }

    @Override
    public int getIconRes() {
        return this.iconRes;
    }

    @Override
    public boolean isHighlighted() {
        return this.highlighted;
    }

    @Override
    public int hashCode() {
        // Returns the callback's own hash, so onPress must be non-null here. By contrast, equals
        // compares through Intrinsics.areEqual, which treats two null callbacks as equal.
        return this.getAction().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MenuInvestingIPO)) {
            return false;
        } else {
            MenuInvestingIPO item = (MenuInvestingIPO) other;
            return !Intrinsics.areEqual(this.getAction(), item.getAction()) ? false : true;
        }
    }

    @Override
    public MenuSection getCategory() {
        return this.category;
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
