/*
 * A function reference to the binding class's static bind method, used as the factory the about
 * dialog hands to its binding delegate; invoke casts its argument to a View and binds it.
 */
package com.lorrerel.view.main.about;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.lorrerel.binding.AppInfoBinding;

final class BindingFactory extends FunctionReferenceImpl implements Function1 {
    public static final BindingFactory instance = new BindingFactory();

    BindingFactory() {
        super(1, AppInfoBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/FragmentAboutAppBinding;", 0);
    }

    public final AppInfoBinding bindView(View p0) {
        return AppInfoBinding.bind(p0);
    }

    @Override
    public Object invoke(Object view) {
        return this.bindView((View) view);
    }
}
