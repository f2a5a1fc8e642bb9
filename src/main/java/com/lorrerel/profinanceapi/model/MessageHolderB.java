package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.messages2.PasswordStatusMessage;

/**
 * An message holderB object class.
 *
 *
 */
public final class MessageHolderB {
    /**
     * Holds a PasswordStatusMessage; compare MessagePayload, which holds a PasswordPolicyMessage.
     */
    private final PasswordStatusMessage message;

    /**
     * Constructs of {@code MessageHolderB} object with {@code PasswordStatusMessage}.
     *
     * @param message a password status message.
     */
    public MessageHolderB(PasswordStatusMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    /**
     * Returns a message.
     *
     * @return the message.
     */
    public final PasswordStatusMessage getMessage() {
        return this.message;
    }
}
