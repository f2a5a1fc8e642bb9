/*
 * Builds the panel action dispatcher on demand. The shared INSTANCE is given to a Kotlin lazy, and
 * the lazy's first read calls invoke, which constructs a new PanelActionDispatcher with no
 * arguments.
 */
package com.lorrerel.investing.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.PanelActionDispatcher;

final class PanelActionDispatcherInitializer extends Lambda implements Function0 {
    public static final PanelActionDispatcherInitializer INSTANCE;

    PanelActionDispatcherInitializer() {
        super(0);
    }

    public final PanelActionDispatcher createDispatcher() {
        return new PanelActionDispatcher();
    }

    @Override
    public Object invoke() {
        return this.createDispatcher();
    }

    static {
        INSTANCE = new PanelActionDispatcherInitializer();
    }
}
