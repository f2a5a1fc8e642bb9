/*
 * A message with no fields of its own, tagged with type 58.
 */
package com.lorrerel.profinanceapi.messages2;

public final class EmptyMessage extends MessageBase {
    {
        setMsgType(58);
    }
}
