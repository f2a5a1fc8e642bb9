/*
 * Reads message type 125, which describes a product. Only the product id is null-checked. The data
 * feed type is read without a check and mapped through DataFeedType.Companion.fromKey. Every other
 * scalar is optional and returns null when absent, so the boxed Boolean, Integer and Double
 * results need null checks. The two child lists, under tags 99 and 93, are filtered by class into
 * fresh lists and are never null.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.ContractExtras;
import com.lorrerel.profinanceapi.messages.InstrumentFilterFields;
import com.lorrerel.profinanceapi.types.DataFeedType;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ProductInfo extends MessageBase {
    public ProductInfo() {
        setMsgType(125);
    }

    public final int getProductId() {
        Object fieldValue = getField(FixField.FIELD_PRODUCT_ID);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_PRODUCT_ID)");
        return ((Number) fieldValue).intValue();
    }

    public final String getName() {
        return getFieldOrDefault(FixField.FIELD_NAME, null);
    }

    public final Boolean getActive() {
        // The result is a boxed Boolean: a missing flag gives null, and unboxing that into a
        // boolean throws NullPointerException; visible, tradable and settled work the same way.
        return getFieldOrDefault(FixField.FIELD_ACTIVE, null);
    }

    public final Boolean getVisible() {
        return getFieldOrDefault(FixField.FIELD_VISIBLE, null);
    }

    public final String getSymbol() {
        return getFieldOrDefault(FixField.FIELD_SYMBOL, null);
    }

    public final String getDescription() {
        return getFieldOrDefault(FixField.FIELD_DESCRIPTION, null);
    }

    public final Integer getLotSize() {
        return getFieldOrDefault(FixField.FIELD_LOT_SIZE, null);
    }

    public final DataFeedType getType() {
        DataFeedType.Companion companion = DataFeedType.Companion;
        Object field = getField(FixField.FIELD_DATA_FEED_TYPE);
        // The number is narrowed to a byte before fromKey, so a stored 300 reaches it as 44.
        return companion.fromKey(((Number) field).byteValue());
    }

    public final Double getMinQuantity() {
        // Minimum and maximum quantity are separate optional fields; either can be null while the
        // other is set.
        return getFieldOrDefault(FixField.FIELD_MIN_QUANTITY, null);
    }

    public final Double getMaxQuantity() {
        return getFieldOrDefault(FixField.FIELD_MAX_QUANTITY, null);
    }

    public final Boolean getTradable() {
        return getFieldOrDefault(FixField.FIELD_TRADABLE, null);
    }

    public final byte[] getPayload() {
        // The value is cast to byte[] as it comes from getFieldOrDefault, and it is null when the
        // field is absent.
        return (byte[]) getFieldOrDefault(FixField.FIELD_PAYLOAD, null);
    }

    public final Boolean getSettled() {
        return getFieldOrDefault(FixField.FIELD_SETTLED, null);
    }

    public final String getIsin() {
        return getFieldOrDefault(FixField.FIELD_ISIN, null);
    }

    /**
     * Tag 99 children that are ContractExtras are kept in order; others are skipped.
     */
    public final List<ContractExtras> getDocuments() {
        List<Record> children = getChildren(99);
        List<ContractExtras> arrayList;
        if (children == null) {
            arrayList = null;
        } else {
            Iterable<Record> iterable = (Iterable) children;
            Collection<ContractExtras> arrayList2 = new ArrayList();
            for (Record record : iterable) {
                if (record instanceof ContractExtras) {
                    arrayList2.add((ContractExtras) record);
                }
            }
            arrayList = (List) arrayList2;
        }
        return arrayList == null ? CollectionsKt.emptyList() : arrayList;
    }

    /**
     * Keeps only InstrumentFilterFields children of tag 93 in the same way. CollectionsKt.emptyList()
     * stands in when the tag has none.
     */
    public final List<InstrumentFilterFields> getDocumentTypes() {
        List<Record> children = getChildren(93);
        List<InstrumentFilterFields> arrayList;
        if (children == null) {
            arrayList = null;
        } else {
            Iterable<Record> iterable = (Iterable) children;
            Collection<InstrumentFilterFields> arrayList2 = new ArrayList();
            for (Record record : iterable) {
                if (record instanceof InstrumentFilterFields) {
                    arrayList2.add((InstrumentFilterFields) record);
                }
            }
            arrayList = (List) arrayList2;
        }
        return arrayList == null ? CollectionsKt.emptyList() : arrayList;
    }
}
