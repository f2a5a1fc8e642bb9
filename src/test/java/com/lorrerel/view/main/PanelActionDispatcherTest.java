package com.lorrerel.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.investing.ui.InvestingActivity;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.utils.panel.AppType;
import com.lorrerel.view.SplashActivity;
import com.lorrerel.view.login.LoginActivity;
import com.lorrerel.view.login.LoginScreenRun;

import kotlin.Unit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 61: the panel_action code of a push intent decides which screen the main menu opens, also
 * when the push starts the app: the splash hands its launch intent on to the sign-in and the main
 * screen.
 */
public class PanelActionDispatcherTest extends LoginScreenRun {

    private final List<String> calls = new ArrayList<>();

    private final MainMenuView menu = new MainMenuView() {
        @Override public void showOrders() { calls.add("showOrders"); }
        @Override public void showAccounts() { calls.add("showAccounts"); }
        @Override public void showNews() { calls.add("showNews"); }
        @Override public void showPortfolio() { calls.add("showPortfolio"); }
        @Override public void showWatchlist() { calls.add("showWatchlist"); }
        @Override public void showPositions() { calls.add("showPositions"); }
        @Override public void showHelp() { calls.add("showHelp"); }
        @Override public void selectMenuItem(int itemId) { calls.add("selectMenuItem " + itemId); }
        @Override public void selectMenuItemById(Long id) { calls.add("selectMenuItemById " + id); }
        @Override public void showError() { calls.add("showError"); }
        @Override public void showLoading() { calls.add("showLoading"); }
        @Override public void hideLoading() { calls.add("hideLoading"); }
        @Override public void clearSelection() { calls.add("clearSelection"); }
    };

    private List<String> dispatch(Intent intent) {
        calls.clear();
        List<Object> seen = new ArrayList<>();
        PanelActionDispatcher dispatcher = new PanelActionDispatcher();
        dispatcher.setPresenter(menu);
        dispatcher.handleIntent(intent, target -> { seen.add(target); return Unit.INSTANCE; });
        assertEquals("the caller sees the target once", 1, seen.size());
        return new ArrayList<>(calls);
    }

    private List<String> code(String code) {
        return dispatch(new Intent().putExtra("panel_action", code));
    }

    @Test
    public void eachPushCodeOpensItsScreen() {
        assertEquals(Arrays.asList("showError"), code("0"));
        assertEquals(Arrays.asList("showLoading"), code("1"));
        assertEquals(Arrays.asList("hideLoading"), code("2"));
        assertEquals(Arrays.asList("showNews"), code("3"));
        assertEquals(Arrays.asList("showWatchlist"), code("5"));
        assertEquals(Arrays.asList("showOrders"), code("6"));
        assertEquals(Arrays.asList("showPortfolio"), code("7"));
        assertEquals(Arrays.asList("showHelp"), code("8"));
        assertEquals(Arrays.asList("showAccounts"), code("9"));
        assertEquals(Arrays.asList("clearSelection"), code("11"));
    }

    @Test
    public void notificationCodeCarriesItsIdAndUnknownCodesOpenNothing() {
        assertEquals(Arrays.asList("selectMenuItemById 42"),
                dispatch(new Intent().putExtra("panel_action", "4").putExtra("ID", "42")));
        assertEquals(Arrays.asList("selectMenuItemById null"), code("4"));
        // the chart default has no branch, so nothing is opened
        assertEquals(Arrays.asList(), code("10"));
        assertEquals(Arrays.asList(), dispatch(new Intent()));
        assertEquals(Arrays.asList(), dispatch(null));
    }

    @Test
    public void aPushThatStartsTheAppOpensItsScreenAfterSignIn() throws Exception {
        try (TradingServer server = standIn(null, null)) {
            // the launcher intent with the push's data, as NotificationActivity starts the closed app
            Intent push = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).putExtra("panel_action", "9");
            Robolectric.buildActivity(SplashActivity.class, push).setup();
            Intent toLogin = nextActivity(3000);
            assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
            typeAndLogIn(login, "demo", "demo1234");
            Intent toMain = nextActivity(60000);
            assertNotNull("the main screen did not open", toMain);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
            run(2000);
            assertNotNull("the push's account screen did not open", main.getSupportFragmentManager().findFragmentByTag("AccountDetailsFragment"));
        }
    }

    @Test
    public void aPushTappedOnTheOpenMainScreenOpensItsScreenThere() throws Exception {
        try (TradingServer server = standIn(null, null)) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            typeAndLogIn(login, "demo", "demo1234");
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, nextActivity(60000)).setup();
            run(3000);
            // the running main screen takes the re-targeted intent itself instead of a second one opening
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, controller.get().getPackageManager()
                    .getActivityInfo(new ComponentName(controller.get(), MainActivity.class), 0).launchMode);
            controller.newIntent(new Intent().putExtra("panel_action", "6"));
            run(1000);
            assertNotNull("the push did not open Products", controller.get().getSupportFragmentManager().findFragmentByTag("ProductsFragment"));
            assertNotNull("the account widget was closed", controller.get().getSupportFragmentManager().findFragmentById(R.id.accountInfoWidget));
        }
    }

    @Test
    public void aPushTappedOnTheOpenInvestingScreenOpensItsScreenThere() throws Exception {
        try (TradingServer server = standIn(null, null)) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            typeAndLogIn(login, "investor", "investor1");
            ActivityController<InvestingActivity> controller = Robolectric.buildActivity(InvestingActivity.class, nextActivity(60000)).setup();
            run(3000);
            // the running investing screen takes the re-targeted intent itself instead of a second one opening
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, controller.get().getPackageManager()
                    .getActivityInfo(new ComponentName(controller.get(), InvestingActivity.class), 0).launchMode);
            controller.newIntent(new Intent().putExtra("panel_action", "4").putExtra("ID", "9005"));
            run(1000);
            androidx.fragment.app.Fragment inbox = controller.get().getSupportFragmentManager().findFragmentByTag("InvestingNotificationsFragment");
            assertNotNull("the push did not open the inbox", inbox);
            // its tab pages show in their pager, none as an empty dialog over the list
            await("the inbox's pages", () -> !inbox.getChildFragmentManager().getFragments().isEmpty());
            for (androidx.fragment.app.Fragment page : inbox.getChildFragmentManager().getFragments()) {
                assertFalse(((androidx.fragment.app.DialogFragment) page).getShowsDialog());
            }
        } finally {
            AppSettings.INSTANCE.setAppType(AppType.TRADING_APP);
        }
    }

    @Test
    public void aPushThatStartsTheInvestingScreenOpensItsScreen() throws Exception {
        try (TradingServer server = standIn(null, null)) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            typeAndLogIn(login, "investor", "investor1");
            // NotificationActivity starts the investing screen with the push's data on the intent itself
            Intent push = nextActivity(60000).putExtra("panel_action", "4").putExtra("ID", "9005");
            InvestingActivity investing = Robolectric.buildActivity(InvestingActivity.class, push).create().get();
            investing.getSupportFragmentManager().executePendingTransactions();
            assertNotNull("the push did not open the inbox", investing.getSupportFragmentManager().findFragmentByTag("InvestingNotificationsFragment"));
        } finally {
            AppSettings.INSTANCE.setAppType(AppType.TRADING_APP);
        }
    }
}
