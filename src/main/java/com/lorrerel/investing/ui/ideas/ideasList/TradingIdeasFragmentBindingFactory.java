package com.lorrerel.investing.ui.ideas.ideasList;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.IdeasBinding;

/**
 * Function reference to IdeasBinding.bind, used as the binding factory. It holds
 * no state, so one INSTANCE is shared. The name and signature strings describe the referenced
 * method.
 */
final class TradingIdeasFragmentBindingFactory extends FunctionReferenceImpl implements Function1 {
    public static final TradingIdeasFragmentBindingFactory INSTANCE = new TradingIdeasFragmentBindingFactory();

    TradingIdeasFragmentBindingFactory() {
        super(1, IdeasBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/IdeasBinding;", 0);
    }

    public final IdeasBinding invoke(View p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return IdeasBinding.bind(p0);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((View) o);
    }
}
