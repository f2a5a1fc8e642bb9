package com.lorrerel.view.main.optionMaster.contract;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.SignedInApp;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.core.model.OptionSymbol;
import com.lorrerel.core.symbolinfo.MarketOperationFormatter;
import com.lorrerel.core.symbolinfo.QuoteInfoProvider;
import com.lorrerel.core.symbolinfo.WatchlistItemBuilder;
import com.lorrerel.investing.ui.marketoperation.MarketOperationFields;
import com.lorrerel.investing.ui.marketoperation.OrderEntry;
import com.lorrerel.investing.ui.orderentry.OrderEntryType;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.view.main.MainActivity;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.optionChart.OptionChart;
import com.lorrerel.view.main.optionMaster.LegOrderPanel;
import com.lorrerel.view.main.optionMaster.OptionMaster;
import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter;
import com.lorrerel.view.main.optionMaster.strategies.OptionStraddle;
import com.lorrerel.view.main.optionMaster.strategies.SingleOptionStrategy;
import com.lorrerel.view.main.watchlist.WatchlistDialogs;
import com.lorrerel.view.main.watchlist.WatchlistPresenter;

import org.junit.Test;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 33, options master: the watchlist's option chain of US500 (its instrument names the stand-in's option root)
 * shows the root's expiries and strikes with the bids and asks of calls and puts; a straddle picked from the
 * strategy list takes the call and the put of one strike as its legs, which the paper order lists. A call that a
 * session before this one bought is among the account's positions at sign-in.
 */
public class OptionsMasterTest extends SignedInApp {
    private static final SymbolID US500 = new SymbolID(1, 301L, false, 0);

    /** The stand-in's data with account 1001 holding the first expiry's 5200 call of the index, bought before. */
    @Override
    protected Path data() throws Exception {
        String json = Files.readString(Paths.get(TradingServer.DEFAULT_DATA)).replace("\"holdings\": [",
                "\"holdings\": [{\"account\": 1001, \"instrument\": 3011008, \"side\": 0, \"amount\": 1, \"openTime\": 1796889600000},");
        Path copy = Files.createTempFile("options", ".json");
        Files.writeString(copy, json);
        return copy;
    }

    @Test
    public void anOptionBoughtInAnEarlierSessionIsListedAtSignIn() throws Exception {
        SymbolID call = new SymbolID(1, 3011008L, false, 0);
        await(() -> cache().getPositions().values().stream().anyMatch(position -> call.equals(position.getSymbolId())));
    }

    @Test
    public void theChainQuotesStrikesAndAStraddleMakesTwoLegsOfThePaperOrder() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SymbolInfo index = cache().getPositionsByKey().get(US500);
        assertEquals(1, index.getInstrument().getInstrumentRefs().size());
        WatchlistPresenter watchlist = new WatchlistPresenter(activity.getRouter(), new WatchlistDialogs(), koin(QuoteInfoProvider.class), koin(WatchlistItemBuilder.class));
        watchlist.showSymbolMenu(index);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("OptionsMasterFragment") != null);
        OptionsMasterFragment screen = (OptionsMasterFragment) activity.getSupportFragmentManager().findFragmentByTag("OptionsMasterFragment");
        OptionsMasterChainPresenter chain = screen.getPresenter();
        await(() -> !chain.getSelectedPapers().isEmpty());
        assertEquals("two expiries", 2, chain.getPapers().getPapers().size());
        List<OptionSymbol> rows = chain.getSelectedPapers();
        OptionSymbol row = rows.get(0);
        await(() -> !Double.isNaN(row.getSymbolCall().getPrimaryCalc().getBidPrice()) && !Double.isNaN(row.getSymbolPut().getPrimaryCalc().getAskPrice()));
        assertTrue(row.getSymbolCall().getPrimaryCalc().getBidPrice() < row.getSymbolCall().getPrimaryCalc().getAskPrice());

        screen.requireView().findViewById(R.id.btnStrategy).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog(), "Straddle");
        await(() -> chain.getPapers().getOrderCount() == 2);
        assertTrue(chain.getPapers().getCurrentStrategy() instanceof OptionStraddle);
        // a quote of a leg's option moves the price of its market order (the panel's updateQuote)
        OptionMaster leg = chain.getPapers().getOrderList().get(0);
        BigDecimal first = leg.getOrder().getPrice();
        await(() -> leg.getOrder().getPrice().compareTo(first) != 0);

        screen.requireView().findViewById(R.id.btnOrderEntry).performClick();
        await(() -> screen.getChildFragmentManager().findFragmentByTag("OrdersSettingFragment") != null);
        Fragment order = screen.getChildFragmentManager().findFragmentByTag("OrdersSettingFragment");
        RecyclerView legs = order.requireView().findViewById(R.id.marketOperationList);
        await(() -> legs.getAdapter() != null && legs.getAdapter().getItemCount() == 2);
    }

    /** The investing option page's leg: its order dialog's choice rows are its order entry's (the option's order types, the quantity modes). */
    @Test
    public void anInvestingLegsOrderRowsAreItsOrderEntrys() throws Exception {
        SymbolID call = new SymbolID(1, 3011008L, false, 0);
        await(() -> cache().getPositionsByKey().get(call) != null);
        OrderEntry entry = new OrderEntry(new MarketOperationFields(RuntimeEnvironment.getApplication()), koin(MarketOperationFormatter.class));
        entry.submitOrder(OrderEntryType.SIMPLE, quoted(call), ActionSource.MOB_INV_WATCHLIST_OPTION_OE, null, null, null, 1, null, null, null, null, true, false);
        for (ListItem<?> row : new LegOrderPanel(entry).getSecondaryItems()) {
            assertFalse(((ListItem.ChoiceItem2<?>) row).getItemTitleList().invoke().isEmpty());
        }
    }

    /** A single option opened on a papers presenter that has no underlying picked yet gets its order panel. */
    @Test
    public void aSingleOptionOpenedBeforeAnUnderlyingIsPickedGetsItsPanel() throws Exception {
        OptionsMasterChainPresenter chain = openChain(Robolectric.buildActivity(MainActivity.class).setup().get());
        SymbolID call = chain.getSelectedPapers().get(0).getSymbolCall().getSymbolId();
        OptionsMasterPapersPresenter papers = new OptionsMasterPapersPresenter(GlobalContext.INSTANCE.get().getScope("OPTION_MASTER"));
        papers.setCurrentStrategy(new SingleOptionStrategy());
        assertNotNull(papers.openOrder(call, 1));
    }

    /** After the app is paused and resumed, a quote of a leg's option still moves the price of its market order. */
    @Test
    public void aLegsPriceFollowsQuotesAfterThePageIsPausedAndResumed() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        OptionsMasterChainPresenter chain = openChain(controller.get());
        SymbolID call = chain.getSelectedPapers().get(0).getSymbolCall().getSymbolId();
        OptionMaster leg = chain.getPapers().openOrder(call, 1);
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        BigDecimal before = leg.getOrder().getPrice();
        await(() -> leg.getOrder().getPrice().compareTo(before) != 0);
    }

    /** A leg's market sell order (the leg a chain's option opens with) is valued at the option's bid, the side a sell is filled at. */
    @Test
    public void aLegsMarketSellIsValuedAtTheBid() throws Exception {
        OptionsMasterChainPresenter chain = openChain(Robolectric.buildActivity(MainActivity.class).setup().get());
        OptionMaster leg = chain.getPapers().openOrder(chain.getSelectedPapers().get(0).getSymbolCall().getSymbolId(), 1);
        assertTrue(leg.getOrder().isMarketOrder() && leg.getOrder().isSell());
        await(() -> leg.getProfit() == leg.getInstrument().getPrimaryCalc().getBidPriceForRequest(leg.getOrder().getPosition()));
    }

    /** The strategy's chart, back from a screen opened over it, shows its leg's figures again. */
    @Test
    public void theChartShowsItsLegsFiguresAgainAfterAScreenOnTopGoesBack() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        OptionsMasterChainPresenter chain = openChain(activity);
        chain.getPapers().openOrder(chain.getSelectedPapers().get(0).getSymbolCall().getSymbolId(), 1);
        activity.getRouter().openOptionsMasterChart(chain.getPapers().getSelectedSymbol());
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("OptionsMasterChartFragment") != null);
        Fragment chart = activity.getSupportFragmentManager().findFragmentByTag("OptionsMasterChartFragment");
        await(() -> ((RecyclerView) chart.requireView().findViewById(R.id.optionFields)).getAdapter().getItemCount() > 0);
        activity.getRouter().openAccount();
        ShadowLooper.idleMainLooper();
        activity.onBackPressed();
        await(() -> chart.getView() != null && ((RecyclerView) chart.requireView().findViewById(R.id.optionFields)).getAdapter().getItemCount() > 0);
        RecyclerView figures = chart.requireView().findViewById(R.id.optionFields);
        figures.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        figures.layout(0, 0, 400, 800);
        assertTrue(figures.getChildCount() > 0);
    }

    /** The chart's price axis labels the underlier prices that its lines are drawn over. */
    @Test
    public void theChartsPriceAxisIsLabelled() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        OptionsMasterChainPresenter chain = openChain(activity);
        chain.getPapers().openOrder(chain.getSelectedPapers().get(0).getSymbolCall().getSymbolId(), 1);
        activity.getRouter().openOptionsMasterChart(chain.getPapers().getSelectedSymbol());
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("OptionsMasterChartFragment") != null);
        OptionChart chart = activity.getSupportFragmentManager().findFragmentByTag("OptionsMasterChartFragment").requireView().findViewById(R.id.optionChart);
        await(chart::getHasCorrectData);
        List<String> labels = new java.util.ArrayList<>();
        ChartWindowManager windows = chart.getWindowContainer();
        windows.getChartRenderer().draw(null, new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888)) {
            @Override public void drawText(String text, float x, float y, Paint paint) { labels.add(text); }
        }, windows.getMainWindow(), windows);
        assertFalse(labels.isEmpty());
    }

    /** The options page of US500 opened from the watchlist, once its chain has rows. */
    private OptionsMasterChainPresenter openChain(MainActivity activity) throws Exception {
        WatchlistPresenter watchlist = new WatchlistPresenter(activity.getRouter(), new WatchlistDialogs(), koin(QuoteInfoProvider.class), koin(WatchlistItemBuilder.class));
        watchlist.showSymbolMenu(cache().getPositionsByKey().get(US500));
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("OptionsMasterFragment") != null);
        OptionsMasterChainPresenter chain = ((OptionsMasterFragment) activity.getSupportFragmentManager().findFragmentByTag("OptionsMasterFragment")).getPresenter();
        await(() -> !chain.getSelectedPapers().isEmpty());
        return chain;
    }

    /** A tap on the row of the dialog that shows the text. */
    private static void tap(Dialog dialog, String text) {
        View found = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, found);
        while (!found.hasOnClickListeners()) found = (View) found.getParent();
        found.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
