/*
 * Formats chart values for a quote. Each number is formatted with the snapshot's price scale, then
 * passed with the snapshot and a coverage level to CurrencyFormatKt.formatForValue. roundToTick
 * leaves values unchanged.
 */
package com.lorrerel.view.main.chart.proChart.renderers.formatters;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.utils.extension.NumberFormatter;

public final class AssetFormatter implements ValueFormatter {

    /**
     * The quote whose price scale and currency formatting apply to every formatted value.
     */
    private final QuoteSnapshot assetType;

    private final CoverageLevel format;

    public AssetFormatter(QuoteSnapshot assetType, CoverageLevel format) {
        this.assetType = assetType;
        this.format = format;
    }

    public AssetFormatter(QuoteSnapshot assetType, CoverageLevel format, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Kotlin default-argument constructor: when bit 2 of i is set, the passed format is
        // ignored and SIMPLE_OR_NONE is used.
        this(assetType, (i & 2) != 0 ? CoverageLevel.SIMPLE_OR_NONE : format);
    }

    @Override
    public String format(double value) {
        String formatNumber;
        QuoteSnapshot quoteSnapshot;
        CoverageLevel coverageLevel;
        // Each listed level passes itself on unchanged, so the switch only separates these four
        // from any other level, which gets the plain number without currency formatting. A null
        // format makes the switch throw NullPointerException.
        switch (this.format) {
            case NONE:
                formatNumber = NumberFormatter.formatNumber(value, this.assetType.getPriceScale(), null, 2, null);
                quoteSnapshot = this.assetType;
                coverageLevel = CoverageLevel.NONE;
                break;
            case SIMPLE:
                formatNumber = NumberFormatter.formatNumber(value, this.assetType.getPriceScale(), null, 2, null);
                quoteSnapshot = this.assetType;
                coverageLevel = CoverageLevel.SIMPLE;
                break;
            case FULL:
                formatNumber = NumberFormatter.formatNumber(value, this.assetType.getPriceScale(), null, 2, null);
                quoteSnapshot = this.assetType;
                coverageLevel = CoverageLevel.FULL;
                break;
            case SIMPLE_OR_NONE:
                formatNumber = NumberFormatter.formatNumber(value, this.assetType.getPriceScale(), null, 2, null);
                quoteSnapshot = this.assetType;
                coverageLevel = CoverageLevel.SIMPLE_OR_NONE;
                break;
            default:
                return NumberFormatter.formatNumber(value, this.assetType.getPriceScale(), null, 2, null);
        }
        return CurrencyFormatKt.formatForValue(formatNumber, quoteSnapshot, coverageLevel);
    }

    @Override
    public double roundToTick(double value) {
        return ValueFormatter.Defaults.identity(AssetFormatter.this, value);
    }
}
