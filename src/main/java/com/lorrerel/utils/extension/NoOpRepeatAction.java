/*
 * A shared do-nothing repeat callback that animateView$default substitutes when mask bit 8 is set.
 * invoke only returns Unit.
 */
package com.lorrerel.utils.extension;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpRepeatAction extends Lambda implements Function0 {
    public static final NoOpRepeatAction INSTANCE = new NoOpRepeatAction();

    NoOpRepeatAction() {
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
