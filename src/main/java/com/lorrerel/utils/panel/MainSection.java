/*
 * Lists the three main panel sections and resolves a section from its declaration position.
 */
package com.lorrerel.utils.panel;

public enum MainSection {
    TECHNICAL_ANALYSIS, ALERTS, CANDLESTICKS;

    public static final MainSectionFactory Companion = new MainSectionFactory();

    public static final class MainSectionFactory {
        private MainSectionFactory() {
        }

        public final MainSection fromIndex(int index) {
            if (index >= 0 && index < MainSection.values().length) {
                return MainSection.values()[index];
            }
            // An out-of-range index yields null rather than a default section, so callers must
            // check the result.
            return null;
        }
    }
}
