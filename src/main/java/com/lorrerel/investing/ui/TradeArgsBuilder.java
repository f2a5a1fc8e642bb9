/*
 * Fills an argument Bundle for trade screens with the same keys FragmentArgsKt reads back. The
 * public constructor creates the Bundle and then runs the caller's init function on the new
 * builder, so setters are called inside that function and getArgs returns the result. Each setter
 * writes one key and returns the builder for chaining. Calling the same setter again overwrites
 * the earlier value.
 */
package com.lorrerel.investing.ui;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.investing.ui.orderentry.OrderEntryType;
import com.lorrerel.profinanceapi.symbol.SymbolID;

import java.math.BigDecimal;

public final class TradeArgsBuilder {
    /**
     * getArgs returns this same Bundle, so setter calls made after it is handed out still change
     * it.
     */
    private final Bundle args;

    /**
     * Companion with no members beyond its constructors.
     */
    public static final TradeArgsCompanion companion = new TradeArgsCompanion(null);

    public static final class TradeArgsCompanion {
        private TradeArgsCompanion() {
        }

        public TradeArgsCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private TradeArgsBuilder() {
        this.args = new Bundle();
    }

    public TradeArgsBuilder(Function1<? super TradeArgsBuilder, Unit> function1) {
        this();
        Intrinsics.checkNotNullParameter(function1, "init");
        // init runs after the Bundle exists, so setters called inside it write into it.
        function1.invoke(this);
    }

    public final Bundle getArgs() {
        return this.args;
    }

    public final TradeArgsBuilder setAssetId(int assetId) {
        this.args.putInt("BUNDLE_KEY_ASSET_ID", assetId);
        return this;
    }

    public final TradeArgsBuilder setId(long id) {
        this.args.putLong("BUNDLE_KEY_ID_LONG", id);
        return this;
    }

    public final TradeArgsBuilder setSymbolId(SymbolID symbolID) {
        Intrinsics.checkNotNullParameter(symbolID, "init");
        // Stored as the string from toString; getSymbolId passes that string to a new SymbolID.
        this.args.putString("BUNDLE_KEY_SYMBOL_ID", symbolID.toString());
        return this;
    }

    public final TradeArgsBuilder setQuantity(BigDecimal bigDecimal) {
        Intrinsics.checkNotNullParameter(bigDecimal, "init");
        // Stored as a Serializable; getQuantity returns it only if it comes back as a BigDecimal.
        this.args.putSerializable("BUNDLE_KEY_QUANTITY", bigDecimal);
        return this;
    }

    public final TradeArgsBuilder setOrderEntryType(OrderEntryType orderEntryType) {
        Intrinsics.checkNotNullParameter(orderEntryType, "init");
        this.args.putSerializable("BUNDLE_KEY_ORDER_ENTRY_TYPE", orderEntryType);
        return this;
    }

    public final TradeArgsBuilder setPanelId(int panelId) {
        // getPanelId reads this key without a presence check.
        this.args.putInt("BUNDLE_KEY_PANEL_ID", panelId);
        return this;
    }

    public final TradeArgsBuilder setOperationType(int operationType) {
        this.args.putInt("BUNDLE_KEY_OPERATION_TYPE", operationType);
        return this;
    }
}
