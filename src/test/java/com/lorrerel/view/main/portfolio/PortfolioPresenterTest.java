package com.lorrerel.view.main.portfolio;

import com.lorrerel.SignedInApp;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.SessionCache;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.DirectionTracker;
import com.lorrerel.profinanceapi.model2.OrderBinding;
import com.lorrerel.profinanceapi.model2.SymbolValueCache;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 50: the portfolio user's account is assigned to its model, and the performance screen gets its allocation and total return. */
public class PortfolioPresenterTest extends SignedInApp {

    @Override
    protected String[] user() {
        return new String[]{"portfolio", "portfolio1"};
    }

    @Test
    public void theAssignedAccountShowsItsAllocationAndTotalReturn() throws Exception {
        SessionCache portfolio = ApiManager.INSTANCE.getSessionManager().getPortfolioCache();
        DirectionTracker account = portfolio.getDirectionTrackers().get(3001);
        assertEquals(1, account.getCount());   // the "Balanced growth" model
        assertEquals(3, portfolio.getAccountStates().get(1).getEntries().size());

        List<String> calls = new ArrayList<>();
        PortfolioPresenter presenter = screen(PortfolioPresenter.class);
        presenter.attachView(fakeView(PortfolioView.class, calls));
        presenter.subscribeToEvents();
        await(() -> portfolio.getAllocations().get(3001) != null && !Double.isNaN(account.getLastValue()));
        SymbolValueCache allocation = portfolio.getAllocations().get(3001);
        // the three holdings and the cash make up the equity
        assertEquals(3, allocation.getCache().size());
        double total = allocation.getValue();
        for (double share : allocation.getCache().values()) {
            assertTrue(share > 0);
            total += share;
        }
        assertEquals(100, total, 0.1);
        AccountMetrics group = AppSettings.INSTANCE.getAccountSettings().getCurrentAsset();
        await(() -> calls.contains("setChartRange") && group.getBuffer() > 0);
        // each holding's value in portfolio is its quantity at the price, and the cash the rest of the total
        double totalValue = group.getTotalValue();
        double values = 0;
        for (OrderBinding row : presenter.getItems()) {
            double value = Double.parseDouble(presenter.getPerformanceFields().makeAssetRow(row).getColumn1().getDisplayText().replaceAll("[$ ,]", ""));
            assertTrue(value > (row.isUnset() ? 0 : totalValue / 20));
            values += value;
            if (row.getSource() != null) {
                // its current price is the instrument's quote now (the bid a long closes at), not the price it opened at
                String price = presenter.getPerformanceFields().makeSummaryRow(row).stream().filter(cell -> "Current price".equals(cell.getPlainText())).findFirst().get().getDisplayText();
                double bid = row.getInstrument().getPrimaryCalc().getBidPrice();
                assertEquals(bid, Double.parseDouble(price.replaceAll("[$ ,]", "")), bid / 1000);
            }
        }
        assertEquals(totalValue, values, totalValue / 100);
        presenter.unsubscribe();
    }

    /** What the main screen's scope gives a fragment of it, as the app's fragments get their presenters. */
    private org.koin.core.scope.Scope main;

    private <T> T screen(Class<T> type) {
        if (main == null) {
            // the main screen's theme, whose colours the portfolio's rows take
            org.robolectric.RuntimeEnvironment.getApplication().setTheme(com.lorrerel.cfitradex.R.style.LorreRelDark_NoActionBar);
            main = org.koin.core.context.GlobalContext.INSTANCE.get().createScope("main",
                    new org.koin.core.qualifier.TypeQualifier(kotlin.jvm.JvmClassMappingKt.getKotlinClass(com.lorrerel.view.main.MainActivity.class)), null);
        }
        return main.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(type), null, null);
    }
}
