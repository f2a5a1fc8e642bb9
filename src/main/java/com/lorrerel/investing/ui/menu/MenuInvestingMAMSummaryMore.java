/*
 * MAM summary entry for the "more" menu. It is available only when the position's rules enable
 * managed statistics and the current account does not display results. Together with
 * MenuInvestingMAMSummaryMain it splits one flag pair across two menus: with statistics off
 * neither appears, and with statistics on exactly one does.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuInvestingMAMSummaryMore extends MenuInvestingMAMSummary {
    private Function0<Unit> onPress;

    public MenuInvestingMAMSummaryMore(Function0<Unit> onPress) {
        super(onPress);
        this.onPress = onPress;
    }

    @Override
    public Function0<Unit> getAction() {
        return this.onPress;
    }

    @Override
    public String toString() {
        return "MenuInvestingMAMSummaryMore(onPress=" + this.getAction() + ")";
    }

    @Override
    public boolean isAvailable() {
        Position position = ApiManager.AppContext.getContainer().getAccount().getPosition();
        RuleSettings details;
        // A null position or null details yields false, and the && short-circuit then skips the
        // settings lookup that follows. Example: statistics on and results hidden gives true here,
        // while the Main variant returns false.
        boolean managedStatistics = position != null && (details = position.getDetails()) != null
                && details.isInvestingManagedStatistics();
        // In the "more" menu only while results are not displayed
        return managedStatistics && !AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount().getDetails().isDisplayResults();
    }

    @Override
    public int hashCode() {
        return this.getAction().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MenuInvestingMAMSummaryMore)) {
            return false;
        } else {
            MenuInvestingMAMSummaryMore item = (MenuInvestingMAMSummaryMore) other;
            return !Intrinsics.areEqual(this.getAction(), item.getAction()) ? false : true;
        }
    }
}
