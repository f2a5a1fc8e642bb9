/*
 * Menu entry for the portfolio screen, holding a press callback, constant display data and a
 * mutable checked flag. Its availability is recomputed on every call and is the complement of the
 * main-menu MAM summary rule. It is hidden only when the current account displays results and the
 * position's rules enable managed statistics. Equality and hashing depend only on the press
 * callback.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuInvestingPortfolio extends MenuItem.ResourceMenuItem {
    private Function0<Unit> onPress;
    private final int titleRes;
    private final int iconRes;
    private int menuId;
    private long itemId;
    private boolean checked;

    public MenuInvestingPortfolio(Function0<Unit> onPress) {
        super();
        this.onPress = onPress;
        this.titleRes = R.string.investing_menu_title_portfolio;
        this.iconRes = R.drawable.investing_ic_menu_portfolio;
        this.menuId = R.id.investing_id_menu_portfolio;
        this.itemId = 2131363697L;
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
        return "MenuInvestingPortfolio(onPress=" + this.getAction() + ")";
    }

    @Override
    public boolean isAvailable() {
        // The display-results flag is checked first, so the position is read only when that flag
        // is true. When it is false, the item is available whatever the position holds.
        boolean displayResults = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount().getDetails().isDisplayResults();
        if (displayResults) {
            Position position = ApiManager.AppContext.getContainer().getAccount().getPosition();
            RuleSettings details;
            boolean managedStatistics;
            // A null position or null details counts as statistics off, which leaves the item
            // available. Example: results displayed with statistics on gives false; results
            // displayed with statistics off, or results hidden, gives true.
            if (position != null && (details = position.getDetails()) != null) {
                managedStatistics = details.isInvestingManagedStatistics();
            } else {
                managedStatistics = false;
            }
            // Hidden when the MAM summary takes its place
            if (managedStatistics) {
                return false;
            }
        }
        return true;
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
        // Changes only the checked state; equals and hashCode ignore it.
        this.checked = checked;
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public int hashCode() {
        return this.getAction().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MenuInvestingPortfolio)) {
            return false;
        } else {
            MenuInvestingPortfolio item = (MenuInvestingPortfolio) other;
            return !Intrinsics.areEqual(this.getAction(), item.getAction()) ? false : true;
        }
    }
}
