/*
 * Reads a type-411 message listing OrderMessage products, which are held as children under key 29.
 * The ProductsSupplier lazy builds the list once, on the first getProducts call, and the list is
 * reused after that.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.OrderMessage;

import java.util.ArrayList;
import java.util.List;

public final class ProductListMessage extends MessageBase {
    private final Lazy products;

    public ProductListMessage() {
        setMsgType(411);
        // Nothing is read until getProducts is called. Children present at that first call are
        // included, but children added later are not.
        this.products = LazyKt.lazy((Function0) new ProductsSupplier());
    }

    public final List<OrderMessage> getProducts() {
        return (List) this.products.getValue();
    }

    public final class ProductsSupplier extends Lambda implements Function0 {
        ProductsSupplier() {
            super(0);
        }

        public final List<OrderMessage> getOrders() {
            List<OrderMessage> list;
            // Only OrderMessage children are kept, in order, and other record types are skipped.
            // An absent child list gives an empty list.
            List<Record> children = ProductListMessage.this.getChildren(29);
            if (children == null) {
                list = null;
            } else {
                ArrayList arrayList = new ArrayList();
                for (Record record : children) {
                    if (record instanceof OrderMessage) {
                        arrayList.add(record);
                    }
                }
                list = arrayList;
            }
            return list == null ? CollectionsKt.emptyList() : list;
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            return getOrders();
        }
    }
}
