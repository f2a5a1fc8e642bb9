/*
 * Describes the dividends entry in the TOOLS section. Title, icon and id are fixed in the
 * constructor, a badge supplier starts out answering 0, and the press callback comes from the
 * caller. Whether the entry appears is decided again on every isAvailable call from the current
 * API session's rule details, and it stays hidden when the state or its details is missing. The
 * TOOLS category makes MoreMenuAdapter draw it with the bottom-text layout.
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

public final class MenuDividendsItem extends MenuItem.ResourceMenuItem {
    private boolean showDivider;
    private boolean highlighted;
    private Function0<Unit> onPress;
    private final int titleRes;
    private final int iconRes;
    private int id;
    private final MenuSection category;
    private Function0<Integer> badgeCount;
    private long itemId;

    public MenuDividendsItem(Function0<Unit> onPress) {
        this.onPress = onPress;
        titleRes = R.string.investing_dividend;
        iconRes = R.drawable.investing_ic_dividends;
        id = R.id.investing_id_menu_dividends;
        category = MenuSection.TOOLS;
        // Keeps getBadgeCount non-null until setBadgeCount swaps in another supplier; invoking
        // this default one yields 0.
        badgeCount = () -> 0;
        itemId = R.id.investing_id_menu_dividends;
    }

    @Override
    public long getId() {
        return itemId;
    }

    @Override
    public void setBadgeCount(Function0<Integer> badgeCount) {
        this.badgeCount = badgeCount;
    }

    @Override
    public boolean isAvailable() {
        // A fresh lookup on each call, so availability tracks the current session.
        Position state = ApiManager.INSTANCE.getSessionManager().getSession().getState();
        if (state != null) {
            RuleSettings details = state.getDetails();
            if (details != null) {
                return details.isInvestingDividends();
            }
        }
        // Reached when the state or its details is null; the entry is then hidden.
        return false;
    }

    @Override
    public int getMenuId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when Intrinsics.areEqual finds the onPress callbacks equal. The badge
        // supplier, category and ids are not compared.
        if (this == o) {
            return true;
        }
        if (!(o instanceof MenuDividendsItem)) {
            return false;
        }
        MenuDividendsItem other = (MenuDividendsItem) o;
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
        // Hashes the callback so equal items share a hash code.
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
    public Function0<Integer> getBadgeCount() {
        return badgeCount;
    }

    @Override
    public String toString() {
        return "MenuInvestingDividends(onPress=" + getOnPress() + ")";
    }
}
