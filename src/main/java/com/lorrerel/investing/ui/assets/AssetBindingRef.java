/*
 * Wraps InvestingFragmentAssetBinding.bind as a one-argument Kotlin function, so AssetsFragment's
 * viewBinding can build its binding from the root view; INSTANCE is the one shared object, and
 * invoke casts its argument to View and passes it to bind, which rejects null.
 */
package com.lorrerel.investing.ui.assets;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.InvestingFragmentAssetBinding;

final class AssetBindingRef extends FunctionReferenceImpl implements Function1 {

    public static final AssetBindingRef INSTANCE = new AssetBindingRef();

    AssetBindingRef() {
        super(1, InvestingFragmentAssetBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/InvestingFragmentAssetBinding;", 0);
    }

    public final InvestingFragmentAssetBinding bind(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return InvestingFragmentAssetBinding.bind(view);
    }

    @Override
    public Object invoke(final Object view) {

        return bind((View) (view));
    }
}
