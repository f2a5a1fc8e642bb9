package com.lorrerel.view.main.order;

import com.lorrerel.SignedInApp;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.types.OffsetType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.text.InputFilter;
import android.text.SpannableString;

import com.lorrerel.core.items.ListItem;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Job 34: the order ticket's presenter prices a market order from the quote, places it and remembers the instrument. */
public class OrderPresenterTest extends SignedInApp {

    @Test
    public void aPlacedMarketTicketBecomesAPositionThatTakesMargin() throws Exception {
        SymbolInfo gold = quoted(GOLD);
        AppSettings.INSTANCE.setInstrumentOverride(EURUSD);
        double marginBefore = cache().getAccountsByCode().get(1001).getWeight();   // the account's used margin
        Order prefilled = new Order(GOLD);   // a ticket opened pre-filled, as from the chart or depth
        prefilled.setSymbolInfo(gold);
        prefilled.setAccountId(1001);
        prefilled.setSide(0);
        prefilled.setOrderType(1);
        prefilled.setAmount(new BigDecimal("0.5"));
        OrderPresenter presenter = new OrderPresenter(RuntimeEnvironment.getApplication());
        assertTrue(presenter.placeOrder(gold, ActionSource.MOB_ORDERS_HOT_BTN, null, null, null, null, null, null,
                null, null, null, prefilled, true, false));

        presenter.buildTradingLimitState();   // "place": order confirmation is off, so it goes at once
        assertTrue(((Order) presenter.getOperation()).getPrice().signum() > 0);   // priced from the live quote
        assertEquals(GOLD, AppSettings.INSTANCE.getInstrumentOverride());
        await(() -> !cache().getPositions().isEmpty());
        Position3 position = cache().getPositions().values().iterator().next();
        assertEquals(GOLD, position.getSymbolId());
        assertSame(cache().getAccountsByCode().get(1001), position.getAccount());
        assertEquals(0, position.getSide());
        assertEquals(0, new BigDecimal("0.5").compareTo(position.getAmount()));
        await(() -> cache().getAccountsByCode().get(1001).getWeight() > marginBefore);
        presenter.release();
    }

    /**
     * Job 34: the stop loss box takes EURUSD's prices (five decimals), so a typed 1.09500 is the
     * order's stop loss; a sixth decimal is refused as it is typed; a negative stop loss is refused, one of 0 is not.
     */
    @Test
    public void theStopLossBoxKeepsAPriceWithTheInstrumentsDecimals() throws Exception {
        SymbolInfo eurusd = quoted(EURUSD);
        Order prefilled = new Order(EURUSD);
        prefilled.setSymbolInfo(eurusd);
        prefilled.setAccountId(1001);
        prefilled.setSide(0);
        prefilled.setOrderType(1);
        prefilled.setAmount(new BigDecimal("0.01"));
        OrderPresenter presenter = new OrderPresenter(RuntimeEnvironment.getApplication());
        presenter.placeOrder(eurusd, ActionSource.MOB_ORDERS_HOT_BTN, null, null, null, null, null, null,
                null, null, null, prefilled, true, false);
        ListItem.InputPlusProfitObject stopLoss = presenter.getLeverageOptions();
        InputFilter filter = stopLoss.getInputFilter().invoke()[0];
        assertNull(filter.filter("1.09500", 0, 7, new SpannableString(""), 0, 0));
        assertEquals("", filter.filter("6", 0, 1, new SpannableString("1.09500"), 7, 7).toString());
        stopLoss.getOnChange().invoke("1.09500");
        assertEquals(0, new BigDecimal("1.095").compareTo(((Order) presenter.getOperation()).getStopLossValue()));
        // only a negative stop loss is refused, with the ticket's message (the first commit's '< 0'): one of 0 is not,
        // and a negative one, which the box never gives (it refuses a '-'), is refused when the order has it
        stopLoss.getOnChange().invoke("0");
        assertNull(presenter.getState().getNote());
        ((Order) presenter.getOperation()).setStopLossValue(new BigDecimal("-1"));
        assertEquals("The stop loss must be greater than zero.", presenter.getState().getNote());
        presenter.release();
    }

    /**
     * Job 34: with a stop-limit offset of 20 ticks, a buy's stop loss price of 1.09000 goes out
     * as 1.08980 however often the confirmation is opened; the ticket keeps 1.09000.
     */
    @Test
    public void aReopenedConfirmationShiftsTheStopLossOnlyOnce() throws Exception {
        SymbolInfo eurusd = quoted(EURUSD);
        Order prefilled = new Order(EURUSD);
        prefilled.setSymbolInfo(eurusd);
        prefilled.setAccountId(1001);
        prefilled.setSide(0);
        prefilled.setOrderType(1);
        prefilled.setAmount(new BigDecimal("0.01"));
        OrderPresenter presenter = new OrderPresenter(RuntimeEnvironment.getApplication());
        presenter.placeOrder(eurusd, ActionSource.MOB_ORDERS_HOT_BTN, null, null, null, null, null, null,
                null, null, null, prefilled, true, false);
        AppSettings.INSTANCE.setUseStopLimit(true);
        AppSettings.INSTANCE.setLimitOffset(20);
        Order ticket = (Order) presenter.getOperation();
        ticket.setStopLossMode(OffsetType.PRICE);
        ticket.setStopPrice(new BigDecimal("1.09000"));
        assertTrue(presenter.getMarketOperation().isAutoVolume());
        presenter.buildMarginState();   // the confirmation opened and cancelled
        Order sent = presenter.buildMarginState();
        assertEquals(0, new BigDecimal("1.08980").compareTo(sent.getStopPrice()));
        assertEquals(0, new BigDecimal("1.09000").compareTo(ticket.getStopPrice()));
        presenter.release();
    }
}
