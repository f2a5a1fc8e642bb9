package com.lorrerel.view.main.positionmodify;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.databinding.FragmentPositionModifyBinding;

/**
 * Function reference to FragmentPositionModifyBinding.bind, used as the binder for the fragment's
 * binding delegate. One shared instance is enough because it holds no state.
 */
final class PositionModifyBinder extends FunctionReferenceImpl implements Function1<View, FragmentPositionModifyBinding> {
    public static final PositionModifyBinder INSTANCE = new PositionModifyBinder();

    PositionModifyBinder() {
        super(1, FragmentPositionModifyBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/FragmentPositionModifyBinding;", 0);
    }

    /**
     * The view must be non-null; a null view throws before bind is called.
     */
    public final FragmentPositionModifyBinding bind(View p0) {
        Intrinsics.e(p0, "p0");
        return FragmentPositionModifyBinding.bind(p0);
    }

    @Override
    public FragmentPositionModifyBinding invoke(View p0) {
        return bind(p0);
    }
}
