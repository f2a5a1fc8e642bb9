/*
 * Menu entry for the news screen in the tools section, built around a press callback. Title, icon,
 * menu id, fixed id and category are set once in the constructor. Availability is read on each
 * isAvailable call from the rule details of the current account position. Its badge count starts
 * from a shared supplier that returns 0 and can be replaced with setBadgeCount. Equality and
 * hashing depend only on the press callback.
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

public final class MenuInvestingNews extends MenuItem.ResourceMenuItem {
    private final MenuSection category;
    private Function0<Unit> onPress;
    private boolean hidden;
    private final int titleRes;
    private final int iconRes;
    private int menuId;
    private Function0<Integer> badgeProvider;
    private boolean highlighted;
    private long itemId;

    public MenuInvestingNews(Function0<Unit> onPress) {
        super();
        this.onPress = onPress;
        this.titleRes = R.string.investing_menu_title_news;
        this.iconRes = R.drawable.investing_ic_menu_news;
        this.menuId = R.id.investing_id_menu_news;
        this.itemId = 2131363693L;
        this.category = MenuSection.TOOLS;
        // Shared zero-count default. Any supplier passed to setBadgeCount replaces it for this
        // instance only, leaving other instances on the shared one.
        this.badgeProvider = MenuInvestingNewsIdSupplier.INSTANCE;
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
        return "MenuInvestingNews(onPress=" + this.getAction() + ")";
    }

    @Override
    public boolean isAvailable() {
        // Evaluated on each call, so the entry tracks position changes. If the position or its
        // rule details is null, the result is false instead of an exception.
        Position position = ApiManager.AppContext.getContainer().getAccount().getPosition();
        if (position != null) {
            RuleSettings details = position.getDetails();
            if (details != null) {
                return details.isInvestingNews();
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
        // Uses the callback's hash, so a null onPress throws here even though equals accepts two
        // null callbacks as equal.
        return this.getAction().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MenuInvestingNews)) {
            return false;
        } else {
            MenuInvestingNews item = (MenuInvestingNews) other;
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
