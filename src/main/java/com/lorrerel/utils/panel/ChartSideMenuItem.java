/*
 * Describes the entries of a chart side menu, each with a title string, an icon drawable and a
 * view id. The first three constants are the section entries returned by getDefaultItems. The
 * chart style entries come from getSavedItems, which reads an ordered, '|'-separated list of
 * constant names from a string resource. chartStyleEqual links a style entry to the ChartStyle
 * value of the same name, and mainItems() and chartStyles() forward to the companion.
 */
package com.lorrerel.utils.panel;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.main.chart.proChart.hittest.ChartStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public enum ChartSideMenuItem {
    CHART_STYLE(R.string.chart_menu_title_chart_style, R.drawable.ic_chart_style, R.id.id_chart_side_menu_style),
    CHART_TEMPLATE(R.string.chart_menu_title_template, R.drawable.ic_chart_template, R.id.id_chart_side_menu_template),
    CHART_SETTING(R.string.chart_menu_title_setting, R.drawable.ic_chart_settings, R.id.id_chart_side_menu_settings),
    CHART_STYLE_LINE(R.string.chart_set_line, R.drawable.ic_chart_line, R.id.id_chart_side_menu_chart_style_line),
    CHART_STYLE_BAR(R.string.chart_set_bars, R.drawable.ic_chart_bar, R.id.id_chart_side_menu_chart_style_bar),
    CHART_STYLE_CANDLES(R.string.chart_set_candles, R.drawable.ic_chart_candles, R.id.id_chart_side_menu_chart_style_candles),
    CHART_STYLE_DOTS(R.string.chart_set_dots, R.drawable.ic_chart_dots, R.id.id_chart_side_menu_chart_style_dots),
    CHART_STYLE_DOTS_LINE(R.string.chart_set_dots_line, R.drawable.ic_chart_dotted_line, R.id.id_chart_side_menu_chart_style_dots_line),
    CHART_STYLE_HISTOGRAM(R.string.chart_set_histogram, R.drawable.ic_chart_histogram, R.id.id_chart_side_menu_chart_style_histogram),
    CHART_STYLE_AREA(R.string.chart_set_area, R.drawable.ic_chart_area, R.id.id_chart_side_menu_chart_style_area);

    public static final Companion Companion = new Companion(null);

    /** The side menu's section entries (the same as Companion.getDefaultItems()). */
    public static List<ChartSideMenuItem> mainItems() {
        return Companion.getDefaultItems();
    }

    /** The chart style entries (the same as Companion.getSavedItems()). */
    public static List<ChartSideMenuItem> chartStyles() {
        return Companion.getSavedItems();
    }
    private final int iconResId;
    private final int menuId;
    private final int titleResId;

    ChartSideMenuItem(int titleResId, int iconResId, int menuId) {
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.menuId = menuId;
    }

    /**
     * True only when this item and the given style are the same-named pair, such as
     * CHART_STYLE_BAR with ChartStyle.CHART_STYLE_BAR. The section items CHART_STYLE,
     * CHART_TEMPLATE and CHART_SETTING never match, and a null argument throws from the Kotlin
     * parameter check.
     */
    public final boolean chartStyleEqual(ChartStyle chartStyle) {
        Intrinsics.checkNotNullParameter(chartStyle, "drawingType");
        ChartSideMenuItem chartSideMenuItem = this;
        return (chartSideMenuItem == CHART_STYLE_LINE && chartStyle == ChartStyle.CHART_STYLE_LINE) || (chartSideMenuItem == CHART_STYLE_BAR && chartStyle == ChartStyle.CHART_STYLE_BAR) || ((chartSideMenuItem == CHART_STYLE_CANDLES && chartStyle == ChartStyle.CHART_STYLE_CANDLES) || ((chartSideMenuItem == CHART_STYLE_DOTS && chartStyle == ChartStyle.CHART_STYLE_DOTS) || ((chartSideMenuItem == CHART_STYLE_DOTS_LINE && chartStyle == ChartStyle.CHART_STYLE_DOTS_LINE) || ((chartSideMenuItem == CHART_STYLE_HISTOGRAM && chartStyle == ChartStyle.CHART_STYLE_HISTOGRAM) || (chartSideMenuItem == CHART_STYLE_AREA && chartStyle == ChartStyle.CHART_STYLE_AREA)))));
    }

    public final int getIconResId() {
        return this.iconResId;
    }

    public final int getMenuId() {
        return this.menuId;
    }

    public final int getTitleResId() {
        return this.titleResId;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns a new mutable list on each call, in the fixed order style, template, settings.
         */
        public final List<ChartSideMenuItem> getDefaultItems() {
            return CollectionsKt.mutableListOf(ChartSideMenuItem.CHART_STYLE, ChartSideMenuItem.CHART_TEMPLATE, ChartSideMenuItem.CHART_SETTING);
        }

        public final List<ChartSideMenuItem> getSavedItems() {
            // The resource lists item names separated by '|'; unknown names are skipped
            Iterable<String> styleNames = (Iterable<String>) StringsKt.split((CharSequence) StringResources.INSTANCE.getString(R.string.default_chart_style_list), new char[]{'|'}, false, 0);
            Collection<ChartSideMenuItem> arrayList = new ArrayList<>();
            for (String styleName : styleNames) {
                ChartSideMenuItem chartSideMenuItem = null;
                // Matching runs over all constants, so a section name in the resource would be
                // included too, and order and duplicates are kept. For example,
                // CHART_STYLE_LINE|X|CHART_STYLE_BAR yields [CHART_STYLE_LINE, CHART_STYLE_BAR].
                for (ChartSideMenuItem item : ChartSideMenuItem.values()) {
                    // A name must equal name() exactly, including letter case, to count as a
                    // match.
                    if (Intrinsics.areEqual((Object) item.name(), (Object) styleName)) {
                        chartSideMenuItem = item;
                        break;
                    }
                }
                if (chartSideMenuItem != null) {
                    arrayList.add(chartSideMenuItem);
                }
            }
            // The cast holds because the collection was created as an ArrayList.
            return (List<ChartSideMenuItem>) arrayList;
        }
    }
}
