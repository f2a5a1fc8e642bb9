/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, so that each value passed to
 * onChanged goes straight to that function. The fragment builds one of these for each LiveData it
 * observes.
 */
package com.lorrerel.view.main.messages.detail;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

import java.util.Objects;

/**
 * An observer class that wraps a function as an observer
 */
final class FunctionObserver<T> implements Observer<T>, FunctionAdapter {

    private final Function1<T, Unit> function;

    FunctionObserver(Function1<T, Unit> function) {
        this.function = function;
    }

    @Override
    public final void onChanged(T t) {
        function.invoke(t);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    // Two observers are equal when they wrap the same function
    @Override
    public final boolean equals(Object other) {
        // Any observer that also exposes a function delegate can match, not only this class, so
        // another adapter over the same function compares equal.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            return Objects.equals(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same delegate that equals compares, so equal observers share a hash.
        return getFunctionDelegate().hashCode();
    }

}
