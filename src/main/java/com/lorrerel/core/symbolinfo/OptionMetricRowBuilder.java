/*
 * Builds one labelled display row (a SingleKeyItem) for an option metric from a GreeksSummary,
 * with createRow as the entry point. createRow picks a builder by field; the builder reads one
 * number, turns infinite or NaN into the "no value" text, formats it and lets the formatter's
 * callback set a sign-based color. createRow then adds the label, the key and value view ids, the
 * field itself and, if no color was set, the field's default color. The P/L-style rows take
 * decimal places from the current account's asset, while the Greek rows get them from precisionFor
 * applied to the value.
 */
package com.lorrerel.core.symbolinfo;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.profinanceapi.utils.StringUnescaper;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.optionMaster.analytics.GreeksSummary;

public class OptionMetricRowBuilder {
    /**
     * Used by every builder's sign-color callback and by createRow to resolve the default color,
     * so it must stay valid for as long as rows are built.
     */
    private final Context context;
    private final boolean compact;

    /**
     * The context is checked here, so a null context fails at construction rather than at the
     * first color lookup.
     */
    public OptionMetricRowBuilder(Context context, boolean compact) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.compact = compact;
    }

    /**
     * Builds the P/L row from getPrice. For example, NaN becomes null, the "no value" text is set
     * and no color is written, so createRow later applies the field's default color.
     */
    private SingleKeyItem buildRow(GreeksSummary value) {
        SingleKeyItem item = new SingleKeyItem();
        // Decimal places are read from the current account's asset on every call, so a change of
        // account applies to the next row built.
        int decimalPlaces = AppSettings.FeatureFlags.getAccountSettings().getCurrentAsset().getPrecision();
        Double pl = value.getPrice();
        // Infinite or NaN values are shown as "no value"
        if (Double.isInfinite(pl) || Double.isNaN(pl)) {
            pl = null;
        }
        String display = null;
        if (pl != null) {
            // The callback writes the color into the item being built. If formatNumber never calls
            // it, the color is left for createRow's default-color fallback.
            display = NumberFormatter.formatNumber(pl, decimalPlaces, amount -> {
                item.setColorValue(NumberFormatter.signColor(amount, getContext()));
                return Unit.INSTANCE;
            });
        }
        if (display == null) {
            display = StringResources.INSTANCE.getString(R.string.no_value_one);
        }
        item.setValue(display);
        return item;
    }

    /**
     * Same steps as buildRow but reads getIntrinsicValue; with an asset precision of 2, a value of
     * 12.5 is passed to formatNumber with 2 decimal places.
     */
    private SingleKeyItem buildIntrinsicPlRow(GreeksSummary value) {
        SingleKeyItem item = new SingleKeyItem();
        int decimalPlaces = AppSettings.FeatureFlags.getAccountSettings().getCurrentAsset().getPrecision();
        Double intrinsicPl = value.getIntrinsicValue();
        // Infinite or NaN values are shown as "no value"
        if (Double.isInfinite(intrinsicPl) || Double.isNaN(intrinsicPl)) {
            intrinsicPl = null;
        }
        String display = null;
        if (intrinsicPl != null) {
            display = NumberFormatter.formatNumber(intrinsicPl, decimalPlaces, amount -> {
                item.setColorValue(NumberFormatter.signColor(amount, getContext()));
                return Unit.INSTANCE;
            });
        }
        if (display == null) {
            display = StringResources.INSTANCE.getString(R.string.no_value_one);
        }
        item.setValue(display);
        return item;
    }

    /**
     * Same steps as buildRow but reads getChartValue, which createRow uses for the WHAT_IF field.
     */
    private SingleKeyItem buildWhatIfRow(GreeksSummary value) {
        SingleKeyItem item = new SingleKeyItem();
        int decimalPlaces = AppSettings.FeatureFlags.getAccountSettings().getCurrentAsset().getPrecision();
        Double whatIf = value.getChartValue();
        // Infinite or NaN values are shown as "no value"
        if (Double.isInfinite(whatIf) || Double.isNaN(whatIf)) {
            whatIf = null;
        }
        String display = null;
        if (whatIf != null) {
            display = NumberFormatter.formatNumber(whatIf, decimalPlaces, amount -> {
                item.setColorValue(NumberFormatter.signColor(amount, getContext()));
                return Unit.INSTANCE;
            });
        }
        if (display == null) {
            display = StringResources.INSTANCE.getString(R.string.no_value_one);
        }
        item.setValue(display);
        return item;
    }

    /**
     * Unlike the P/L-style rows, decimal places come from precisionFor on the value with 2 and 4,
     * not from the account asset, so a change of account does not affect Greek rows.
     */
    private SingleKeyItem buildDeltaRow(GreeksSummary value) {
        SingleKeyItem item = new SingleKeyItem();
        String display;
        Double delta = value.getDelta();
        // Infinite or NaN values are shown as "no value"
        if (Double.isInfinite(delta) || Double.isNaN(delta)) {
            delta = null;
        }
        if (delta != null) {
            double number = delta.doubleValue();
            // The same value is used both to choose the precision and to be formatted, and the
            // callback colors the item from the formatted amount's sign.
            display = NumberFormatter.formatNumber(number, StringUnescaper.Precision.precisionFor(number, 2, 4), amount -> {
                item.setColorValue(NumberFormatter.signColor(amount, getContext()));
                return Unit.INSTANCE;
            });
            // A null result from the formatter is checked inside this branch, so both a missing
            // delta and a failed format end with the "no value" text.
            if (display == null) {
                display = StringResources.INSTANCE.getString(R.string.no_value_one);
            }
        } else {
            display = StringResources.INSTANCE.getString(R.string.no_value_one);
        }
        item.setValue(display);
        return item;
    }

    /**
     * Theta row built the same way as buildDeltaRow, with precision taken from the value itself.
     */
    private SingleKeyItem buildThetaRow(GreeksSummary value) {
        SingleKeyItem item = new SingleKeyItem();
        String display;
        Double theta = value.getTheta();
        // Infinite or NaN values are shown as "no value"
        if (Double.isInfinite(theta) || Double.isNaN(theta)) {
            theta = null;
        }
        if (theta != null) {
            double number = theta.doubleValue();
            display = NumberFormatter.formatNumber(number, StringUnescaper.Precision.precisionFor(number, 2, 4), amount -> {
                item.setColorValue(NumberFormatter.signColor(amount, getContext()));
                return Unit.INSTANCE;
            });
            if (display == null) {
                display = StringResources.INSTANCE.getString(R.string.no_value_one);
            }
        } else {
            display = StringResources.INSTANCE.getString(R.string.no_value_one);
        }
        item.setValue(display);
        return item;
    }

    /**
     * Gamma row built the same way as buildDeltaRow, with precision taken from the value itself.
     */
    private SingleKeyItem buildGammaRow(GreeksSummary value) {
        SingleKeyItem item = new SingleKeyItem();
        String display;
        Double gamma = value.getGamma();
        // Infinite or NaN values are shown as "no value"
        if (Double.isInfinite(gamma) || Double.isNaN(gamma)) {
            gamma = null;
        }
        if (gamma != null) {
            double number = gamma.doubleValue();
            display = NumberFormatter.formatNumber(number, StringUnescaper.Precision.precisionFor(number, 2, 4), amount -> {
                item.setColorValue(NumberFormatter.signColor(amount, getContext()));
                return Unit.INSTANCE;
            });
            if (display == null) {
                display = StringResources.INSTANCE.getString(R.string.no_value_one);
            }
        } else {
            display = StringResources.INSTANCE.getString(R.string.no_value_one);
        }
        item.setValue(display);
        return item;
    }

    /**
     * Vega row built the same way as buildDeltaRow, with precision taken from the value itself.
     */
    private SingleKeyItem buildVegaRow(GreeksSummary value) {
        SingleKeyItem item = new SingleKeyItem();
        String display;
        Double vega = value.getVega();
        // Infinite or NaN values are shown as "no value"
        if (Double.isInfinite(vega) || Double.isNaN(vega)) {
            vega = null;
        }
        if (vega != null) {
            double number = vega.doubleValue();
            display = NumberFormatter.formatNumber(number, StringUnescaper.Precision.precisionFor(number, 2, 4), amount -> {
                item.setColorValue(NumberFormatter.signColor(amount, getContext()));
                return Unit.INSTANCE;
            });
            if (display == null) {
                display = StringResources.INSTANCE.getString(R.string.no_value_one);
            }
        } else {
            display = StringResources.INSTANCE.getString(R.string.no_value_one);
        }
        item.setValue(display);
        return item;
    }

    /**
     * Rho row built the same way as buildDeltaRow, with precision taken from the value itself.
     */
    private SingleKeyItem buildRhoRow(GreeksSummary value) {
        SingleKeyItem item = new SingleKeyItem();
        String display;
        Double rho = value.getRho();
        // Infinite or NaN values are shown as "no value"
        if (Double.isInfinite(rho) || Double.isNaN(rho)) {
            rho = null;
        }
        if (rho != null) {
            double number = rho.doubleValue();
            display = NumberFormatter.formatNumber(number, StringUnescaper.Precision.precisionFor(number, 2, 4), amount -> {
                item.setColorValue(NumberFormatter.signColor(amount, getContext()));
                return Unit.INSTANCE;
            });
            if (display == null) {
                display = StringResources.INSTANCE.getString(R.string.no_value_one);
            }
        } else {
            display = StringResources.INSTANCE.getString(R.string.no_value_one);
        }
        item.setValue(display);
        return item;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * value is checked before field, so a call with a null value fails even when field is null;
     * with a non-null value, a null field returns null without building anything.
     */
    public final SingleKeyItem createRow(SymbolInfoField field, GreeksSummary value) {
        Intrinsics.checkNotNullParameter(value, "value");

        SingleKeyItem row;
        if (field == null) {
            return null;
        }
        // Each of the eight listed fields maps to exactly one builder; PL uses buildRow, and
        // WHAT_IF uses the chart value.
        switch (field) {
            case DELTA:
                row = buildDeltaRow(value);
                break;
            case GAMMA:
                row = buildGammaRow(value);
                break;
            case VEGA:
                row = buildVegaRow(value);
                break;
            case THETA:
                row = buildThetaRow(value);
                break;
            case RHO:
                row = buildRhoRow(value);
                break;
            case PL:
                row = buildRow(value);
                break;
            case INTRINSIC_PL:
                row = buildIntrinsicPlRow(value);
                break;
            case WHAT_IF:
                row = buildWhatIfRow(value);
                break;
            // Any other SymbolInfoField constant throws here, so a new constant needs its own case
            // before createRow is called with it.
            default:
                throw new NoWhenBranchMatchedException();
        }

        if (row != null) {
            // The label text comes from the shared StringResources, not from this builder's
            // context.
            row.setKey(StringResources.INSTANCE.getString(field.getStrResId()));
        }
        if (row != null) {
            // The key and value view ids come from the field, so the row's views can be matched to
            // that field.
            row.setIds(field.getKeyResId(), field.getValueResId());
        }
        if (row != null) {
            // The field is kept on the row so that whoever holds the row can tell which field it
            // shows.
            row.setDataObject(field);
        }
        // Rows without a value-based color fall back to the field's default color
        if (row != null && row.getColor() == -1) {
            // A color of -1 is treated here as "not set". The default is the field's attribute id
            // resolved against this builder's context, so rows with a sign color keep it.
            row.setColorValue(ContextKt.resolveAttributeData(this.context, field.getDefaultColorResId()));
        }
        return row;
    }
}
