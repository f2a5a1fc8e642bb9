package com.lorrerel.profinanceapi.protocol.messages;

import com.lorrerel.profinanceapi.messages2.Countable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Message type 3: a typed reference to another message, by its type and related id.
 */
public final class TypedMessage implements Countable {
    public static final Companion Companion = new Companion(null);
    private short messageType;
    private String relatedId;

    @Override
    public int count() {
        return 3;
    }

    public final void setMessageType(short messageType) {
        this.messageType = messageType;
    }

    public final void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A new message of the given type.
         */
        public final TypedMessage create(short messageType) {
            TypedMessage message = new TypedMessage();
            message.setMessageType(messageType);
            return message;
        }
    }
}
