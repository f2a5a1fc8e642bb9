/*
 * Caches one value per index, each created on demand by a single shared factory. getOrCreate is
 * synchronized, so concurrent callers on the same instance get one value per slot.
 */
package com.lorrerel.utils.lazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// Fixed-size array whose slots are filled by the factory on first access
public final class LazyArray<T> {
    private final int size;
    private Object[] items;
    private final Function0<T> factory;

    public LazyArray(int size, Function0<? extends T> create) {
        Intrinsics.checkNotNullParameter(create, "create");
        this.size = size;
        this.factory = (Function0<T>) create;
        this.items = new Object[size];
    }

    /**
     * A null factory result is not kept, so the factory runs again on the next call. index must
     * lie in 0 to size-1.
     */
    public final synchronized T getOrCreate(int index) {
        T item;
        item = (T) this.items[index];
        if (item == null) {
            item = this.factory.invoke();
            this.items[index] = item;
        }
        return item;
    }
}
