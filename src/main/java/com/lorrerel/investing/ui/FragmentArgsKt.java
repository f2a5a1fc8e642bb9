/*
 * Reads back the values TradeArgsBuilder stores in a fragment's argument Bundle, with one static
 * accessor per key. Each accessor first rejects a null fragment. It then handles a fragment with
 * no arguments on its own: most accessors return null, getOrderEntryType returns NONE and
 * getSymbolId wraps an empty string. A missing key is also handled per accessor, giving null,
 * NONE, an empty string or a default such as -1 or 0.
 */
package com.lorrerel.investing.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.investing.ui.orderentry.OrderEntryType;
import com.lorrerel.profinanceapi.symbol.SymbolID;

import java.io.Serializable;
import java.math.BigDecimal;

public final class FragmentArgsKt {
    public static final Long getIdLong(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            // A Bundle without the key gives -1, while a fragment with no arguments gives null.
            // For example, setId(42) reads back as 42.
            return Long.valueOf(arguments.getLong("BUNDLE_KEY_ID_LONG", -1L));
        }
        return null;
    }

    public static final Integer getAssetId(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            // The default -1 is thrown away below when the key is missing, so a stored -1 still
            // comes back as -1.
            Integer assetId = arguments.getInt("BUNDLE_KEY_ASSET_ID", -1);
            Bundle arguments2 = fragment.getArguments();
            // Reads the arguments again and returns null unless the key exists. For example,
            // setAssetId(7) gives 7, and no key gives null.
            if ((arguments2 != null && arguments2.containsKey("BUNDLE_KEY_ASSET_ID") ? (char) 1 : (char) 0) == 0) {
                assetId = null;
            }
            return assetId;
        }
        return null;
    }

    public static final OrderEntryType getOrderEntryType(Fragment fragment) {
        Serializable serializable;
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Bundle arguments = fragment.getArguments();
        // Missing arguments or a missing key give null, and a value of another type fails the
        // instanceof test, so both cases end in NONE.
        Object storedType = (arguments == null || (serializable = arguments.getSerializable("BUNDLE_KEY_ORDER_ENTRY_TYPE")) == null) ? null : serializable;
        OrderEntryType orderEntryType = storedType instanceof OrderEntryType ? (OrderEntryType) storedType : null;
        return orderEntryType == null ? OrderEntryType.NONE : orderEntryType;
    }

    public static final BigDecimal getQuantity(Fragment fragment) {
        Serializable serializable;
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Bundle arguments = fragment.getArguments();
        Object storedQuantity = (arguments == null || (serializable = arguments.getSerializable("BUNDLE_KEY_QUANTITY")) == null) ? null : serializable;
        // Returns null when the key is missing or holds something other than a BigDecimal; no
        // default quantity is supplied.
        BigDecimal decimal = storedQuantity instanceof BigDecimal ? (BigDecimal) storedQuantity : null;
        return decimal;
    }

    public static final SymbolID getSymbolId(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        String string = "";
        String string2;
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            string2 = arguments.getString("BUNDLE_KEY_SYMBOL_ID");
        } else {
            string2 = string;
        }
        // getString returns null for a missing key, so a missing Bundle and a missing key both
        // build the SymbolID from an empty string.
        if (string2 == null) {
            string2 = string;
        }
        return new SymbolID(string2);
    }

    public static final Integer getPanelId(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Bundle arguments = fragment.getArguments();
        // There is no containsKey test here, so a missing key yields getInt's default 0, while
        // missing arguments yield null.
        Object panelId = arguments != null ? Integer.valueOf(arguments.getInt("BUNDLE_KEY_PANEL_ID")) : null;
        return (Integer)panelId;
    }

    public static final Integer getOperationType(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            Integer operationType = arguments.getInt("BUNDLE_KEY_OPERATION_TYPE");
            Bundle arguments2 = fragment.getArguments();
            // Same presence check as getAssetId, on top of getInt's default 0. For example,
            // setOperationType(0) returns 0, but no key returns null.
            if ((arguments2 != null && arguments2.containsKey("BUNDLE_KEY_OPERATION_TYPE") ? (char) 1 : (char) 0) == 0) {
                operationType = null;
            }
            return operationType;
        }
        return null;
    }
}
