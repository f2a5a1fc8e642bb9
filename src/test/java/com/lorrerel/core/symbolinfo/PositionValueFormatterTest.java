package com.lorrerel.core.symbolinfo;

import android.content.Context;

import com.lorrerel.RunningApp;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.color.palette.BasicColorPalette;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.storage.SecurePrefs;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages.PriceValue;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.OrderParams;
import com.lorrerel.profinanceapi.model2.ProductState;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/** Cells of the positions-balance table (net quantity and average price per instrument). */
public class PositionValueFormatterTest extends RunningApp {
    private final Context context = RuntimeEnvironment.getApplication();
    private Locale saved;
    private ProductState balance;
    private PositionValueFormatter formatter;

    @Before
    public void balanceOfOneInstrument() throws Exception {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
        ApiManager.INSTANCE.getSessionManager().initBoxes(false);
        SecurePrefs.INSTANCE.switchUser(context, "demo-server", "alice", false);
        SymbolInfo symbol = new SymbolInfo(new OrderParams(), new Instrument(), new SymbolID(1, 101L));
        symbol.setDefaultTickGroup(new PriceValue(0.0001, 1));
        symbol.setContractSize(new BigDecimal(100));
        balance = new ProductState(null, symbol);
        formatter = new PositionValueFormatter(new BasicColorPalette(context), false);
    }

    @After
    public void restore() {
        Locale.setDefault(saved);
    }

    @Test
    public void averagePriceUsesTheSymbolsTickOrTheNoValueText() {
        balance.setAveragePrice(Double.NaN);
        SingleKeyItem cell = (SingleKeyItem) formatter.formatValue(PositionBalanceField.CURRENT_PRICE, balance);
        assertEquals(context.getString(R.string.no_value_one), cell.getValueString());
        assertEquals(context.getString(PositionBalanceField.CURRENT_PRICE.getStrResId()), cell.getKey());
        balance.setAveragePrice(1.23456);
        assertEquals("1.2346", ((SingleKeyItem) formatter.formatValue(PositionBalanceField.CURRENT_PRICE, balance)).getValueString());
    }

    @Test
    public void netQuantityIsInLotsOrInUnitsOfTheContractSize() {
        balance.setMinQuantity(new BigDecimal("1.5"));
        balance.setSequence(2);
        AppSettings.INSTANCE.setAmountInLots(true);
        assertEquals("1.50", ((SingleKeyItem) formatter.formatValue(PositionBalanceField.NET_POSITION_QTY, balance)).getValueString());
        AppSettings.INSTANCE.setAmountInLots(false);
        assertEquals("150", ((SingleKeyItem) formatter.formatValue(PositionBalanceField.NET_POSITION_QTY, balance)).getValueString());
    }
}
