package com.lorrerel.view.main.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lorrerel.RunningApp;
import com.lorrerel.core.menu.*;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.utils.panel.AppType;
import com.lorrerel.view.main.MainRouter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Main menu: items per app type, phone pinned bar. */
public class MenuPresenterTest extends RunningApp {

    private static List<Class<?>> classes(List<MenuItem> items) {
        List<Class<?>> list = new ArrayList<>();
        for (MenuItem item : items) list.add(item.getClass());
        return list;
    }

    private MenuPresenter presenter(AppType type) {
        Application app = RuntimeEnvironment.getApplication();
        // No account signed in: a test that logged on earlier leaves its accounts in the session cache.
        ApiManager.INSTANCE.getSessionManager().getSettings().getAccountsByCode().clear();
        ApiManager.INSTANCE.getSessionManager().getSettings().setSecondaryAccount(null);
        // The session boxes the connection sets up (ConnectionManager calls initBoxes on connect).
        ApiManager.INSTANCE.getSessionManager().initBoxes(false);
        AppSettings.INSTANCE.setAppType(type);
        return new MenuPresenter(app, new MainRouter(app));
    }

    @Test
    public void tradingAndPortfolioTypesGetTheirOwnListsWithTheCommonTail() {
        List<Class<?>> trading = classes(presenter(AppType.TRADING_APP).getMenuItems());
        // No account is signed in, so the items its rules would allow (MAM summary, Statement, Positions,
        // Alerts, News, Change password, Auto-invest...) are left out; the lock is off.
        assertEquals(Arrays.asList(MenuOrders.class, MenuPortfolioReturn.class, MenuTimeAndSales.class, MenuLiveAccount.class),
                trading.subList(0, 4));
        assertTrue(trading.containsAll(Arrays.asList(MenuSetting.class, MenuLogs.class)));
        assertFalse(trading.contains(MenuStatement.class) || trading.contains(MenuNews.class) || trading.contains(MenuLock.class));
        assertFalse(trading.contains(MenuPortfolioPerformance.class));
        assertEquals(MenuExit.class, trading.get(trading.size() - 1));

        List<Class<?>> portfolioList = Arrays.asList(MenuPortfolioManager.class, MenuPortfolioPerformance.class,
                MenuPortfolioMetrics.class, MenuEventLog.class, MenuHelp.class, MenuAboutApp.class, MenuExit.class);
        assertEquals(portfolioList, classes(presenter(AppType.TRADING_PORTFOLIO_APP).getMenuItems()));
        assertEquals(portfolioList, classes(presenter(AppType.INVESTING_PORTFOLIO_APP).getMenuItems()));
    }

    @Test
    public void phonePinnedBarIsFirstFourThenMoreAndMoreHoldsTheRest() {
        MenuPresenter presenter = presenter(AppType.TRADING_APP);
        List<MenuItem> menu = presenter.getMenuItems();
        List<MenuItem> pinned = presenter.getPinnedItems();
        assertEquals(5, pinned.size());
        assertEquals(menu.subList(0, 4), pinned.subList(0, 4));
        assertTrue(pinned.get(4) instanceof MenuMore);

        // More lists everything after the first four; the switch to the investing app follows its
        // rule, which no account allows here.
        List<MenuItem> more = presenter.getMoreItems();
        assertEquals(menu.subList(4, menu.size()), more);
    }
}
