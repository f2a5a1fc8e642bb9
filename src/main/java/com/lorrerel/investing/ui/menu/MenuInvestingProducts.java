/*
 * Menu entry in the tools section, built around a press callback, with a mutable checked flag. It
 * reads the position's rule details once in the constructor and stores the result, so isAvailable
 * only returns that stored value. This differs from the entries that query the account on each
 * call. Equality and hashing depend only on the press callback.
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

public final class MenuInvestingProducts extends MenuItem.ResourceMenuItem {
    private final MenuSection category;
    private Function0<Unit> onPress;
    private final boolean available;
    private final int titleRes;
    private final int iconRes;
    private boolean checked;
    private int menuId;
    private long itemId;

    public MenuInvestingProducts(Function0<Unit> onPress) {
        super();
        this.onPress = onPress;
        this.titleRes = R.string.fragment_entitlement_subscriptions;
        this.iconRes = R.drawable.ic_menu_products;
        this.menuId = R.id.investing_id_menu_products;
        this.itemId = 2131363700L;
        this.category = MenuSection.TOOLS;

        // Availability is fixed when the item is created
        Position position = ApiManager.AppContext.getContainer().getAccount().getPosition();
        RuleSettings details;
        boolean investingProducts;
        // A null position or null details at construction makes the item unavailable for its whole
        // life; only a newly built item sees a later position. Example: an item built while
        // getPosition returns null keeps isAvailable false even after a position with products
        // enabled appears.
        if (position != null && (details = position.getDetails()) != null) {
            investingProducts = details.isInvestingProducts();
        } else {
            investingProducts = false;
        }
        this.available = investingProducts;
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
        return "MenuInvestingProducts(onPress=" + this.getAction() + ")";
    }

    @Override
    public boolean isAvailable() {
        return this.available;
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
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public int hashCode() {
        // Needs a non-null onPress, since the callback's own hash is returned.
        return this.getAction().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MenuInvestingProducts)) {
            return false;
        } else {
            MenuInvestingProducts item = (MenuInvestingProducts) other;
            return !Intrinsics.areEqual(this.getAction(), item.getAction()) ? false : true;
        }
    }

    @Override
    public MenuSection getCategory() {
        return this.category;
    }
}
