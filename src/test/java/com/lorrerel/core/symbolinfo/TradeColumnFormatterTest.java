package com.lorrerel.core.symbolinfo;

import android.content.Context;

import com.lorrerel.RunningApp;
import com.lorrerel.core.color.palette.ExtendedColorIndexProvider;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.storage.SecurePrefs;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.OrderParams;
import com.lorrerel.profinanceapi.model2.PositionSummary;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Cells of a trade's / filled order's detail rows (side and quantity, leverage). */
public class TradeColumnFormatterTest extends RunningApp {

    @Test
    public void sideArrowQuantityInLotsOrUnitsAndLeverage() throws Exception {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            Context context = RuntimeEnvironment.getApplication();
            ApiManager.INSTANCE.getSessionManager().initBoxes(false);
            SecurePrefs.INSTANCE.switchUser(context, "demo-server", "alice", false);
            SymbolID id = new SymbolID(1, 101L);
            SymbolInfo symbol = new SymbolInfo(new OrderParams(), new Instrument(), id);
            symbol.setContractSize(new BigDecimal(100));
            symbol.setFallbackQty(new BigDecimal("0.01"));
            ExtendedColorIndexProvider colors = new ExtendedColorIndexProvider(context);
            TradeColumnFormatter formatter = new TradeColumnFormatter(colors);
            PositionSummary trade = new PositionSummary(id);
            trade.setSymbolInfo(symbol);
            trade.setQuantity(new BigDecimal(2));
            trade.setSide(1);

            AppSettings.INSTANCE.setAmountInLots(true);
            SingleKeyItem sell = (SingleKeyItem) formatter.cellFor(OrderDetailField.SIDE_QUANTITY, trade);
            assertEquals("↓2.00", sell.getValueString());
            assertEquals(colors.textColor(), sell.getColor());
            AppSettings.INSTANCE.setAmountInLots(false);
            trade.setSide(0);
            SingleKeyItem buy = (SingleKeyItem) formatter.cellFor(OrderDetailField.SIDE_QUANTITY, trade);
            assertEquals("↑200", buy.getValueString());
            assertEquals(colors.infoColor(), buy.getColor());

            assertNull(formatter.cellFor(OrderDetailField.LEVERAGE, trade));
            trade.setLeverage((short) 50);
            assertEquals("50 x", ((SingleKeyItem) formatter.cellFor(OrderDetailField.LEVERAGE, trade)).getValueString());
        } finally {
            Locale.setDefault(saved);
        }
    }
}
