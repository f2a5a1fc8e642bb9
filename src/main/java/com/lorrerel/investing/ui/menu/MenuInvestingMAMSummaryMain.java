/*
 * MAM summary entry for the main menu. It is available only when the account's rules enable
 * managed statistics and the current account is set to display results. It mirrors
 * MenuInvestingMAMSummaryMore, whose rule negates the display check, so for any one account state
 * at most one of the two is available. Equality and hashing depend only on the press callback.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuInvestingMAMSummaryMain extends MenuInvestingMAMSummary {
    private Function0<Unit> onPress;

    public MenuInvestingMAMSummaryMain(Function0<Unit> onPress) {
        super(onPress);
        this.onPress = onPress;
    }

    @Override
    public Function0<Unit> getAction() {
        return this.onPress;
    }

    @Override
    public String toString() {
        return "MenuInvestingMAMSummaryMain(onPress=" + this.getAction() + ")";
    }

    @Override
    public boolean isAvailable() {
        Position position = ApiManager.AppContext.getContainer().getAccount().getPosition();
        RuleSettings details;
        // A null position or null details counts as no managed statistics. Because &&
        // short-circuits, the account settings are read only when this value is true. Example:
        // statistics on and results shown gives true here and false in the More variant.
        boolean managedStatistics = position != null && (details = position.getDetails()) != null
                && details.isInvestingManagedStatistics();
        // In the main menu only while results are displayed
        return managedStatistics && AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount().getDetails().isDisplayResults();
    }

    @Override
    public int hashCode() {
        return this.getAction().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MenuInvestingMAMSummaryMain)) {
            return false;
        } else {
            MenuInvestingMAMSummaryMain item = (MenuInvestingMAMSummaryMain) other;
            return !Intrinsics.areEqual(this.getAction(), item.getAction()) ? false : true;
        }
    }
}
