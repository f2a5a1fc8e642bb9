package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.messages2.PasswordPolicyMessage;

/**
 * An message payload object class.
 *
 *
 */
public final class MessagePayload {
    /**
     * Holds a PasswordPolicyMessage; compare MessageHolderB, which holds a PasswordStatusMessage.
     */
    private final PasswordPolicyMessage message;

    /**
     * Constructs of {@code MessagePayload} object with {@code PasswordPolicyMessage}.
     *
     * @param message a password policy message.
     */
    public MessagePayload(PasswordPolicyMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    /**
     * Returns a message.
     *
     * @return the message.
     */
    public final PasswordPolicyMessage getMessage() {
        return this.message;
    }
}
