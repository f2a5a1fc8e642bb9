/*
 * Keeps a reference to a caller-supplied list of Notification objects; the list is not copied, so
 * later edits by the caller show through.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.Notification;

import java.util.List;

public final class BrokerMessageList {

    private final List<Notification> brokerMessages;

    public BrokerMessageList(List<Notification> brokerMessages) {
        super();

        Intrinsics.checkNotNullParameter(brokerMessages, "brokerMessages");
        this.brokerMessages = brokerMessages;
    }
}
