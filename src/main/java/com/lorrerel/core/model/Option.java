/*
 * Gson-mapped record of one option entry: each field is filled from the JSON key named in its
 * SerializedName annotation, and a key missing from the input leaves its field null because no
 * field has an initializer. Numeric-looking values, such as the period unit count and the
 * expected-move figures, are held as strings, so any parsing is left to callers. Most fields have
 * getters that hand back the stored objects themselves, and equals, hashCode and toString all walk
 * the seventeen fields in declaration order.
 */
package com.lorrerel.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Option {
    @SerializedName(value = "period_unit")
    private String periodUnit;
    /**
     * List fields such as this one come straight from JSON arrays: a missing key gives null and an
     * empty array gives an empty list.
     */
    @SerializedName(value = "strength")
    private List<Strength> strength;
    /**
     * Kept as the string that was sent; nothing in this class converts it to a number.
     */
    @SerializedName(value = "period_unit_count")
    private String periodUnitCount;
    @SerializedName(value = "trend")
    private List<Trend> trend;
    @SerializedName(value = "volatility")
    private List<Volatility> volatility;
    @SerializedName(value = "momentum")
    private List<Momentum> momentum;
    @SerializedName(value = "candlestick")
    private String candlestick;
    @SerializedName(value = "last")
    private String last;
    @SerializedName(value = "watch")
    private List<Watch> watch;
    @SerializedName(value = "invalidation")
    private String invalidation;
    @SerializedName(value = "expectedmove2_pips")
    private String expectedmove2Pips;
    /**
     * The only field that is a single nested object rather than a string or list; it takes part in
     * equality and hashing through ChartLevels' own equals and hashCode.
     */
    @SerializedName(value = "chartlevels")
    private ChartLevels chartlevels;
    @SerializedName(value = "expectedmove2_absolute")
    private String expectedmove2Absolute;
    @SerializedName(value = "expectedmove2_percent")
    private String expectedmove2Percent;
    @SerializedName(value = "expectedmove1_pips")
    private String expectedmove1Pips;
    @SerializedName(value = "expectedmove1_absolute")
    private String expectedmove1Absolute;
    @SerializedName(value = "expectedmove1_percent")
    private String expectedmove1Percent;

    public final String getPeriodUnit() {
        return periodUnit;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it also changes this
     * object and its hash; the result may be null.
     */
    public final List<Strength> getStrength() {
        return strength;
    }

    public final String getPeriodUnitCount() {
        return periodUnitCount;
    }

    public final List<Trend> getTrend() {
        return trend;
    }

    public final List<Volatility> getVolatility() {
        return volatility;
    }

    /**
     * Null-safe comparison of every field in declaration order that returns false at the first
     * mismatch; list fields compare element by element and in order, using each element's own
     * equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Option)) return false;
        Option otherValue = (Option) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) periodUnit, (Object) otherValue.periodUnit)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(strength, otherValue.strength)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) periodUnitCount, (Object) otherValue.periodUnitCount)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(trend, otherValue.trend)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(volatility, otherValue.volatility)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(momentum, otherValue.momentum)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) candlestick, (Object) otherValue.candlestick)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) last, (Object) otherValue.last)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(watch, otherValue.watch)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) invalidation, (Object) otherValue.invalidation)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) expectedmove2Pips, (Object) otherValue.expectedmove2Pips)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(chartlevels, otherValue.chartlevels)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) expectedmove2Absolute, (Object) otherValue.expectedmove2Absolute)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) expectedmove2Percent, (Object) otherValue.expectedmove2Percent)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) expectedmove1Pips, (Object) otherValue.expectedmove1Pips)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) expectedmove1Absolute, (Object) otherValue.expectedmove1Absolute)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) expectedmove1Percent, (Object) otherValue.expectedmove1Percent)) return false;
        return true;
    }

    /**
     * Like the other getters, this hands back the stored reference, which is null when the key was
     * missing.
     */
    public final List<Momentum> getMomentum() {
        return momentum;
    }

    public final String getCandlestick() {
        return candlestick;
    }

    public final String getLast() {
        return last;
    }

    /**
     * Folds the fields in the same order as equals with the usual multiply-by-31 step, a null
     * field adding 0. Any field added here must also be compared in equals, or equal objects could
     * get different hashes. For example, if only periodUnit is set, with hash h, every later step
     * just multiplies by 31, so the result is h * 31^16 in wrapping int arithmetic.
     */
    @Override
    public int hashCode() {
        int result = periodUnit == null ? 0 : periodUnit.hashCode();
        result = result * 31 + (strength == null ? 0 : strength.hashCode());
        result = result * 31 + (periodUnitCount == null ? 0 : periodUnitCount.hashCode());
        result = result * 31 + (trend == null ? 0 : trend.hashCode());
        result = result * 31 + (volatility == null ? 0 : volatility.hashCode());
        result = result * 31 + (momentum == null ? 0 : momentum.hashCode());
        result = result * 31 + (candlestick == null ? 0 : candlestick.hashCode());
        result = result * 31 + (last == null ? 0 : last.hashCode());
        result = result * 31 + (watch == null ? 0 : watch.hashCode());
        result = result * 31 + (invalidation == null ? 0 : invalidation.hashCode());
        result = result * 31 + (expectedmove2Pips == null ? 0 : expectedmove2Pips.hashCode());
        result = result * 31 + (chartlevels == null ? 0 : chartlevels.hashCode());
        result = result * 31 + (expectedmove2Absolute == null ? 0 : expectedmove2Absolute.hashCode());
        result = result * 31 + (expectedmove2Percent == null ? 0 : expectedmove2Percent.hashCode());
        result = result * 31 + (expectedmove1Pips == null ? 0 : expectedmove1Pips.hashCode());
        result = result * 31 + (expectedmove1Absolute == null ? 0 : expectedmove1Absolute.hashCode());
        result = result * 31 + (expectedmove1Percent == null ? 0 : expectedmove1Percent.hashCode());
        return result;
    }

    public final List<Watch> getWatch() {
        return watch;
    }

    public final String getInvalidation() {
        return invalidation;
    }

    /**
     * Returns the shared ChartLevels instance, or null when the key was missing.
     */
    public final ChartLevels getChartlevels() {
        return chartlevels;
    }

    /**
     * Returned as the raw JSON string; convert it before doing arithmetic.
     */
    public final String getExpectedmove2Percent() {
        return expectedmove2Percent;
    }

    public final String getExpectedmove1Percent() {
        return expectedmove1Percent;
    }

    /**
     * Appends each label and value in declaration order; null fields print as "null", lists print
     * through their own toString, and a closing parenthesis ends the text.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Option(periodUnit=");
        builder.append(periodUnit);
        builder.append(", strength=");
        builder.append(strength);
        builder.append(", periodUnitCount=");
        builder.append(periodUnitCount);
        builder.append(", trend=");
        builder.append(trend);
        builder.append(", volatility=");
        builder.append(volatility);
        builder.append(", momentum=");
        builder.append(momentum);
        builder.append(", candlestick=");
        builder.append(candlestick);
        builder.append(", last=");
        builder.append(last);
        builder.append(", watch=");
        builder.append(watch);
        builder.append(", invalidation=");
        builder.append(invalidation);
        builder.append(", expectedmove2Pips=");
        builder.append(expectedmove2Pips);
        builder.append(", chartlevels=");
        builder.append(chartlevels);
        builder.append(", expectedmove2Absolute=");
        builder.append(expectedmove2Absolute);
        builder.append(", expectedmove2Percent=");
        builder.append(expectedmove2Percent);
        builder.append(", expectedmove1Pips=");
        builder.append(expectedmove1Pips);
        builder.append(", expectedmove1Absolute=");
        builder.append(expectedmove1Absolute);
        builder.append(", expectedmove1Percent=");
        builder.append(expectedmove1Percent);
        builder.append(')');
        return builder.toString();
    }
}
