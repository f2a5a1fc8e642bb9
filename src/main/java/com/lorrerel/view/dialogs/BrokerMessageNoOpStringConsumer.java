/*
 * A shared one-argument callback that ignores its String and returns Unit; it stands in for the
 * broker dialog's script-result callback.
 */
package com.lorrerel.view.dialogs;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BrokerMessageNoOpStringConsumer extends Lambda implements Function1 {
    public static final BrokerMessageNoOpStringConsumer INSTANCE = new BrokerMessageNoOpStringConsumer();

    BrokerMessageNoOpStringConsumer() {
        super(1);
    }
    private final void doNothing(String it) {
    }
    @Override
    public Object invoke(Object o) {
        doNothing((String) o);
        return Unit.INSTANCE;
    }
}
