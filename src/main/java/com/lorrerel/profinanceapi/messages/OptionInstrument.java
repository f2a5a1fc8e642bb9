/*
 * Exposes an option instrument record with id 57 as typed getters over the record's field store.
 * Most getters read through a Kotlin Lazy built in the constructor. Each such field is looked up
 * and cast on first access, then cached for the object's lifetime. The getters at the end instead
 * query PFixField keys on every call. Labels come from the key/value children of group 11. Callers
 * should finish filling fields before the first cached getter runs, because a cached value never
 * sees later changes.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;
import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.types.InstrumentField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OptionInstrument extends Record {
    /**
     * Each Lazy uses Kotlin's default synchronized mode, so when threads race on a first read, the
     * initializer runs once and they all share its result.
     */
    private final Lazy active;
    private final Lazy contractId;
    private final Lazy currency;
    private final Lazy description;
    private final Lazy exchange;
    private final Lazy labels;
    private final Lazy limitMeasure;
    private final Lazy lotSize;
    private final Lazy maxVolume;
    private final Lazy minPrice;
    private final Lazy multiplier;
    private final Lazy name;
    private final Lazy optionContractId;
    private final Lazy optionType;
    private final Lazy precision;
    private final Lazy settlementType;
    private final Lazy strike;
    private final Lazy symbol;
    private final Lazy tickSize;
    private final Lazy tradable;
    private final Lazy tradableID;

    /**
     * Sets the record id first, then only wraps each lookup in a Lazy. No field is read here, so
     * an empty record can be built and the reads happen later, in the getters.
     */
    public OptionInstrument() {
        setId(57);
        // The -1L default matters because getTradableID unboxes this value to a primitive long.
        this.tradableID = LazyKt.lazy((Function0) new Function0<Long>() {
            @Override
            public final Long invoke() {
                return (Long) OptionInstrument.this.getUnnecessaryFieldValue(FixField.FIELD_TRADABLE_ID, -1L);
            }
        });
        this.name = LazyKt.lazy((Function0) new Function0<String>() {
            @Override
            public final String invoke() {
                return (String) OptionInstrument.this.getUnnecessaryFieldValue(FixField.FIELD_NAME, "");
            }
        });
        this.contractId = LazyKt.lazy((Function0) new Function0<Long>() {
            @Override
            public final Long invoke() {
                return (Long) OptionInstrument.this.getUnnecessaryFieldValue(FixField.FIELD_CONTRACT_ID, -1L);
            }
        });
        this.optionContractId = LazyKt.lazy((Function0) new Function0<Long>() {
            @Override
            public final Long invoke() {
                return (Long) OptionInstrument.this.getUnnecessaryFieldValue(FixField.FIELD_OPTION_CONTRACT_ID, -1L);
            }
        });
        // The default is null and getStrike returns the boxed Double unchanged, so a null result
        // reaches callers as is.
        this.strike = LazyKt.lazy((Function0) new Function0<Double>() {
            @Override
            public final Double invoke() {
                return (Double) OptionInstrument.this.getUnnecessaryFieldValue(FixField.FIELD_STRIKE, null);
            }
        });
        // The default is the sentinel (byte) -1 rather than null, because getOptionType unboxes to
        // a primitive byte and would throw on null.
        this.optionType = LazyKt.lazy((Function0) new Function0<Byte>() {
            @Override
            public final Byte invoke() {
                return (Byte) OptionInstrument.this.getUnnecessaryFieldValue(FixField.FIELD_OPTION_TYPE, (byte) -1);
            }
        });
        this.settlementType = LazyKt.lazy((Function0) new Function0<Byte>() {
            @Override
            public final Byte invoke() {
                return (Byte) OptionInstrument.this.getUnnecessaryFieldValue(FixField.FIELD_SETTLEMENT_TYPE, null);
            }
        });
        this.tickSize = LazyKt.lazy((Function0) new Function0<Double>() {
            @Override
            public final Double invoke() {
                return (Double) OptionInstrument.this.getUnnecessaryFieldValue(FixField.FIELD_TICK_SIZE, null);
            }
        });
        this.multiplier = LazyKt.lazy((Function0) new Function0<Double>() {
            @Override
            public final Double invoke() {
                return (Double) OptionInstrument.this.getUnnecessaryFieldValue(FixField.FIELD_MULTIPLIER, null);
            }
        });
        // Uses the same -1 sentinel as optionType, since getLimitMeasure also unboxes to a
        // primitive byte.
        this.limitMeasure = LazyKt.lazy((Function0) new Function0<Byte>() {
            @Override
            public final Byte invoke() {
                return (Byte) OptionInstrument.this.getUnnecessaryFieldValue(FixField.FIELD_LIMIT_MEASURE, (byte) -1);
            }
        });
        this.maxVolume = LazyKt.lazy((Function0) new Function0<Double>() {
            @Override
            public final Double invoke() {
                return (Double) OptionInstrument.this.getUnnecessaryFieldValue(FixField.FIELD_MAX_VOLUME, null);
            }
        });
        this.precision = LazyKt.lazy((Function0) new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                return (Integer) OptionInstrument.this.getUnnecessaryFieldValue(FixField.FIELD_PRECISION, null);
            }
        });
        this.minPrice = LazyKt.lazy((Function0) new Function0<Double>() {
            @Override
            public final Double invoke() {
                return (Double) OptionInstrument.this.getUnnecessaryFieldValue(FixField.FIELD_MIN_PRICE, null);
            }
        });
        // The default is -100, and getLotSize returns it boxed, so callers see -100 rather than
        // null for this lookup.
        this.lotSize = LazyKt.lazy((Function0) new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                return (Integer) OptionInstrument.this.getUnnecessaryFieldValue(FixField.FIELD_LOT_SIZE, -100);
            }
        });
        this.currency = LazyKt.lazy((Function0) new Function0<String>() {
            @Override
            public final String invoke() {
                return (String) OptionInstrument.this.getUnnecessaryFieldValue(FixField.FIELD_CURRENCY, null);
            }
        });
        this.exchange = LazyKt.lazy((Function0) new Function0<String>() {
            @Override
            public final String invoke() {
                return (String) OptionInstrument.this.getUnnecessaryFieldValue(FixField.FIELD_EXCHANGE, null);
            }
        });
        // The description defaults to an empty string, while currency, exchange and symbol default
        // to null. Callers must handle both kinds of empty value.
        this.description = LazyKt.lazy((Function0) new Function0<String>() {
            @Override
            public final String invoke() {
                return (String) OptionInstrument.this.getUnnecessaryFieldValue(FixField.FIELD_DESCRIPTION, "");
            }
        });
        this.symbol = LazyKt.lazy((Function0) new Function0<String>() {
            @Override
            public final String invoke() {
                return (String) OptionInstrument.this.getUnnecessaryFieldValue(FixField.FIELD_SYMBOL, null);
            }
        });
        // Keeps only children that are KeyValueMessage instances and preserves their order through
        // the LinkedHashMap. If two children map to the same InstrumentField, the later one
        // overwrites the earlier. When getChildren returns null, the result is Kotlin's read-only
        // empty map.
        this.labels = LazyKt.lazy((Function0) new Function0<Map<InstrumentField, ? extends String>>() {
            @Override
            public final Map<InstrumentField, ? extends String> invoke() {
                // Key/value children of group 11, keyed by instrument field
                List children = OptionInstrument.this.getChildren(11);
                Map map = null;
                if (children != null) {
                    ArrayList arrayList = new ArrayList();
                    for (Object child : children) {
                        if (child instanceof KeyValueMessage) {
                            arrayList.add(child);
                        }
                    }
                    List list = (List) arrayList;
                    // Sizes the map so all entries fit without rehashing. mapCapacity gives size /
                    // 0.75 + 1, so 30 key/value children give 41. Groups with fewer entries than
                    // that are raised to a floor of 16.
                    LinkedHashMap linkedHashMap = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault((Iterable) list, 10)), 16));
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        KeyValueMessage keyValueMessage = (KeyValueMessage) it.next();
                        // fromKey turns the raw key into the InstrumentField used as the map key.
                        // The Pair only carries the key and value to put(), and each value is
                        // stored as given.
                        Pair entry = new Pair(InstrumentField.Companion.fromKey(keyValueMessage.getKey()), keyValueMessage.getValue());
                        linkedHashMap.put(entry.getFirst(), entry.getSecond());
                    }
                    map = linkedHashMap;
                }
                return map == null ? MapsKt.emptyMap() : map;
            }
        });
        // This is a nullable Boolean with a null default. isTradable and isActive return it boxed,
        // so callers must handle null as well as true and false.
        this.tradable = LazyKt.lazy((Function0) new Function0<Boolean>() {
            @Override
            public final Boolean invoke() {
                return (Boolean) OptionInstrument.this.getUnnecessaryFieldValue(FixField.FIELD_TRADABLE, null);
            }
        });
        this.active = LazyKt.lazy((Function0) new Function0<Boolean>() {
            @Override
            public final Boolean invoke() {
                return (Boolean) OptionInstrument.this.getUnnecessaryFieldValue(FixField.FIELD_ACTIVE, null);
            }
        });
    }

    /**
     * Returns a new instance whose lazies have not been evaluated yet, so no value cached on this
     * object carries over.
     */
    @Override
    public Record newUnset() {
        return new OptionInstrument();
    }

    /**
     * The first call runs the lookup and later calls return the cached value. If the initializer
     * throws, Kotlin's lazy does not cache the failure, so the next call retries the lookup.
     */
    public final long getTradableID() {
        return ((Number) this.tradableID.getValue()).longValue();
    }

    /**
     * The name defaults to an empty string, so this getter only returns null if the lookup itself
     * returns null.
     */
    public final String getName() {
        return (String) this.name.getValue();
    }

    public final long getContractId() {
        return ((Number) this.contractId.getValue()).longValue();
    }

    public final long getOptionContractId() {
        return ((Number) this.optionContractId.getValue()).longValue();
    }

    public final Double getStrike() {
        return (Double) this.strike.getValue();
    }

    public final byte getOptionType() {
        return ((Number) this.optionType.getValue()).byteValue();
    }

    public final Byte getSettlementType() {
        return (Byte) this.settlementType.getValue();
    }

    public final Double getTickSize() {
        return (Double) this.tickSize.getValue();
    }

    public final Double getMultiplier() {
        return (Double) this.multiplier.getValue();
    }

    public final byte getLimitMeasure() {
        return ((Number) this.limitMeasure.getValue()).byteValue();
    }

    public final Double getMaxVolume() {
        return (Double) this.maxVolume.getValue();
    }

    /**
     * Returns the boxed Integer without unboxing it, so a null precision reaches the caller
     * instead of throwing here.
     */
    public final Integer getPrecision() {
        return (Integer) this.precision.getValue();
    }

    public final Double getMinPrice() {
        return (Double) this.minPrice.getValue();
    }

    public final Integer getLotSize() {
        return (Integer) this.lotSize.getValue();
    }

    public final String getCurrency() {
        return (String) this.currency.getValue();
    }

    public final String getExchange() {
        return (String) this.exchange.getValue();
    }

    public final String getDescription() {
        return (String) this.description.getValue();
    }

    public final String getSymbol() {
        return (String) this.symbol.getValue();
    }

    /**
     * Builds the map once, on the first call. Every caller then shares the same LinkedHashMap,
     * which can be modified, while the no-children case returns the read-only empty map.
     */
    public final Map<InstrumentField, String> getLabels() {
        return (Map) this.labels.getValue();
    }

    public final Boolean isTradable() {
        return (Boolean) this.tradable.getValue();
    }

    public final Boolean isActive() {
        return (Boolean) this.active.getValue();
    }

    /**
     * Unlike the getters above, these query PFixField keys afresh on every call, with null as the
     * default and no Lazy. Repeated calls therefore reflect the record's current fields.
     */
    public final Integer getDerivativeType() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_DERIVATIVE_TYPE, null);
    }

    public final String getLabel() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_LABEL, null);
    }

    public final Double getLotStep() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_LOT_STEP, null);
    }

    public final Double getMaxOrderPrice() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_MAX_ORDER_PRICE, null);
    }

    public final Double getPriceLimitHigh() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_PRICE_LIMIT_HIGH, null);
    }

    public final Double getPriceLimitLow() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_PRICE_LIMIT_LOW, null);
    }

    public final Integer getPriceLimitMeasure() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_PRICE_LIMIT_MEASURE, null);
    }

    public final String getSourceCode() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_SOURCE_CODE, null);
    }

    public final Integer getSourceId() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_SOURCE_ID, null);
    }

    /**
     * The result is a boxed Boolean that may be null, so unboxing it directly in a condition can
     * throw.
     */
    public final Boolean isSuspended() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_SUSPENDED, null);
    }

    public final Double getTickGroups() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_TICK_GROUPS, null);
    }

    /**
     * This getter is separate from getTradableID. It reads the PFixField key on every call, passes
     * null rather than -1L as its default, and returns a nullable Long instead of a primitive.
     */
    public final Long getTradableId() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_TRADABLE_ID, null);
    }

    public final Byte getTradingMode() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_TRADING_MODE, null);
    }

    /**
     * Like the other PFixField getters, this one is never cached, and it returns null when the
     * lookup yields nothing.
     */
    public final String getUnderlying() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_UNDERLYING, null);
    }
}
