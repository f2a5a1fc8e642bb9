/*
 * Records the clicked view's id, the indicator kind it belongs to and an optional position of the
 * active indicator, as an immutable value with equality over all three. The five-argument
 * constructor lets callers drop the position through a bit mask, then delegates to the main
 * constructor.
 */
package com.lorrerel.core.model;

import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;

public final class IndicatorClickData {
    private final int constViewID;
    private final IndicatorKind eIndicator;
    private final Integer positionOfActiveIndicator;

    public final int getConstViewID() {
        return this.constViewID;
    }

    public final IndicatorKind getEIndicator() {
        return this.eIndicator;
    }

    public final Integer getPositionOfActiveIndicator() {
        return this.positionOfActiveIndicator;
    }

    public IndicatorClickData(int constViewID, IndicatorKind eIndicator, Integer positionOfActiveIndicator) {
        // Only the indicator kind is checked for null, so positionOfActiveIndicator may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eIndicator, "eIndicator");
        this.constViewID = constViewID;
        this.eIndicator = eIndicator;
        this.positionOfActiveIndicator = positionOfActiveIndicator;
    }

    // Default-argument constructor: bit 4 of the mask leaves positionOfActiveIndicator null
    public IndicatorClickData(int constViewID, IndicatorKind eIndicator, Integer positionOfActiveIndicator, int mask,
            kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Example: mask 5 gives 5 & 4 = 4, so the position becomes null, while mask 0 keeps the
        // passed value. The marker argument is never read.
        this(constViewID, eIndicator, (mask & 4) != 0 ? null : positionOfActiveIndicator);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof IndicatorClickData) {
                IndicatorClickData data = (IndicatorClickData)other;
                // The indicator kind is compared by reference with ==, while the boxed position
                // goes through areEqual, so two null positions match.
                if (this.constViewID == data.constViewID && this.eIndicator == data.eIndicator && kotlin.jvm.internal.Intrinsics.areEqual(this.positionOfActiveIndicator, data.positionOfActiveIndicator)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = (Integer.hashCode(this.constViewID) * 31 + this.eIndicator.hashCode()) * 31;
        Integer position = this.positionOfActiveIndicator;
        // A null position adds 0. With constViewID 1 and kind hash k, the result is (1 * 31 + k) *
        // 31.
        return result + (position != null ? position.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "IndicatorClickData(constViewID=" + this.constViewID + ", eIndicator=" + this.eIndicator + ", positionOfActiveIndicator=" + this.positionOfActiveIndicator + ")";
    }
}
