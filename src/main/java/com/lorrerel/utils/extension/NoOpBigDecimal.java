/*
 * A single shared Kotlin function that ignores its BigDecimal argument and serves as the default
 * correctNumber for NumberFormatter's BigDecimal formatting; invoke delegates to accept and
 * returns Unit.
 */
package com.lorrerel.utils.extension;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpBigDecimal extends Lambda<Unit> implements Function1<BigDecimal, Unit> {
    public static final NoOpBigDecimal INSTANCE = new NoOpBigDecimal();

    NoOpBigDecimal() {
        super(1);
    }

    public final void accept(BigDecimal it) {
        // A null argument still throws here.
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Unit invoke(BigDecimal bigDecimal) {
        accept(bigDecimal);
        return Unit.INSTANCE;
    }
}
