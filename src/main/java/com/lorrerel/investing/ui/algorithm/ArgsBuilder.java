/*
 * Collects screen arguments into an Android Bundle through chained setters, each writing one fixed
 * BUNDLE_KEY_* entry. The public constructor creates the bundle first and then runs the init block
 * on this builder, so setters called inside the block land in the bundle that getBundle returns.
 * FragmentArgsKt reads the same key strings back, so renaming a key on one side alone makes that
 * argument fall back to its default.
 */
package com.lorrerel.investing.ui.algorithm;

import android.os.Bundle;

import com.lorrerel.core.symbolinfo.InstrumentSortColumn;
import com.lorrerel.profinanceapi.model2.AlertSource;
import com.lorrerel.profinanceapi.types.PriceDirection;
import com.lorrerel.profinanceapi.types.ScreenerSort;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ArgsBuilder {
    public static final Companion companion = new Companion(null);
    private final Bundle bundle;

    public final Bundle getBundle() {
        return this.bundle;
    }

    /**
     * The bundle exists before init runs, so setters inside init are safe, and reading the bundle
     * inside init shows only what has been set so far.
     */
    public ArgsBuilder(Function1<? super ArgsBuilder, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        this.bundle = new Bundle();
        init.invoke(this);
    }

    private ArgsBuilder() {
        this.bundle = new Bundle();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * A Bundle put replaces an earlier value under the same key, so calling a setter twice keeps
     * only the last value.
     */
    public final ArgsBuilder setTitle(String value) {
        // The not-null check names the parameter "init" in every setter, so a null argument is
        // reported under that name.
        Intrinsics.checkNotNullParameter(value, "init");
        this.bundle.putString("BUNDLE_KEY_TITLE", value);
        return this;
    }

    public final ArgsBuilder setTooltip(String value) {
        Intrinsics.checkNotNullParameter(value, "init");
        this.bundle.putString("BUNDLE_KEY_TOOLTIP", value);
        return this;
    }

    public final ArgsBuilder setPlaceholderText(int value) {
        this.bundle.putInt("BUNDLE_KEY_PLACEHOLDER_TEXT", value);
        return this;
    }

    public final ArgsBuilder setPlaceholderIcon(int value) {
        this.bundle.putInt("BUNDLE_KEY_PLACEHOLDER_ICON", value);
        return this;
    }

    public final ArgsBuilder setAlgorithmType(ScreenerSort value) {
        Intrinsics.checkNotNullParameter(value, "init");
        this.bundle.putSerializable("BUNDLE_KEY_ALGORITHM_TYPE", value);
        return this;
    }

    /**
     * The whole varargs array is stored as one Serializable value; getAlgorithmData accepts it
     * only as an InstrumentSortColumn array.
     */
    public final ArgsBuilder setAlgorithmData(InstrumentSortColumn... value) {
        Intrinsics.checkNotNullParameter(value, "init");
        this.bundle.putSerializable("BUNDLE_KEY_ALGORITHM_DATA", value);
        return this;
    }

    /**
     * When this setter is never called, getMaxCount returns Integer.MAX_VALUE; a stored 0 comes
     * back as 0.
     */
    public final ArgsBuilder setMaxCount(int value) {
        this.bundle.putInt("BUNDLE_KEY_MAX_COUNT", value);
        return this;
    }

    public final ArgsBuilder setSortBy(InstrumentSortColumn value) {
        Intrinsics.checkNotNullParameter(value, "init");
        this.bundle.putSerializable("BUNDLE_KEY_SORT_BY", value);
        return this;
    }

    public final ArgsBuilder setSortDirection(PriceDirection value) {
        Intrinsics.checkNotNullParameter(value, "init");
        this.bundle.putSerializable("BUNDLE_KEY_SORT_DIRECTION", value);
        return this;
    }

    public final ArgsBuilder setFilter(AlertSource value) {
        Intrinsics.checkNotNullParameter(value, "init");
        this.bundle.putSerializable("BUNDLE_KEY_FILTER", value);
        return this;
    }

    /**
     * Only an explicit true changes anything, since getPreview already reads false when the key is
     * absent.
     */
    public final ArgsBuilder setPreview(boolean value) {
        this.bundle.putBoolean("BUNDLE_KEY_PREVIEW", value);
        return this;
    }
}
