package com.lorrerel.view.main.growth.table;

import com.lorrerel.SignedInApp;
import com.lorrerel.core.model.GrowthDateItem;
import com.lorrerel.view.main.growth.chart.GrowthChartPresenter;
import com.lorrerel.view.main.growth.chart.GrowthChartView;

import org.junit.Test;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 52: portfolio growth lists the account's equity of each day since it opened (1 September 2026), and the chart gets the same days. */
public class GrowthTablePresenterTest extends SignedInApp {

    @Override
    protected String[] user() {
        return new String[]{"portfolio", "portfolio1"};
    }

    @Test
    public void growthListsTheEquityOfEachDaySinceTheAccountOpened() throws Exception {
        GrowthTablePresenter table = screen(GrowthTablePresenter.class);
        GrowthChartPresenter chart = screen(GrowthChartPresenter.class);
        List<String> calls = new ArrayList<>();
        table.subscribeStreams();
        table.attachView(fakeView(GrowthTableView.class, calls));
        chart.attachView(fakeView(GrowthChartView.class, new ArrayList<>()));
        await(() -> calls.contains("notifyDataChanged"));
        long days = ChronoUnit.DAYS.between(LocalDate.of(2026, 9, 1), LocalDate.now(ZoneOffset.UTC)) + 1;
        assertEquals(days, table.getItems().size());
        double low = Double.MAX_VALUE;
        double high = 0;
        for (GrowthDateItem item : table.getItems()) {
            low = Math.min(low, item.getPortfolioGrowthData().getPrice());
            high = Math.max(high, item.getPortfolioGrowthData().getPrice());
        }
        // 50,000 of cash and positions whose value moves with the prices
        assertTrue(low > 40000 && high < 60000 && high > low);
        table.dispose();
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
