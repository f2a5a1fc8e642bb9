package com.lorrerel.investing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorrerel.RunningApp;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.ui.about.AboutAppDialog;
import com.lorrerel.investing.ui.autoinvest.AutoInvestListFragment;
import com.lorrerel.investing.ui.autoinvest.details.AutoInvestDetailsFragment;
import com.lorrerel.investing.ui.browser.BrowserFragment;
import com.lorrerel.investing.ui.changepassword.ChangePasswordFragment;
import com.lorrerel.investing.ui.details.MarketInfoFragment;
import com.lorrerel.investing.ui.dialogs.IdeasDetailFragment;
import com.lorrerel.investing.ui.discover.DiscoverFragment;
import com.lorrerel.investing.ui.discover.algorithm.InvestingDiscoverAlgorithmFragment;
import com.lorrerel.investing.ui.dividends.DividendsFragment;
import com.lorrerel.investing.ui.ideas.ideasList.TradingIdeasFragment;
import com.lorrerel.investing.ui.info.detail.NewsDetailFragment;
import com.lorrerel.investing.ui.ipo.ListingTab;
import com.lorrerel.investing.ui.mamsummary.MamSummaryFragment;
import com.lorrerel.investing.ui.menu.MenuFragment;
import com.lorrerel.investing.ui.news.NewsFragment;
import com.lorrerel.investing.ui.notifications2.NotificationsFragment;
import com.lorrerel.investing.ui.orderentry.InvestingOrderEntryFragment;
import com.lorrerel.investing.ui.portfolio.PortfolioFragment;
import com.lorrerel.investing.ui.portfolio.Tab;
import com.lorrerel.investing.ui.products.ProductsFragment;
import com.lorrerel.investing.ui.settings.SettingsFragment;
import com.lorrerel.investing.ui.tabs.InstrumentInfoFragment;
import com.lorrerel.investing.ui.thematic.ThematicFragment;
import com.lorrerel.investing.ui.video.VideoBrowserFragment;
import com.lorrerel.investing.ui.watchlist.InvestingWatchlistFragment;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.HoldingSnapshot;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.OrderParams;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.model2.SymbolInfo2;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter;

import kotlin.jvm.internal.Reflection;

import org.junit.Before;
import org.junit.Test;
import org.koin.core.qualifier.QualifierKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The investing Router of InvestingActivity (created, on a session with one account, as after
 * log-on; the screens are placed, their views are not built): which screen each method opens, and
 * whether it starts a new stack (menu screens) or goes on top of the current one.
 */
public class RouterTest extends RunningApp {
    private FragmentManager manager;
    private Router router;

    @Before
    public void session() {
        ApiManager.INSTANCE.getSessionManager().initBoxes(false);
        Position account = new Position();
        account.setSymbolId(1);
        AccountMetrics group = new AccountMetrics();
        group.setTier(1);
        account.getAccountGroups().put(1, group);
        ApiManager.INSTANCE.getSessionManager().getAccountBox().loadAccounts(Collections.singletonList(account));
        InvestingActivity activity = Robolectric.buildActivity(InvestingActivity.class).create().get();
        manager = activity.getSupportFragmentManager();
        router = activity.getInvestingPresenter().getRouter();
    }

    private Fragment shown(Runnable navigation) {
        navigation.run();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        manager.executePendingTransactions();
        return manager.findFragmentById(R.id.main_container);
    }

    private void assertRoot(Class<?> screen, Runnable navigation) {
        shown(router::openTradingIdeas); // a screen on the stack, which the menu screen clears
        assertEquals(screen, shown(navigation).getClass());
        assertEquals(screen.getSimpleName(), 0, manager.getBackStackEntryCount());
    }

    private void assertOnTop(Class<?> screen, Runnable navigation) {
        int depth = manager.getBackStackEntryCount();
        assertEquals(screen, shown(navigation).getClass());
        assertEquals(screen.getSimpleName(), depth + 1, manager.getBackStackEntryCount());
    }

    @Test
    public void menuScreensStartANewStack() {
        assertRoot(PortfolioFragment.class, router::showMainScreen);
        assertRoot(PortfolioFragment.class, () -> router.openPortfolio(new Tab.PositionsTab(0, 0, 3, null)));
        assertRoot(DiscoverFragment.class, router::showDiscover);
        assertRoot(NewsFragment.class, router::showNews);
        assertRoot(MamSummaryFragment.class, router::showMamSummary);
        assertRoot(DividendsFragment.class, router::showDividends);
        assertRoot(InvestingWatchlistFragment.class, router::showWatchlist);
        assertRoot(MenuFragment.class, router::showMore);
        assertRoot(AutoInvestListFragment.class, router::showAutoInvest);
    }

    @Test
    public void otherScreensGoOnTopAndBackPops() {
        shown(router::showMainScreen);
        SymbolID symbol = new SymbolID(7, 1001L);
        assertOnTop(TradingIdeasFragment.class, router::openIdeas);
        assertOnTop(ProductsFragment.class, router::showProducts);
        assertOnTop(NotificationsFragment.class, () -> router.openNotifications(null));
        assertOnTop(AutoInvestDetailsFragment.class, () -> router.openAutoInvest(5));
        assertOnTop(SettingsFragment.class, () -> router.openSettings(SettingsFragment.SettingsType.values()[0]));
        assertOnTop(ChangePasswordFragment.class, router::showChangePassword);
        assertOnTop(BrowserFragment.class, () -> router.openWebPage("Help", "https://example.org/help", false));
        assertOnTop(VideoBrowserFragment.class, () -> router.openVideo("abc", "Intro", 12f, ""));
        assertOnTop(InstrumentInfoFragment.class, () -> router.openSymbol(symbol));
        assertOnTop(InvestingOrderEntryFragment.class, () -> router.showQuote(symbol));
        assertOnTop(IdeasDetailFragment.class, () -> router.openTradingIdea(3L));
        assertOnTop(NewsDetailFragment.class, () -> router.openNewsDetails(1, 44L));
        assertOnTop(InvestingDiscoverAlgorithmFragment.class, () -> router.openFilter(2));
        assertOnTop(ThematicFragment.class, () -> router.openSymbolById(9L));
        int depth = manager.getBackStackEntryCount();
        assertEquals(InvestingDiscoverAlgorithmFragment.class, shown(router::navigateBack).getClass());
        assertEquals(depth - 1, manager.getBackStackEntryCount());
        assertEquals(PortfolioFragment.class, shown(router::clearStack).getClass());
    }

    @Test
    public void anInstrumentPageHasItsProfileAndAnOptionSeriesPageItsLegsAndPayoffChart() {
        shown(router::showMainScreen);
        SymbolID index = new SymbolID(1, 301L);
        assertEquals(List.of("InstrumentChartObject", "FragmentQuoteInfoObject", "InstrumentProfileObject"), screens(() -> router.openSymbol(index)));
        SymbolInfo symbol = new SymbolInfo(new OrderParams(), new Instrument(), index);
        assertEquals(List.of("OptionMasterLegsObject", "OptionMasterChartObject"), screens(() -> router.openSymbolFor(3011, symbol)));
        // the tabs' strategies pick their legs from the series' chain
        OptionsMasterPapersPresenter papers = KoinJavaComponent.getKoin().getOrCreateScope("OPTION_MASTER", QualifierKt.named("OPTION_MASTER"), null)
                .get(Reflection.getOrCreateKotlinClass(OptionsMasterPapersPresenter.class), null, null);
        assertEquals(3011, papers.getSelectedIndex());
    }

    /** The kinds of the tabs of the instrument page the navigation opens. */
    private List<String> screens(Runnable navigation) {
        List<String> names = new ArrayList<>();
        for (Object screen : (List<?>) shown(navigation).requireArguments().getSerializable("BUNDLE_KEY_FRAGMENT_OBJECTS")) {
            names.add(screen.getClass().getSimpleName());
        }
        return names;
    }

    @Test
    public void detailsOpenAsDialogs() {
        shown(router::showAbout);
        shown(() -> router.openIpoRequest(new HoldingSnapshot(10), ListingTab.UPCOMING));
        assertTrue(manager.findFragmentByTag("InvestingAboutAppDialog") instanceof AboutAppDialog);
        assertTrue(manager.findFragmentByTag("InvestingMarketInfoFragment") instanceof MarketInfoFragment);
        manager.beginTransaction().remove(manager.findFragmentByTag("InvestingAboutAppDialog")).commitNow();
        shown(router::openAutoInvest); // the auto-invest list's add button: a new plan's form
        assertEquals("AutoInvestCreateFragment", manager.findFragmentByTag("InvestingAutoInvestCreateFragment").getClass().getSimpleName());
        assertEquals(0, manager.getBackStackEntryCount());
    }
}
