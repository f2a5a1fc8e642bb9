package com.lorrerel.view.main.order;

import static org.junit.Assert.assertEquals;

import com.lorrerel.RunningApp;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.OrderParams;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;

import org.junit.After;
import org.junit.Test;

import java.math.BigDecimal;

/** Jobs 34/35 (order entry): the +/- quantity buttons step by the instrument's lot step and never go below it. */
public class MarketOprTest extends RunningApp {
    private final SymbolID id = new SymbolID(800_001, 800_001L);

    @After
    public void removeSymbol() {
        ApiManager.INSTANCE.getSessionManager().getSettings().getPositionsByKey().remove(id);
        ApiManager.INSTANCE.getSessionManager().getDataCache().getPositionsByKey().remove(id);
    }

    @Test
    public void quantityStepsByLotStepAndStaysAtLeastOneStep() {
        ApiManager.INSTANCE.getSessionManager().initBoxes(false);  // the session's stores, as at log-on
        SymbolInfo symbol = new SymbolInfo(new OrderParams(), new Instrument(), id);
        symbol.setFallbackQty(new BigDecimal("0.1"));  // lot step and minimum when no account quote says otherwise
        ApiManager.INSTANCE.getSessionManager().getSettings().getPositionsByKey().put(id, symbol);
        ApiManager.INSTANCE.getSessionManager().getDataCache().getPositionsByKey().put(id, symbol);
        Order order = new Order(id);
        order.setAmount(new BigDecimal("0.3"));
        MarketOpr ticket = new MarketOpr(order, false, true);

        ticket.addAmount();
        assertEquals(0, new BigDecimal("0.4").compareTo(order.getAmount()));
        assertEquals(0, new BigDecimal("0.4").compareTo(order.getDisclosedQty()));
        ticket.subtractAmount();
        ticket.subtractAmount();
        assertEquals(0, new BigDecimal("0.2").compareTo(order.getAmount()));
        ticket.subtractAmount();
        ticket.subtractAmount();  // 0.1 - 0.1 would be 0: held at the one-step minimum
        assertEquals(0, new BigDecimal("0.1").compareTo(order.getAmount()));
    }
}
