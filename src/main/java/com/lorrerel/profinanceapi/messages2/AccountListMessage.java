/*
 * Message type 456, read after it has been populated. It holds a required algorithm id and two
 * repeated child groups, 69 and 101. Each group getter filters its group down to one element type,
 * building a new list on each call.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.messages.Position;
import com.lorrerel.profinanceapi.messages.PositionList;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class AccountListMessage extends MessageBase {
    public AccountListMessage() {
        setMsgType(456);
    }

    /**
     * If getField yields null, the call to longValue throws NullPointerException. A non-Number
     * value throws ClassCastException instead.
     */
    public final long getAlgorithmId() {
        Object value = getField(FixField.FIELD_ALGORITHM_ID);
        return ((Number) value).longValue();
    }

    public final List<Position> getAccounts() {
        // Entries of group 69 that are not Position are dropped, so the result can be shorter than
        // the group. A missing group gives an empty list, never null.
        List children = getChildren(69);
        if (children == null) {
            return CollectionsKt.emptyList();
        }
        ArrayList arrayList = new ArrayList();
        for (Object childItem : children) {
            if (childItem instanceof Position) {
                arrayList.add(childItem);
            }
        }
        return arrayList;
    }

    public final List<PositionList> getBalances() {
        // Same filtering for group 101, keeping only PositionList entries.
        List children = getChildren(101);
        if (children == null) {
            return CollectionsKt.emptyList();
        }
        ArrayList arrayList = new ArrayList();
        for (Object childItem : children) {
            if (childItem instanceof PositionList) {
                arrayList.add(childItem);
            }
        }
        return arrayList;
    }
}
