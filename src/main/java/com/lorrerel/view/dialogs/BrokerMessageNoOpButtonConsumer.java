/*
 * A shared one-argument callback that ignores its InstrumentTitles item and returns Unit; it
 * stands in for the broker dialog's button callback.
 */
package com.lorrerel.view.dialogs;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.messages.InstrumentTitles;

final class BrokerMessageNoOpButtonConsumer extends Lambda implements Function1 {
    public static final BrokerMessageNoOpButtonConsumer INSTANCE = new BrokerMessageNoOpButtonConsumer();

    BrokerMessageNoOpButtonConsumer() {
        super(1);
    }
    private final void doNothing(InstrumentTitles it) {
    }
    @Override
    public Object invoke(Object o) {
        doNothing((InstrumentTitles) o);
        return Unit.INSTANCE;
    }
}
