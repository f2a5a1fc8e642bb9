/*
 * Decodes history parameters from a type-122 record on demand. Four Kotlin lazy values each read
 * one field the first time their getter runs, convert it, and cache it for the life of the
 * instance. Because of that cache, the record's fields must be filled before any getter is first
 * called, and later changes to a field are not seen. Period type and unit go through byte-keyed
 * enum lookups; the history period and value come back as primitives.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.types.ChartType;
import com.lorrerel.profinanceapi.model2.TimeFrame;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HistoryParams extends Record {
    private final Lazy periodType;
    private final Lazy unit;
    private final Lazy historyPeriod;
    private final Lazy value;

    public HistoryParams() {

        setId(122);

        // A local class so it can call the enclosing record's getFieldValue. The lazy wrapper
        // calls invoke, and super(0) declares the function as taking no arguments.
        class PeriodTypeLoader extends Lambda implements Function0 {
            PeriodTypeLoader() {
                super(0);
            }

            public final ChartType load() {
                // The number is narrowed to a byte before lookup, so a stored 200 wraps to -56.
                // The field must be present, because a null cannot be cast and unboxed here.
                return ChartType.Companion.fromKey(((Number) getFieldValue(PFixField.FIELD_PERIOD_TYPE)).byteValue());
            }

            @Override
            public Object invoke() {
                return load();
            }
        }
        periodType = LazyKt.lazy((Function0)new PeriodTypeLoader());
        class UnitLoader extends Lambda implements Function0 {
            UnitLoader() {
                super(0);
            }

            public final TimeFrame load() {
                TimeFrame timeFrame = TimeFrame.Companion.fromKey(((Number) getFieldValue(PFixField.FIELD_PERIOD_UNIT)).byteValue());
                // An unknown key falls back to MINUTE, so getUnit never returns null.
                return timeFrame == null ? TimeFrame.MINUTE : timeFrame;
            }

            @Override
            public Object invoke() {
                return load();
            }
        }
        unit = LazyKt.lazy((Function0)new UnitLoader());
        class HistoryPeriodLoader extends Lambda implements Function0 {
            HistoryPeriodLoader() {
                super(0);
            }

            public final Short load() {
                // The stored value must be a Short exactly, or the cast fails. getHistoryPeriod
                // then unboxes it, so an absent field throws there.
                return (Short)getFieldValue(PFixField.FIELD_HISTORY_PERIOD);
            }

            @Override
            public Object invoke() {
                return load();
            }
        }
        historyPeriod = LazyKt.lazy((Function0)new HistoryPeriodLoader());
        class ValueLoader extends Lambda implements Function0 {
            ValueLoader() {
                super(0);
            }

            public final Integer load() {
                // Like the history period, this is unboxed by its getter, so the field must be
                // present and must hold an Integer.
                return (Integer)getFieldValue(PFixField.FIELD_PERIOD_VALUE);
            }

            @Override
            public Object invoke() {
                return load();
            }
        }
        value = LazyKt.lazy((Function0)new ValueLoader());
    }

    @Override
    public Record newUnset() {
        return new HistoryParams();
    }

    public final ChartType getPeriodType() {
        return (ChartType)this.periodType.getValue();
    }

    public final TimeFrame getUnit() {
        return (TimeFrame)this.unit.getValue();
    }

    public final short getHistoryPeriod() {
        Object period = this.historyPeriod.getValue();
        return ((Number)period).shortValue();
    }

    public final int getValue() {
        Object periodValue = this.value.getValue();
        return ((Number)periodValue).intValue();
    }
}
