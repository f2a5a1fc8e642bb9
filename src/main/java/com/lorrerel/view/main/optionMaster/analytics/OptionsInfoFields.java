/*
 * Mutable scenario settings that GreeksCalculator passes to
 * PayoffCalculator.adjustTimeAndVolatility for the chart value. They hold a change type,
 * VOLATILITY_CHANGE by default, and time and volatility amounts that both start at 0.0.
 * setChangeType throws on null, so the change type is never null.
 */
package com.lorrerel.view.main.optionMaster.analytics;

import kotlin.jvm.internal.Intrinsics;

public final class OptionsInfoFields {
    private ChangeType changeType = ChangeType.VOLATILITY_CHANGE;
    private double timeChange;
    private double volatilityChange;

    public final ChangeType getChangeType() {
        return this.changeType;
    }

    public final void setChangeType(ChangeType changeType) {
        Intrinsics.checkNotNullParameter(changeType, "<set-?>");
        this.changeType = changeType;
    }

    public final void setVolatilityChange(double volatilityChange) {
        this.volatilityChange = volatilityChange;
    }

    public final double getVolatilityChange() {
        return this.volatilityChange;
    }

    public final void setTimeChange(double timeChange) {
        this.timeChange = timeChange;
    }

    public final double getTimeChange() {
        return this.timeChange;
    }
}
