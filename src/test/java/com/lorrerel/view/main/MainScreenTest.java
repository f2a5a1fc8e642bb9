package com.lorrerel.view.main;

import android.content.Intent;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.SharedValueHolder;
import com.lorrerel.core.notifications.TradeNotifier;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.watchlist.WatchlistManager;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.utils.panel.ScreenTarget;
import com.lorrerel.view.main.chart.drawings.ChartCursorViewModel;
import com.lorrerel.view.main.event.EventPresenter;
import com.lorrerel.view.main.chart.indicators3.IndicatorsPresenter;
import com.lorrerel.view.main.chart.proChart.ChartBar;
import com.lorrerel.view.main.chart.proChart.ProChart;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicatorType;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;
import com.lorrerel.view.login.LoginActivity;
import com.lorrerel.view.login.LoginScreenRun;

import kotlin.jvm.internal.Reflection;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 2, 16, 18, 22 and 45: after sign-in the main screen shows the account widget and its menu opens the watchlist, whose quotes move; a row opens its chart and its depth button the depth screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // text measured as a phone measures it, as in the start's host
public class MainScreenTest extends LoginScreenRun {

    @Test
    public void theMainScreenShowsTheAccountAndItsMenuOpensTheWatchlist() throws Exception {
        try (TradingServer server = standIn(null, null)) {
            MainActivity main = signInAsDemo();
            // the account widget shows the current account above the screen, and the phone menu bar is laid out under it
            View widget = main.findViewById(R.id.accountInfoWidget);
            assertEquals(View.VISIBLE, widget.getVisibility());
            assertEquals(AppSettings.INSTANCE.getAccountSettings().getCurrentAccount().getSymbolName(),
                    ((TextView) widget.findViewById(R.id.txtAccountInfoTitle)).getText().toString());
            assertTrue("the widget shows no account value", ((TextView) widget.findViewById(R.id.txtAccountInfoValue)).getText().length() > 0);
            ViewGroup menu = main.findViewById(R.id.mainMenu);
            assertTrue(menu.getChildCount() > 0 && menu.getChildAt(0).getHeight() > 0);
            // the account menu lists the watchlist, which opens the quotes screen
            widget.findViewById(R.id.btnAccountMenu).performClick();
            run(500);
            View row = rowWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.menu_title_watchlist));
            assertNotNull("the account menu has no watchlist", row);
            row.performClick();
            run(1000);
            Fragment watchlist = main.getSupportFragmentManager().findFragmentByTag("WatchlistFragment");
            assertNotNull(watchlist);
            // the server's lists arrived: its default list (all the server's instruments) is the one shown
            assertEquals("Markets", WatchlistManager.instance.getSelectedWatchlist().getName());
            // the picker offers it and the user's own list, which the user picks and then the default one again
            watchlist.getView().findViewById(R.id.btnCustomList).performClick();
            run(500);
            rowWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Metals and indices").performClick();
            run(500);
            assertEquals("Metals and indices", WatchlistManager.instance.getSelectedWatchlist().getName());
            rowWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Markets").performClick();
            run(500);
            assertEquals("Markets", WatchlistManager.instance.getSelectedWatchlist().getName());
            ShadowDialog.getLatestDialog().dismiss();
            // its first row shows the two prices the header names (bid and ask), and they move with the server's quotes
            ViewGroup quotes = watchlist.getView().findViewById(R.id.quoteList);
            String first = firstPrice(quotes);
            assertNotNull("no price in the watchlist's first row", first);
            List<String> prices = new ArrayList<>();
            numbers(quotes.getChildAt(0), prices);
            assertEquals("the row's prices: " + prices, 2, prices.size());
            assertTrue("bid above ask: " + prices, Double.parseDouble(prices.get(0).replaceAll("[^\\d.]", "")) <= Double.parseDouble(prices.get(1).replaceAll("[^\\d.]", "")));
            String now = first;
            for (long end = System.currentTimeMillis() + 60000; first.equals(now) && System.currentTimeMillis() < end; ) {
                run(500);
                now = firstPrice(quotes);
            }
            assertTrue("the price did not move: " + first, now != null && !first.equals(now));

            // the row's depth button opens the market depth, and back returns to the list
            View depth = quotes.getChildAt(0).findViewById(R.id.btnMarketDepth);
            assertEquals(View.VISIBLE, depth.getVisibility());
            depth.performClick();
            run(1500);
            Fragment depthScreen = main.getSupportFragmentManager().findFragmentByTag("MarketDepthFragment");
            assertNotNull("the depth button opened no depth screen", depthScreen);
            // its book is the row's symbol's: each row a bid beside a higher ask
            ViewGroup book = depthScreen.getView().findViewById(R.id.list);
            assertTrue("the depth screen shows no book", book.getChildCount() >= 2);
            double bid = Double.parseDouble(((TextView) book.getChildAt(0).findViewById(R.id.txtPrice)).getText().toString());
            double ask = Double.parseDouble(((TextView) book.getChildAt(1).findViewById(R.id.txtPrice)).getText().toString());
            assertTrue("bid " + bid + " not below ask " + ask, bid < ask);
            main.getSupportFragmentManager().popBackStackImmediate();
            run(1500);
            // a tap on a row's symbol reaches the row, which opens its chart
            quotes = main.getSupportFragmentManager().findFragmentByTag("WatchlistFragment").getView().findViewById(R.id.quoteList);
            firstPrice(quotes);
            rowWithText(quotes, "EURUSD").performClick();
            run(1500);
            Fragment chartScreen = main.getSupportFragmentManager().findFragmentByTag("ChartFragment");
            assertNotNull("the row opened no chart", chartScreen);
            // the chart's history arrives and its newest bar is placed inside the plot
            ProChart chart = chartScreen.getView().findViewById(R.id.proChart);
            for (long end = System.currentTimeMillis() + 60000; !chart.getHasCorrectData() && System.currentTimeMillis() < end; ) {
                run(500);
            }
            assertTrue("no chart history arrived", chart.getHasCorrectData());
            run(1000);
            ChartBar last = chart.getCashItem().getBars().get(chart.getCashItem().getBars().size() - 1);
            RectF plot = chart.getMainWindow().getPlotRect();
            float x = chart.getMainWindow().getCursorInfo().indexToX((double) last.getStartTime());
            float y = chart.getMainWindow().getCursorInfo().priceToY(last.getClose());
            assertTrue("the newest bar at " + x + "," + y + " lies outside the plot " + plot, x > plot.left && x <= plot.right && y > plot.top && y < plot.bottom);
            // an indicator picked in the chart's list counts under "Added indicators" at once
            IndicatorsPresenter indicators = main.getScope().get(Reflection.getOrCreateKotlinClass(IndicatorsPresenter.class), null, null);
            indicators.addIndicator(IndicatorKind.SMA);
            assertEquals(List.of(IndicatorKind.SMA), indicators.getIndicatorsMap().get(EIndicatorType.ADD));
            // a drawing tool picked in the chart's list is placed where the chart is tapped: a horizontal line at the tapped price
            ChartCursorViewModel drawings = main.getScope().get(Reflection.getOrCreateKotlinClass(ChartCursorViewModel.class), null, null);
            drawings.addDrawing(DrawingType.HORIZONTAL_LINE);
            float tapY = (plot.top + plot.bottom) / 2;
            double tapped = chart.getMainWindow().getCursorInfo().yToPrice(tapY);
            chart.onSingleTap(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (plot.left + plot.right) / 2, tapY, 0));
            assertEquals(1, chart.getAllActiveDrawings().size());
            assertEquals(DrawingType.HORIZONTAL_LINE, chart.getAllActiveDrawings().get(0).getCore().getToolType());
            assertEquals(tapped, chart.getAllActiveDrawings().get(0).getCore().getPoints().getPoint(0).getValue(1), 1e-9);
            // the line's settings page, picked in the drawings list, shows its price in the price box
            chartScreen.getView().findViewById(R.id.btnChartDrawings).performClick();
            drawings.selectDrawing(0);
            run(1000);
            TextView price = chartScreen.getView().findViewById(R.id.edPrice);
            assertEquals(tapped, Double.parseDouble(price.getText().toString().replace(",", "")), 1e-4);
            // after a timeframe change the indicator is computed on the new timeframe's bars
            rowWithText(chartScreen.getView().findViewById(R.id.lstAggregationBar), "1m").performClick();
            run(1500);
            assertTrue("the indicator kept the old timeframe's bars", chart.getCashItem() == chart.getAllActiveIndicators().get(0).getIndicatorModule().getCashItem());
        }
    }

    /** Job 58: a tap on an event log row opens the chart of its event's symbol. */
    @Test
    public void aTappedEventOpensTheChartOfItsSymbol() throws Exception {
        try (TradingServer server = standIn(null, null)) {
            MainActivity main = signInAsDemo();
            AppSettings.INSTANCE.setOrderSending(false);
            SymbolID eurusd = new SymbolID(1, 101L, false, 0);
            SymbolInfo symbol = ApiManager.INSTANCE.getSessionManager().getDataCache().getPositionsByKey().get(eurusd);
            ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().subscribeLevel1(eurusd, this, null);
            await("a quote", () -> !Double.isNaN(symbol.getPrimaryCalc().getBidPrice()));
            Order order = new Order(eurusd);
            order.setSymbolInfo(symbol);
            order.setAccountId(1001);
            order.setOrderType(1);
            order.setActive(true);
            order.setAmount(new java.math.BigDecimal("0.1"));
            ApiManager.INSTANCE.getConnectionManager().submitOrders(order);
            await("the fill's event", () -> TradeNotifier.INSTANCE.getHistory().stream().anyMatch(event -> event.getFilter() instanceof ScreenTarget.PositionsTarget));
            EventPresenter log = new EventPresenter(main.getRouter());
            log.onViewReady();
            log.onItemClick(0);
            run(1500);
            assertNotNull("the event opened no chart", main.getSupportFragmentManager().findFragmentByTag("ChartFragment"));
            assertEquals(eurusd, SharedValueHolder.INSTANCE.getValue());
        }
    }

    @Test
    public void moreListsTheItemsBehindTheBarAndOneOpensItsScreen() throws Exception {
        try (TradingServer server = standIn(null, null)) {
            MainActivity main = signInAsDemo();
            rowWithText(main.findViewById(R.id.mainMenu), main.getString(R.string.menu_title_more)).performClick();
            run(1000);
            Fragment more = main.getSupportFragmentManager().findFragmentByTag("MoreFragment");
            assertNotNull("More did not open", more);
            ViewGroup list = more.getView().findViewById(R.id.moreList);
            layOut(list, 2000);
            // the bar's own items stay on the bar; More holds the rest of the menu
            assertNull(rowWithText(list, main.getString(R.string.menu_title_orders)));
            View settings = rowWithText(list, main.getString(R.string.menu_title_settings));
            assertNotNull("More has no settings", settings);
            settings.performClick();
            run(1000);
            assertNotNull("Settings did not open", main.getSupportFragmentManager().findFragmentByTag("SettingsFragment"));
        }
    }

    @Test
    public void aPushedMessageOpensTheInbox() throws Exception {
        // the data file allows the inbox on the demo user's accounts
        try (TradingServer server = standIn(null, null)) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            typeAndLogIn(login, "demo", "demo1234");
            Intent started = nextActivity(60000);
            assertNotNull("the main screen did not open", started);
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, started).setup();
            MainActivity main = controller.get();
            run(3000);

            // a pushed message (panel action 4) opens the inbox at that message
            controller.newIntent(new Intent().putExtra("panel_action", "4").putExtra("ID", "9002"));
            run(1000);
            Fragment inbox = main.getSupportFragmentManager().findFragmentByTag("NotificationsFragment");
            assertNotNull("the push did not open the inbox", inbox);
            assertEquals(9002L, inbox.getArguments().getLong("BUNDLE_KEY_BROKER_MESSAGE_ID"));
        }
    }

    /** The row that a tap on the given text reaches: the text's nearest clickable ancestor. */
    private static View rowWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The price in the list's first row. The window gets no layout pass here, so the list is laid out first. */
    private static String firstPrice(ViewGroup list) {
        layOut(list, 400);
        return list.getChildCount() > 0 ? number(list.getChildAt(0)) : null;
    }

    /** Lays a list out at the given height, so that it makes the rows that fit. */
    private static void layOut(ViewGroup list, int height) {
        forceLayout(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, height);
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) forceLayout(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The texts that are decimal numbers (prices), in the order shown. */
    private static void numbers(View view, List<String> found) {
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().matches("(\\S+ )?[\\d,]+\\.\\d+")) {
            found.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) numbers(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** The first text that is a decimal number (a price). */
    private static String number(View view) {
        // a price, after its instrument's currency sign when the instrument names its currency
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().matches("(\\S+ )?[\\d,]+\\.\\d+")) {
            return ((TextView) view).getText().toString().trim();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = number(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
