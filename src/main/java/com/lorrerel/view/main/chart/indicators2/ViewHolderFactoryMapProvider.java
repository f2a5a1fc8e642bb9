/*
 * Builds the map from IndicatorSettingItemType keys to the ViewHolderBinder that creates and binds
 * each kind of indicator settings row. IndicatorsAdapter's lazy calls it through INSTANCE. Each
 * call makes new binder objects, so each adapter gets its own set.
 */
package com.lorrerel.view.main.chart.indicators2;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.panel.IndicatorSettingItemType;
import com.lorrerel.view.chartsettings.ChoiceItemAdapter;
import com.lorrerel.view.chartsettings.ColorItemAdapter;
import com.lorrerel.view.chartsettings.DateItemAdapter;
import com.lorrerel.view.chartsettings.InputNumberAdapter;
import com.lorrerel.view.chartsettings.LineWidthStyleDelegate;
import com.lorrerel.view.chartsettings.SeparatorDelegate;
import com.lorrerel.view.chartsettings.TextItemAdapter;

import java.util.Map;

final class ViewHolderFactoryMapProvider extends Lambda implements Function0 {
    public static final ViewHolderFactoryMapProvider INSTANCE;

    public final Map<Integer, ViewHolderBinder> createViewHolderFactories() {
        // Eight entries, one for each key getItemViewType can return; both separator kinds use
        // SeparatorDelegate, with true for the padding line and false for the center line.
        return MapsKt.mapOf(TuplesKt.to(Integer.valueOf(IndicatorSettingItemType.TITLE.getKey()), new TextItemAdapter()), TuplesKt.to(Integer.valueOf(IndicatorSettingItemType.INPUT_FIELD.getKey()), new InputNumberAdapter()), TuplesKt.to(Integer.valueOf(IndicatorSettingItemType.ENUM_LIST.getKey()), new ChoiceItemAdapter()), TuplesKt.to(Integer.valueOf(IndicatorSettingItemType.PEN.getKey()), new LineWidthStyleDelegate()), TuplesKt.to(Integer.valueOf(IndicatorSettingItemType.BACKGROUND.getKey()), new ColorItemAdapter()), TuplesKt.to(Integer.valueOf(IndicatorSettingItemType.VIEW_TYPE_SEPARATE_LINE_CENTER.getKey()), new SeparatorDelegate(false)), TuplesKt.to(Integer.valueOf(IndicatorSettingItemType.VIEW_TYPE_SEPARATE_LINE_PADDING.getKey()), new SeparatorDelegate(true)), TuplesKt.to(Integer.valueOf(IndicatorSettingItemType.INPUT_TIME_FIELD.getKey()), new DateItemAdapter()));
    }

    @Override
    public Object invoke() {
        // The adapter's lazy calls this once, so the map is built at most once per adapter.
        return this.createViewHolderFactories();
    }

    ViewHolderFactoryMapProvider() {
        super(0);
    }

    static {
        INSTANCE = new ViewHolderFactoryMapProvider();
    }
}
