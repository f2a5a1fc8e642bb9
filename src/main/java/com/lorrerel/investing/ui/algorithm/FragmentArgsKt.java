package com.lorrerel.investing.ui.algorithm;

import android.os.Bundle;

import com.lorrerel.core.symbolinfo.InstrumentSortColumn;
import com.lorrerel.profinanceapi.model2.AlertSource;
import com.lorrerel.profinanceapi.types.PriceDirection;
import com.lorrerel.profinanceapi.types.ScreenerSort;

import kotlin.jvm.internal.Intrinsics;

/**
 * Readers for arguments written by ArgsBuilder. Every getter tolerates a fragment with no
 * arguments and returns its fallback, and a stored value of the wrong type counts as absent.
 */
public final class FragmentArgsKt {
    public static final String getTitle(AlgorithmFragment $this$title) {
        String str;
        Intrinsics.checkNotNullParameter($this$title, "<this>");
        Bundle arguments = $this$title.getArguments();
        if (arguments != null) {
            str = arguments.getString("BUNDLE_KEY_TITLE");
        } else {
            str = null;
        }
        String notNull$iv = str;
        // A missing bundle and a missing key both give an empty string, never null.
        if (notNull$iv == null) {
            return "";
        }
        return notNull$iv;
    }

    public static final String getTooltip(AlgorithmFragment $this$tooltip) {
        String str;
        Intrinsics.checkNotNullParameter($this$tooltip, "<this>");
        Bundle arguments = $this$tooltip.getArguments();
        if (arguments != null) {
            str = arguments.getString("BUNDLE_KEY_TOOLTIP");
        } else {
            str = null;
        }
        String notNull$iv = str;
        if (notNull$iv == null) {
            return "";
        }
        return notNull$iv;
    }

    public static final Integer getPlaceholderText(AlgorithmFragment $this$placeholderText) {
        Intrinsics.checkNotNullParameter($this$placeholderText, "<this>");
        Bundle arguments = $this$placeholderText.getArguments();
        // Returns null only when there is no bundle. A bundle without the key gives 0, the
        // Bundle.getInt default, which cannot be told apart from a stored 0.
        return arguments != null ? Integer.valueOf(arguments.getInt("BUNDLE_KEY_PLACEHOLDER_TEXT")) : null;
    }

    public static final Integer getPlaceholderIcon(AlgorithmFragment $this$placeholderIcon) {
        Intrinsics.checkNotNullParameter($this$placeholderIcon, "<this>");
        Bundle arguments = $this$placeholderIcon.getArguments();
        return arguments != null ? Integer.valueOf(arguments.getInt("BUNDLE_KEY_PLACEHOLDER_ICON")) : null;
    }

    public static final ScreenerSort getAlgorithmType(AlgorithmFragment $this$algorithmType) {
        Object obj;
        Intrinsics.checkNotNullParameter($this$algorithmType, "<this>");
        Bundle arguments = $this$algorithmType.getArguments();
        if (arguments != null) {
            obj = arguments.getSerializable("BUNDLE_KEY_ALGORITHM_TYPE");
        } else {
            obj = null;
        }
        // Unlike the other enum readers this has no fallback, so callers must handle null.
        if (obj instanceof ScreenerSort) {
            return (ScreenerSort) obj;
        }
        return null;
    }

    public static final InstrumentSortColumn[] getAlgorithmData(AlgorithmFragment $this$algorithmData) {
        Object obj;
        Intrinsics.checkNotNullParameter($this$algorithmData, "<this>");
        Bundle arguments = $this$algorithmData.getArguments();
        if (arguments != null) {
            obj = arguments.getSerializable("BUNDLE_KEY_ALGORITHM_DATA");
        } else {
            obj = null;
        }
        InstrumentSortColumn[] instrumentSortColumnArr = obj instanceof InstrumentSortColumn[] ? (InstrumentSortColumn[]) obj : null;
        // Absent or mistyped data gives an empty array, never null.
        return instrumentSortColumnArr == null ? new InstrumentSortColumn[0] : instrumentSortColumnArr;
    }

    public static final int getMaxCount(AlgorithmFragment $this$maxCount) {
        Intrinsics.checkNotNullParameter($this$maxCount, "<this>");
        Bundle arguments = $this$maxCount.getArguments();
        // Returns Integer.MAX_VALUE when unset, and adding to it overflows to a negative number.
        return arguments != null ? arguments.getInt("BUNDLE_KEY_MAX_COUNT", Integer.MAX_VALUE) : Integer.MAX_VALUE;
    }

    public static final InstrumentSortColumn getSortBy(AlgorithmFragment $this$sortBy) {
        Object obj;
        Intrinsics.checkNotNullParameter($this$sortBy, "<this>");
        Bundle arguments = $this$sortBy.getArguments();
        if (arguments != null) {
            obj = arguments.getSerializable("BUNDLE_KEY_SORT_BY");
        } else {
            obj = null;
        }
        // A value of the wrong type is cleared to null first, so the cast below cannot fail.
        if (!(obj instanceof InstrumentSortColumn)) {
            obj = null;
        }
        InstrumentSortColumn instrumentSortColumn = (InstrumentSortColumn) obj;
        return instrumentSortColumn == null ? InstrumentSortColumn.FULL_SYMBOL_NAME : instrumentSortColumn;
    }

    public static final PriceDirection getSortDirection(AlgorithmFragment $this$sortDirection) {
        Object obj;
        Intrinsics.checkNotNullParameter($this$sortDirection, "<this>");
        Bundle arguments = $this$sortDirection.getArguments();
        if (arguments != null) {
            obj = arguments.getSerializable("BUNDLE_KEY_SORT_DIRECTION");
        } else {
            obj = null;
        }
        if (!(obj instanceof PriceDirection)) {
            obj = null;
        }
        PriceDirection priceDirection = (PriceDirection) obj;
        return priceDirection == null ? PriceDirection.DOWN : priceDirection;
    }

    public static final AlertSource getFilter(AlgorithmFragment $this$filter) {
        Object obj;
        Intrinsics.checkNotNullParameter($this$filter, "<this>");
        Bundle arguments = $this$filter.getArguments();
        if (arguments != null) {
            obj = arguments.getSerializable("BUNDLE_KEY_FILTER");
        } else {
            obj = null;
        }
        if (!(obj instanceof AlertSource)) {
            obj = null;
        }
        AlertSource alertSource = (AlertSource) obj;
        // A fresh AnySource is created on every call, so two reads never return the same instance.
        return alertSource == null ? new AlertSource.AnySource() : alertSource;
    }

    public static final boolean getPreview(AlgorithmFragment $this$preview) {
        Intrinsics.checkNotNullParameter($this$preview, "<this>");
        Bundle arguments = $this$preview.getArguments();
        if (arguments != null) {
            return arguments.getBoolean("BUNDLE_KEY_PREVIEW", false);
        }
        return false;
    }
}
