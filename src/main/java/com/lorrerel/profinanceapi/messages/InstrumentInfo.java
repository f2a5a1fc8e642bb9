/*
 * Instrument record (id 34) with optional prices, margins, names, asset ids, quantity limits and
 * quote fields, plus nested instruments of the same type. Plain getters read the record on every
 * call. The rate type, quantity limits and contract price are computed once through Kotlin lazy
 * holders and cached for the life of the object, so later changes to those fields are not seen
 * through these getters.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.types.QuoteSide;
import com.lorrerel.profinanceapi.types.RateType;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

public final class InstrumentInfo extends Record {

    public InstrumentInfo() {
        this.setId(34);
    }

    @Override
    public Record newUnset() {
        return new InstrumentInfo();
    }

    /**
     * [Optional]
     */
    public final Double getPrice() {
        return this.getFieldOrDefault(PFixField.FIELD_INSTRUMENT_PRICE, (Double) null);
    }

    /**
     * margin value
     * [Optional]
     */
    public final Double getMarginValue() {
        return this.getFieldOrDefault(PFixField.FIELD_MARGIN_VALUE, (Double) null);
    }

    /**
     * margin rate
     * [Optional]
     */
    public final Double getMarginRate() {
        return this.getFieldOrDefault(PFixField.FIELD_MARGIN_RATE, (Double) null);
    }

    /**
     * [Optional]
     */
    public final String getName() {
        return this.getFieldOrDefault(PFixField.FIELD_NAME_EXP1, (String) null);
    }

    /**
     * [Optional]
     */
    public final String getSecondName() {
        return this.getFieldOrDefault(PFixField.FIELD_NAME_EXP2, (String) null);
    }

    /**
     * [Optional], -1 when absent.
     */
    public final int getAssetId() {
        // An absent asset id reads as -1 instead of null; getAssetId2 follows the same rule.
        return ((Number) this.getFieldOrDefault(PFixField.FIELD_ASSET_ID, -1)).intValue();
    }

    /**
     * Asset id 2
     * [Optional], -1 when absent.
     */
    public final int getAssetId2() {
        return ((Number) this.getFieldOrDefault(PFixField.FIELD_ASSET_ID2, -1)).intValue();
    }

    /**
     * [Optional]
     */
    public final QuoteSide getMarketType() {
        // When the quote side field is absent, findByKey receives a null key.
        return QuoteSide.Companion.findByKey(this.getFieldOrDefault(PFixField.FIELD_QUOTE_SIDE, null));
    }

    /**
     * The lazy holder runs the lookup on the first getMarketTypeInfo or getRateType call and
     * returns the cached RateType after that.
     */
    private final Lazy lazyMarketPrice = LazyKt.lazy((Function0) new Function0<RateType>() {
        public final RateType compute() {
            return RateType.Companion.fromKey(InstrumentInfo.this.getFieldOrDefault(PFixField.FIELD_RATE_TYPE, null));
        }

        @Override
        public RateType invoke() {
            return compute();
        }
    });

    public final RateType getMarketTypeInfo() {
        return (RateType) this.lazyMarketPrice.getValue();
    }

    private final Lazy lazyMinQuantity = LazyKt.lazy((Function0) new Function0<Integer>() {
        public final Integer compute() {
            Number minQuantity = InstrumentInfo.this.getFieldOrDefault(PFixField.FIELD_MIN_QUANTITY, null);
            // The stored Number is narrowed to Integer, and null stays null so an absent minimum
            // is distinct from 0.
            return minQuantity == null ? null : minQuantity.intValue();
        }

        @Override
        public Integer invoke() {
            return compute();
        }
    });

    /**
     * [Optional]
     */
    public final Integer getMinQuantity() {
        return (Integer) this.lazyMinQuantity.getValue();
    }

    private final Lazy lazyMaxQuantity = LazyKt.lazy((Function0) new Function0<Integer>() {
        public final Integer compute() {
            Number maxQuantity = InstrumentInfo.this.getFieldOrDefault(PFixField.FIELD_MAX_QUANTITY, null);
            return maxQuantity == null ? null : maxQuantity.intValue();
        }

        @Override
        public Integer invoke() {
            return compute();
        }
    });

    /**
     * [Optional]
     */
    public final Integer getMaxQuantity() {
        return (Integer) this.lazyMaxQuantity.getValue();
    }

    /**
     * This lazy holder caches the contract price field and is read through getLazyFieldValue.
     */
    private final Lazy lazyFieldValue = LazyKt.lazy((Function0) new Function0<Double>() {
        public final Double compute() {
            return InstrumentInfo.this.getFieldOrDefault(PFixField.FIELD_CONTRACT_PRICE, (Double) null);
        }

        @Override
        public Double invoke() {
            return compute();
        }
    });

    /**
     * [Optional]
     */
    public final Double getLazyFieldValue() {
        return (Double) this.lazyFieldValue.getValue();
    }

    /**
     * Nested instrument entities.
     * [Optional], empty when absent.
     */
    public final List<InstrumentInfo> getInstruments() {
        List<InstrumentInfo> items;

        items = null;
        // Nested instruments use id 34, the same id as this class, so the children have the same
        // structure as their parent.
        List<Record> children = this.getChildren(34);
        if (children != null) {
            items = new ArrayList<InstrumentInfo>();
            for (Object item : children) {
                // Children that are not InstrumentInfo objects are skipped. Unlike the lazy
                // fields, the list is rebuilt on every call.
                if (item instanceof InstrumentInfo) {
                    items.add((InstrumentInfo) item);
                }
            }
        }

        if (items == null) {
            // With no children, the caller receives an empty read-only list rather than null.
            items = CollectionsKt.emptyList();
        }
        return items;
    }

    public final Double getAsk() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_ASK, null);
    }

    public final Double getBid() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_BID, null);
    }

    public final Double getPointSize() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_POINT_SIZE, null);
    }

    public final Integer getPrecisionCode() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_PRECISION_CODE, null);
    }

    /** The rate type, as getMarketTypeInfo(). */

    public final RateType getRateType() {

        // Delegating to getMarketTypeInfo means both getters share one cached value.
        return getMarketTypeInfo();

    }

    public final Integer getScale() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_SCALE, null);
    }
}
