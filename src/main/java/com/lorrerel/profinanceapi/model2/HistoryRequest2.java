/*
 * Carries the parameters of a history request (period, quote type, symbol, chart type and depth)
 * and works out which time unit a period falls into. Only the period and the symbol can change
 * after construction. The companion maps a period value to a TimeFrame by divisibility and divides
 * a value by that unit's size, and getBasePeriod applies the mapping to the stored period.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.QuoteType;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Container for history request parameters.
 */
public final class HistoryRequest2 implements Cloneable {
    
    public static final Companion Companion = new Companion(null);
    
    /**
     * getBasePeriod passes this value to periodFromMinutes, which reads it as a count of minutes.
     */
    private int periodValue;
    
    private final QuoteType historyType;
    
    private SymbolID symbolID;
    
    private final ChartType dataType;
    
    private final int depth;
    
    public HistoryRequest2(int period, QuoteType historyType, SymbolID symbolID, ChartType dataType, int depth) {
        Intrinsics.checkNotNullParameter(historyType, "historyType");
        Intrinsics.checkNotNullParameter(symbolID, "symbolID");
        Intrinsics.checkNotNullParameter(dataType, "dataType");
        this.periodValue = period;
        this.historyType = historyType;
        this.symbolID = symbolID;
        this.dataType = dataType;
        this.depth = depth;
    }
    
    public final int getPeriodValue() { return this.periodValue; }
    
    public final void setPeriodValue(int v) { this.periodValue = v; }
    
    public final void setSymbolID(SymbolID symbolID) {
        Intrinsics.checkNotNullParameter(symbolID, "<set-?>");
        this.symbolID = symbolID;
    }
    
    public final QuoteType getHistoryType() { return this.historyType; }
    
    public final SymbolID getSymbolID() { return this.symbolID; }
    
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (Throwable thrown) {
            // The class is Cloneable, so Object.clone does not throw CloneNotSupportedException
            // here; anything caught is rethrown unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }
    
    public final ChartType getDataType() { return this.dataType; }
    
    public final int getDepth() { return this.depth; }
    
    public final TimeFrame getBasePeriod() { return Companion.periodFromMinutes(this.periodValue); }
    
    /** Rethrows the given throwable without declaring it as a checked exception. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as is; the
        // return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
    
    public static final class Companion {
        
        private Companion() {}
        
        public Companion(DefaultConstructorMarker marker) { this(); }
        
        /**
         * Divides value by the size of basePeriod's unit using integer division. Example: HOUR
         * with 180 gives 180 / 60 = 3, and DAY with 2000 gives 2000 / 1440 = 1 with the remainder
         * dropped. TICK instead returns the absolute value, or 1 when value is 0.
         */
        public final int convertToBaseUnits(TimeFrame basePeriod, int value) {
            Intrinsics.checkNotNullParameter(basePeriod, "basePeriod");
            int divisor;
            switch (basePeriod) {
                case TICK:
                    if (value == 0) return 1;
                    return Math.abs(value);
                case SECOND:
                    divisor = 10093;
                    break;
                case MINUTE:
                    divisor = 1;
                    break;
                case HOUR:
                    divisor = 60;
                    break;
                case DAY:
                    divisor = 1440;
                    break;
                case WEEK:
                    divisor = 10080;
                    break;
                case MONTH:
                    divisor = 43200;
                    break;
                case YEAR:
                    divisor = 525960;
                    break;
                default:
                    // Reached by any TimeFrame constant that is not listed above.
                    throw new NoWhenBranchMatchedException();
            }
            return value / divisor;
        }
        
        /**
         * Picks the largest unit, from YEAR down to HOUR, whose size divides value, and otherwise
         * falls back to MINUTE. Example: 2880 is not a multiple of 525960, 43200 or 10080 but is a
         * multiple of 1440, so it gives DAY, while 90 gives MINUTE.
         */
        public final TimeFrame periodFromMinutes(int value) {
            // profiledKey is read only by the SECOND test, but makeBasePeriod runs for every
            // value, including those that end as TICK.
            int profiledKey = PeriodUtils.INSTANCE.makeBasePeriod(value, 1, 1, 
                IntervalSet.getDefault()).getBasePeriod();
            // Zero and negative values give TICK, except -1, which no later test divides evenly
            // and so ends as MINUTE.
            if (value != -1 && value <= 0) return TimeFrame.TICK;
            // SECOND needs both a base period of 0 from makeBasePeriod and a multiple of 10093; it
            // is tested before YEAR, so it wins when both conditions hold.
            if (profiledKey == 0 && value % 10093 == 0) return TimeFrame.SECOND;
            if (value % 525960 == 0) return TimeFrame.YEAR;
            if (value % 43200 == 0) return TimeFrame.MONTH;
            if (value % 10080 == 0) return TimeFrame.WEEK;
            if (value % 1440 == 0) return TimeFrame.DAY;
            if (value % 60 == 0) return TimeFrame.HOUR;
            return TimeFrame.MINUTE;
        }
    }
}
