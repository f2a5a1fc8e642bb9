/*
 * Describes the auto-invest entry placed in the TOOLS menu section. Its title, icon and id are
 * fixed in the constructor, and the caller supplies the press callback. Availability is worked out
 * again on every isAvailable call from the current API session: the rule details on the session
 * state decide it, and a missing state or missing details hides the item.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.core.menu.MenuSection;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.model2.Position;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuAutoInvestItem extends MenuItem.ResourceMenuItem {
    private boolean showDivider;
    private boolean highlighted;
    private Function0<Unit> onPress;
    private final int titleRes;
    private final int iconRes;
    private int id;
    private final MenuSection category;
    private long itemId;

    /**
     * The id is stored twice: as an int in id for getMenuId, and widened to a long in itemId for
     * getId.
     */
    public MenuAutoInvestItem(Function0<Unit> onPress) {
        this.onPress = onPress;
        titleRes = R.string.auto_invest_title;
        iconRes = R.drawable.ic_auto_invest;
        id = R.id.id_menu_auto_invest;
        category = MenuSection.TOOLS;
        itemId = R.id.id_menu_auto_invest;
    }

    @Override
    public long getId() {
        return itemId;
    }

    @Override
    public boolean isAvailable() {
        // The session state is read fresh on each call, so a changed session is reflected the next
        // time availability is checked.
        Position state = ApiManager.INSTANCE.getSessionManager().getSession().getState();
        if (state != null) {
            RuleSettings details = state.getDetails();
            if (details != null) {
                return details.isInvestingAutoInvest();
            }
        }
        // Reached when the state or its details is null; the item is then hidden.
        return false;
    }

    @Override
    public int getMenuId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        // Two items are equal when Intrinsics.areEqual finds their onPress callbacks equal.
        // Category, ids and flags are not compared.
        if (this == o) {
            return true;
        }
        if (!(o instanceof MenuAutoInvestItem)) {
            return false;
        }
        MenuAutoInvestItem other = (MenuAutoInvestItem) o;
        if (!Intrinsics.areEqual(getOnPress(), other.getOnPress())) {
            return false;
        }
        return true;
    }

    public boolean getShowDivider() {
        return showDivider;
    }

    @Override
    public Function0<Unit> getOnPress() {
        return onPress;
    }

    @Override
    public boolean isHighlighted() {
        return highlighted;
    }

    @Override
    public int hashCode() {
        // Hashes the callback so that hashCode agrees with equals.
        return getOnPress().hashCode();
    }

    @Override
    public MenuSection getCategory() {
        return category;
    }

    @Override
    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public int getIconRes() {
        return iconRes;
    }

    @Override
    public String toString() {
        return "MenuInvestingAutoInvest(onPress=" + getOnPress() + ")";
    }
}
