package com.lorrerel.binding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.RunningApp;
import com.lorrerel.cfitradex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collection;
import java.util.function.BiFunction;

/**
 * The layouts of the screens the app opens inflate through their bindings, under the theme the
 * manifest gives their activity: the activities' bindings by inflate(LayoutInflater), the
 * fragments' by bind on the layout the fragment inflates (as MvpFragment/BaseFragment2 do).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreenBindingsTest extends RunningApp {
    private static final int INVESTING = R.style.LorreRelInvestingLight;
    private static final int TRADING = R.style.LorreRelDark;

    interface Make extends BiFunction<LayoutInflater, ViewGroup, ViewBinding> {}

    private static Object[] layout(String name, int theme, int layout, java.util.function.Function<View, ViewBinding> bind) {
        return new Object[]{name, theme, (Make) (inflater, parent) -> bind.apply(inflater.inflate(layout, parent, false))};
    }

    private static Object[] activity(String name, int theme, java.util.function.Function<LayoutInflater, ViewBinding> inflate) {
        return new Object[]{name, theme, (Make) (inflater, parent) -> inflate.apply(inflater)};
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(
                activity("InvestingActivity", INVESTING, InvestingBinding::inflate),
                activity("MainActivity", TRADING, MainBinding::inflate),
                activity("LoginActivity", TRADING, ActivityLoginBinding::inflate),
                // investing screens (Router)
                layout("inv PortfolioFragment", INVESTING, R.layout.investing_fragment_portfolio, AccountPagerBinding::bind),
                layout("inv DiscoverFragment", INVESTING, R.layout.investing_fragment_discover, ThematicListBinding::bind),
                layout("inv DiscoverAlgorithmFragment", INVESTING, R.layout.investing_fragment_discover_algorithm, AlgorithmBinding::bind),
                layout("inv ThematicFragment", INVESTING, R.layout.investing_fragment_thematic, CollapsingHeaderBinding::bind),
                layout("inv NewsFragment", INVESTING, R.layout.investing_fragment_news, CalendarBinding::bind),
                layout("inv ProductsFragment", INVESTING, R.layout.investing_fragment_products, CategorySwitchBinding::bind),
                layout("inv ProductRequestsFragment", INVESTING, R.layout.investing_fragment_product_requests, ListHeaderBinding::bind),
                layout("inv TradingIdeasFragment", INVESTING, R.layout.investing_fragment_ideas, IdeasBinding::bind),
                layout("inv IdeasDetailFragment", INVESTING, R.layout.investing_fragment_ideas_details, InvestingFragmentIdeasDetailsBinding::bind),
                layout("inv MamSummaryFragment", INVESTING, R.layout.investing_fragment_mam_summary, BalanceBinding::bind),
                layout("inv DividendsFragment", INVESTING, R.layout.investing_fragment_dividends, CountryListBinding::bind),
                layout("inv IpoFragment", INVESTING, R.layout.investing_fragment_ipo, InvestingFragmentIpoBinding::bind),
                layout("inv MenuFragment", INVESTING, R.layout.investing_fragment_more, ListBinding::bind),
                layout("inv AutoInvestListFragment", INVESTING, R.layout.investing_fragment_auto_invest_list, FabListBinding::bind),
                layout("inv AutoInvestDetailsFragment", INVESTING, R.layout.investing_fragment_auto_invest_details, OrderDetailsBinding::bind),
                layout("inv SettingsFragment", INVESTING, R.layout.investing_fragment_settings, InvestingFragmentSettingsBinding::bind),
                layout("inv ChangePasswordFragment", INVESTING, R.layout.investing_fragment_change_password, ChangePasswordBinding::bind),
                layout("inv BrowserFragment", INVESTING, R.layout.investing_fragment_browser, InvestingFragmentBrowserBinding::bind),
                layout("inv YoutubeDialogFragment", INVESTING, R.layout.investing_fragment_youtube_list, CloseListDialogBinding::bind),
                layout("inv InstrumentInfoFragment", INVESTING, R.layout.investing_fragment_instrument_info, PriceChangeBinding::bind),
                layout("inv InvestingOrderEntryFragment", INVESTING, R.layout.investing_fragment_order_entry, MarketOperationStepBinding::bind),
                layout("inv MarketInfoFragment", INVESTING, R.layout.investing_fragment_market_info, SymbolDialogBinding::bind),
                layout("inv ProductDocumentContentFragment", INVESTING, R.layout.investing_fragment_product_document_content, InvestingFragmentProductDocumentContentBinding::bind),
                layout("inv HeaderFragment", INVESTING, R.layout.investing_fragment_header, SymbolHeaderBinding::bind),
                layout("inv OrdersFragment", INVESTING, R.layout.investing_fragment_orders, OrdersBinding::bind),
                layout("inv OperationsFragment", INVESTING, R.layout.investing_fragment_operations, RefreshListBinding::bind),
                layout("inv PositionsBalanceFragment", INVESTING, R.layout.investing_fragment_positions_balance, ListTotalBinding::bind),
                layout("inv PieChartFragment", INVESTING, R.layout.investing_fragment_pie_chart, PieChartBinding::bind),
                layout("inv AccountInfoFragment", INVESTING, R.layout.investing_fragment_account_info, ChartSummaryBinding::bind),
                layout("inv LookupFragment", INVESTING, R.layout.investing_fragment_lookup, InstrumentSearchBinding::bind),
                layout("inv ChartFragment", INVESTING, R.layout.investing_fragment_chart, ChartControlsBinding::bind),
                // trading screens
                layout("SignInFragment", TRADING, R.layout.fragment_sign_in, LoginBinding::bind),
                layout("SignInBrowserFragment", TRADING, R.layout.fragment_sign_in_browser, BrowserBinding::bind),
                layout("WatchlistFragment", TRADING, R.layout.fragment_watchlist, MarketOverviewBinding::bind),
                layout("PositionsFragment", TRADING, R.layout.fragment_positions, PositionsBinding::bind),
                layout("OrdersFragment", TRADING, R.layout.fragment_orders, OrderListBinding::bind),
                layout("AssetsFragment", TRADING, R.layout.fragment_assets, AssetsListBinding::bind),
                layout("AlertsFragment", TRADING, R.layout.fragment_alerts, AlertsBinding::bind),
                layout("AccountDetailsFragment", TRADING, R.layout.fragment_account_details, AccountDetailsBinding::bind),
                layout("LookupFragment", TRADING, R.layout.fragment_lookup, InstrumentListBinding::bind),
                layout("ChartFragment", TRADING, R.layout.fragment_chart, ChartScreenBinding::bind),
                layout("SimpleOrderEntryFragment", TRADING, R.layout.fragment_simple_order_entry, MarketOperationBinding::bind),
                layout("SettingsFragment", TRADING, R.layout.fragment_settings, SettingsBinding::bind),
                layout("TradingIdeasFragment", TRADING, R.layout.fragment_ideas, IdeasScreenBinding::bind),
                layout("ProductsFragment", TRADING, R.layout.fragment_products, SliderToolbarBinding::bind),
                layout("StatementFragment", TRADING, R.layout.active_trading_fragment_statement, SwipeListBinding::bind),
                layout("HeatmapFragment", TRADING, R.layout.fragment_heatmap, HeatmapScreenBinding::bind),
                layout("PositionsBalanceFragment", TRADING, R.layout.active_trading_fragment_positions_balance, TotalTableBinding::bind),
                layout("MamSummaryFragment", TRADING, R.layout.fragment_mam_summary, PositionsListBinding::bind),
                layout("PortfolioPerformanceFragment", TRADING, R.layout.fragment_portfolio_performance, AssetDiagramBinding::bind),
                layout("PortfolioGrowthFragment", TRADING, R.layout.fragment_portfolio_growth, DataTableBinding::bind),
                layout("PortfolioMetricFragment", TRADING, R.layout.fragment_portfolio_metric, MetricsListBinding::bind),
                layout("ChangePasswordFragment", TRADING, R.layout.fragment_change_password, ChangePasswordDialogBinding::bind),
                layout("OptionsMasterFragment", TRADING, R.layout.fragment_options, StrategyListBinding::bind),
                layout("AlgorithmFragment", TRADING, R.layout.fragment_algorithm, ItemsSliderTableBinding::bind),
                layout("AutoInvestListFragment", TRADING, R.layout.active_trading_fragment_auto_invest_list, CoordinatorListBinding::bind),
                layout("PositionsAndAssetsFragment", TRADING, R.layout.fragment_positions_and_assets, PositionsAssetsSwitchBinding::bind),
                layout("HelpFragment", TRADING, R.layout.fragment_help, IntroductionBinding::bind),
                layout("LogsFragment", TRADING, R.layout.fragment_logs, SearchListBinding::bind));
    }

    private final int theme;
    private final Make make;

    public ScreenBindingsTest(String name, int theme, Make make) {
        this.theme = theme;
        this.make = make;
    }

    @Test
    public void inflatesThroughBinding() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme);
        ViewBinding binding = make.apply(LayoutInflater.from(context), new FrameLayout(context));
        assertNotNull(binding.getRoot());
    }
}
