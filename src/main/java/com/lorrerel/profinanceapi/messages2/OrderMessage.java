/*
 * A type-73 message that carries orders as children: sendOrder rejects null and then attaches the
 * OrderMessage2 through addChild.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.messages.OrderMessage2;
import kotlin.jvm.internal.Intrinsics;

public final class OrderMessage extends MessageBase {
    {
        setMsgType(73);
    }

    public final void sendOrder(OrderMessage2 order) {
        Intrinsics.checkNotNullParameter(order, "order");
        addChild(order);
    }
}
