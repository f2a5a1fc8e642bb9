package com.lorrerel.view.main.optionMaster.analytics;

import static org.junit.Assert.assertEquals;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.OptionGreeks;
import com.lorrerel.profinanceapi.model2.OrderParams;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.types.InstrumentType2;
import com.lorrerel.utils.panel.OptionGreek;

import org.junit.After;
import org.junit.Test;

import java.math.BigDecimal;
import java.util.Collections;

/** Job 33 (options master): the P/L at expiry is taken against the strike the option loader stores, not the option's own last close. */
public class OptionStrikeTest {
    private final SymbolID id = new SymbolID(910_001, 910_001L);

    @After
    public void removeSymbol() {
        ApiManager.INSTANCE.getSessionManager().getSettings().getPositionsByKey().remove(id);
    }

    @Test
    public void longCallPaysUnderlyingAboveStrikeLessPremium() {
        Instrument instrument = new Instrument();
        instrument.setCategory(InstrumentType.OPTIONS);
        SymbolInfo call = new SymbolInfo(new OrderParams(), instrument, id);
        call.setDerivativeType(InstrumentType2.OPTION_CALL_VANILLA);
        call.setContractSize(BigDecimal.valueOf(100));
        call.setStrikePrice(100);                  // as SymbolLoader stores an option series' strike
        call.getPrimaryCalc().setSessionClose(7.5); // the option's own previous close
        ApiManager.INSTANCE.getSessionManager().getSettings().getPositionsByKey().put(id, call);

        OptionGreeks paper = new OptionGreeks(id);
        paper.setLastValue(BigDecimal.ONE);
        paper.setDayIndex(0);        // bought
        paper.setVolatility(5);      // premium paid per unit
        paper.setMultiplier(1);
        for (double s : new double[]{80, 100, 105, 120}) {
            double pl = PayoffCalculator.instance.calcTotals(s, OptionGreek.P_L, Collections.singletonList(paper), new OptionsInfoFields()).getFirst();
            assertEquals("underlying " + s, (Math.max(s - 100, 0) - 5) * 100, pl, 1e-6);
        }
    }
}
