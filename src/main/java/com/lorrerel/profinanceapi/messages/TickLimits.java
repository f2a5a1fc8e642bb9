/*
 * Exposes the low and high price limits of a type-110 record through Kotlin lazy values. Each
 * reads its field on first access and then caches it, so the record must be filled before either
 * getter runs. The class also carries a last change value and a threshold, both of which start
 * unset.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TickLimits extends Record {
    private final Lazy lowLimit;
    private final Lazy highLimit;

    public TickLimits() {

        setId(110);

        class LowLimitLoader extends Lambda implements Function0 {
            LowLimitLoader() {
                super(0);
            }

            public final Double load() {
                // The low limit is optional and becomes 0.0 when the field is absent.
                return getUnnecessaryFieldValue(PFixField.FIELD_PRICE_LOW_LIMIT, 0.0);
            }

            @Override
            public Object invoke() {
                return load();
            }
        }
        lowLimit = LazyKt.lazy((Function0)new LowLimitLoader());
        class HighLimitLoader extends Lambda implements Function0 {
            HighLimitLoader() {
                super(0);
            }

            public final Double load() {
                // The high limit has no fallback and is cast straight to Double, so the field must
                // be present and must hold a Double.
                return (Double)getFieldValue(PFixField.FIELD_PRICE_HIGH_LIMIT);
            }

            @Override
            public Object invoke() {
                return load();
            }
        }
        highLimit = LazyKt.lazy((Function0)new HighLimitLoader());
    }

    @Override
    public Record newUnset() {
        return new TickLimits();
    }

    public final Double getLowLimit() {
        return (Double)this.lowLimit.getValue();
    }

    public final Double getHighLimit() {
        return (Double)this.highLimit.getValue();
    }

    /**
     * Starts as NaN, not 0.0. Test it with Double.isNaN, since NaN never equals itself. threshold
     * starts as null.
     */
    private double lastChange = Double.NaN;
    private String threshold;

    public final double getLastChange() {
        return this.lastChange;
    }

    public final String getThreshold() {
        return this.threshold;
    }
}
