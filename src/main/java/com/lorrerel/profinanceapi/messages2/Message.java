/*
 * Adds a settable text field to IndexedRecord and supplies a companion factory that picks the
 * concrete Message class from an integer type code.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class Message extends IndexedRecord {

    public static final Companion Companion = new Companion(null);

    private String text;

    public final void setText(String text) {
        this.text = text;
    }

    /**
     * Factory for message creation by type.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Message create(int type) {
            if (type == 314) {
                return new FixMessageGroupSubtype();
            }
            return new Message();
        }
    }
}
