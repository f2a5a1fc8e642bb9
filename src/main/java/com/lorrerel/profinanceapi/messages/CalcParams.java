package com.lorrerel.profinanceapi.messages;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.types.VarCoefficientType;

/**
 * Plain mutable holder of calculation parameters; it is not a Record and has no message id. The
 * setters store values as given and check no range or relation between them, so for example
 * minPrice may exceed maxPrice. Every number starts at 0 and enabled starts false, so an unset
 * parameter cannot be told apart from one set to zero.
 */
public final class CalcParams {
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
    private int precision;
    private int flags;
    private double factor;
    /**
     * The only field with a non-zero default. Because setMultiplierType rejects null,
     * getMultiplierType never returns null.
     */
    private VarCoefficientType multiplierType = VarCoefficientType.VAR_MULTYPLY_FOR_CUSTOM_COEFF;

    public final double getMinPrice() {
        return this.minPrice;
    }

    public final void setMultiplierType(VarCoefficientType multiplierType) {
        Intrinsics.checkNotNullParameter(multiplierType, "<set-?>");
        this.multiplierType = multiplierType;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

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
}
