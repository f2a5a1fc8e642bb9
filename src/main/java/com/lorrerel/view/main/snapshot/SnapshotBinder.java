/*
 * Function object that turns the fragment's root View into a SnapshotTableBinding by calling
 * SnapshotTableBinding.bind; the snapshot dialog hands its single instance to its auto-cleared
 * binding delegate.
 */
package com.lorrerel.view.main.snapshot;

import android.view.View;

import com.lorrerel.binding.SnapshotTableBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class SnapshotBinder extends FunctionReferenceImpl implements Function1 {
    public static final SnapshotBinder instance = new SnapshotBinder();

    @NotNull
    public final SnapshotTableBinding bindView(@NotNull View p0) {
        Intrinsics.checkNotNullParameter(p0, "");
        return SnapshotTableBinding.bind(p0);
    }


    public Object invoke(Object view) {
        return this.bindView((View)view);
    }


    SnapshotBinder() {
        // Records arity 1 and the owner, name and JVM signature of bind, so the object describes
        // itself as a reference to that method.
        super(1, SnapshotTableBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/SnapshotTableBinding;", 0);
    }
}
