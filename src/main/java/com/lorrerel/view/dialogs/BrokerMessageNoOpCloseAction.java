/*
 * A shared zero-argument callback that does nothing and returns Unit; it stands in for the broker
 * dialog's dismiss callback.
 */
package com.lorrerel.view.dialogs;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BrokerMessageNoOpCloseAction extends Lambda implements Function0 {
    public static final BrokerMessageNoOpCloseAction INSTANCE = new BrokerMessageNoOpCloseAction();

    BrokerMessageNoOpCloseAction() {
        super(0);
    }
    private final void doNothing() {
    }
    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
