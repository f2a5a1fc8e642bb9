package com.lorrerel.core.symbolinfo;

import com.lorrerel.profinanceapi.model2.SymbolInfo2;
import com.lorrerel.profinanceapi.types.PriceDirection;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Sorting the dividends table by a tapped column header (DOWN, UP, or neither). */
public class DividendColumnTest {
    private final SymbolInfo2 a = row(3.0, 0.50, new Date(3_000L));
    private final SymbolInfo2 b = row(1.0, null, new Date(1_000L));
    private final SymbolInfo2 c = row(2.0, 0.25, null);
    private final SymbolInfo2 d = row(4.0, 0.50, new Date(2_000L));

    @Test
    public void exDividendDateSortsAscendingDownDescendingUpWithoutDatesAtTheLowEnd() {
        assertEquals(List.of(c, b, d, a), sorted(DividendColumn.EX_DIV_DATE, PriceDirection.DOWN));
        assertEquals(List.of(a, d, b, c), sorted(DividendColumn.EX_DIV_DATE, PriceDirection.UP));
        assertEquals(List.of(b, c, a, d), sorted(DividendColumn.EX_DIV_DATE, PriceDirection.NONE));
    }

    @Test
    public void perShareTiesKeepTheirListOrderInBothDirections() {
        assertEquals(List.of(b, c, a, d), sorted(DividendColumn.PER_SHARE, PriceDirection.DOWN));
        assertEquals(List.of(a, d, c, b), sorted(DividendColumn.PER_SHARE, PriceDirection.UP));
        List<SymbolInfo2> reversed = new ArrayList<>(List.of(d, c, b, a));
        reversed.sort(DividendColumn.PER_SHARE.getComparator(PriceDirection.UP));
        assertEquals(List.of(d, a, c, b), reversed);
    }

    private List<SymbolInfo2> sorted(DividendColumn column, PriceDirection direction) {
        List<SymbolInfo2> rows = new ArrayList<>(Arrays.asList(a, b, c, d));
        rows.sort(column.getComparator(direction));
        return rows;
    }

    private static SymbolInfo2 row(double pipValue, Double perShare, Date exDividend) {
        SymbolInfo2 row = new SymbolInfo2(pipValue);
        row.setMinValue(perShare);
        row.setLastDate(exDividend);
        return row;
    }
}
