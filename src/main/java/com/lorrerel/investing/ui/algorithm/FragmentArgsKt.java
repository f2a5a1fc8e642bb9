/*
 * Reads an AlgorithmFragment's arguments back under the keys that ArgsBuilder writes. Most getters
 * return a default when the fragment has no arguments or the entry is missing or of the wrong
 * type: an empty string for text, an empty array for the data, Integer.MAX_VALUE for the count,
 * FULL_SYMBOL_NAME, DOWN, a new AnySource and false. getAlgorithmType has no default and the
 * placeholder getters behave differently, so callers must handle null or 0 for those.
 */
package com.lorrerel.investing.ui.algorithm;

import android.os.Bundle;

import com.lorrerel.core.symbolinfo.InstrumentSortColumn;
import com.lorrerel.profinanceapi.model2.AlertSource;
import com.lorrerel.profinanceapi.types.PriceDirection;
import com.lorrerel.profinanceapi.types.ScreenerSort;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentArgsKt {
    public static final String getTitle(AlgorithmFragment $this$title) {
        String title;
        Intrinsics.checkNotNullParameter($this$title, "<this>");
        Bundle arguments = $this$title.getArguments();
        if (arguments != null) {
            title = arguments.getString("BUNDLE_KEY_TITLE");
        } else {
            title = null;
        }
        String notNull$iv = title;
        // An empty string stands for both "no arguments" and "no title", so callers cannot tell
        // the two apart.
        if (notNull$iv == null) {
            return "";
        }
        return notNull$iv;
    }

    public static final String getTooltip(AlgorithmFragment $this$tooltip) {
        String tooltip;
        Intrinsics.checkNotNullParameter($this$tooltip, "<this>");
        Bundle arguments = $this$tooltip.getArguments();
        if (arguments != null) {
            tooltip = arguments.getString("BUNDLE_KEY_TOOLTIP");
        } else {
            tooltip = null;
        }
        String notNull$iv = tooltip;
        if (notNull$iv == null) {
            return "";
        }
        return notNull$iv;
    }

    /**
     * Returns null only when the fragment has no arguments; a bundle without this key gives 0,
     * because getInt defaults to 0.
     */
    public static final Integer getPlaceholderText(AlgorithmFragment $this$placeholderText) {
        Intrinsics.checkNotNullParameter($this$placeholderText, "<this>");
        Bundle arguments = $this$placeholderText.getArguments();
        return arguments != null ? Integer.valueOf(arguments.getInt("BUNDLE_KEY_PLACEHOLDER_TEXT")) : null;
    }

    /**
     * Same rule as the placeholder text: null only without a bundle, and 0 for a missing key.
     */
    public static final Integer getPlaceholderIcon(AlgorithmFragment $this$placeholderIcon) {
        Intrinsics.checkNotNullParameter($this$placeholderIcon, "<this>");
        Bundle arguments = $this$placeholderIcon.getArguments();
        return arguments != null ? Integer.valueOf(arguments.getInt("BUNDLE_KEY_PLACEHOLDER_ICON")) : null;
    }

    /**
     * Unlike the other typed getters, there is no fallback here: a missing or mistyped value
     * returns null.
     */
    public static final ScreenerSort getAlgorithmType(AlgorithmFragment $this$algorithmType) {
        Object algorithmType;
        Intrinsics.checkNotNullParameter($this$algorithmType, "<this>");
        Bundle arguments = $this$algorithmType.getArguments();
        if (arguments != null) {
            algorithmType = arguments.getSerializable("BUNDLE_KEY_ALGORITHM_TYPE");
        } else {
            algorithmType = null;
        }
        if (algorithmType instanceof ScreenerSort) {
            return (ScreenerSort) algorithmType;
        }
        return null;
    }

    public static final InstrumentSortColumn[] getAlgorithmData(AlgorithmFragment $this$algorithmData) {
        Object algorithmData;
        Intrinsics.checkNotNullParameter($this$algorithmData, "<this>");
        Bundle arguments = $this$algorithmData.getArguments();
        if (arguments != null) {
            algorithmData = arguments.getSerializable("BUNDLE_KEY_ALGORITHM_DATA");
        } else {
            algorithmData = null;
        }
        // A stored value of any other type, including an array of a different element type, is
        // treated as absent.
        InstrumentSortColumn[] instrumentSortColumnArr = algorithmData instanceof InstrumentSortColumn[] ? (InstrumentSortColumn[]) algorithmData : null;
        // A missing array becomes a new empty array, so callers can iterate the result without a
        // null check.
        return instrumentSortColumnArr == null ? new InstrumentSortColumn[0] : instrumentSortColumnArr;
    }

    public static final int getMaxCount(AlgorithmFragment $this$maxCount) {
        Intrinsics.checkNotNullParameter($this$maxCount, "<this>");
        Bundle arguments = $this$maxCount.getArguments();
        // Integer.MAX_VALUE is the default both without a bundle and without the key; any value
        // that was explicitly stored is returned unchanged.
        return arguments != null ? arguments.getInt("BUNDLE_KEY_MAX_COUNT", Integer.MAX_VALUE) : Integer.MAX_VALUE;
    }

    public static final InstrumentSortColumn getSortBy(AlgorithmFragment $this$sortBy) {
        Object sortBy;
        Intrinsics.checkNotNullParameter($this$sortBy, "<this>");
        Bundle arguments = $this$sortBy.getArguments();
        if (arguments != null) {
            sortBy = arguments.getSerializable("BUNDLE_KEY_SORT_BY");
        } else {
            sortBy = null;
        }
        // A mistyped value is set to null before the cast, so the cast cannot throw and the
        // default FULL_SYMBOL_NAME applies instead.
        if (!(sortBy instanceof InstrumentSortColumn)) {
            sortBy = null;
        }
        InstrumentSortColumn instrumentSortColumn = (InstrumentSortColumn) sortBy;
        return instrumentSortColumn == null ? InstrumentSortColumn.FULL_SYMBOL_NAME : instrumentSortColumn;
    }

    public static final PriceDirection getSortDirection(AlgorithmFragment $this$sortDirection) {
        Object sortDirection;
        Intrinsics.checkNotNullParameter($this$sortDirection, "<this>");
        Bundle arguments = $this$sortDirection.getArguments();
        if (arguments != null) {
            sortDirection = arguments.getSerializable("BUNDLE_KEY_SORT_DIRECTION");
        } else {
            sortDirection = null;
        }
        // Same pattern as getSortBy: anything that is not a PriceDirection falls back to DOWN.
        if (!(sortDirection instanceof PriceDirection)) {
            sortDirection = null;
        }
        PriceDirection priceDirection = (PriceDirection) sortDirection;
        return priceDirection == null ? PriceDirection.DOWN : priceDirection;
    }

    public static final AlertSource getFilter(AlgorithmFragment $this$filter) {
        Object filter;
        Intrinsics.checkNotNullParameter($this$filter, "<this>");
        Bundle arguments = $this$filter.getArguments();
        if (arguments != null) {
            filter = arguments.getSerializable("BUNDLE_KEY_FILTER");
        } else {
            filter = null;
        }
        if (!(filter instanceof AlertSource)) {
            filter = null;
        }
        AlertSource alertSource = (AlertSource) filter;
        // When nothing usable is stored, each call builds a new AnySource.
        return alertSource == null ? new AlertSource.AnySource() : alertSource;
    }

    public static final boolean getPreview(AlgorithmFragment $this$preview) {
        Intrinsics.checkNotNullParameter($this$preview, "<this>");
        Bundle arguments = $this$preview.getArguments();
        if (arguments != null) {
            // The missing-key default and the no-bundle case both yield false.
            return arguments.getBoolean("BUNDLE_KEY_PREVIEW", false);
        }
        return false;
    }
}
