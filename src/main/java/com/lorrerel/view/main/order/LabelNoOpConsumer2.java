package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

final class LabelNoOpConsumer2 extends Lambda implements Function1 {
    public static final LabelNoOpConsumer2 INSTANCE = new LabelNoOpConsumer2();

    LabelNoOpConsumer2() {
        super(1);
    }

    public final void accept(String it) {
    }

    @Override
    public Object invoke(Object obj) {
        // Null passes the cast; a non-String throws ClassCastException before the empty accept
        // runs.
        accept((String) obj);
        return Unit.INSTANCE;
    }
}
