package com.lorrerel.view.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Empty function used as the initial default for the create-new callback. */
final class NoOpAction extends Lambda implements Function0 {
    /**
     * One shared instance. invoke ignores everything and returns Unit.
     */
    public static final NoOpAction INSTANCE = new NoOpAction();
    private NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }
}
