/*
 * Builds the accessibility snapshot objects for the chart feature, gated on one setting. Each
 * create method reads AppSettings.INSTANCE.isAccessibilityEnabled() at call time and returns a new
 * instance when it is on, or null when it is off, so callers must handle null. Nothing is cached:
 * every call yields a fresh object, and the setting is read again on each call.
 */
package com.lorrerel.core.chart;

import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.chart.data.HeatmapBuilder;
import com.lorrerel.core.chart.model.CashSeries;
import com.lorrerel.core.chart.model.ChartSeries;
import com.lorrerel.core.chart.model.ChartState;
import com.lorrerel.core.chart.model.OptionChartData;
import com.lorrerel.core.chart.model.PercentSeries;
import com.lorrerel.core.ui.accessibility.TextViewState;
import com.lorrerel.core.settings.AppSettings;

public final class ChartFeatureFactory {
    /**
     * Single shared entry point; callers reach the create methods through INSTANCE.
     */
    public static final Creator INSTANCE = new Creator(null);

    public static final class Creator {
        private Creator() {
        }

        /**
         * Public constructor taking a Kotlin marker argument; it ignores the marker and delegates
         * to the private constructor, which is how INSTANCE is built with null.
         */
        public Creator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ChartState createChartState() {
            if (AppSettings.INSTANCE.isAccessibilityEnabled()) {
                return new ChartState();
            }
            return null;
        }

        /**
         * Both arguments are checked for null before the setting is read. When enabled, the new
         * TextViewState captures the view and its description before it is returned, so the caller
         * receives a populated state.
         */
        public final TextViewState createAccessibleLabel(TextView view, CharSequence realContentDescription) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(realContentDescription, "realContentDescription");
            if (AppSettings.INSTANCE.isAccessibilityEnabled()) {
                TextViewState textViewState = new TextViewState();
                textViewState.capture(view, realContentDescription);
                return textViewState;
            }
            return null;
        }

        public final CashSeries createSeriesEntry() {
            if (AppSettings.INSTANCE.isAccessibilityEnabled()) {
                return new CashSeries();
            }
            return null;
        }

        public final PercentSeries createDotsData() {
            if (AppSettings.INSTANCE.isAccessibilityEnabled()) {
                return new PercentSeries();
            }
            return null;
        }

        public final HeatmapBuilder createChartCandles() {
            if (AppSettings.INSTANCE.isAccessibilityEnabled()) {
                return new HeatmapBuilder();
            }
            return null;
        }

        public final OptionChartData createChartTools() {
            if (AppSettings.INSTANCE.isAccessibilityEnabled()) {
                return new OptionChartData();
            }
            return null;
        }

        public final ChartSeries createChartFrame() {
            if (AppSettings.INSTANCE.isAccessibilityEnabled()) {
                return new ChartSeries();
            }
            return null;
        }
    }
}
