package com.lorrerel.utils.extension;

import com.lorrerel.RunningApp;
import com.lorrerel.profinanceapi.ApiManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;

/** Prices, amounts, volumes and percentages as the screens print them with a given precision. */
public class NumberFormatterTest extends RunningApp {
    private Locale saved;

    @Before
    public void english() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void restore() {
        Locale.setDefault(saved);
    }

    @Test
    public void doublesAreCutToThePrecisionUnlessARoundingModeIsGiven() {
        List<Double> seen = new ArrayList<>();
        assertEquals("1.23", NumberFormatter.formatNumber(1.239, 2, d -> { seen.add(d); return Unit.INSTANCE; }));
        assertEquals(List.of(1.23), seen);
        assertEquals("0.29", NumberFormatter.formatNumber(0.29, 2, null, 2, null)); // no 0.28 from binary error
        assertEquals("-", NumberFormatter.formatNumber(Double.NaN, 2, null, 2, null));
        assertEquals("2.35", NumberFormatter.formatNumber(2.345, 2, null, null, 6, null));
        assertEquals("-1.24", NumberFormatter.formatNumber(-1.235, 2, null, RoundingMode.DOWN, 2, null));
        assertEquals("5.00", NumberFormatter.formatNumber(5, 2));
        String grouped = ApiManager.INSTANCE.getQuoteManager().isNumberGroupingEnabled() ? "1,234,567.8" : "1234567.8";
        assertEquals(grouped, NumberFormatter.formatNumber(1234567.89, 1, null, 2, null));
        assertEquals(grouped + "0", NumberFormatter.formatNumber(1234567.8d, 2, null, 2, null));
    }

    @Test
    public void volumesAreAbbreviatedAndDecimalsScaledByTheirMode() {
        assertEquals("-2.5B", NumberFormatter.formatAbbreviated(-2_500_000_000d, 1));
        assertEquals("1.2T", NumberFormatter.formatAbbreviated(1.29e12, 1));
        assertEquals("15.9M", NumberFormatter.formatAbbreviated(15_990_000d, 1));
        assertEquals("1K", NumberFormatter.formatAbbreviated(1000d, 0));
        assertEquals("999", NumberFormatter.formatAbbreviated(999d, 0));
        assertEquals("1.23", NumberFormatter.formatNumber(new BigDecimal("1.235"), 2, null, null, 6, null));
        assertEquals("1.24", NumberFormatter.formatNumber(new BigDecimal("1.235"), 2, RoundingMode.HALF_UP, null, 4, null));
        assertEquals("0.50000", NumberFormatter.formatNumber(new BigDecimal("0.5"), 5, null, null, 6, null));
    }
}
