package com.lorrerel.investing.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.host.StartApp;
import com.lorrerel.investing.ui.InvestingActivity;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.utils.panel.AppType;
import com.lorrerel.view.login.LoginActivity;
import com.lorrerel.view.login.LoginScreenRun;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

/**
 * The investing menu: the footer (more) items shown are those the account's rules allow; the bottom
 * bar's items and the more screen's items open their screens.
 */
public class MenuPresenterTest extends LoginScreenRun {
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

    @Test
    public void aLinkWithoutAnAddressIsListed() {
        ApiManager.INSTANCE.getSessionManager().initBoxes(false);
        Position account = new Position();
        account.setSymbolId(1);
        account.getAccountGroups().put(1, new AccountMetrics());
        ApiManager.INSTANCE.getSessionManager().getAccountBox().loadAccounts(Collections.singletonList(account));
        MenuPresenter presenter = new MenuPresenter(RuntimeEnvironment.getApplication(), new Router(RuntimeEnvironment.getApplication()));
        com.lorrerel.profinanceapi.chart.link.AliasedLink link = new com.lorrerel.profinanceapi.chart.link.AliasedLink();
        link.setUpdateTime(7);
        link.setSubtitle(null);
        ApiManager.INSTANCE.getSessionManager().getRepository().getExternalLinkById().put(7L, link);
        try {
            assertTrue(has(presenter.getFooterItems(), com.lorrerel.core.menu.MenuExternalLink.class));
        } finally {
            ApiManager.INSTANCE.getSessionManager().getRepository().getExternalLinkById().remove(7L);
        }
    }

    @Test
    public void theBarAndTheMoreScreenOpenTheirScreens() throws Exception {
        // the stand-in's data, with the demo user's accounts for investing only (and its news)
        String data = new String(Files.readAllBytes(Paths.get(TradingServer.DEFAULT_DATA)))
                .replace("\"trader\": {\"FUNCTION_TRADING\": \"1\",", "\"trader\": {\"FUNCTION_INVESTING\": \"1\", \"FUNCTION_INVESTING_NEWS\": \"1\",");
        Path file = Files.createTempFile("users", ".json");
        Files.write(file, data.getBytes());
        try (TradingServer server = standIn(file, null, null)) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            typeAndLogIn(login, "demo", "demo1234");
            Intent started = nextActivity(60000);
            assertNotNull("the investing screen did not open", started);
            ActivityController<InvestingActivity> controller = Robolectric.buildActivity(InvestingActivity.class, started).setup();
            InvestingActivity investing = controller.get();
            run(3000);
            ViewGroup bar = investing.findViewById(R.id.mainMenu);
            layOut(bar, 80);
            rowWithText(bar, investing.getString(R.string.investing_menu_title_discover)).performClick();
            run(1000);
            assertNotNull("Discover did not open", investing.getSupportFragmentManager().findFragmentByTag("InvestingDiscoverFragment"));

            // the bar ends with More, whose screen holds the footer items
            rowWithText(bar, investing.getString(R.string.investing_menu_title_more)).performClick();
            run(1000);
            Fragment more = investing.getSupportFragmentManager().findFragmentByTag("InvestingMenuFragment");
            assertNotNull("More did not open", more);
            ViewGroup list = more.getView().findViewById(R.id.list);
            layOut(list, 2000);
            assertNotNull("the market-hours link shows its name", rowWithText(list, "Market hours"));
            rowWithText(list, investing.getString(R.string.investing_menu_title_news)).performClick();
            run(1000);
            assertNotNull("News did not open", investing.getSupportFragmentManager().findFragmentByTag("InvestingNewsFragment"));
            controller.pause().stop().destroy();
        } finally {
            Files.delete(file);
            // the app type outlives the test in the settings object; the next tests start as the trading app
            AppSettings.INSTANCE.setAppType(AppType.TRADING_APP);
        }
    }

    @Test
    public void notificationsListTheirMessagesAgainAfterAScreenOnTopGoesBack() throws Exception {
        try (TradingServer server = standIn(null, null)) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            typeAndLogIn(login, "investor", "investor1");
            ActivityController<InvestingActivity> controller = Robolectric.buildActivity(InvestingActivity.class, nextActivity(60000)).setup();
            InvestingActivity investing = controller.get();
            run(3000);
            clickable(investing.findViewById(R.id.btnHeaderLeft)).performClick();
            run(3000);
            // trading ideas over the notifications, then back to them
            clickable(investing.findViewById(R.id.btnHeaderRight2)).performClick();
            run(3000);
            investing.onBackPressed();
            run(3000);
            Fragment notifications = investing.getSupportFragmentManager().findFragmentByTag("InvestingNotificationsFragment");
            // the page of all messages lists the investor's two
            RecyclerView page = notifications.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.list);
            layOut(page, 2000);
            assertEquals(2, page.getChildCount());
            controller.pause().stop().destroy();
        } finally {
            AppSettings.INSTANCE.setAppType(AppType.TRADING_APP);
        }
    }

    @Test
    public void theWatchlistShowsTheServersListInItsRows() throws Exception {
        try (TradingServer server = standIn(null, null)) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            typeAndLogIn(login, "investor", "investor1");
            ActivityController<InvestingActivity> controller = Robolectric.buildActivity(InvestingActivity.class, nextActivity(60000)).setup();
            InvestingActivity investing = controller.get();
            run(3000);
            ViewGroup bar = investing.findViewById(R.id.mainMenu);
            layOut(bar, 80);
            rowWithText(bar, investing.getString(R.string.investing_menu_title_watchlist)).performClick();
            run(1500);
            // the server's default list holds all seven instruments, each a row laid out with its logo, against the rules' limit of 20 rows
            View watchlist = investing.getSupportFragmentManager().findFragmentByTag("InvestingWatchlistFragment").getView();
            RecyclerView rows = watchlist.findViewById(R.id.list);
            layOut(rows, 2000);
            assertEquals("the watchlist shows no rows", 7, rows.getChildCount());
            assertEquals("7/20", ((TextView) watchlist.findViewById(R.id.txtCount)).getText().toString());
            // its lookup searched for "gold" lists the added gold alone under "Already added"
            watchlist.findViewById(R.id.btnAdd).performClick();
            run(1500);
            View lookup = investing.getSupportFragmentManager().findFragmentByTag("InvestingLookupFragment").getView();
            ((TextView) lookup.findViewById(R.id.edSearchView)).setText("gold");
            run(4000);
            RecyclerView found = lookup.findViewById(R.id.instrumentList);
            layOut(found, 2000);
            assertNotNull("gold is not listed", StartApp.byText(found, "XAUUSD"));
            assertNull("the euro is listed for gold", StartApp.byText(found, "EURUSD"));
            controller.pause().stop().destroy();
        } finally {
            AppSettings.INSTANCE.setAppType(AppType.TRADING_APP);
        }
    }

    /** The view that a tap on the given text reaches: the text's nearest clickable ancestor. */
    private static View rowWithText(View view, String text) {
        view = StartApp.byText(view, text);
        while (view != null && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    /** The view that a tap on the given view reaches: the view or its nearest clickable ancestor. */
    private static View clickable(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    /** Lays a list out at the given height, so that it makes the rows that fit (the window gets no layout pass here). */
    private static void layOut(ViewGroup list, int height) {
        list.forceLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, height);
    }
}
