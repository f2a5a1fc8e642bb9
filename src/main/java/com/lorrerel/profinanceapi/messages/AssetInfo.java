/*
 * Reads an asset record (id 91) as typed values: a required asset id, an optional price, and a
 * commission type rebuilt from a stored ordinal byte.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.commission.CommissionType;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class AssetInfo extends Record {

    public AssetInfo() {
        this.setId(91);
    }

    @Override
    public Record newUnset() {
        return new AssetInfo();
    }

    /**
     * The stored byte is the ordinal of the type.
     */
    public final CommissionType getAssetType() {
        // A stored byte of 2 selects the third declared CommissionType constant; a byte outside
        // the declared range makes the array index throw.
        return CommissionType.values()[this.<Number>getField(PFixField.FIELD_COMMISSION_TYPE).byteValue()];
    }

    /**
     * Optional, null when absent.
     */
    public final Double getAssetPrice() {
        return this.getFieldOrDefault(PFixField.FIELD_PRICE, (Double) null);
    }

    public final int getAssetId() {
        return this.<Number>getField(PFixField.FIELD_ASSET_ID).intValue();
    }

}
