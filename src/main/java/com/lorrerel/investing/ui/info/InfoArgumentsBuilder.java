/*
 * Collects info screen arguments into a Bundle through chainable setters. The public constructor
 * first runs the private one to create the empty bundle, then invokes the caller's init function
 * with the builder itself. Setter calls made inside init are therefore stored before getBundle is
 * read. The preview and tooltip keys match those that InfoArgumentExtensionsKt reads.
 */
package com.lorrerel.investing.ui.info;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InfoArgumentsBuilder {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    private final Bundle bundle;

    public final Bundle getBundle() {
        return this.bundle;
    }

    /**
     * Each with* method overwrites any earlier value for its key and returns the same builder, so
     * calls can be chained.
     */
    public final InfoArgumentsBuilder withTitle(String init) {
        Intrinsics.checkNotNullParameter(init, "init");
        this.bundle.putString("BUNDLE_KEY_TITLE", init);
        return (InfoArgumentsBuilder)this;
    }

    public final InfoArgumentsBuilder withPreview(boolean init) {
        this.bundle.putBoolean("BUNDLE_KEY_PREVIEW", init);
        return (InfoArgumentsBuilder)this;
    }

    public final InfoArgumentsBuilder withTooltip(String init) {
        Intrinsics.checkNotNullParameter(init, "init");
        this.bundle.putString("BUNDLE_KEY_TOOLTIP", init);
        return (InfoArgumentsBuilder)this;
    }

    private InfoArgumentsBuilder() {
        Bundle newBundle = new Bundle();
        this.bundle = newBundle;
    }

    public InfoArgumentsBuilder(Function1<? super InfoArgumentsBuilder, Unit> init) {
        // this() must run first so the bundle exists before init calls any setter on this builder.
        this();
        Intrinsics.checkNotNullParameter(init, "init");
        init.invoke(this);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
