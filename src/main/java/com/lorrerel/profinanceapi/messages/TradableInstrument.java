/*
 * Typed view over a decoded record with id 45 that turns its fields and nested sub-records into
 * instrument properties. Each property is a Kotlin Lazy computed on the first getter call and then
 * cached, so changes to the record's fields after that first read are not reflected. Sub-record
 * lists are filtered by class into legs, entries and entryMap, and missing lists become empty
 * collections. Scalar properties either require their field, failing when read if it is absent, or
 * fall back to defaults such as -1, 0, an empty string or null.
 */
package com.lorrerel.profinanceapi.messages;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import com.lorrerel.profinanceapi.model2.LabeledKey;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TradableInstrument extends Record {

   /**
    * Sub-records fetched with 26; a null list becomes an empty list, and any item that is not a
    * ContractInfo is dropped without error.
    */
   private final Lazy legs = LazyKt.lazy((Function0) new Function0<List<? extends ContractInfo>>() {
        @Override
        public final List<ContractInfo> invoke() {
            List<?> subRecords = subRecords(26);
            if (subRecords == null) {
                return CollectionsKt.emptyList();
            }
            // keep only the sub-records of the expected type
            List<ContractInfo> contracts = new ArrayList<>();
            for (Object item : subRecords) {
                if (item instanceof ContractInfo) {
                    contracts.add((ContractInfo) item);
                }
            }
            return contracts;
        }
    });
    /**
     * Same pattern as legs, using 14 and keeping only RouteFields items.
     */
    private final Lazy entries = LazyKt.lazy((Function0) new Function0<List<? extends RouteFields>>() {
        @Override
        public final List<RouteFields> invoke() {
            List<?> subRecords = subRecords(14);
            if (subRecords == null) {
                return CollectionsKt.emptyList();
            }
            List<RouteFields> routes = new ArrayList<>();
            for (Object item : subRecords) {
                if (item instanceof RouteFields) {
                    routes.add((RouteFields) item);
                }
            }
            return routes;
        }
    });
    /**
     * Builds a map from the Translation sub-records fetched with 63; null gives an empty map and
     * other item types are skipped.
     */
    private final Lazy entryMap = LazyKt.lazy((Function0) new Function0<Map<String, ? extends LabeledKey>>() {
        @Override
        public final Map<String, LabeledKey> invoke() {
            List<?> subRecords = subRecords(63);
            if (subRecords == null) {
                return MapsKt.emptyMap();
            }
            List<Translation> translations = new ArrayList<>();
            for (Object item : subRecords) {
                if (item instanceof Translation) {
                    translations.add((Translation) item);
                }
            }
            // Capacity is sized from the translation count but never below 16, so small lists
            // still get a 16-slot map.
            Map<String, LabeledKey> linkedHashMap = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(translations, 10)), 16));
            // LinkedHashMap keeps first-insertion order; a repeated language overwrites the value
            // but keeps its slot, so en=A, de=B, en=C yields en=C then de=B.
            for (Translation translation : translations) {
                // The map key is the same language string stored inside the LabeledKey along with
                // name and description.
                Pair<String, LabeledKey> attach = TuplesKt.to(translation.getLanguage(), new LabeledKey(translation.getLanguage(), translation.getName(), translation.getDescription()));
                linkedHashMap.put(attach.getFirst(), attach.getSecond());
            }
            return linkedHashMap;
        }
    });
    private final Lazy tradableId = LazyKt.lazy((Function0) new Function0<Object>() {
        @Override
        public final Long invoke() {
            // An absent field yields -1L, so a missing id reads as -1 rather than throwing.
            return TradableInstrument.this.getFieldOrDefault(FixField.FIELD_TRADABLE_ID, Long.valueOf(-1L));
        }
    });
    private final Lazy instrumentId = LazyKt.lazy((Function0) new Function0<Object>() {
        @Override
        public final Integer invoke() {
            // No default here: an absent field leaves null and getInstrumentId throws; a stored
            // number that is not an Integer fails at this cast even though the getter only needs a
            // Number.
            return (Integer) TradableInstrument.this.getField(FixField.FIELD_INSTRUMENT_ID);
        }
    });
    private final Lazy baseInstrumentId = LazyKt.lazy((Function0) new Function0<Object>() {
        @Override
        public final Integer invoke() {
            // -1 when absent, matching tradableId.
            return TradableInstrument.this.getFieldOrDefault((FixField) FixField.FIELD_BASE_INSTRUMENT_ID, Integer.valueOf(-1));
        }
    });
    private final Lazy instrumentTypeId = LazyKt.lazy((Function0) new Function0<Object>() {
        @Override
        public final Integer invoke() {
            // Defaults to 0 when absent, as typeId does below.
            return TradableInstrument.this.getFieldOrDefault((FixField) FixField.FIELD_INSTRUMENT_TYPE_ID, Integer.valueOf(0));
        }
    });
    private final Lazy kind = LazyKt.lazy((Function0) new Function0<InstrumentType>() {
        @Override
        public final InstrumentType invoke() {
            // Requires the kind field: the stored number is narrowed to byte, so 200 becomes -56,
            // then boxed as Integer for the fromKey lookup.
            return InstrumentType.Companion.fromKey(Integer.valueOf(((Number) TradableInstrument.this.getField(FixField.FIELD_KIND)).byteValue()));
        }
    });
    private final Lazy typeId = LazyKt.lazy((Function0) new Function0<Object>() {
        @Override
        public final Integer invoke() {
            return TradableInstrument.this.getFieldOrDefault((FixField) FixField.FIELD_TYPE_ID, Integer.valueOf(0));
        }
    });
    private final Lazy symbol = LazyKt.lazy((Function0) new Function0<String>() {
        @Override
        public final String invoke() {
            // symbol and exchange, below, are null when absent; their getters do not check for
            // null.
            return (String) TradableInstrument.this.getFieldOrDefault(FixField.FIELD_SYMBOL, (Object) null);
        }
    });
    private final Lazy exchange = LazyKt.lazy((Function0) new Function0<String>() {
        @Override
        public final String invoke() {
            return (String) TradableInstrument.this.getFieldOrDefault(FixField.FIELD_EXCHANGE, (Object) null);
        }
    });
    private final Lazy name = LazyKt.lazy((Function0) new Function0<String>() {
        @Override
        public final String invoke() {
            // name has no default, so getName throws when the field is absent.
            return (String) TradableInstrument.this.getField(FixField.FIELD_NAME);
        }
    });
    private final Lazy description = LazyKt.lazy((Function0) new Function0<String>() {
        @Override
        public final String invoke() {
            // Defaults to an empty string, which keeps getDescription's non-null check from firing
            // when the field is absent.
            return (String) TradableInstrument.this.getFieldOrDefault((FixField) FixField.FIELD_DESCRIPTION, (Object) "");
        }
    });
    private final Lazy precision = LazyKt.lazy((Function0) new Function0<Object>() {
        @Override
        public final Integer invoke() {
            // precision and status are nullable Integers with null defaults, so their getters can
            // return null.
            return (Integer) TradableInstrument.this.getFieldOrDefault((FixField) FixField.FIELD_PRECISION, (Object) null);
        }
    });
    private final Lazy category = LazyKt.lazy((Function0) new Function0<String>() {
        @Override
        public final String invoke() {
            // Any stored type is accepted and turned into text, so an Integer 7 becomes "7"; an
            // absent field stays null instead of becoming the string "null".
            Object category = TradableInstrument.this.getFieldOrDefault(FixField.FIELD_CATEGORY, (Object) null);
            return category == null ? null : String.valueOf(category);
        }
    });
    private final Lazy group = LazyKt.lazy((Function0) new Function0<String>() {
        @Override
        public final String invoke() {
            // group and subgroup are cast directly to String; unlike category, a non-String stored
            // value throws ClassCastException on first read.
            return (String) TradableInstrument.this.getFieldOrDefault(FixField.FIELD_GROUP, (Object) null);
        }
    });
    private final Lazy subgroup = LazyKt.lazy((Function0) new Function0<String>() {
        @Override
        public final String invoke() {
            return (String) TradableInstrument.this.getFieldOrDefault(FixField.FIELD_SUBGROUP, (Object) null);
        }
    });
    private final Lazy status = LazyKt.lazy((Function0) new Function0<Object>() {
        @Override
        public final Integer invoke() {
            return (Integer) TradableInstrument.this.getFieldOrDefault(FixField.FIELD_STATUS, (Object) null);
        }
    });

    public TradableInstrument() {
        // Sets id 45; the Lazy fields above already exist at this point but read nothing until a
        // getter runs.
        setId(45);
    }

    @Override
    public Record newUnset() {
        return new TradableInstrument();
    }

    /**
     * The first call parses the sub-records; later calls return the same cached list instance.
     */
    public final List<ContractInfo> getLegs() {
        return (List) legs.getValue();
    }

    public final List<RouteFields> getEntries() {
        return (List) entries.getValue();
    }

    public final Map<String, LabeledKey> getEntryMap() {
        return (Map) entryMap.getValue();
    }

    public final long getTradableId() {
        Object value = tradableId.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tradableID>(...)");
        return ((Number) value).longValue();
    }

    /**
     * Throws when the instrument id field is absent, since the lazy value is then null.
     */
    public final int getInstrumentId() {
        Object value = instrumentId.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-instrumentID>(...)");
        return ((Number) value).intValue();
    }

    public final int getBaseInstrumentId() {
        Object value = baseInstrumentId.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-baseInstrumentID>(...)");
        return ((Number) value).intValue();
    }

    public final int getInstrumentTypeId() {
        Object value = instrumentTypeId.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-instrumentTypeID>(...)");
        return ((Number) value).intValue();
    }

    /**
     * The result comes straight from fromKey and is not null-checked here.
     */
    public final InstrumentType getKind() {
        return (InstrumentType) kind.getValue();
    }

    public final String getSymbol() {
        return (String) symbol.getValue();
    }

    public final String getExchange() {
        return (String) exchange.getValue();
    }

    public final String getName() {
        Object value = name.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-name>(...)");
        return (String) value;
    }

    public final String getDescription() {
        Object value = description.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-description>(...)");
        return (String) value;
    }

    /**
     * May return null, so callers must not unbox it directly to int.
     */
    public final Integer getPrecision() {
        return (Integer) precision.getValue();
    }

    public final String getCategory() {
        return (String) category.getValue();
    }

    public final String getGroup() {
        return (String) group.getValue();
    }

    public final String getSubgroup() {
        return (String) subgroup.getValue();
    }

    /**
     * Null when the status field is absent.
     */
    public final Integer getStatus() {
        return (Integer) status.getValue();
    }
}
