/*
 * A subclass of StringCodec that adds only a constructor and an empty Companion holder, so it
 * encodes and decodes strings exactly as StringCodec does.
 */
package com.lorrerel.profinanceapi.codec;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Default string codec.
 */
public final class DefaultStringCodec extends StringCodec {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public DefaultStringCodec(int id) {
        super(id);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
