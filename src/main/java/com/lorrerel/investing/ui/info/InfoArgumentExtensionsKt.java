/*
 * Reads optional display settings for a news fragment from its argument bundle. Each getter falls
 * back to a default when the fragment has no arguments or the key is absent. The preview and
 * tooltip keys are the same ones that InfoArgumentsBuilder writes.
 */
package com.lorrerel.investing.ui.info;

import android.os.Bundle;

import com.lorrerel.investing.ui.news.NewsFragment;

public final class InfoArgumentExtensionsKt {
    public static final int getMaxCount(NewsFragment fragment) {
        // With no arguments or no stored count, the result is Integer.MAX_VALUE. For example, an
        // empty bundle yields 2147483647.
        Bundle arguments = fragment.getArguments();
        return arguments != null ? arguments.getInt("BUNDLE_KEY_MAX_COUNT", Integer.MAX_VALUE) : Integer.MAX_VALUE;
    }

    public static final boolean isPreview(NewsFragment fragment) {
        Bundle arguments = fragment.getArguments();
        // Both a missing bundle and a missing key give false.
        return arguments != null ? arguments.getBoolean("BUNDLE_KEY_PREVIEW", false) : false;
    }

    public static final String getTooltip(NewsFragment fragment) {
        String tooltip;
        // The labeled block exits early once a non-null tooltip is found. Otherwise execution
        // falls through and the result is the empty string, never null.
        lookup: {
            Bundle arguments = fragment.getArguments();
            if (arguments != null) {
                String value = arguments.getString("BUNDLE_KEY_TOOLTIP");
                if (value != null) {
                    tooltip = value;
                    break lookup;
                }
            }

            tooltip = "";
        }

        return tooltip;
    }
}
