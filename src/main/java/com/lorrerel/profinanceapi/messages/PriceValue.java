/*
 * Holds the price parameters of a type-40 record: a low limit, a point size and a tick cost. Each
 * is kept both as a double and as a BigDecimal made by NumberUtils, plus a precision derived from
 * the point size. load pulls the three values from the record's fields and sends each one through
 * its setter, which keeps every pair in step. The two-argument constructor sets point size and
 * tick cost directly instead.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.utils.NumberUtils;

import java.math.BigDecimal;

public final class PriceValue extends Record {
    /**
     * Despite its name, priceBD mirrors lowLimit; setLowLimit is its only writer.
     */
    private BigDecimal priceBD;
    private BigDecimal pointSizeBD;
    private BigDecimal tickCostBD;

    private double lowLimit;

    private double pointSize;

    private double tickCost;

    private byte precision;

    private final void setLowLimit(double lowLimit) {
        this.lowLimit = lowLimit;
        BigDecimal decimal = NumberUtils.doubleToBigDecimal(lowLimit);
        // If the conversion yields null, the previous BigDecimal is kept. The constructors seed
        // all three with ZERO first so that the kept value is never null.
        this.priceBD = decimal != null ? decimal : this.priceBD;
    }

    private final void setTickCost(double tickCost) {
        this.tickCost = tickCost;
        BigDecimal decimal = NumberUtils.doubleToBigDecimal(tickCost);
        this.tickCostBD = decimal != null ? decimal : this.tickCostBD;
    }

    public PriceValue() {
        this.priceBD = BigDecimal.ZERO;
        this.pointSizeBD = BigDecimal.ZERO;
        this.tickCostBD = BigDecimal.ZERO;
        setId(40);
    }

    /**
     * Sets only point size and tick cost, so lowLimit stays 0.0 and priceBD stays ZERO.
     */
    public PriceValue(double first, double second) {
        this.priceBD = BigDecimal.ZERO;
        this.pointSizeBD = BigDecimal.ZERO;
        this.tickCostBD = BigDecimal.ZERO;
        this.setPointSize(first);
        this.setTickCost(second);
        setId(40);
    }

    @Override
    public Record newUnset() {
        return new PriceValue();
    }

    public final void setPointSize(double pointSize) {
        this.pointSize = pointSize;
        BigDecimal decimal = NumberUtils.doubleToBigDecimal(pointSize);
        this.pointSizeBD = decimal != null ? decimal : this.pointSizeBD;
        // Every change to the point size recomputes precision, and formatPointSize relies on that
        // value.
        this.precision = NumberUtils.getLastDigit(pointSize);
    }

    public final double getLowLimit() {
        return this.lowLimit;
    }

    public final double getPointSize() {
        return this.pointSize;
    }

    public final byte getPrecision() {
        return this.precision;
    }

    public final BigDecimal getPriceBD() {
        return this.priceBD;
    }

    public final BigDecimal getPointSizeBD() {
        return this.pointSizeBD;
    }

    public final BigDecimal getTickCostBD() {
        return this.tickCostBD;
    }

    public final String formatPointSize() {
        // Passes the same precision for both range arguments, formatting the BigDecimal copy
        // rather than the double.
        String formatted = NumberUtils.formatDecimalRange(this.pointSizeBD, this.precision, this.precision, false);
        return formatted;
    }

    public final void load() {
        // Low limit and tick cost are optional: an absent field falls back to the current value,
        // which is 0.0 on a new instance. The point size has no fallback and must be present.
        Object value = this.getUnnecessaryFieldValue(PFixField.FIELD_PRICE_LOW_LIMIT, this.lowLimit);
        this.setLowLimit(((Number)value).doubleValue());
        value = this.getFieldValue(PFixField.FIELD_POINTSIZE);
        this.setPointSize(((Number)value).doubleValue());
        value = this.getUnnecessaryFieldValue(PFixField.FIELD_TICK_COAST, this.tickCost);
        this.setTickCost(((Number)value).doubleValue());
    }

    // A group's tick is its price step, the point size.
    public final Double getTickSize() {
        return this.pointSize;
    }
}
