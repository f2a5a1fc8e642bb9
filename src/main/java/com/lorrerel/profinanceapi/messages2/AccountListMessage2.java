package com.lorrerel.profinanceapi.messages2;

import kotlin.collections.CollectionsKt;
import com.lorrerel.profinanceapi.messages.Product;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AccountListMessage2 extends MessageBase {

    {
        setMsgType(496);
    }

    /**
     * Returns a new list of only the Product records from getRecords(97). Other types are dropped,
     * and a missing list falls back to CollectionsKt.emptyList().
     */
    public final List<Product> getAccounts() {
        List list = getRecords(97);
        List result;
        if (list == null) {
            result = null;
        } else {
            // keeps only the records of the expected type
            Collection collection = new ArrayList();
            for (Object item : (Iterable) list) {
                if (item instanceof Product) {
                    collection.add(item);
                }
            }
            result = (List) collection;
        }
        return result == null ? CollectionsKt.emptyList() : result;
    }
}
