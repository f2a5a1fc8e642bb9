package com.lorrerel.profinanceapi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrerel.profinanceapi.model2.Alert;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.NotificationType2;
import com.lorrerel.profinanceapi.types.TradingEvent;

import org.junit.Test;

import java.util.Collections;
import java.util.Date;

/** Job 44: the create-alert form's validation (CreateAlertFragment/AlertPresenter show these errors). */
public class AlertNotificationErrorsTest {

    private static Alert alert() {
        // Every argument but the symbol takes its default (mask bits 2..16384).
        Alert alert = new Alert(new SymbolID(1, 5L), null, 0, null, null, null, null, null, 0, null, null, 0, null, 0, null, 32766, null);
        alert.setAlertMessage("EURUSD above 1.10");
        alert.setExpirationDate(new Date(System.currentTimeMillis() + 86_400_000L));
        return alert;
    }

    @Test
    public void alertFormErrors() {
        assertTrue(OrderValidator.getNotificationErrors(alert()).isEmpty());

        Alert emptyMessage = alert();
        emptyMessage.setAlertMessage("");
        assertEquals(Collections.singletonList(TradingEvent.NoteEvent.INSTANCE), OrderValidator.getNotificationErrors(emptyMessage));

        Alert expired = alert();
        expired.setExpirationDate(new Date(System.currentTimeMillis() - 1000L));
        assertEquals(Collections.singletonList(TradingEvent.CloseEvent.INSTANCE), OrderValidator.getNotificationErrors(expired));

        // "Place order" as the alert's action needs at least one order to place.
        Alert noOrders = alert();
        noOrders.setAction(NotificationType2.PLACE_ORDER_NOTIFY);
        assertEquals(Collections.singletonList(TradingEvent.BulkEvent.INSTANCE), OrderValidator.getNotificationErrors(noOrders));
    }
}
