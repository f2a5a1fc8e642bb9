/*
 * Builds message type 126 carrying a product id, which setProductId boxes and stores with
 * setField.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;

public final class ProductIdSetter extends MessageBase {
    private int index = -1;

    public ProductIdSetter() {
        setMsgType(126);
    }

    public final void setProductId(int value) {
        setField(FixField.FIELD_PRODUCT_ID, Integer.valueOf(value));
    }
}
