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

/** Main menu (jobs.md section 2): items per app type, phone pinned bar. */
public class MenuPresenterTest extends RunningApp {

    private static List<Class<?>> classes(List<MenuItem> items) {
        List<Class<?>> list = new ArrayList<>();
        for (MenuItem item : items) list.add(item.getClass());
        return list;
    }

    private MenuPresenter presenter(AppType type) {
        Application app = RuntimeEnvironment.getApplication();
        // The session boxes the connection sets up (ConnectionManager calls initBoxes on connect).
        ApiManager.INSTANCE.getSessionManager().initBoxes(false);
        AppSettings.INSTANCE.setAppType(type);
        return new MenuPresenter(app, new MainRouter(app));
    }

    @Test
    public void tradingAndPortfolioTypesGetTheirOwnListsWithTheCommonTail() {
        List<Class<?>> trading = classes(presenter(AppType.TRADING_APP).getMenuItems());
        assertEquals(Arrays.asList(MenuMamSummaryMain.class, MenuStatement.class, MenuPositions.class, MenuOrders.class),
                trading.subList(0, 4));
        assertTrue(trading.containsAll(Arrays.asList(MenuSetting.class, MenuLogs.class, MenuAlerts.class, MenuNews.class, MenuLock.class)));
        assertFalse(trading.contains(MenuPortfolioPerformance.class));
        assertEquals(Arrays.asList(MenuChangePassword.class, MenuAutoInvest.class, MenuExit.class),
                trading.subList(trading.size() - 3, trading.size()));

        List<Class<?>> portfolioList = Arrays.asList(MenuPortfolioManager.class, MenuPortfolioPerformance.class,
                MenuPortfolioMetrics.class, MenuEventLog.class, MenuHelp.class, MenuAboutApp.class,
                MenuChangePassword.class, MenuAutoInvest.class, MenuExit.class);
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

        // More lists everything after the first four, then the switch to the investing app.
        List<MenuItem> more = presenter.getMoreItems();
        assertEquals(menu.subList(4, menu.size()), more.subList(0, menu.size() - 4));
        assertTrue(more.get(more.size() - 1) instanceof MenuInvesting);
    }
}
