package com.lorrerel.view.main.tradingcentral;

import android.view.View;
import android.widget.TextView;

import com.lorrerel.StandInSession;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.menu.MenuTradingCentral;
import com.lorrerel.core.model.Article;
import com.lorrerel.core.model.ChartLevels;
import com.lorrerel.core.symbolinfo.TradingCentralRows;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.utils.panel.TradingCentralType;
import com.lorrerel.view.main.MainActivity;
import com.lorrerel.view.main.chart.proChart.ProChart;
import com.lorrerel.view.main.chart.proChart.renderers.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.studies.core.pivotpoints.PivotPoints;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 30, Trading Central: with the account's rule and the server's research link the menu item is offered; the
 * screen opened by the router loads the technical, alert and candlestick feeds of the first symbol from the link's
 * addresses, its pivot chart gets the symbol's price bars, and a symbol with no research code gets no feed (the empty
 * state).
 */
public class TradingCentralTest extends StandInSession {

    @Test
    public void theFeedsOfTheSymbolAreShownAndASymbolWithoutResearchCodeShowsTheEmptyState() throws Exception {
        await(() -> new MenuTradingCentral(() -> kotlin.Unit.INSTANCE).isAvailable());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getRouter().openTradingCentral();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("TradingCentralFragment") != null);
        TradingCentralFragment screen = (TradingCentralFragment) activity.getSupportFragmentManager().findFragmentByTag("TradingCentralFragment");
        TradingCentralPresenter presenter = (TradingCentralPresenter) screen.createPresenter();
        // the euro, picked in the screen's symbol list (the screen starts on the symbol map's first symbol, which the hash order decides)
        presenter.onSymbolChanged(new SymbolID(1, 101L, false, 0));
        // loaded once the screen's progress is hidden
        await(() -> presenter.getTechnicalData().getItems() != null && screen.getView().findViewById(R.id.progressLoad).getVisibility() == View.GONE);

        List<Article> technical = presenter.getTechnicalData().getItems().getArticle();
        assertEquals("Euro vs US Dollar", ((TextView) screen.getView().findViewById(R.id.spSymbol)).getText().toString());
        assertTrue(technical.get(0).getAnalysis().getContent().getStory().getTitle().startsWith("EURUSD: "));
        assertNotNull(technical.get(0).getAnalysis().getContent().getHeader().getOption().getChartlevels().getPivot());
        assertFalse(presenter.getAlertsData().getItems().getArticle().isEmpty());
        assertFalse(presenter.getCandlestickData().getItems().getArticle().isEmpty());
        // the pivot chart's history, asked for the account at the chart's timeframe, brings its bars (not only the quote's)
        ProChart chart = screen.getView().findViewById(R.id.proChart);
        await(() -> chart.getCashItem() != null && chart.getCashItem().getBars().size() > 1);

        // the index has no research code in the data file: nothing is asked, the screen shows its empty state
        presenter.onSymbolChanged(new SymbolID(1, 301L, false, 0));
        await(() -> presenter.getTechnicalData().getItems() == null
                && screen.getView().findViewById(R.id.btnPlaceHolder).getVisibility() == View.VISIBLE);
        assertNull(presenter.getAlertsData().getItems());
    }

    @Test
    public void theChartsFirstResistanceIsTheArticlesFirstResistanceLevel() throws Exception {
        await(() -> new MenuTradingCentral(() -> kotlin.Unit.INSTANCE).isAvailable());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getRouter().openTradingCentral();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("TradingCentralFragment") != null);
        TradingCentralFragment screen = (TradingCentralFragment) activity.getSupportFragmentManager().findFragmentByTag("TradingCentralFragment");
        TradingCentralPresenter presenter = (TradingCentralPresenter) screen.createPresenter();
        presenter.onSymbolChanged(new SymbolID(1, 101L, false, 0));
        await(() -> presenter.getTechnicalData().getItems() != null && screen.getView().findViewById(R.id.progressLoad).getVisibility() == View.GONE);

        // the first technical article picked: its levels go onto the pivot chart
        Article article = presenter.getTechnicalData().getItems().getArticle().get(0);
        ChartLevels levels = article.getAnalysis().getContent().getHeader().getOption().getChartlevels();
        presenter.onTradingCentralLoaded(article, TradingCentralType.TECHNICAL_ANALYSIS);
        ProChart chart = screen.getView().findViewById(R.id.proChart);
        PivotPoints pivots = null;
        for (IndicatorRenderer indicator : chart.getAllActiveIndicators()) {
            if (indicator.getIndicatorModule().getCore() instanceof PivotPoints) {
                pivots = (PivotPoints) indicator.getIndicatorModule().getCore();
            }
        }
        assertNotNull(pivots);
        assertEquals(new BigDecimal(levels.getResistance1().trim()), pivots.getResistance1().getValue());
    }

    @Test
    public void aCandlestickWithoutAnOpinionStillGivesItsOtherRows() {
        Article article = new Gson().fromJson("{\"analysis\":{\"content\":{\"header\":{\"option\":{\"last\":\"1.1\",\"watch\":[]}}}}}", Article.class);
        // the date row and the last price row; only the trend row is skipped
        assertEquals(2, new TradingCentralRows(RuntimeEnvironment.getApplication()).getCandlestickRows(article).size());
    }
}
