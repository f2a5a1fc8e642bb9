/*
 * Message type 511 keeps three of its fields in Kotlin Lazy holders built in the constructor. Each
 * holder is backed by a small loader class that reads one field of this message. The first getter
 * call runs the loader, and later calls return that same result, so changes made to the field
 * afterwards are not seen. The tradable id getter is not cached and reads on every call.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.FixField;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class CachedValues extends MessageBase {
    /**
     * Holds the first double; a missing field is cached as null and is not read again.
     */
    private final Lazy firstDoubleLazy;
    private final Lazy longLazy;
    private final Lazy secondDoubleLazy;

    public CachedValues() {
        setMsgType(511);
        // Each field value is read once, on first access.
        final class LongValueLoader extends Lambda implements Function0 {
            LongValueLoader() {
                super(0);
            }

            public final Long load() {
                // The cast expects a Long in the field; a value of another type fails with
                // ClassCastException at first access, not at construction.
                return (Long) CachedValues.this.getField(FixField.FIELD_LONG_VALUE);
            }

            @Override
            public Object invoke() {
                return load();
            }
        }
        // LazyKt.lazy without a mode argument uses synchronized initialization, so concurrent
        // first calls run the loader only once.
        this.longLazy = LazyKt.lazy(new LongValueLoader());
        final class FirstDoubleLoader extends Lambda implements Function0 {
            FirstDoubleLoader() {
                super(0);
            }

            public final Double load() {
                return CachedValues.this.getFieldOrDefault(FixField.FIELD_FIRST_DOUBLE, null);
            }

            @Override
            public Object invoke() {
                return load();
            }
        }
        this.firstDoubleLazy = LazyKt.lazy(new FirstDoubleLoader());
        final class SecondDoubleLoader extends Lambda implements Function0 {
            SecondDoubleLoader() {
                super(0);
            }

            public final Double load() {
                return CachedValues.this.getFieldOrDefault(FixField.FIELD_SECOND_DOUBLE, null);
            }

            @Override
            public Object invoke() {
                return load();
            }
        }
        this.secondDoubleLazy = LazyKt.lazy(new SecondDoubleLoader());
    }

    public final Long getLongValue() {
        return (Long) this.longLazy.getValue();
    }

    public final Double getFirstDoubleValue() {
        return (Double) this.firstDoubleLazy.getValue();
    }

    public final Double getSecondDoubleValue() {
        return (Double) this.secondDoubleLazy.getValue();
    }

    public final Long getTradableId() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_TRADABLE_ID, null);
    }
}
