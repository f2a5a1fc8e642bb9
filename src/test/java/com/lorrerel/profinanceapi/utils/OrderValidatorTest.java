package com.lorrerel.profinanceapi.utils;

import com.lorrerel.profinanceapi.model2.Alert;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.OrderParams;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.protocol.MessageFactory;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.AccountStatus;
import com.lorrerel.profinanceapi.types.NotificationType2;
import com.lorrerel.profinanceapi.types.OwnerType;
import com.lorrerel.profinanceapi.types.TradingEvent;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The checks every order rests on, each wrong input refused with the app's own event. */
public class OrderValidatorTest {
    private final SymbolInfo symbol = new SymbolInfo(new OrderParams(), new Instrument(), new SymbolID(1, 101L));

    @Test
    public void pricesOutsideTheSymbolsLimitsAreRefusedForStopAndLimitOrdersOnly() {
        symbol.setLowerLimit(10.0);
        symbol.setUpperLimit(20.0);
        assertNull(OrderValidator.validateOrderPriceLimits(symbol, new BigDecimal("10"), new BigDecimal("20"), 4));
        assertEquals(TradingEvent.YieldEvent.INSTANCE, OrderValidator.validateOrderPriceLimits(symbol, new BigDecimal("9.99"), null, 2));
        assertEquals(TradingEvent.YieldEvent.INSTANCE, OrderValidator.validateOrderPriceLimits(symbol, new BigDecimal("15"), new BigDecimal("20.01"), 3));
        assertNull(OrderValidator.validateOrderPriceLimits(symbol, new BigDecimal("5"), null, 1));
    }

    @Test
    public void theAccountsTradingRuleAndStatusAsTheServerSendsThem() {
        Position account = new Position();
        assertTrue(errors(account).contains(TradingEvent.ApplyEvent.INSTANCE));

        account.getDetails().applyRule(MessageFactory.factory.createKeyValueRequest("FUNCTION_TRADING", "1", 1001L, OwnerType.OWNER_ACCOUNT));
        account.setTradingStatus(AccountStatus.ACTIVE.getKey());
        assertFalse(errors(account).contains(TradingEvent.ApplyEvent.INSTANCE));
        assertFalse(errors(account).contains(TradingEvent.StopEvent.INSTANCE));

        account.setTradingStatus(AccountStatus.SUSPEND.getKey());
        assertTrue(errors(account).contains(TradingEvent.StopEvent.INSTANCE));
    }

    @Test
    public void anAlertNeedsItsOrdersAMessageAndAFutureExpiry() {
        Alert alert = new Alert(new SymbolID(1, 101L), null, 0, null, null, null, null, null, 0, null, null, 0, null, 0, null,
                0x7ffe, null);
        alert.setAlertMessage("EURUSD above 1.09");
        alert.setExpirationDate(new Date(System.currentTimeMillis() + 3600000));
        assertEquals(Collections.emptyList(), OrderValidator.getNotificationErrors(alert));

        alert.setExpirationDate(new Date(System.currentTimeMillis() - 1000));
        assertEquals(List.of(TradingEvent.CloseEvent.INSTANCE), OrderValidator.getNotificationErrors(alert));
        alert.setAlertMessage("");
        assertEquals(List.of(TradingEvent.NoteEvent.INSTANCE), OrderValidator.getNotificationErrors(alert));
        alert.setAction(NotificationType2.PLACE_ORDER_NOTIFY);
        assertEquals(List.of(TradingEvent.BulkEvent.INSTANCE), OrderValidator.getNotificationErrors(alert));
    }

    private List<TradingEvent> errors(Position account) {
        return OrderValidator.validateSymbolTrading(symbol, account, 1, false, null);
    }
}
