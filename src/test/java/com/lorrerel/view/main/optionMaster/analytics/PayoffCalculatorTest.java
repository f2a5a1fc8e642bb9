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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Job 33 (options master): strategy P/L at expiry, as the P/L chart sums it over the paper legs. */
public class PayoffCalculatorTest {
    private static final int CONTRACT = 100;
    private final List<SymbolID> added = new ArrayList<>();
    private int nextId = 900_001;

    private Map<SymbolID, SymbolInfo> symbols() {
        return ApiManager.INSTANCE.getSessionManager().getSettings().getPositionsByKey();
    }

    @After
    public void removeSymbols() {
        for (SymbolID id : added) symbols().remove(id);
    }

    /** One paper leg: buy (side 0) or sell (side 1) one contract of an option at the given premium. */
    private OptionGreeks leg(boolean call, double strike, int side, double premium) {
        SymbolID id = new SymbolID(nextId, nextId++);
        Instrument instrument = new Instrument();
        instrument.setCategory(InstrumentType.OPTIONS);
        SymbolInfo option = new SymbolInfo(new OrderParams(), instrument, id);
        option.setDerivativeType(call ? InstrumentType2.OPTION_CALL_VANILLA : InstrumentType2.OPTION_PUT_VANILLA);
        option.setContractSize(BigDecimal.valueOf(CONTRACT));
        // The strike as the option loader stores it, and as the option master reads it.
        option.setStrikePrice(strike);
        option.getPrimaryCalc().setSessionClose(strike);
        symbols().put(id, option);
        added.add(id);

        OptionGreeks paper = new OptionGreeks(id);
        paper.setLastValue(BigDecimal.ONE);
        paper.setDayIndex(side);
        paper.setVolatility(premium);  // the price paid or received per unit
        paper.setMultiplier(1);
        return paper;
    }

    private static double plAtExpiry(List<OptionGreeks> legs, double underlying) {
        return PayoffCalculator.instance.calcTotals(underlying, OptionGreek.P_L, legs, new OptionsInfoFields()).getFirst();
    }

    @Test
    public void straddleAndButterflyPayOffAtExpiry() {
        // Long straddle at 100: call bought at 5, put at 4. P/L = (|S - 100| - 9) per unit.
        List<OptionGreeks> straddle = Arrays.asList(leg(true, 100, 0, 5), leg(false, 100, 0, 4));
        for (double s : new double[]{70, 91, 100, 109, 130}) {
            assertEquals("straddle at " + s, (Math.abs(s - 100) - 9) * CONTRACT, plAtExpiry(straddle, s), 1e-6);
        }

        // Long call butterfly 90/100/110: buy 90 at 12, sell two 100 at 5, buy 110 at 1 (net debit 3).
        OptionGreeks shortWing = leg(true, 100, 1, 5);
        shortWing.setLastValue(BigDecimal.valueOf(2));
        List<OptionGreeks> butterfly = Arrays.asList(leg(true, 90, 0, 12), shortWing, leg(true, 110, 0, 1));
        for (double s : new double[]{80, 90, 95, 100, 105, 110, 120}) {
            double payoff = Math.max(s - 90, 0) - 2 * Math.max(s - 100, 0) + Math.max(s - 110, 0);
            assertEquals("butterfly at " + s, (payoff - 3) * CONTRACT, plAtExpiry(butterfly, s), 1e-6);
        }
    }
}
