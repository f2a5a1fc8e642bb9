package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.messages2.ResponseListMessage;

/**
 * An message holderC object class.
 *
 *
 */
public final class MessageHolderC {
    /**
     * Holds a ResponseListMessage, stored as given in a final field.
     */
    private final ResponseListMessage message;

    /**
     * Constructs of {@code MessageHolderC} object with {@code ResponseListMessage}.
     *
     * @param message a response list message.
     */
    public MessageHolderC(ResponseListMessage message) {
        // The message goes to Intrinsics.e before it is stored.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    /**
     * Returns a message.
     *
     * @return the message.
     */
    public final ResponseListMessage getMessage() {
        return this.message;
    }
}
