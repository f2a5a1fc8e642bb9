package com.lorrerel.view.main.orders;

import com.lorrerel.SignedInApp;
import com.lorrerel.core.symbolinfo.OrderPanelInfoMaker;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.PositionSummary;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.utils.panel.CalendarPeriod;
import com.lorrerel.utils.panel.OrderTab;
import com.lorrerel.view.main.MainRouter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 36: the filled tab lists the account's fills from the server's trades report, for all time and for a period with its total. */
public class FilledOrdersTest extends SignedInApp {

    @Test
    public void theFilledTabListsAFillWithItsNetProfit() throws Exception {
        Position3 position = fill(GOLD, 0, "0.3");
        List<String> calls = new ArrayList<>();
        OrdersPresenter presenter = new OrdersPresenter(new MainRouter(RuntimeEnvironment.getApplication()), koin(OrderPanelInfoMaker.class));
        presenter.attachView(fakeView(OrdersView.class, calls));
        presenter.onStart();
        presenter.setOrderType(OrderTab.FILLED.ordinal());
        await(() -> !presenter.getItems().isEmpty() && calls.contains("showList"));   // the report's fills, shown
        assertEquals(5, presenter.getItems().size());   // and the four fills of D-1001's trades closed in early December
        PositionSummary trade = (PositionSummary) presenter.getItems().stream().filter(item -> new BigDecimal("0.3").compareTo(((PositionSummary) item).getQuantity()) == 0).findFirst().get();
        assertEquals(GOLD.getLongValue(), trade.getSymbol().getLongValue());
        assertEquals(0, trade.getSide());
        assertEquals(0, new BigDecimal("0.3").compareTo(trade.getQuantity()));
        assertEquals(position.getOpenPrice(), trade.getPrice().doubleValue(), 1e-9);
        // net profit: the opening fill's profit (none) and its fee, D-1001's 3.5 a lot and 0.002 % of the volume (0.3 lot of 100 oz)
        assertEquals(-(0.3 * 3.5 + 0.3 * 100 * position.getOpenPrice() * 0.002 / 100), trade.getMarginRate(), 1e-6);
        // a tap on the row lists its details: the fill's time (the report's) and its execution fee, the fee above
        assertNotNull(trade.getDate());
        assertEquals(trade.getMarginRate(), trade.getNetProfit(), 1e-6);
        koin(OrderPanelInfoMaker.class).getFilledFullInfos(trade, 2);

        presenter.setPeriod(CalendarPeriod.TODAY);   // the period filter asks by date
        await(() -> presenter.getItems().size() == 1);
        assertEquals(trade.getOrderId(), ((PositionSummary) presenter.getItems().get(0)).getOrderId());
        // a bounded period has its total: its trades find their account, whose currency they share
        assertNotNull(koin(OrderPanelInfoMaker.class).getTotalInfo(List.of((PositionSummary) presenter.getItems().get(0))));
        presenter.onStop();
    }

    /** Job 36: a fill's total is in the currency of the account it finds by its id, not its instrument's (USDJPY: yen). */
    @Test
    public void aFillsTotalIsInItsAccountsCurrency() throws Exception {
        SymbolID usdjpy = new SymbolID(1, 103L, false, 0);
        PositionSummary trade = new PositionSummary(usdjpy);
        trade.setSymbolInfo(quoted(usdjpy));
        trade.setAccountId(1001);
        assertEquals("$ 448.20", CurrencyFormatKt.formatForOperation("448.20", trade, CoverageLevel.SIMPLE));
    }
}
