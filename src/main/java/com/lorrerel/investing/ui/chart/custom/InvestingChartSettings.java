/*
 * Holds the investing chart's options and saves some of them to the user's secure preferences. The
 * watermark mode, watermark colour and interval type are written on each set and read back in the
 * constructor. The boolean toggles, scale and chart style live only in memory. Compare lists are
 * kept per main symbol in a map that is loaded lazily from JSON. getCompareIds filters a stored
 * list through the watchlist and availability predicates, and setCompareIds updates the map and
 * rewrites the whole JSON.
 */
package com.lorrerel.investing.ui.chart.custom;

import android.content.Context;
import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.storage.SecurePrefs;
import com.lorrerel.core.cache.CacheStorage;
import com.lorrerel.investing.ui.chart.ChartPeriod;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.utils.panel.PreferenceKey;
import com.lorrerel.utils.panel.WatermarkMode;
import com.lorrerel.view.main.chart.proChart.ChartSettings;
import com.lorrerel.view.main.chart.proChart.hittest.ChartStyle;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class InvestingChartSettings extends ChartSettings {
    private boolean extendedSessions;
    private ChartPeriod intervalType;
    private boolean showPositions;
    private boolean showCrosshair;
    private boolean showLegend;
    private boolean showTooltip;
    private boolean showAxisLabels;
    private boolean showVolume;
    private boolean showGrid;
    private double scale;
    private ChartStyle chartStyle;
    // Compare templates keyed by the main symbol's hash code, read from the preferences on first use.
    private final Lazy<Map<Integer, CompareTemplate>> compareContextTemplates;
    private Gson gson;
    /**
     * A plain Map class would lose the Integer key and CompareTemplate value types when Gson reads
     * the JSON, so the full generic type is kept here.
     */
    private Type compareTemplateType;
    private WatermarkMode watermarkMode;
    private int watermarkColor;
    private final CacheStorage cacheStorage2;

    private Map<Integer, CompareTemplate> getCompareContextTemplates() {
        return this.compareContextTemplates.getValue();
    }

    @Override
    public double getScale() {
        return this.scale;
    }

    @Override
    public void setScale(double scale) {
        this.scale = scale;
    }

    @Override
    public WatermarkMode getWatermarkMode() {
        return this.watermarkMode;
    }

    @Override
    public void setWatermarkMode(WatermarkMode watermarkMode2) {
        Intrinsics.checkParameterIsNotNull(watermarkMode2, "value");
        this.watermarkMode = watermarkMode2;
        // Saved by enum name, which the constructor turns back into a constant with valueOf.
        SecurePrefs.INSTANCE.putUser(PreferenceKey.INVESTING_WATERMARK_MODE.getKey(), watermarkMode2.name());
    }

    @Override
    public void setShowPositions(boolean showPositions) {
        this.showPositions = showPositions;
    }

    @Override
    public boolean getShowPositions() {
        return this.showPositions;
    }

    public void setShowCrosshair(boolean showCrosshair) {
        this.showCrosshair = showCrosshair;
    }

    public boolean getShowCrosshair() {
        return this.showCrosshair;
    }

    public void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
    }

    public boolean getShowLegend() {
        return this.showLegend;
    }

    public void setShowTooltip(boolean showTooltip) {
        this.showTooltip = showTooltip;
    }

    public boolean getShowTooltip() {
        return this.showTooltip;
    }

    public void setShowAxisLabels(boolean showAxisLabels) {
        this.showAxisLabels = showAxisLabels;
    }

    public boolean getShowAxisLabels() {
        return this.showAxisLabels;
    }

    public void setShowVolume(boolean showVolume) {
        this.showVolume = showVolume;
    }

    public boolean getShowVolume() {
        return this.showVolume;
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    public boolean getShowGrid() {
        return this.showGrid;
    }

    @Override
    public int getWatermarkColor() {
        return this.watermarkColor;
    }

    @Override
    public void setWatermarkColor(int watermarkColor) {
        this.watermarkColor = watermarkColor;
        // Saved as an Integer and read back as a Number in the constructor.
        SecurePrefs.INSTANCE.putUser(PreferenceKey.INVESTING_WATERMARK_COLOR.getKey(), Integer.valueOf(watermarkColor));
    }

    @Override
    public ChartStyle getChartStyle() {
        return this.chartStyle;
    }

    @Override
    public void setChartStyle(ChartStyle chartStyle2) {
        Intrinsics.checkParameterIsNotNull(chartStyle2, "<set-?>");
        this.chartStyle = chartStyle2;
    }

    public final ChartPeriod getIntervalType() {
        return this.intervalType;
    }

    @Override
    public void setExtendedSessions(boolean extendedSessions) {
        this.extendedSessions = extendedSessions;
    }

    @Override
    public boolean getExtendedSessions() {
        return this.extendedSessions;
    }

    public final void setIntervalType(ChartPeriod chartPeriod) {
        Intrinsics.checkParameterIsNotNull(chartPeriod, "value");
        this.intervalType = chartPeriod;
        // Saves the period's integer key rather than the enum; ChartPeriod.Companion.fromKey maps
        // it back when the settings are next built.
        SecurePrefs.INSTANCE.putUser(PreferenceKey.INVESTING_INTERVAL_TYPE.getKey(), Integer.valueOf(chartPeriod.getKey()));
    }

    public final List<SymbolID> getCompareIds(SymbolID symbolID) {
        List<SymbolID> list;
        // The map key is the symbol's hash code, or 0 for a null symbol. A missing template or a
        // null list gives an empty list.
        CompareTemplate compareTemplate = getCompareContextTemplates().get(symbolID != null ? symbolID.hashCode() : 0);
        if (compareTemplate == null || (list = compareTemplate.getSymbolIds()) == null) {
            return CollectionsKt.emptyList();
        }
        // The sequence is lazy, so during toList each ID is checked against the watchlist first,
        // and the availability test runs only for IDs that pass. Example: take a template [A, B,
        // C]. A is in the watchlist with an open position. B is in the watchlist with no position,
        // on an account limited to default instruments. C is not in the watchlist. The result is
        // [A].
        Sequence<SymbolID> asSequence = CollectionsKt.asSequence(list);
        Sequence<SymbolID> filterSequence = SequencesKt.filter(asSequence, SymbolInWatchlistPredicate.INSTANCE);
        Sequence<SymbolID> filterSequence2 = SequencesKt.filterNot(filterSequence, SymbolAvailabilityPredicate.INSTANCE);
        return SequencesKt.toList(filterSequence2);
    }

    public final void setCompareIds(SymbolID symbolID, List<SymbolID> list) {
        Intrinsics.checkParameterIsNotNull(list, "compareIds");
        // A null main symbol is ignored, so nothing is stored or saved.
        if (symbolID != null) {
            int hashCode = symbolID.hashCode();
            // Reuses the template already kept under this hash code, or creates a new one, and
            // then replaces its whole list.
            CompareTemplate compareTemplate = getCompareContextTemplates().get(hashCode);
            if (compareTemplate == null) {
                compareTemplate = new CompareTemplate();
            }
            compareTemplate.setSymbolIds(list);
            getCompareContextTemplates().put(hashCode, compareTemplate);
            // The whole map is serialized and written on every change, so the preference holds
            // every template. Gson writes the Integer keys as JSON object names.
            String json = this.gson.toJson(getCompareContextTemplates());
            SecurePrefs.INSTANCE.putUser(PreferenceKey.INVESTING_CHART_TEMPLATE.getKey(), json);
        }
    }

    public InvestingChartSettings(Context context, CacheStorage cacheStorage) {
        super(context, cacheStorage);
        this.cacheStorage2 = cacheStorage;
        Type type = new CompareTemplateMapType().getType();
        Intrinsics.checkExpressionValueIsNotNull(type, "object : TypeToken<Mutab\u2026mpareTemplate>>() {}.type");
        this.compareTemplateType = type;
        this.gson = new GsonBuilder().create();
        // Deferred, so the preference is read and parsed only when a compare list is first read or
        // stored. Later calls get the same map instance, and setCompareIds writes its changes
        // back.
        this.compareContextTemplates = LazyKt.lazy(new Function0<Map<Integer, CompareTemplate>>() {
            @Override
            public Map<Integer, CompareTemplate> invoke() {
                String json = SecurePrefs.INSTANCE.getUser(PreferenceKey.INVESTING_CHART_TEMPLATE.getKey(), "");
                Map<Integer, CompareTemplate> map = gson.fromJson(json, compareTemplateType);
                // If the stored JSON parses to null, an empty LinkedHashMap is used so callers can
                // add to it.
                return map == null ? new LinkedHashMap<>() : map;
            }
        });
        // Defaults to LOGO when nothing is stored. A stored name that matches no WatermarkMode
        // constant makes valueOf throw IllegalArgumentException.
        this.watermarkMode = WatermarkMode.valueOf(SecurePrefs.INSTANCE.getUser(PreferenceKey.INVESTING_WATERMARK_MODE.getKey(), "LOGO"));
        // When nothing is stored, the default colour is parsed from a fixed hex string.
        this.watermarkColor = ((Number) SecurePrefs.INSTANCE.getUser(PreferenceKey.INVESTING_WATERMARK_COLOR.getKey(), Integer.valueOf(Color.parseColor("#40969CA4")))).intValue();
        // Defaults to ONE_WEEK's key when no interval has been stored.
        this.intervalType = ChartPeriod.Companion.fromKey(((Number) SecurePrefs.INSTANCE.getUser(PreferenceKey.INVESTING_INTERVAL_TYPE.getKey(), Integer.valueOf(ChartPeriod.ONE_WEEK.getKey()))).intValue());
        // The starting x scale comes from a dimension resource in pixels, not from the
        // preferences.
        this.scale = (double) context.getResources().getDimension(R.dimen.chart_default_xScale);
        this.chartStyle = ChartStyle.CHART_STYLE_LINE;
    }
}
