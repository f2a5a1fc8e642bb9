/*
 * Input filter for numeric text fields. For each edit it builds the text that would result. It
 * then returns null to accept the edit unchanged, or an empty string to drop the typed characters.
 * The candidate must pass, in order: the separator and minus permissions, no space at either end,
 * at most one separator, a minus only at the start, and then either a lone minus or both the range
 * check and the fraction-length check. The limits can be changed through setters and are read on
 * every call.
 */
package com.lorrerel.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Locale;

public final class DecimalInputFilter implements InputFilter {
    private boolean decimalsAllowed;
    /**
     * Separator of the default locale; it is the only character the filter counts or splits on as
     * a decimal point.
     */
    private final String decimalSeparator;
    private final NumberFormat numberFormat;
    private boolean negativeAllowed;
    private double minValue;
    private double maxValue;
    private int maxFractionDigits;

    public DecimalInputFilter(boolean decimalsAllowed, boolean negativeAllowed, double minValue, double maxValue, int maxFractionDigits) {
        this.decimalsAllowed = decimalsAllowed;
        this.negativeAllowed = negativeAllowed;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.maxFractionDigits = maxFractionDigits;
        this.numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        this.decimalSeparator = String.valueOf(DecimalFormatSymbols.getInstance().getDecimalSeparator());
    }

    /**
     * Defaults: whole numbers only, no negatives, the full finite double range and up to eight
     * fraction digits.
     */
    public DecimalInputFilter() {
        this(false, false, -Double.MAX_VALUE, Double.MAX_VALUE, 8);
    }

    /**
     * Default-argument bridge: bits 1, 2, 4, 8 and 16 reset decimalsAllowed, negativeAllowed,
     * minValue, maxValue and maxFractionDigits to the defaults above. The marker is not read.
     */
    public DecimalInputFilter(boolean decimalsAllowed, boolean negativeAllowed, double minValue, double maxValue, int maxFractionDigits, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : decimalsAllowed,
                (mask & 2) != 0 ? false : negativeAllowed,
                (mask & 4) != 0 ? -Double.MAX_VALUE : minValue,
                (mask & 8) != 0 ? Double.MAX_VALUE : maxValue,
                (mask & 16) != 0 ? 8 : maxFractionDigits);
    }

    /**
     * Empty text, a lone minus or a lone separator is checked as 0.0. Any other text must be
     * consumed entirely by numberFormat, or a ParseException is thrown. The result is true for a
     * number below max, and for one equal to max unless value is a lone minus and min is at least
     * zero. Example in an English locale with max 100: "99.5" and "100" give true, while "150"
     * gives false.
     */
    private final boolean isWithinRange(double min, double max, String value) throws ParseException {
        String text = value.length() > 0 && !Intrinsics.areEqual(value, "-") && !Intrinsics.areEqual(value, this.decimalSeparator) ? value : null;
        boolean typed = text != null;
        if (text == null) {
            text = "0.0";
        }

        ParsePosition position = new ParsePosition(0);
        Number number = this.numberFormat.parse(text, position);
        if (typed && position.getIndex() != text.length()) {
            throw new ParseException(text, position.getIndex());
        }
        double num = number != null ? number.doubleValue() : 0.0d;
        return num < max || (!(min >= 0.0d & Intrinsics.areEqual(value, "-")) && max >= num);
    }

    /**
     * Measures the part after the first separator; text without one passes. Example with
     * maxFractionDigits 2: "3.14" passes and "3.145" fails.
     */
    private final boolean hasValidFractionLength(String value) {
        String fractionPart = (String) CollectionsKt.getOrNull(StringsKt.split((CharSequence) value, new String[]{this.decimalSeparator}, false, 0), 1);
        return fractionPart == null || fractionPart.length() <= this.maxFractionDigits;
    }

    public final void setMinValue(double min) {
        this.minValue = min;
    }

    public final void setMaxFractionDigits(int maxFractionDigits) {
        this.maxFractionDigits = maxFractionDigits;
    }

    public final void setDecimalsAllowed(boolean decimalsAllowed) {
        this.decimalsAllowed = decimalsAllowed;
    }

    public final boolean getDecimalsAllowed() {
        return this.decimalsAllowed;
    }

    public final void setMaxValue(double max) {
        this.maxValue = max;
    }

    public final void setNegativeAllowed(boolean negativeAllowed) {
        this.negativeAllowed = negativeAllowed;
    }

    public final boolean getNegativeAllowed() {
        return this.negativeAllowed;
    }

    public final double getMinValue() {
        return this.minValue;
    }

    public final double getMaxValue() {
        return this.maxValue;
    }

    public final int getMaxFractionDigits() {
        return this.maxFractionDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dest, "dest");

        String beforeInsert = dest.toString().substring(0, dstart);
        String afterInsert = dest.toString().substring(dend, dest.toString().length());
        String remainingText = beforeInsert + afterInsert;

        // Together these rebuild dest with dstart..dend replaced by the whole of source. This
        // covers deletions too, where source is empty. Example: dest "12.5", cursor at 4 and
        // source "7" give "12.57".
        String prefix = remainingText.substring(0, dstart);
        Intrinsics.checkNotNullExpressionValue(prefix, "this as java.lang.String…ing(startIndex, endIndex)");
        String inserted = String.valueOf(source);
        String suffix = remainingText.substring(dstart, remainingText.length());
        Intrinsics.checkNotNullExpressionValue(suffix, "this as java.lang.String…ing(startIndex, endIndex)");
        String newText = prefix + inserted + suffix;

        try {
            int decimalCount = 0;
            int minusCount = 0;
            int i = 0;

            for (int length = newText.length(); i < length; i = i + 1) {
                char ch = newText.charAt(i);
                if (StringsKt.contains((CharSequence) this.decimalSeparator, ch, false)) {
                    decimalCount++;
                }
                if (StringsKt.contains((CharSequence) "-", ch, false)) {
                    minusCount++;
                }
            }
            // Any separator while decimals are off, or any minus while negatives are off, rejects
            // the whole edit.
            if (!this.decimalsAllowed && decimalCount > 0 || !this.negativeAllowed && minusCount > 0) {
                return "";
            }

            Character firstChar = StringsKt.firstOrNull((CharSequence) newText);
            if (firstChar != null) {
                if (firstChar.charValue() == ' ') {
                    return "";
                }
            }
            Character lastChar = StringsKt.lastOrNull((CharSequence) newText);
            if (lastChar != null) {
                if (lastChar.charValue() == ' ') {
                    return "";
                }
            }

            if (decimalCount <= 1) {
                // A single minus passes only in first position, so "-5" passes while "5-" and
                // "--5" are rejected.
                if (!(minusCount == 0 || (minusCount == 1 && newText.charAt(0) == '-'))) {
                    return "";
                }

                // A lone minus is accepted so a negative number can be typed one key at a time. An
                // emptied field is checked as 0.0 with no fraction.
                if (Intrinsics.areEqual(newText, "-") || (isWithinRange(this.minValue, this.maxValue, newText) && hasValidFractionLength(newText))) {
                    return null;
                }

                return "";
            }

            return "";
        } catch (NumberFormatException | ParseException e) {
            return "";
        }
    }
}
