/*
 * Supplies the lazy initializer for the activity's header fragment. The shared INSTANCE is handed
 * to a Kotlin lazy, and the lazy's first read calls invoke, which asks HeaderFragment's companion
 * for a new instance.
 */
package com.lorrerel.investing.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.investing.ui.header.HeaderFragment;

final class HeaderFragmentInitializer extends Lambda implements Function0 {
    public static final HeaderFragmentInitializer INSTANCE;

    HeaderFragmentInitializer() {
        super(0);
    }

    public final HeaderFragment createHeaderFragment() {
        return HeaderFragment.Companion.createInstance();
    }

    @Override
    public Object invoke() {
        return this.createHeaderFragment();
    }

    static {
        INSTANCE = new HeaderFragmentInitializer();
    }
}
