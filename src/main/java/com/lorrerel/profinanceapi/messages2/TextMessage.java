/*
 * Reads a received type-525 message. Its text, data, info and link values are each loaded on first
 * access through Kotlin's lazy and then cached for the object's lifetime. Because each cache is
 * filled once, a field changed after the first read isn't seen by these getters, whereas
 * getLinkValue reads FIELD_LINK_VALUE anew on every call.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class TextMessage extends MessageBase {
    /**
     * LazyKt.lazy with no mode argument synchronizes the first computation, so concurrent first
     * reads share one value; invoke only forwards to load.
     */
    private final Lazy textValue$delegate = LazyKt.lazy((Function0)(new Function0() {
        public final String load() {
            return (String)TextMessage.this.getUnnecessaryFieldValue((PFixField) PFixField.FIELD_TEXT_VALUE, (Object)null);
        }

        @Override
        public Object invoke() {
            return load();
        }
    }));
    private final Lazy dataBytes$delegate = LazyKt.lazy((Function0)(new Function0() {
        public final byte[] load() {
            return (byte[])TextMessage.this.getUnnecessaryFieldValue((PFixField) PFixField.FIELD_DATA, (Object)null);
        }

        @Override
        public Object invoke() {
            return load();
        }
    }));
    private final Lazy infoText$delegate = LazyKt.lazy((Function0)(new Function0() {
        public final String load() {
            return (String)TextMessage.this.getUnnecessaryFieldValue((PFixField) PFixField.FIELD_INFO_TEXT, (Object)null);
        }

        @Override
        public Object invoke() {
            return load();
        }
    }));
    private final Lazy link$delegate = LazyKt.lazy((Function0)(new Function0() {
        public final String load() {
            // Unlike the other three delegates, which pass a null fallback, this one reads
            // FIELD_TEXT through getFieldValue, which takes no fallback.
            return (String)TextMessage.this.getFieldValue((PFixField) PFixField.FIELD_TEXT);
        }

        @Override
        public Object invoke() {
            return load();
        }
    }));

    public final String getTextValue() {
        return (String)this.textValue$delegate.getValue();
    }

    public final byte[] getDataBytes() {
        // The cached array itself is returned, so a caller that modifies it changes what later
        // calls see.
        return (byte[])this.dataBytes$delegate.getValue();
    }

    public final String getLink() {
        return (String)this.link$delegate.getValue();
    }

    public TextMessage() {
        setMsgType(525);
    }

    public final String getLinkValue() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_LINK_VALUE, null);
    }
}
