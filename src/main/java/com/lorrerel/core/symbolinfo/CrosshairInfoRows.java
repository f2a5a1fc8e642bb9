/*
 * Builds one labelled text cell for the chart bar under the crosshair. createCrosshairCell picks a
 * builder by CrosshairInfoData, and each builder reads one price from the ChartBar and formats it
 * with the symbol's price format at CoverageLevel.NONE. When there is no bar, or formatting yields
 * null, the cell shows the no-value text. Unlike asset cells, these cells get only a label, with
 * no view ids or colour set.
 */
package com.lorrerel.core.symbolinfo;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.view.main.chart.proChart.ChartBar;

public class CrosshairInfoRows {

    /**
     * Resolved once when the instance is constructed and reused by every builder.
     */
    private final String noValueText = StringResources.INSTANCE.getString(R.string.no_value_one);

    /**
     * Formats the bar's open price; the high, low and close builders follow the same pattern with
     * their own bar field.
     */
    @NotNull
    private SingleKeyItem buildOpenCell(SymbolInfo symbolInfo, ChartBar chartBar) {
        final SingleKeyItem item = new SingleKeyItem();
        String formattedLastPrice = (chartBar != null)
                ? symbolInfo.formatPrice(chartBar.getOpen(), false, false, CoverageLevel.NONE)
                : null;
        item.setValue(formattedLastPrice != null ? formattedLastPrice : noValueText);
        return item;
    }

    @NotNull
    private SingleKeyItem buildHighCell(SymbolInfo symbolInfo, ChartBar chartBar) {
        final SingleKeyItem item = new SingleKeyItem();
        String formattedLastPrice = (chartBar != null)
                ? symbolInfo.formatPrice(chartBar.getHigh(), false, false, CoverageLevel.NONE)
                : null;
        item.setValue(formattedLastPrice != null ? formattedLastPrice : noValueText);
        return item;
    }

    @NotNull
    private SingleKeyItem buildLowCell(SymbolInfo symbolInfo, ChartBar chartBar) {
        final SingleKeyItem item = new SingleKeyItem();
        String formattedLastPrice = (chartBar != null)
                ? symbolInfo.formatPrice(chartBar.getLow(), false, false, CoverageLevel.NONE)
                : null;
        item.setValue(formattedLastPrice != null ? formattedLastPrice : noValueText);
        return item;
    }

    @NotNull
    private SingleKeyItem buildCloseCell(SymbolInfo symbolInfo, ChartBar chartBar) {
        final SingleKeyItem item = new SingleKeyItem();
        String formattedLastPrice = (chartBar != null)
                ? symbolInfo.formatPrice(chartBar.getClose(), false, false, CoverageLevel.NONE)
                : null;
        item.setValue(formattedLastPrice != null ? formattedLastPrice : noValueText);
        return item;
    }

    /**
     * Formats the bar's range, high minus low, with the same price format; for example, high 105.5
     * and low 102.0 give 3.5.
     */
    @NotNull
    private SingleKeyItem buildRangeCell(SymbolInfo symbolInfo, ChartBar chartBar) {
        final SingleKeyItem item = new SingleKeyItem();
        String formattedLastPrice = (chartBar != null)
                ? symbolInfo.formatPrice(chartBar.getHigh() - chartBar.getLow(), false, false, CoverageLevel.NONE)
                : null;
        item.setValue(formattedLastPrice != null ? formattedLastPrice : noValueText);
        return item;
    }

    /**
     * symbolInfo must be non-null (its check reports the name "symbol"), while chartBar may be
     * null and produces the no-value text in every builder. It never returns null; a readout with
     * no case throws NoWhenBranchMatchedException.
     */
    @NotNull
    public DataColumn createCrosshairCell(CrosshairInfoData crosshairInfoData, SymbolInfo symbolInfo, ChartBar chartBar) {
        Intrinsics.checkNotNullParameter(crosshairInfoData, "crosshairInfoData");
        Intrinsics.checkNotNullParameter(symbolInfo, "symbol");
        final SingleKeyItem item;
        switch (crosshairInfoData) {
            case OPEN:
                item = buildOpenCell(symbolInfo, chartBar);
                break;
            case HIGH:
                item = buildHighCell(symbolInfo, chartBar);
                break;
            case LOW:
                item = buildLowCell(symbolInfo, chartBar);
                break;
            case CLOSE:
                item = buildCloseCell(symbolInfo, chartBar);
                break;
            case HIGH_MINUS_LOW:
                item = buildRangeCell(symbolInfo, chartBar);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The label comes from the readout's string resource and is resolved on every call.
        item.setKey(StringResources.INSTANCE.getString(crosshairInfoData.getStrResId()));
        return item;
    }

}
