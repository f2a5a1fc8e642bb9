package com.lorrerel.view.main.positionsbalance;

import com.lorrerel.SignedInApp;
import com.lorrerel.core.color.palette.BasicColorPalette;
import com.lorrerel.core.symbolinfo.PositionValueFormatter;
import com.lorrerel.profinanceapi.model2.ProductState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;

/** Job 40: positions balance nets the account's positions per instrument. */
public class PositionsBalanceViewModelTest extends SignedInApp {

    @Test
    public void positionsOfOneInstrumentAreNettedInOneRow() throws Exception {
        PositionsBalanceViewModel model = new PositionsBalanceViewModel(new PositionValueFormatter(new BasicColorPalette(RuntimeEnvironment.getApplication()), false));
        model.updateFields("FULL_SYMBOL_NAME|NET_POSITION_QTY|LONG_QTY", "SHORT_QTY", "TOTAL_GROSS_PL");
        model.subscribe();
        fill(GOLD, 0, "0.5");
        fill(GOLD, 0, "0.3");
        fill(GOLD, 1, "0.2");
        fill(EURUSD, 0, "0.1");
        await(() -> model.getItems().getValue().size() == 2);
        PositionsBalanceItem gold = (PositionsBalanceItem) model.getItems().getValue().stream()
                .filter(row -> ((PositionsBalanceItem) row).getSymbol().getSymbolId().equals(GOLD)).findFirst().get();
        ProductState balance = gold.getPositionsBalance();
        assertEquals(0, new BigDecimal("0.6").compareTo(balance.getNetPositionQty()));
        assertEquals(0, new BigDecimal("0.8").compareTo(balance.getLongQty()));
        assertEquals(0, new BigDecimal("0.2").compareTo(balance.getShortQty()));
        // the row's fields as set: symbol, net and long quantity, short on the card; quantities in units (100 oz a lot)
        assertEquals("XAUUSD", gold.getField0().getDisplayText());
        assertEquals("60", gold.getField1().getDisplayText());
        assertEquals("80", gold.getField2().getDisplayText());
        assertEquals("20", gold.getCardFields().get(0).getDisplayText());
        model.dispose();
    }
}
