package com.lorrerel.view.main.chart.proChart.renderers.labels;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Default focus-lost listener; discards the value so onFocusChanged can call it without a null
 * check.
 */
final class NoOpFocusLostConsumer extends Lambda implements Function1 {
    public static final NoOpFocusLostConsumer INSTANCE = new NoOpFocusLostConsumer();

    NoOpFocusLostConsumer() {
        super(1);
    }

    public final void consume(BigDecimal it) {
    }

    @Override
    public Object invoke(Object value) {
        this.consume((BigDecimal) value);
        return Unit.INSTANCE;
    }
}
