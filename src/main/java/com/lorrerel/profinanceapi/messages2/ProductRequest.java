/*
 * Builds message type 128: setters store a product id and a subscription action, and setDocument
 * attaches a Document2 as a child record.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.Document2;
import com.lorrerel.profinanceapi.types.SubscriptionAction;
import kotlin.jvm.internal.Intrinsics;

public final class ProductRequest extends MessageBase {
    private int index = -1;

    public ProductRequest() {
        setMsgType(128);
    }

    public final void setProductId(int value) {
        setField(FixField.FIELD_PRODUCT_ID, Integer.valueOf(value));
    }

    public final void setProductKind(SubscriptionAction subscriptionAction) {
        // The action is stored as its key narrowed to a byte; a null action stores null in the
        // field.
        setField(FixField.FIELD_SUBSCRIPTION_ACTION, subscriptionAction == null ? null : Byte.valueOf((byte) subscriptionAction.getKey()));
    }

    public final void setDocument(Document2 document2) {
        Intrinsics.checkNotNullParameter(document2, "document");
        addChild((Record) document2);
    }
}
