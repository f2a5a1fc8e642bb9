package com.lorrerel.utils.extension;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Property delegate that builds the binding from the fragment's current view on first access.
 * After onDestroy clears it, the next access builds a fresh one.
 */
public final class FragmentAutoClearedValueBinding<T extends ViewBinding> implements DefaultLifecycleObserver {
    private T value;
    private final Function1<View, T> binder;

    @SuppressWarnings("unchecked")
    public FragmentAutoClearedValueBinding(Function1<? super View, ? extends T> binder) {
        Intrinsics.checkNotNullParameter(binder, "binder");
        this.binder = (Function1<View, T>) (Function1) binder;
    }

    private void observeLifecycle(Fragment fragment, T value) {
        fragment.getViewLifecycleOwner().getLifecycle().removeObserver(this);
        this.value = value;
        fragment.getViewLifecycleOwner().getLifecycle().addObserver(this);
    }

    /**
     * Needs the fragment to have a view; requireView throws when it has none.
     */
    public T getValue(Fragment thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        T value = this.value;
        if (value == null) {
            Function1<View, T> function = this.binder;
            View requireView = thisRef.requireView();
            Intrinsics.checkNotNullExpressionValue(requireView, "thisRef.requireView()");
            T created = function.invoke(requireView);
            // The view's lifecycle ends (onDestroy below) before the fragment's onDestroyView, where
            // PortfolioFragment still reads its binding: a binding read then is not kept, so the
            // next view gets its own.
            if (thisRef.getViewLifecycleOwner().getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                observeLifecycle(thisRef, created);
            }
            return created;
        }
        return value;
    }

    // Releases the cached binding.
    @Override
    public void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onDestroy(owner);
        this.value = null;
    }
}
