/*
 * Indexed record that does nothing but set its index to a fixed value when constructed.
 */
package com.lorrerel.profinanceapi.messages2;

public final class FixMessageWithHeader extends IndexedRecord {
    public FixMessageWithHeader() {
        setIndex(10);
    }
}
