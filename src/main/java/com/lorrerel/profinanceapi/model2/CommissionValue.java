/*
 * Describes one immutable commission rule: an operation type code, an amount range from fromAmount
 * to toAmount, a value, and optional minimum and maximum values. Equality and hashing go field by
 * field.
 */
package com.lorrerel.profinanceapi.model2;

import java.util.Objects;
import org.jetbrains.annotations.Nullable;

public final class CommissionValue {
    private final byte operationType;
    private final int fromAmount;
    private final int toAmount;
    private final double value;
    @Nullable
    private final Double valueMin;
    @Nullable
    private final Double valueMax;

    /**
     * Stores the arguments as given; nothing checks that fromAmount is at most toAmount or that
     * valueMin is below valueMax.
     */
    public CommissionValue(byte operationType, int fromAmount, int toAmount, double value,
            @Nullable Double valueMin, @Nullable Double valueMax) {
        super();
        this.operationType = operationType;
        this.fromAmount = fromAmount;
        this.toAmount = toAmount;
        this.value = value;
        this.valueMin = valueMin;
        this.valueMax = valueMax;
    }

    public final byte getOperationType() {
        return operationType;
    }

    public final int getFromAmount() {
        return fromAmount;
    }

    public final int getToAmount() {
        return toAmount;
    }

    public final double getValue() {
        return value;
    }

    @Nullable
    public final Double getValueMax() {
        return valueMax;
    }

    /**
     * A null min or max equals only another null in the same slot, and value is compared with
     * Double.equals.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommissionValue)) {
            return false;
        }
        CommissionValue commissionValue = (CommissionValue) other;
        if (operationType != commissionValue.operationType) {
            return false;
        }
        if (fromAmount != commissionValue.fromAmount) {
            return false;
        }
        if (toAmount != commissionValue.toAmount) {
            return false;
        }
        if (!Double.valueOf(value).equals(Double.valueOf(commissionValue.value))) {
            return false;
        }
        if (!Objects.equals(valueMin, commissionValue.valueMin)) {
            return false;
        }
        if (!Objects.equals(valueMax, commissionValue.valueMax)) {
            return false;
        }
        return true;
    }

    /**
     * A null min or max contributes 0 before the next multiplication.
     */
    @Override
    public int hashCode() {
        int result = (((Byte.hashCode(operationType) * 31 + Integer.hashCode(fromAmount)) * 31
                + Integer.hashCode(toAmount)) * 31 + Double.hashCode(value)) * 31;
        result = (result + (valueMin == null ? 0 : valueMin.hashCode())) * 31;
        return result + (valueMax != null ? valueMax.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints the min and max under the labels minValue and maxValue, which differ from the
        // field names, and widens the type code to int.
        return "CommissionValue(operationType=" + (int) operationType + ", fromAmount=" + fromAmount
                + ", toAmount=" + toAmount + ", value=" + value + ", minValue=" + valueMin
                + ", maxValue=" + valueMax + ")";
    }
}
