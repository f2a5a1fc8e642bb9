package com.lorrerel.view.main.portfolio2;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.utils.panel.AppType;
import com.lorrerel.view.login.LoginActivity;
import com.lorrerel.view.login.LoginScreenRun;
import com.lorrerel.view.main.MainActivity;
import com.lorrerel.view.main.accountmenu.PortfolioAccountFragment;
import com.lorrerel.view.main.chart.linearChart.LinearChart;
import com.lorrerel.view.main.chart.linearChart.LinearSeries;
import com.lorrerel.view.main.portfolioreturns.ReturnsChartFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 50-53 and 58, the portfolio manager: the account menu's switch opens the portfolio screens
 * before the server has assigned a portfolio account, the performance lists the assets and toggles
 * its diagram, and the returns open in the manager's own screen over its bar chart.
 */
public class PortfolioManagerScreenTest extends LoginScreenRun {

    @After
    public void tradingAgain() {
        // the app type outlives the test in the settings object; the next tests start as the trading app
        AppSettings.INSTANCE.setAppType(AppType.TRADING_APP);
    }


    @Test
    public void theAccountMenusPortfolioManagerOpensThePortfolioScreens() throws Exception {
        try (TradingServer server = standIn(null, null)) {
            MainActivity main = signInAsDemo();
            main.findViewById(R.id.accountInfoWidget).findViewById(R.id.btnAccountMenu).performClick();
            run(500);
            tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.account_menu_title_portfolio_manager));
            run(2000);
            assertEquals(AppType.TRADING_PORTFOLIO_APP, AppSettings.INSTANCE.getAppType());
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("PortfolioAccountFragment") instanceof PortfolioAccountFragment);
            // with no portfolio account assigned yet, the current account stays the one worked with
            assertEquals("D-1001", AppSettings.INSTANCE.getAccountSettings().getCurrentAccount().getSymbolName());
        }
    }

    @Test
    public void thePerformanceListsTheAssetsAndItsDiagramToggles() throws Exception {
        try (TradingServer server = standIn(null, null)) {
            typeAndLogIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "portfolio", "portfolio1");
            MainActivity main = Robolectric.buildActivity(MainActivity.class, nextActivity(60000)).setup().get();
            // the portfolio account opens on its performance: its assets' rows (with their logos) under the diagram
            await("the assets are loaded", () -> main.findViewById(R.id.assetList) != null && ((RecyclerView) main.findViewById(R.id.assetList)).getAdapter() != null
                    && ((RecyclerView) main.findViewById(R.id.assetList)).getAdapter().getItemCount() == 4);
            View screen = main.getSupportFragmentManager().findFragmentByTag("PortfolioPerformanceFragment").getView();
            screen.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 360, 800);
            assertTrue(((RecyclerView) main.findViewById(R.id.assetList)).getChildCount() > 0);
            View diagram = main.findViewById(R.id.sectorDiagram);
            main.findViewById(R.id.btnDiagram).performClick();
            run(500);
            assertEquals(View.GONE, diagram.getVisibility());
            main.findViewById(R.id.btnDiagram).performClick();
            run(500);
            assertEquals(View.VISIBLE, diagram.getVisibility());
        }
    }

    @Test
    public void theReturnsOpenInTheManagersScreenOverItsChart() throws Exception {
        try (TradingServer server = standIn(null, null)) {
            MainActivity main = signInAsDemo();
            tapText(main.findViewById(R.id.mainMenu), main.getString(R.string.menu_title_more));
            run(1000);
            tapText(main.getWindow().getDecorView(), main.getString(R.string.menu_title_portfolio_return));
            run(1500);
            Fragment manager = main.getSupportFragmentManager().findFragmentByTag("PortfolioManagerFragment");
            assertTrue(manager instanceof PortfolioManagerFragment);
            // the dates' columns, and the chart whose attach asked the server for the returns
            assertEquals(main.getString(R.string.portfolio_manager_title_date), ((TextView) manager.getView().findViewById(R.id.txtTableHeaderColumn0)).getText().toString());
            Fragment chartScreen = manager.getChildFragmentManager().findFragmentByTag("PortfolioReturnsChartFragment");
            assertTrue(chartScreen instanceof ReturnsChartFragment);
            // each month's bar stands at its date, where the chart's grid labels it (demo's November and December)
            LinearSeries series = ((LinearChart) chartScreen.getView().findViewById(R.id.chart)).getLinearSeries();
            await("the returns", () -> series.getBars().size() == 2);
            for (int i = 0; i < series.getBars().size(); i++) {
                assertEquals(i, (int) series.toValue(series.getBars().get(i).getDate()));
            }
            // laid out on a phone's screen, the chart leaves the dates' list room under it
            View screen = manager.getView();
            screen.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 360, 640);
            assertTrue(screen.findViewById(R.id.dataList).getHeight() > 0);
        }
    }
}
