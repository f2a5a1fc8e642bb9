package com.lorrerel.view.main.chart.proChart.renderers.labels;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Default value-change listener; discards each value so edits can be reported without a null
 * check.
 */
final class NoOpValueChangeConsumer extends Lambda implements Function1 {
    public static final NoOpValueChangeConsumer INSTANCE = new NoOpValueChangeConsumer();

    NoOpValueChangeConsumer() {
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
