package com.lorrerel.core.symbolinfo;

import com.lorrerel.profinanceapi.model2.SymbolInfo;

public class SymbolDetails {

    private SymbolInfo symbolInfo;

    // Holds a period label, its display value and the numeric amount behind it.
    public final class PeriodValue {
        private final String period;
        private final String value;
        /**
         * Stored apart from value, and nothing here checks that the two agree.
         */
        private final double amount;

        /**
         * As a non-static inner class, this can only be built from a SymbolDetails instance, e.g.
         * details.new PeriodValue(...).
         */
        public PeriodValue(String period, String value, double amount) {
            this.period = period;
            this.value = value;
            this.amount = amount;
        }

        public final String getPeriod() {
            return period;
        }

        public final String getValue() {
            return value;
        }

        public final double getAmount() {
            return amount;
        }

    }

}
