package com.lorrerel.profinanceapi.cache;

import com.lorrerel.SignedInApp;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.model2.PositionSummary;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.Comparator;

import static org.junit.Assert.assertEquals;

/** A fill's (deal's) value is its price × lots × its instrument's contract multiplier, in lots mode and in units mode alike. */
public class FillValueTest extends SignedInApp {

    @Test
    public void aFillsValueIsPriceTimesLotsTimesTheContractMultiplier() throws Exception {
        for (boolean inLots : new boolean[]{true, false}) {
            AppSettings.INSTANCE.setAmountInLots(inLots);
            int before = cache().getOpenTrades().size();
            fill(EURUSD, 0, "0.5");
            await(() -> cache().getOpenTrades().size() > before);
            PositionSummary deal = cache().getOpenTrades().values().stream().max(Comparator.comparingLong(PositionSummary::getOrderId)).get();
            assertEquals(0, new BigDecimal("0.5").compareTo(deal.getAmount()));
            // EURUSD's contract multiplier in the stand-in's data: 100000 a lot
            assertEquals("amount in lots: " + inLots, 0, deal.getPrice().multiply(new BigDecimal("50000")).compareTo(deal.getTradeValue()));
        }
    }
}
