package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * A message object class.
 *
 *
 */
public final class TypedMessage {
    private final ClientEvent type;
    /**
     * Not final: the one-argument constructor leaves it null, and only the two-argument one sets
     * it.
     */
    private Object payload;

    /**
     * Constructs of {@code TypedMessage} object with {@code ClientEvent}.
     *
     * @param type a  type.
     */
    public TypedMessage(ClientEvent type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
    }

    /**
     * Constructs of {@code TypedMessage} object with {@code ClientEvent} and {@code Any}.
     *
     * @param type a type.
     * @param payload any object.
     */
    public TypedMessage(ClientEvent type, Object payload) {
        // Delegates first, so type goes through Intrinsics.e before the payload is stored; the payload
        // itself is unchecked.
        this(type);
        this.payload = payload;
    }

    /**
     * Returns a type.
     *
     * @return the type.
     */
    public final ClientEvent getType() {
        return this.type;
    }

    /**
     * Returns a payload.
     *
     * @return the payload.
     */
    public final Object getPayload() {
        return this.payload;
    }
}
