package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.messages2.SubscriptionMessage;

/**
 * An message holder2 object class.
 *
 *
 */
public final class MessageHolder2 {
    /**
     * Holds a messages2 SubscriptionMessage; the final field keeps the one given at construction.
     */
    private final SubscriptionMessage message;

    /**
     * Constructs of {@code MessageHolder2} object with {@code SubscriptionMessage}.
     *
     * @param message a subscription message.
     */
    public MessageHolder2(SubscriptionMessage message) {
        // The message goes to Intrinsics.e before it is stored.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    /**
     * Returns a message.
     *
     * @return the message.
     */
    public final SubscriptionMessage getMessage() {
        return this.message;
    }
}
