package com.lorrerel.view.main.order;

import com.lorrerel.SignedInApp;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.marketoperation.list.MarketOperationListView;
import com.lorrerel.view.main.marketoperation.list.OrderTicketPresenter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** Job 34: a new, empty ticket opened with side, account and quantity (as OrderEntryFragment passes them) is placed. */
public class NewTicketOrderTest extends SignedInApp {

    @Test
    public void aNewBuyTicketOnAnAccountBecomesThatAccountsPosition() throws Exception {
        quoted(GOLD);
        OrderPresenter order = new OrderPresenter(RuntimeEnvironment.getApplication());
        OrderTicketPresenter ticket = new OrderTicketPresenter(new MainRouter(RuntimeEnvironment.getApplication()), order);
        ticket.attachView(fakeView(MarketOperationListView.class, new ArrayList<>()));
        // symbol, source, price, quantity, product type, side 0 (buy), order type, account 1001, ...
        ticket.applyOrderParams(GOLD.toString(), ActionSource.MOB_WL_OE.getId(), null, new BigDecimal("0.3"), null, 0, null, 1001,
                null, null, null, null, null, true);
        Order built = (Order) order.getOperation();
        assertEquals(1001, built.getAccountId());
        assertEquals(0, built.getSide());

        order.buildTradingLimitState();   // "place": order confirmation is off, so it goes at once
        await(() -> cache().getPositions().values().stream().anyMatch(p -> GOLD.equals(p.getSymbolId())));
        Position3 position = cache().getPositions().values().stream().filter(p -> GOLD.equals(p.getSymbolId())).findFirst().get();
        assertSame(cache().getAccountsByCode().get(1001), position.getAccount());
        assertEquals(0, position.getSide());
        assertEquals(0, new BigDecimal("0.3").compareTo(position.getAmount()));
        ticket.unsubscribe();
        order.release();
    }
}
