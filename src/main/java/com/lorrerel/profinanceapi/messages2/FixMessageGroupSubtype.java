/*
 * Message whose only behaviour is fixing its index to a constant when it is constructed.
 */
package com.lorrerel.profinanceapi.messages2;

public final class FixMessageGroupSubtype extends Message {
    public FixMessageGroupSubtype() {
        setIndex(314);
    }
}
