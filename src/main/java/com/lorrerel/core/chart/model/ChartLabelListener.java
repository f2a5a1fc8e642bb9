/*
 * Receiver of chart label text; LabelBuilder joins the logo, main and minor parts into one string
 * and hands it to setWatermark.
 */
package com.lorrerel.core.chart.model;

import kotlin.jvm.internal.Intrinsics;

public interface ChartLabelListener {
    void setLabel(String main, String minor, String logo);

    void setWatermark(String value);

    final class LabelBuilder {
        /**
         * Concatenates logo then main, adding a newline and minor only when minor is non-empty;
         * for example logo X, main EURUSD and minor 1H give XEURUSD, a newline, then 1H.
         */
        public static void buildLabel(ChartLabelListener listener, String main, String minor, String logo) {
            Intrinsics.checkNotNullParameter(main, "main");
            Intrinsics.checkNotNullParameter(minor, "minor");
            Intrinsics.checkNotNullParameter(logo, "logo");
            StringBuilder sb = new StringBuilder();
            sb.append(logo);
            sb.append(main);
            if (minor.length() > 0) {
                sb.append("\n");
                sb.append(minor);
            }
            String label = sb.toString();
            Intrinsics.checkNotNullExpressionValue(label, "StringBuilder().apply(builderAction).toString()");
            listener.setWatermark(label);
        }
    }
}
