/*
 * Builds a type-410 message that carries a product as a child record.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.messages.OrderMessage;

public final class ProductMessage extends MessageBase {
    public ProductMessage() {
        setMsgType(410);
    }

    public final void setProduct(OrderMessage orderMessage) {
        // A null product is ignored, and each non-null call hands one more child to addChild.
        if (orderMessage != null) {
            addChild(orderMessage);
        }
    }
}
