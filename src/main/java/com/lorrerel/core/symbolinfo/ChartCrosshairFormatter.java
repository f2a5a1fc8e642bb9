/*
 * Builds the one-line text shown for a chart crosshair. The crosshair fields are read once from a
 * pipe-separated resource, and keys that cannot be mapped are dropped. prepare then asks the
 * injected CrosshairInfoRows for one cell per field, formats each cell with a resource pattern and
 * joins the results with spaces.
 */
package com.lorrerel.core.symbolinfo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.view.main.chart.proChart.ChartBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ChartCrosshairFormatter {
    private final CrosshairInfoRows chartCrosshairInfoMaker;
    private final List<CrosshairInfoData> crosshairInfos;

    public ChartCrosshairFormatter(CrosshairInfoRows chartCrosshairInfoMaker) {
        Intrinsics.checkNotNullParameter(chartCrosshairInfoMaker, "chartCrosshairInfoMaker");
        this.chartCrosshairInfoMaker = chartCrosshairInfoMaker;
        Iterable iterableA = StringsKt.split(AppResources.INSTANCE.getString(R.string.default_chart_crosshair_info), new char[]{'|'}, false, 0);
        ArrayList arrayList = new ArrayList();
        Iterator it = iterableA.iterator();
        while (it.hasNext()) {
            // fromKey returns null for a key it cannot map, and that key is left out, so unknown
            // names in the resource leave no gap in the output.
            CrosshairInfoData crosshairInfoDataA = CrosshairInfoData.Companion.fromKey((String) it.next());
            if (crosshairInfoDataA != null) {
                arrayList.add(crosshairInfoDataA);
            }
        }
        this.crosshairInfos = arrayList;
    }

    public final CrosshairInfoRows getChartCrosshairInfoMaker() {
        return this.chartCrosshairInfoMaker;
    }

    /**
     * Only symbol is null-checked; chart is passed unchanged to createCrosshairCell for each
     * field.
     */
    public final String prepare(final SymbolInfo symbol, final ChartBar chart) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        // The call passes a single-space separator, an empty prefix and suffix, and a limit of -1,
        // which means no truncation, so the "..." marker is never added. An empty field list gives
        // an empty string.
        return CollectionsKt.joinToString(this.crosshairInfos, " ", "", "", -1, "...", new Function1<CrosshairInfoData, CharSequence>() {
            @Override
            public final CharSequence invoke(CrosshairInfoData it) {
                Intrinsics.checkNotNullParameter(it, "");
                DataColumn dataColumnCreateCrosshairCell = ChartCrosshairFormatter.this.getChartCrosshairInfoMaker().createCrosshairCell(it, symbol, chart);
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                // The pattern receives the cell's plain text first and its display text second, so
                // its placeholders must take them in that order.
                String stringS = String.format(AppResources.INSTANCE.getString(R.string.chart_cursor_information_pattern), Arrays.copyOf(new Object[]{dataColumnCreateCrosshairCell.getPlainText(), dataColumnCreateCrosshairCell.getDisplayText()}, 2));
                Intrinsics.checkNotNullExpressionValue(stringS, "format(format, *args)");
                return stringS;
            }
        });
    }
}
