/*
 * Two chart modes, each with a numeric key, a label string and an info string resource; the
 * companion's fromKey turns a stored key back into a mode.
 */
package com.lorrerel.utils.panel;

import com.lorrerel.cfitradex.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ChartMode {
    AUTO(0, R.string.settings_chart_mode_auto, R.string.settings_chart_mode_info_auto),
    MANUAL(1, R.string.settings_chart_mode_manual, R.string.settings_chart_mode_info_manual);

    public static final Companion Companion = new Companion(null);
    private final int infoResId;
    private final int key;
    private final int strResId;

    ChartMode(int key, int strResId, int infoResId) {
        this.key = key;
        this.strResId = strResId;
        this.infoResId = infoResId;
    }

    public final int getInfoResId() {
        return this.infoResId;
    }

    public final int getKey() {
        return this.key;
    }

    public final int getStrResId() {
        return this.strResId;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Scans linearly for the first mode whose key matches. An unknown key such as 5 returns
         * AUTO rather than null, so callers always get a mode.
         */
        public final ChartMode fromKey(int key) {
            Object found;
            Object[] values = ChartMode.values();
            int length = values.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    found = null;
                    break;
                }
                found = values[index];
                if (((ChartMode) found).getKey() == key) {
                    break;
                }
                index++;
            }
            ChartMode chartMode = (ChartMode) found;
            return chartMode == null ? ChartMode.AUTO : chartMode;
        }
    }
}
