package com.lorrerel.view.main.marketoperation2;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.view.main.chart.proChart.ProChart;
import com.lorrerel.view.main.chart.proChart.renderers.markers.PositionTool;
import com.lorrerel.view.login.LoginScreenRun;
import com.lorrerel.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 35: the chart's quick order entry shows its Buy and Sell once loaded, and a confirmed Buy becomes a position that the chart draws, its line's plate with side, quantity and P/L. */
public class SimpleOrderEntryTest extends LoginScreenRun {
    private static final SymbolID EURUSD = new SymbolID(1, 101L, false, 0);

    @Test
    public void theChartsQuickBuyConfirmedBecomesAPosition() throws Exception {
        try (TradingServer server = standIn(null, null)) {
            MainActivity main = signInAsDemo();
            main.findViewById(R.id.btnAccountMenu).performClick();
            run(500);
            tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.menu_title_watchlist));
            run(1500);
            tapText(main.getSupportFragmentManager().findFragmentByTag("WatchlistFragment").getView(), "EURUSD");
            run(1500);
            Fragment chart = main.getSupportFragmentManager().findFragmentByTag("ChartFragment");
            assertNotNull("the row opened no chart", chart);
            chart.getView().findViewById(R.id.btnCreateOrder).performClick();
            run(2000);
            SimpleOrderEntryFragment entry = null;
            for (Fragment f : chart.getChildFragmentManager().getFragments()) {
                if (f instanceof SimpleOrderEntryFragment) entry = (SimpleOrderEntryFragment) f;
            }
            assertNotNull("the chart's order button opened no quick order entry", entry);
            // once loaded, the progress is gone and the Buy and Sell buttons and the account row show
            View view = entry.getView();
            await("the quick order entry stays loading", () -> view.findViewById(R.id.progressLoad).getVisibility() == View.GONE);
            assertTrue("the account row is hidden", view.findViewById(R.id.idMarketOperationAccount).isShown());
            View buy = view.findViewById(R.id.id_arrow_side_buy);
            assertTrue("no Buy button shows", buy != null && buy.isShown());
            assertTrue("no Sell button shows", view.findViewById(R.id.id_arrow_side_sell).isShown());
            int before = ApiManager.INSTANCE.getSessionManager().getDataCache().getPositions().size();
            buy.performClick();
            run(1000);
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertNotNull("Buy asked for no confirmation", findText(confirm.getWindow().getDecorView(), "EURUSD"));
            tapText(confirm.getWindow().getDecorView(), "Ok");
            await("the Buy made no position", () -> ApiManager.INSTANCE.getSessionManager().getDataCache().getPositions().values().stream()
                    .anyMatch(p -> EURUSD.equals(p.getSymbolId())) && ApiManager.INSTANCE.getSessionManager().getDataCache().getPositions().size() > before);
            // the chart draws the new position as a line of its trade overlay
            ProChart proChart = chart.getView().findViewById(R.id.proChart);
            await("the chart draws no line for the position", () -> proChart.getMainWindow().getToolRenderer().getRenderersByKey().values().stream()
                    .anyMatch(tool -> tool instanceof PositionTool && EURUSD.equals(tool.getTradeInfo().getSymbol())));
            // the line's plate shows the position's side and quantity and its P/L
            PositionTool line = (PositionTool) proChart.getMainWindow().getToolRenderer().getRenderersByKey().values().stream()
                    .filter(tool -> tool instanceof PositionTool).findFirst().get();
            assertEquals("Buy 1,000", line.getSideAndQuantity());
            await("the position's line shows no P/L: " + line.getDescription(), () -> line.getDescription().matches("\\$ -?[0-9.]+"));
        }
    }
}
