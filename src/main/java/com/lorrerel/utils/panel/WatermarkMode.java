/*
 * Lists the watermark modes and turns each into a localized label through modeName. The Companion
 * factory finds a mode by its exact constant name and returns null when nothing matches.
 */
package com.lorrerel.utils.panel;

import kotlin.NoWhenBranchMatchedException;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

public enum WatermarkMode {
    NONE, LOGO, SYMBOL, DESCRIPTION, SYMBOL_DESCRIPTION;

    public static final WatermarkModeFactory Companion = new WatermarkModeFactory();

    public final String modeName() {
        switch (this) {
            case NONE:
                return StringResources.INSTANCE.getString(R.string.watermark_mode_none);
            case LOGO:
                return StringResources.INSTANCE.getString(R.string.watermark_mode_logo);
            case SYMBOL:
                return StringResources.INSTANCE.getString(R.string.watermark_mode_symbol);
            case DESCRIPTION:
                return StringResources.INSTANCE.getString(R.string.watermark_mode_description);
            case SYMBOL_DESCRIPTION:
                return StringResources.INSTANCE.getString(R.string.watermark_mode_symbol_description);
            // Reached only if a constant lacks a case above; all five constants are covered.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final class WatermarkModeFactory {
        private WatermarkModeFactory() {
        }

        /**
         * Compares against name(), not against the localized modeName text, so a label such as the
         * one shown for LOGO finds nothing; null or unknown input returns null.
         */
        public final WatermarkMode fromName(String name) {
            WatermarkMode result = null;
            WatermarkMode[] modes;
            int length = (modes = WatermarkMode.values()).length;

            for (int i = 0; i < length; ++i) {
                WatermarkMode it = modes[i];
                if (it.name().equals(name)) {
                    result = it;
                    break;
                }
            }

            return result;
        }
    }
}
