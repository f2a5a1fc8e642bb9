package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.messages2.ProductListMessage;

/**
 * An message holderD object class.
 *
 *
 */
public final class MessageHolderD {
    /**
     * Holds a ProductListMessage, stored as given in a final field.
     */
    private final ProductListMessage message;

    /**
     * Constructs of {@code MessageHolderD} object with {@code ProductListMessage}.
     *
     * @param message a product list message.
     */
    public MessageHolderD(ProductListMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    /**
     * Returns a message.
     *
     * @return the message.
     */
    public final ProductListMessage getMessage() {
        return this.message;
    }
}
