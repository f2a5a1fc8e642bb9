package com.lorrerel.view.main.chart.proChart.renderers.labels;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Default text-change listener; ignores the starting text passed when the editor opens.
 */
final class NoOpTextConsumer extends Lambda implements Function1 {
    public static final NoOpTextConsumer INSTANCE = new NoOpTextConsumer();

    NoOpTextConsumer() {
        super(1);
    }

    public final void consume(String it) {
    }

    @Override
    public Object invoke(Object value) {
        this.consume((String) value);
        return Unit.INSTANCE;
    }
}
