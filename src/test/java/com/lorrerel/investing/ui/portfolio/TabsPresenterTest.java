package com.lorrerel.investing.ui.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.lorrerel.RunningApp;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Job 49: the portfolio's tabs are the ones the account's rules allow, in their fixed order. */
public class TabsPresenterTest extends RunningApp {
    static Position session() {
        ApiManager.INSTANCE.getSessionManager().initBoxes(false);
        Position account = new Position();
        account.setSymbolId(1);
        AccountMetrics group = new AccountMetrics();
        group.setTier(1);
        account.getAccountGroups().put(1, group);
        ApiManager.INSTANCE.getSessionManager().getAccountBox().loadAccounts(Collections.singletonList(account));
        return account;
    }

    private static List<Class<?>> classes(List<Tab> tabs) {
        List<Class<?>> result = new ArrayList<>();
        for (Tab tab : tabs) {
            result.add(tab.getClass());
        }
        return result;
    }

    @Test
    public void tabsFollowTheAccountRules() {
        RuleSettings rules = session().getDetails();
        RuleSettings.setInvestingPosition(rules, true);
        RuleSettings.setInvestingOperations(rules, true);
        RuleSettings.setInvestingAssets(rules, true);
        TabsPresenter presenter = new TabsPresenter(null);

        Tab orders = new Tab.OrdersTab(0, 0, null, 3, null);
        presenter.updateTabs(orders);
        assertEquals(Arrays.asList(Tab.PositionsTab.class, Tab.AssetsTab.class, Tab.OperationsTab.class), classes(presenter.getTabs()));
        assertEquals(null, presenter.getSelectedTab()); // orders are not allowed: no selection

        RuleSettings.setInvestingWorkingOrders(rules, true);
        RuleSettings.setInvestingAssets(rules, false);
        presenter.updateTabs(orders);
        assertEquals(Arrays.asList(Tab.PositionsTab.class, Tab.OrdersTab.class, Tab.OperationsTab.class), classes(presenter.getTabs()));
        assertSame(orders, presenter.getSelectedTab());
        presenter.selectTab(2);
        assertEquals(Tab.OperationsTab.class, presenter.getSelectedTab().getClass());
    }
}
