package com.lorrerel.investing.ui.menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorrerel.RunningApp;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** The investing menu: the footer (more) items shown are those the account's rules allow. */
public class MenuPresenterTest extends RunningApp {
    private static boolean has(List<MenuItem> items, Class<?> type) {
        for (MenuItem item : items) {
            if (type.isInstance(item)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void footerItemsFollowTheAccountRules() {
        ApiManager.INSTANCE.getSessionManager().initBoxes(false);
        Position account = new Position();
        account.setSymbolId(1);
        AccountMetrics group = new AccountMetrics();
        group.setTier(1);
        account.getAccountGroups().put(1, group);
        ApiManager.INSTANCE.getSessionManager().getAccountBox().loadAccounts(Collections.singletonList(account));
        MenuPresenter presenter = new MenuPresenter(RuntimeEnvironment.getApplication(), new Router(RuntimeEnvironment.getApplication()));

        assertFalse(has(presenter.getFooterItems(), MenuInvestingNews.class));
        RuleSettings.setInvestingNews(account.getDetails(), true);
        assertTrue(has(presenter.getFooterItems(), MenuInvestingNews.class));
        assertTrue(has(presenter.getPrimaryItems(), MenuInvestingPortfolio.class));
    }
}
