/*
 * Shared do-nothing Function0 used as the default error callback of a token refresh; invoke does
 * nothing and returns Unit.
 */
package com.lorrerel.profinanceapi.model2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Default (no-op) error action for token refresh failures. */
final class NoOpErrorAction extends Lambda implements Function0 {
    
    /**
     * One instance, created in the static block and reused wherever the error callback is
     * defaulted.
     */
    public static final NoOpErrorAction instance;
    
    NoOpErrorAction() { super(0); }
    
    public final void run() {}
    
    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
    
    static {
        NoOpErrorAction action = new NoOpErrorAction();
        instance = action;
    }
}
