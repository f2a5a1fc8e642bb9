package com.lorrerel.view.main.positionmodify;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.ModifyOrderCardBinding;

/**
 * Function reference to ModifyOrderCardBinding.bind, used as the binder for the fragment's
 * binding delegate. One shared instance is enough because it holds no state.
 */
final class PositionModifyBinder extends FunctionReferenceImpl implements Function1 {
    public static final PositionModifyBinder INSTANCE = new PositionModifyBinder();

    PositionModifyBinder() {
        super(1, ModifyOrderCardBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/ModifyOrderCardBinding;", 0);
    }

    /**
     * The view must be non-null; a null view throws before bind is called.
     */
    public final ModifyOrderCardBinding bind(View p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ModifyOrderCardBinding.bind(p0);
    }

    @Override
    public Object invoke(Object view) {
        return bind((View) view);
    }
}
