/*
 * Plain mutable holder of pricing, fee and margin parameters with no encoding of its own: every
 * field has a setter, a getter or both, and nothing is range-checked or derived. Values stay as
 * the caller set them, so related ones such as minPrice and maxPrice are stored independently and
 * any ordering between them is left to the code that fills or reads the object. Three
 * coefficient-type fields coexist; only multiplierType has a non-null default and a null-checked
 * setter.
 */
package com.lorrerel.profinanceapi.messages;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.types.VarCoefficientType;

public final class CalcParams {
    /**
     * Numeric fields start at zero and enabled at false until a setter runs.
     */
    private double offset;
    private boolean enabled;
    private int rounding;
    private double maxPrice;
    private double minPrice;
    private double step;
    private double fee;
    private double tax;
    private double margin;
    private double rate;
    private double spread;
    private double discount;
    private double premium;
    private double weight;
    /**
     * precision and flags, like rounding above, are stored as raw ints; this class gives them no
     * meaning or range.
     */
    private int precision;
    private int flags;
    private double factor;
    /**
     * Starts at the custom-coefficient constant and, because its setter rejects null,
     * getMultiplierType never returns null.
     */
    private VarCoefficientType multiplierType = VarCoefficientType.VAR_MULTYPLY_FOR_CUSTOM_COEFF;

    public final double getMinPrice() {
        return this.minPrice;
    }

    public final void setMultiplierType(VarCoefficientType multiplierType) {
        // A null argument throws here, with the placeholder parameter name in the message, before
        // the field changes.
        Intrinsics.checkNotNullParameter(multiplierType, "<set-?>");
        this.multiplierType = multiplierType;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * No check against maxPrice; a minimum above the maximum is stored as given.
     */
    public final void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    public final double getMaxPrice() {
        return this.maxPrice;
    }

    public final void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public final void setPrecision(int precision) {
        this.precision = precision;
    }

    public final double getStep() {
        return this.step;
    }

    /**
     * Stored as given; a zero or negative step is not rejected.
     */
    public final void setStep(double step) {
         this.step = step;
    }

    public final void setRounding(int rounding) {
         this.rounding = rounding;
    }

    public final double getFee() {
        return this.fee;
    }

    public final void setFee(double fee) {
        this.fee = fee;
    }

    public final double getTax() {
        return this.tax;
    }

    public final void setTax(double tax) {
        this.tax = tax;
    }

    public final double getMargin() {
        return this.margin;
    }

    public final void setMargin(double margin) {
        this.margin = margin;
    }

    public final double getRate() {
        return this.rate;
    }

    public final void setRate(double rate) {
        this.rate = rate;
    }

    public final double getSpread() {
        return this.spread;
    }

    public final void setSpread(double spread) {
        this.spread = spread;
    }

    public final double getDiscount() {
        return this.discount;
    }

    public final void setDiscount(double discount) {
        this.discount = discount;
    }

    public final double getPremium() {
        return this.premium;
    }

    public final void setPremium(double premium) {
        this.premium = premium;
    }

    public final double getWeight() {
        return this.weight;
    }

    public final void setWeight(double weight) {
        this.weight = weight;
    }

    public final double getFactor() {
        return this.factor;
    }

    public final void setFactor(double factor) {
        this.factor = factor;
    }

    public final double getOffset() {
        return this.offset;
    }

    public final void setOffset(double offset) {
        this.offset = offset;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final VarCoefficientType getMultiplierType() {
        return this.multiplierType;
    }

    /**
     * Margin sizes come in three families, init, warn and hold, each with plain, short, overnight
     * and overnight-short variants, twelve fields set independently of each other.
     */
    private double holdMarginSize;
    private double holdMarginSizeOvernight;
    private double holdMarginSizeOvernightShort;
    private double holdMarginSizeShort;
    private double initMarginSize;
    private double initMarginSizeOvernight;
    private double initMarginSizeOvernightShort;
    private double initMarginSizeShort;
    /**
     * level is a short and marginType and side are bytes, so callers holding ints must cast
     * explicitly, and ints outside -128..127 wrap when cast to byte.
     */
    private short level;
    private byte marginType;
    private boolean onlyInTradeDay;
    private byte side;
    private double varCoeff;
    /**
     * Unlike multiplierType, this starts null and its setter accepts null, so getVarCoeffType can
     * return null.
     */
    private VarCoefficientType varCoeffType;
    private double warnMarginSize;
    private double warnMarginSizeOvernight;
    private double warnMarginSizeOvernightShort;
    private double warnMarginSizeShort;

    public final void setHoldMarginSize(double holdMarginSize) {
        this.holdMarginSize = holdMarginSize;
    }

    public final void setHoldMarginSizeOvernight(double holdMarginSizeOvernight) {
        this.holdMarginSizeOvernight = holdMarginSizeOvernight;
    }

    public final void setHoldMarginSizeOvernightShort(double holdMarginSizeOvernightShort) {
        this.holdMarginSizeOvernightShort = holdMarginSizeOvernightShort;
    }

    public final void setHoldMarginSizeShort(double holdMarginSizeShort) {
        this.holdMarginSizeShort = holdMarginSizeShort;
    }

    public final void setInitMarginSize(double initMarginSize) {
        this.initMarginSize = initMarginSize;
    }

    public final void setInitMarginSizeOvernight(double initMarginSizeOvernight) {
        this.initMarginSizeOvernight = initMarginSizeOvernight;
    }

    public final void setInitMarginSizeOvernightShort(double initMarginSizeOvernightShort) {
        this.initMarginSizeOvernightShort = initMarginSizeOvernightShort;
    }

    public final void setInitMarginSizeShort(double initMarginSizeShort) {
        this.initMarginSizeShort = initMarginSizeShort;
    }

    public final void setLevel(short level) {
        this.level = level;
    }

    public final void setMarginType(byte marginType) {
        this.marginType = marginType;
    }

    public final void setOnlyInTradeDay(boolean onlyInTradeDay) {
        this.onlyInTradeDay = onlyInTradeDay;
    }

    public final void setSide(byte side) {
        this.side = side;
    }

    /**
     * varCoeff is stored separately from varCoeffType; setting one does not touch the other.
     */
    public final void setVarCoeff(double varCoeff) {
        this.varCoeff = varCoeff;
    }

    public final VarCoefficientType getVarCoeffType() {
        return this.varCoeffType;
    }

    public final void setVarCoeffType(VarCoefficientType varCoeffType) {
        // No null check here, so passing null clears the type.
        this.varCoeffType = varCoeffType;
    }

    public final void setWarnMarginSize(double warnMarginSize) {
        this.warnMarginSize = warnMarginSize;
    }

    public final void setWarnMarginSizeOvernight(double warnMarginSizeOvernight) {
        this.warnMarginSizeOvernight = warnMarginSizeOvernight;
    }

    public final void setWarnMarginSizeOvernightShort(double warnMarginSizeOvernightShort) {
        this.warnMarginSizeOvernightShort = warnMarginSizeOvernightShort;
    }

    public final void setWarnMarginSizeShort(double warnMarginSizeShort) {
        this.warnMarginSizeShort = warnMarginSizeShort;
    }

    /**
     * coefficientType has no default and starts null.
     */
    private VarCoefficientType coefficientType;
    /**
     * NaN compares unequal to every value, itself included, so test this with Double.isNaN rather
     * than ==.
     */
    private double customCoefficient = Double.NaN;

    public final VarCoefficientType getCoefficientType() {
        return this.coefficientType;
    }

    public final double getCustomCoefficient() {
        return this.customCoefficient;
    }
}
