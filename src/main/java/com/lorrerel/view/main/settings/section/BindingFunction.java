/*
 * Wraps SectionsBinding.bind as a one-argument function object, so the fragment's auto-cleared
 * binding delegate can build a SectionsBinding from the fragment's view; the single shared
 * INSTANCE is reused by every fragment.
 */
package com.lorrerel.view.main.settings.section;

import android.view.View;

import com.lorrerel.binding.SectionsBinding;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class BindingFunction extends FunctionReferenceImpl implements Function1 {
    public static final BindingFunction INSTANCE = new BindingFunction();

    BindingFunction() {
        super(1, SectionsBinding.class, "bind",
                "bind(Landroid/view/View;)Lcom/lorrerel/databinding/FragmentSettingsSectionBinding;", 0);
    }

    @NotNull
    public final SectionsBinding invoke(@NotNull View p1) {
        Intrinsics.checkNotNullParameter(p1, "p0");
        return SectionsBinding.bind(p1);
    }

    @Override
    public Object invoke(Object o) {
        // Untyped entry point called through Function1; an argument that is not a View fails the
        // cast with ClassCastException.
        return invoke((View) o);
    }
}
