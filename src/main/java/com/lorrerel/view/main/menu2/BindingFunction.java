/*
 * Stateless singleton function reference that turns an inflated root View into an
 * ExploreMoreListBinding through its static bind method. MoreFragment passes it to
 * autoClearedValue so the fragment's binding can be created from its view.
 */
package com.lorrerel.view.main.menu2;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.ExploreMoreListBinding;

final class BindingFunction extends FunctionReferenceImpl implements Function1
{
    public static final BindingFunction INSTANCE;
    
    static {
        INSTANCE = new BindingFunction();
    }
    
    BindingFunction() {
        super(1, (Class)ExploreMoreListBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/FragmentMoreBinding;", 0);
    }
    
    public final ExploreMoreListBinding bindView(final View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return ExploreMoreListBinding.bind(view);
    }

    @Override
    public Object invoke(final Object o) {
        return this.bindView((View)o);
    }
}
