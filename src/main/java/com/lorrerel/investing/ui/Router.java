package com.lorrerel.investing.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.investing.ui.watchlist.InvestingWatchlistFragment;
import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.architecturalpattern.navigation.FragmentNavigator;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.sound.SoundManager;
import com.lorrerel.core.symbolinfo.WatchlistField;
import com.lorrerel.investing.dialog.DialogManager;
import com.lorrerel.investing.ui.about.AboutAppDialog;
import com.lorrerel.investing.ui.autoinvest.AutoInvestListFragment;
import com.lorrerel.investing.ui.autoinvest.details.AutoInvestDetailsFragment;
import com.lorrerel.investing.ui.browser.BrowserFragment;
import com.lorrerel.investing.ui.changepassword.ChangePasswordFragment;
import com.lorrerel.investing.ui.changepassword.ChangePasswordRouter;
import com.lorrerel.investing.ui.changepassword.ChangePasswordType;
import com.lorrerel.investing.ui.chart.InstrumentChartObject;
import com.lorrerel.investing.ui.instrumentprofile.InstrumentProfileObject;
import com.lorrerel.investing.ui.optionmaster2.OptionMasterChartObject;
import com.lorrerel.investing.ui.optionmaster2.OptionMasterLegsObject;
import com.lorrerel.investing.ui.details.MarketInfoFragment;
import com.lorrerel.investing.ui.dialogs.IdeasDetailFragment;
import com.lorrerel.investing.ui.discover.DiscoverFragment;
import com.lorrerel.investing.ui.discover.algorithm.InvestingDiscoverAlgorithmFragment;
import com.lorrerel.investing.ui.dividends.DividendsFragment;
import com.lorrerel.investing.ui.ideas.ideasList.TradingIdeasFragment;
import com.lorrerel.investing.ui.info.detail.NewsDetailFragment;
import com.lorrerel.investing.ui.mamsummary.MamSummaryFragment;
import com.lorrerel.investing.ui.menu.MenuFragment;
import com.lorrerel.investing.ui.news.NewsFragment;
import com.lorrerel.investing.ui.notifications2.NotificationsFragment;
import com.lorrerel.investing.ui.orderentry.InvestingOrderEntryFragment;
import com.lorrerel.investing.ui.portfolio.PortfolioFragment;
import com.lorrerel.investing.ui.portfolio.Tab;
import com.lorrerel.investing.ui.products.ProductsFragment;
import com.lorrerel.investing.ui.quoteInfo.FragmentQuoteInfoObject;
import com.lorrerel.investing.ui.settings.SettingsFragment;
import com.lorrerel.investing.ui.tabs.InstrumentInfoFragment;
import com.lorrerel.investing.ui.video.VideoBrowserFragment;
import com.lorrerel.investing.ui.withdrawal.WithdrawalFragment;
import com.lorrerel.investing.ui.youtube.YoutubeDialogFragment;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.InstrumentUpdater;
import com.lorrerel.profinanceapi.model.InstrumentHolder;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.QualifierKt;
import org.koin.java.KoinJavaComponent;
import com.lorrerel.profinanceapi.model.EventType;
import com.lorrerel.profinanceapi.model2.Quote3;
import com.lorrerel.investing.ui.ipo.IpoFragment;
import com.lorrerel.investing.ui.ipo.ListingTab;
import com.lorrerel.investing.ui.thematic.ThematicFragment;
import com.lorrerel.profinanceapi.model2.HoldingSnapshot;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.ProductState;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.core.symbolinfo.InstrumentInfoField;
import com.lorrerel.profinanceapi.model2.SymbolInfo2;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.utils.panel.AppType;
import com.lorrerel.view.login.LoginActivity;
import com.lorrerel.view.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Navigator of the investing screens. InvestingPresenter attaches it (open) to InvestingActivity and
 * its FragmentManager; the scope gives every presenter of the activity the same instance. Screens
 * open in the activity's main container; the menu's own screens (portfolio, discover, news ...)
 * start a new stack, the others go on top of it. Until open is called nothing opens.
 */
public final class Router extends FragmentNavigator implements ChangePasswordRouter {
    /** Container of the screens laid over the current one (symbol lookup). */
    public static final int MODAL = R.id.main_container;

    private final Context context;
    /** The auto-invest plan picked in the list, kept for the plan screens that open next. */
    private Integer selectedId;

    public Router(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /** The container the screens open in. */
    public static int containerId() {
        return R.id.main_container;
    }

    /** The container of the screens laid over the current one (MODAL). */
    public static int get() {
        return MODAL;
    }

    /** Bit 0 of mask leaves the tab at its default, the positions tab. */
    public static void openPortfolio$default(Router router, Tab tab, int mask, Object marker) {
        router.openPortfolio((mask & 1) != 0 ? new Tab.PositionsTab(0, 0, 3, null) : tab);
    }

    /** Bit 0 of mask leaves the tab at its default (null: the portfolio's first tab). */
    public static void openTab$default(Router router, Tab tab, int mask, Object marker) {
        router.openTab((mask & 1) != 0 ? null : tab);
    }

    /** Bit 0 of mask leaves the notification id at its default (null: the whole list). */
    public static void openNotifications$default(Router router, Long id, int mask, Object marker) {
        router.openNotifications((mask & 1) != 0 ? null : id);
    }

    /** Bit 0 of mask leaves the plan id at its default (null: the list of plans). */
    public static void openAutoInvest$default(Router router, Integer id, int mask, Object marker) {
        router.openAutoInvest((mask & 1) != 0 ? null : id);
    }

    /** Bit 2 of mask leaves openExternally at its default, false. */
    public static void openWebPage$default(Router router, String title, String url, boolean openExternally, int mask, Object marker) {
        router.openWebPage(title, url, (mask & 4) == 0 && openExternally);
    }

    /** Binds the navigator to the activity and its fragment manager. */
    public final void open(FragmentActivity activity, FragmentManager fragmentManager) {
        attach(activity, fragmentManager);
    }

    private void show(Fragment fragment, String tag) {
        navigateTo(fragment, tag, R.id.main_container, true, null, false);
    }

    /**
     * A menu screen: the stack is cleared and the screen becomes its root. The header binds the
     * events of the screen on top (its presenter starts and sets the header's title) when the back
     * stack changes; a root put in place of a root with the stack already empty changes none, and
     * the pop of a stacked screen is reported before the new root is in (the header then binds the
     * old root), so the root's events are bound here once it starts.
     */
    private void showRoot(Fragment fragment, String tag) {
        if (fragment instanceof MvpView) {
            fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onStart(LifecycleOwner owner) {
                    owner.getLifecycle().removeObserver(this);
                    ((MvpView) fragment).onBindEvents();
                }
            });
        }
        clearBackStack();
        navigateTo(fragment, tag, R.id.main_container, false, null, false);
    }

    private void showDialog(DialogFragment fragment, String tag) {
        showDialog(fragment, tag, true);
    }

    private void startActivity(Class<?> target) {
        FragmentActivity host = getActivity();
        if (host == null) {
            return;
        }
        Intent intent = new Intent(host, target);
        intent.setSelector(host.getIntent() != null ? host.getIntent().getSelector() : null);
        // the sign-in screen tells of a session that ended for inactivity (LoginActivity reads it)
        intent.putExtra("Disconnect due to inactivity", target == LoginActivity.class && ApiManager.INSTANCE.getCacheManager().isInactive());
        host.startActivity(intent);
        host.finishAfterTransition();
    }

    public final void clearStack() {
        clearBackStack();
    }

    /** Pops up to count screens; the root screen stays. */
    public final void popBackStack(int count) {
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        for (int i = 0; i < count && i < manager.getBackStackEntryCount(); i++) {
            manager.popBackStack();
        }
    }

    /** Pops the top screen, or closes the activity when the root screen shows. */
    public final void navigateBack() {
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** The change-password screen is done: back to the screen under it. */
    @Override
    public void close() {
        navigateBack();
    }

    /** The header's back button. */
    public final void navigateUp() {
        navigateBack();
    }

    /** Back to the root screen of the menu item whose screen has this tag. */
    public final void openFragment(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        FragmentManager manager = getFragmentManager();
        if (manager != null && manager.findFragmentByTag(tag) != null) {
            clearBackStack();
            refreshFragment(tag);
        }
    }

    // ---- session and app ----

    public final void logout() {
        ApiManager.INSTANCE.getCacheManager().logout();
        SoundManager.INSTANCE.play(EventType.LOGOUT);
        startActivity(LoginActivity.class);
    }

    /** Asks first, then logs out. */
    public final void showLogOut() {
        DialogManager.INSTANCE.createConfirmation(dialog -> {
            dialog.withTitle(host -> StringResources.INSTANCE.getString(R.string.menu_title_logout));
            dialog.withPositiveAction(() -> {
                logout();
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    /** Switches to the given app type; the trading types live in MainActivity. */
    public final void openApp(AppType appType) {
        Intrinsics.checkNotNullParameter(appType, "appType");
        AppSettings.INSTANCE.setAppType(appType);
        // the session goes on in the other app's screen: this one's teardown keeps the connection
        if (getActivity() instanceof InvestingActivity) {
            ((InvestingActivity) getActivity()).getInvestingPresenter().keepSessionAlive();
        }
        if (appType == AppType.INVESTING_APP || appType == AppType.INVESTING_PORTFOLIO_APP) {
            startActivity(InvestingActivity.class);
        } else {
            startActivity(MainActivity.class);
        }
    }

    /** The start screen: the portfolio. */
    public final void showMainScreen() {
        openTab(null);
    }

    // ---- menu screens ----

    public final void openPortfolio(Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        showRoot(PortfolioFragment.Companion.newInstance(tab), "InvestingPortfolioFragment");
    }

    /** The portfolio menu item: the given tab, or the positions tab. */
    public final void openTab(Tab tab) {
        openPortfolio(tab != null ? tab : new Tab.PositionsTab(0, 0, 3, null));
    }

    public final void openDiscover() {
        showRoot(DiscoverFragment.Companion.create(), "InvestingDiscoverFragment");
    }

    public final void showDiscover() {
        openDiscover();
    }

    public final void openNews() {
        showRoot(NewsFragment.factory.create(builder -> {
            builder.withTitle(StringResources.INSTANCE.getString(R.string.investing_menu_title_news));
            return Unit.INSTANCE;
        }), "InvestingNewsFragment");
    }

    public final void showNews() {
        openNews();
    }

    public final void openProducts() {
        show(ProductsFragment.Companion.create(), "InvestingProductsFragment");
    }

    public final void showProducts() {
        openProducts();
    }

    public final void openTradingIdeas() {
        show(TradingIdeasFragment.Companion.newInstance(), "InvestingTradingIdeasFragment");
    }

    public final void openIdeas() {
        openTradingIdeas();
    }

    public final void showMamSummary() {
        showRoot(MamSummaryFragment.Companion.newInstance(), "InvestingMamSummaryFragment");
    }

    public final void openIpo() {
        showRoot(IpoFragment.Companion.newInstance(), "InvestingIpoFragment");
    }

    public final void openWithdrawal() {
        showDialog(WithdrawalFragment.Companion.newInstance(), "InvestingWithdrawalFragment");
    }

    public final void showDividends() {
        showRoot(DividendsFragment.Companion.newInstance(), "InvestingDividendsFragment");
    }

    public final void showWatchlist() {
        showRoot(InvestingWatchlistFragment.Companion.newInstance(), "InvestingWatchlistFragment");
    }

    public final void showMore() {
        showRoot(MenuFragment.Companion.newInstance(), "InvestingMenuFragment");
    }

    /** Closes the more menu when it is the screen on top. */
    public final void closeMenu() {
        FragmentManager manager = getFragmentManager();
        Fragment top = manager != null ? manager.findFragmentById(R.id.main_container) : null;
        if (top != null && "InvestingMenuFragment".equals(top.getTag())) {
            showMainScreen();
        }
    }

    public final void openNotifications(Long id) {
        show(NotificationsFragment.Companion.newInstance(id), "InvestingNotificationsFragment");
    }

    /** A null id opens the list of plans, an id that plan. */
    public final void openAutoInvest(Integer id) {
        if (id == null) {
            showRoot(AutoInvestListFragment.Companion.newInstance(), "InvestingAutoInvestListFragment");
        } else {
            show(AutoInvestDetailsFragment.Companion.newInstance(id), "InvestingAutoInvestDetailsFragment");
        }
    }

    /** The list's add button: the form of a new plan. */
    public final void openAutoInvest() {
        showDialog(com.lorrerel.investing.ui.autoinvestform.AutoInvestCreateFragment.Companion.newInstance(null), "InvestingAutoInvestCreateFragment");
    }

    public final void showAutoInvest() {
        openAutoInvest(null);
    }

    public final void saveSelectedId(Integer id) {
        this.selectedId = id;
    }

    public final void openSettings(SettingsFragment.SettingsType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        show(SettingsFragment.Companion.newInstance(type), "InvestingSettingsFragment");
    }

    public final void showAbout() {
        showDialog(AboutAppDialog.companion.newInstance(), "InvestingAboutAppDialog");
    }

    public final void showChangePassword() {
        show(ChangePasswordFragment.Companion.newInstance(ChangePasswordType.CHANGE_PASSWORD), "InvestingChangePasswordFragment");
    }

    public final void showChangeTradePassword() {
        show(ChangePasswordFragment.Companion.newInstance(ChangePasswordType.CHANGE_TRADE_PASSWORD), "InvestingChangePasswordFragment");
    }

    public final void openYoutube() {
        showDialog(YoutubeDialogFragment.Companion.newInstance(), "InvestingYoutubeFragment");
    }

    /**
     * A video in the video screen, starting at startSeconds. The screen shows the title only; the
     * description is not shown there.
     */
    public final void openVideo(String videoId, String title, float startSeconds, String description) {
        String url = "https://www.youtube.com/watch?v=" + videoId + "&t=" + (int) startSeconds + "s";
        show(VideoBrowserFragment.Companion.newInstance(title, url, videoId), "InvestingVideoBrowserFragment");
    }

    /** A page in the app's browser, or in the device's browser when openExternally. */
    public final void openWebPage(String title, String url, boolean openExternally) {
        Intrinsics.checkNotNullParameter(url, "url");
        if (openExternally) {
            FragmentActivity host = getActivity();
            try {
                (host != null ? host : this.context).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                // no app on the device handles the address
            }
        } else {
            show(BrowserFragment.FACTORY.newInstance(title != null ? title : "", url, null, null), "InvestingBrowserFragment");
        }
    }

    // ---- symbol, trading and detail screens ----

    /** The quote fields of the instrument screen: the default chart quote fields ("BID|ASK|..."). */
    private static List<WatchlistField> quoteFields() {
        List<WatchlistField> fields = new ArrayList<>();
        for (String name : StringResources.INSTANCE.getString(R.string.default_chart_quote_info).split("\\|")) {
            WatchlistField field = WatchlistField.Companion.fromName(name);
            if (field != null) {
                fields.add(field);
            }
        }
        return fields;
    }

    /** The instrument screen: chart, quote and profile tabs of the symbol (the profile where the rules offer it). */
    public final void openSymbol(SymbolID symbolId) {
        Intrinsics.checkNotNullParameter(symbolId, "symbolId");
        List<WatchlistField> quoteFields = quoteFields();
        List<FragmentScreen> screens = CollectionsKt.listOf(
                new InstrumentChartObject(symbolId, ActionSource.MOB_INV_CHART_OE, symbolId, AppSettings.FeatureFlags.getMarketOperationSides()),
                new FragmentQuoteInfoObject(symbolId, StringResources.INSTANCE.getString(R.string.investing_price), 2, quoteFields),
                new InstrumentProfileObject(symbolId, StringResources.INSTANCE.getString(R.string.menu_title_info), Arrays.asList(InstrumentInfoField.values())));
        show(InstrumentInfoFragment.Companion.newInstance(symbolId, symbolId, quoteFields, screens), "InvestingInstrumentInfoFragment");
    }

    /** The order ticket, built by init. */
    public final void goToOrderEntry(Function1<? super TradeArgsBuilder, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        show(InvestingOrderEntryFragment.Companion.newInstance(init), "InvestingOrderEntryFragment");
    }

    public final void openTradingIdea(Long signalId) {
        show(IdeasDetailFragment.Companion.newInstance(signalId), "InvestingIdeasDetailFragment");
    }

    public final void openNewsDetails(Integer routeId, long newsId) {
        show(NewsDetailFragment.Companion.newInstance(routeId, newsId), "InvestingNewsDetailFragment");
    }

    /** The instruments of a discover category. */
    public final void openFilter(int algorithmId) {
        show(InvestingDiscoverAlgorithmFragment.Companion.newInstance(algorithmId), "InvestingDiscoverAlgorithmFragment");
    }

    /** A menu link: its page opens under the link's name, in the phone's browser when its target is "_blank", else in the app's. */
    public final void openPosition(String url, String title, String target, String description, Long id) {
        openWebPage(title != null ? title : "", url != null ? url : "", "_blank".equals(target));
    }

    /** The details dialog of an asset (the asset menu's "details"). */
    public final void openAssetDetails(Quote3 asset) {
        Intrinsics.checkNotNullParameter(asset, "asset");
        showDialog(MarketInfoFragment.Companion.createAssetInstance(asset), "InvestingMarketInfoFragment");
    }

    /** The order ticket of a symbol (a balance row's sell action). */
    public final void showQuote(SymbolID symbolId) {
        Intrinsics.checkNotNullParameter(symbolId, "symbolId");
        goToOrderEntry(builder -> {
            builder.setSymbolId(symbolId);
            return Unit.INSTANCE;
        });
    }

    /** The details dialog of a product balance. */
    public final void showInstrument(ProductState balance) {
        Intrinsics.checkNotNullParameter(balance, "balance");
        showDialog(MarketInfoFragment.Companion.createBalanceInstance(balance), "InvestingMarketInfoFragment");
    }

    /** The details dialog of a position. */
    public final void showPosition(Position3 position) {
        Intrinsics.checkNotNullParameter(position, "position");
        showDialog(MarketInfoFragment.Companion.createPositionInstance(position), "InvestingMarketInfoFragment");
    }

    /** The details dialog of a dividend. */
    public final void openDividend(SymbolInfo2 dividend) {
        Intrinsics.checkNotNullParameter(dividend, "dividend");
        showDialog(MarketInfoFragment.Companion.createDividendInstance(dividend), "InvestingMarketInfoFragment");
    }

    /** The details and request dialog of an IPO, for the upcoming or the listed tab. */
    public final void openIpoRequest(HoldingSnapshot ipo, ListingTab tab) {
        Intrinsics.checkNotNullParameter(ipo, "ipo");
        Intrinsics.checkNotNullParameter(tab, "tab");
        showDialog(MarketInfoFragment.Companion.createIpoInstance(ipo, tab), "InvestingMarketInfoFragment");
    }

    /** The instruments of a thematic list (a discover card). */
    public final void openSymbolById(long id) {
        show(ThematicFragment.Companion.create(builder -> {
            builder.setId(id);
            return Unit.INSTANCE;
        }), "InvestingThematicFragment");
    }

    /**
     * The option series of the symbol (the same route, the series' instrument id): the legs and the P&L chart of the
     * symbol's options under the symbol's quote.
     */
    public final void openSymbolFor(int instrumentId, SymbolInfo symbol) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        SymbolID underlying = symbol.getSymbolId();
        List<FragmentScreen> screens = CollectionsKt.listOf(new OptionMasterLegsObject(underlying), new OptionMasterChartObject(underlying));
        // The tabs' papers take the series' chain, requested as the trading chain's load does when not cached
        // and taken again when it arrives.
        OptionsMasterPapersPresenter papers = (OptionsMasterPapersPresenter) KoinJavaComponent.getKoin().getOrCreateScope("OPTION_MASTER", QualifierKt.named("OPTION_MASTER"), null).get(Reflection.getOrCreateKotlinClass(OptionsMasterPapersPresenter.class), null, null);
        papers.selectSymbol(underlying, instrumentId);
        if (papers.getSelectedChain() == null) {
            EventBus.instance.eventsOfType(InstrumentHolder.class).filter(event -> event.getInstrument().getReferenceId() == instrumentId).take(1)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(event -> papers.selectSymbol(underlying, instrumentId));
            InstrumentUpdater.forwardRequest$default(ApiManager.INSTANCE.getSession().getInstrumentUpdater(), null, instrumentId, 1, null);
        }
        show(InstrumentInfoFragment.Companion.newInstance(new SymbolID(underlying.getId(), instrumentId), underlying, quoteFields(), screens), "InvestingInstrumentInfoFragment");
    }
}
