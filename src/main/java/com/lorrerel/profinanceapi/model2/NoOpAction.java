/*
 * Shared do-nothing Function0 used as the default success callback of a token refresh; invoke does
 * nothing and returns Unit.
 */
package com.lorrerel.profinanceapi.model2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Default (no-op) success action for token refresh. */
final class NoOpAction extends Lambda implements Function0 {
    
    /**
     * One instance, created in the static block and reused by every defaulted call.
     */
    public static final NoOpAction instance;
    
    NoOpAction() { super(0); }
    
    public final void run() {}
    
    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
    
    static {
        NoOpAction action = new NoOpAction();
        instance = action;
    }
}
