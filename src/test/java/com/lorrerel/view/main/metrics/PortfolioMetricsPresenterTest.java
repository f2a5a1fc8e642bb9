package com.lorrerel.view.main.metrics;

import com.lorrerel.SignedInApp;
import com.lorrerel.core.model.MetricItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Bounds;
import com.lorrerel.profinanceapi.types.PerformanceMetric;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 51: the portfolio metrics get the account's invested amount, largest drawdown and best and worst month, with each holding's best and worst month. */
public class PortfolioMetricsPresenterTest extends SignedInApp {

    @Override
    protected String[] user() {
        return new String[]{"portfolio", "portfolio1"};
    }

    @Test
    public void metricsAreCalculatedForTheAccountsHoldings() throws Exception {
        PortfolioMetricsPresenter presenter = screen(PortfolioMetricsPresenter.class);
        List<String> calls = new ArrayList<>();
        presenter.attachView(fakeView(PortfolioMetricsView.class, calls));
        presenter.subscribeEvents();
        presenter.loadInitial();
        Map<PerformanceMetric, Bounds> metrics = ApiManager.INSTANCE.getSessionManager().getPortfolioCache().getMetrics();
        await(() -> shownAmount(presenter, PerformanceMetric.INVESTED_AMOUNT) != null && metrics.containsKey(PerformanceMetric.MAX_DRAWDOWN)
                && metrics.containsKey(PerformanceMetric.WORST_MONTH) && metrics.get(PerformanceMetric.WORST_MONTH).getItems().size() == 4);
        // what the three holdings cost: 2 US500, 10 oz of gold and 5,000 euros at their opening prices, in the row the list shows
        double invested = metrics.get(PerformanceMetric.INVESTED_AMOUNT).getUpper();
        assertTrue(invested > 25000 && invested < 50000);
        assertEquals(String.format("$ %,.2f", invested), shownAmount(presenter, PerformanceMetric.INVESTED_AMOUNT));
        assertTrue(metrics.get(PerformanceMetric.MAX_DRAWDOWN).getLower() <= 0);
        Bounds worst = metrics.get(PerformanceMetric.WORST_MONTH);
        // a row per holding and the cash's
        assertEquals(4, worst.getItems().size());
        // the rows' values were redrawn after the answers (showItem only moves the highlight)
        assertEquals("scrollToTop", calls.get(calls.size() - 1));
        presenter.clearDisposables();
    }

    /** The amount the metric's row shows in the list the view is given; null while the row has none. */
    private static String shownAmount(PortfolioMetricsPresenter presenter, PerformanceMetric metric) {
        for (MetricItem item : presenter.getItems()) {
            if (item.getMetric() == metric && item.getTertiaryColumn() != null) {
                return item.getTertiaryColumn().getDisplayText();
            }
        }
        return null;
    }

    /** What the main screen's scope gives a fragment of it, as the app's fragments get their presenters. */
    private org.koin.core.scope.Scope main;

    private <T> T screen(Class<T> type) {
        if (main == null) {
            main = org.koin.core.context.GlobalContext.INSTANCE.get().createScope("main",
                    new org.koin.core.qualifier.TypeQualifier(kotlin.jvm.JvmClassMappingKt.getKotlinClass(com.lorrerel.view.main.MainActivity.class)), null);
        }
        return main.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(type), null, null);
    }
}
