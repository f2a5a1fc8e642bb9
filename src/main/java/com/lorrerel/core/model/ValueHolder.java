package com.lorrerel.core.model;

/**
 * A mutable box around one value, shared between the code that sets it and the code that reads it
 * later (a selection, a computed price). get/set and getValue/setValue are the same value.
 */
public final class ValueHolder<T> {

    private T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    public final T getValue() {
        return this.value;
    }

    public final void setValue(T value) {
        this.value = value;
    }

    public final T get() {
        return this.value;
    }

    public final void set(T value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ValueHolder(value=" + this.value + ")";
    }
}
