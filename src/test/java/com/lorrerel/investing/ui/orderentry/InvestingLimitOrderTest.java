package com.lorrerel.investing.ui.orderentry;

import com.lorrerel.SignedInApp;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.core.symbolinfo.MarketOperationFormatter;
import com.lorrerel.investing.ui.marketoperation.MarketOperationFields;
import com.lorrerel.investing.ui.marketoperation.OrderEntry;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.types.ActionSource;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Job 34, the investing ticket's price step: its order type row hands its dialog the order, and a
 * limit picked there with a typed price is the order that goes out and is kept working.
 */
public class InvestingLimitOrderTest extends SignedInApp {

    @Test
    public void aLimitPickedOnThePriceStepGoesOutAtTheTypedPrice() throws Exception {
        OrderEntry entry = new OrderEntry(new MarketOperationFields(RuntimeEnvironment.getApplication()), koin(MarketOperationFormatter.class));
        entry.submitOrder(OrderEntryType.NONE, quoted(EURUSD), ActionSource.MOB_INV_OTHER, null, null, null, 0, 1001,
                null, null, null, false, true);
        ListItem.ChoiceItem2<Integer> orderType = (ListItem.ChoiceItem2<Integer>) entry.getOrderTypeItem();
        assertSame(entry.model().getOrder(), orderType.getAny().invoke());
        orderType.getOnChange().invoke(3);   // Limit, as the dialog hands on the pick
        ListItem.InputObject price = (ListItem.InputObject) entry.getPriceItem();
        assertTrue(price.isEditable().invoke());
        price.getValueChangedListener().invoke("1.05");   // as the price box hands on the typed price

        Order order = entry.buildOrder();
        assertEquals(3, order.getOrderType());
        assertEquals(0, new BigDecimal("1.05").compareTo(order.getPrice()));
        entry.placeOrder(order);   // order confirmation is off, so it goes at once
        await(() -> cache().getSessionsById().values().stream().anyMatch(o -> o.getOrderType() == 3 && new BigDecimal("1.05").compareTo(o.getPrice()) == 0));
    }
}
