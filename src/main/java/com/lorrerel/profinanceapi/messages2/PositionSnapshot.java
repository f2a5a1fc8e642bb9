/*
 * Reads a type-421 message lazily: each accessor computes its value on the first call through a
 * Kotlin Lazy and returns the cached result afterwards. Orders and quotes come from repeating
 * groups 39 and 57, filtered by element type, and the instrument and contract ids come from single
 * fields.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.messages.OptionFields;
import com.lorrerel.profinanceapi.messages.OptionInstrument;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PositionSnapshot extends MessageBase {
    /**
     * Kotlin's lazy defaults to synchronized initialization, so concurrent first calls compute
     * once. After that, changes to the underlying groups or fields are not reflected.
     */
    private final Lazy contractID$delegate;
    private final Lazy instrumentId$delegate;
    private final Lazy orders$delegate;
    private final Lazy quotes$delegate;

    {
        setMsgType(421);
        // Group 39 filtered to its OptionFields entries, empty when the group is missing
        this.orders$delegate = LazyKt.lazy((Function0) () -> {
            List group = getGroup(39);
            List orders;
            if (group == null) {
                orders = null;
            } else {
                List filtered = new ArrayList<>();
                for (Object item : group) {
                    // instanceof drops entries of other types and null entries, so the result can
                    // be shorter than the group.
                    if (item instanceof OptionFields) {
                        filtered.add(item);
                    }
                }
                orders = filtered;
            }
            // A missing group becomes Kotlin's immutable empty list, while a present group yields
            // a new ArrayList.
            return orders == null ? CollectionsKt.emptyList() : orders;
        });
        // Group 57 filtered to its OptionInstrument entries, empty when the group is missing
        this.quotes$delegate = LazyKt.lazy((Function0) () -> {
            List group = getGroup(57);
            List quotes;
            if (group == null) {
                quotes = null;
            } else {
                List filtered = new ArrayList<>();
                for (Object item : group) {
                    if (item instanceof OptionInstrument) {
                        filtered.add(item);
                    }
                }
                quotes = filtered;
            }
            return quotes == null ? CollectionsKt.emptyList() : quotes;
        });
        // The casts run inside the lazy blocks, so a field of the wrong type throws
        // ClassCastException on first access, and a missing field caches null.
        this.instrumentId$delegate = LazyKt.lazy((Function0) () -> (Integer) getFieldValue(PFixField.FIELD_INSTRUMENT_ID));
        this.contractID$delegate = LazyKt.lazy((Function0) () -> (Long) getFieldValue(PFixField.FIELD_CONTRACT_ID));
    }

    public final List<OptionFields> getOrders() {
        // Every call returns the same list instance, built on first access.
        return (List) this.orders$delegate.getValue();
    }

    public final List<OptionInstrument> getQuotes() {
        return (List) this.quotes$delegate.getValue();
    }

    public final int getInstrumentId() {
        Object a = this.instrumentId$delegate.getValue();
        // When the cached value is null, this check throws NullPointerException on each call.
        Intrinsics.checkNotNullExpressionValue(a, "<get-instrumentId>(...)");
        return ((Number) a).intValue();
    }

    public final long getContractID() {
        Object a = this.contractID$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(a, "<get-contractID>(...)");
        return ((Number) a).longValue();
    }
}
