/*
 * A shared do-nothing end callback that animateView$default substitutes when mask bit 32 is set.
 * invoke only returns Unit.
 */
package com.lorrerel.utils.extension;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpEndAction extends Lambda implements Function0 {
    public static final NoOpEndAction INSTANCE = new NoOpEndAction();

    NoOpEndAction() {
        super(0);
    }

    public final void noOp() {
    }

    @Override
    public Object invoke() {
        noOp();
        return Unit.INSTANCE;
    }
}
