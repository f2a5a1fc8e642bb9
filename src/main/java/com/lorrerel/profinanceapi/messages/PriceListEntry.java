/*
 * Typed view over a record of id 106, the key PriceListGroup and PriceListResponse use in
 * getChildren to collect these entries. Each getter reads one PFixField key through
 * getUnnecessaryFieldValue with a null fallback and returns it boxed. Several getters reuse
 * generic keys such as FIELD_ID, FIELD_QUANTITY and FIELD_TEXT, which OrderEntry2 reads under
 * other names.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class PriceListEntry extends Record {
    public PriceListEntry() {
        setId(106); // PriceListEntry
    }

    @Override
    public Record newUnset() {
        return new PriceListEntry();
    }

    public final Long getInstrumentId() {
        return getUnnecessaryFieldValue(PFixField.FIELD_ID, null);
    }

    public final Integer getPriceLevel() {
        // The price level comes from FIELD_QUANTITY, the key OrderEntry2.getQuantity reads.
        return getUnnecessaryFieldValue(PFixField.FIELD_QUANTITY, null);
    }

    public final Double getBidPrice() {
        // getBidPrice and getPrice both read FIELD_PRICE, so they always return the same value.
        return getUnnecessaryFieldValue(PFixField.FIELD_PRICE, null);
    }

    public final Double getAskPrice() {
        return getUnnecessaryFieldValue(PFixField.FIELD_ASK_PRICE, null);
    }

    public final Integer getExchangeCode() {
        return getUnnecessaryFieldValue(PFixField.FIELD_EXCHANGE_CODE, null);
    }

    public final Integer getMarketStatus() {
        return getUnnecessaryFieldValue(PFixField.FIELD_STATUS, null);
    }

    public final String getSymbol() {
        return getUnnecessaryFieldValue(PFixField.FIELD_TEXT, null);
    }

    public final String getCountryId() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_COUNTRY_ID, null);
    }

    public final Integer getCurrencyId() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_CURRENCY_ID, null);
    }

    public final Integer getGroupId() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_GROUP_ID, null);
    }

    public final Double getPrice() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_PRICE, null);
    }

    public final Integer getSourceId() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_SOURCE_ID, null);
    }

    public final Double getVolume() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_VOLUME, null);
    }
}
