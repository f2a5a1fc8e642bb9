package com.lorrerel.view.main.brokerinfo;

import android.view.View;

import com.lorrerel.databinding.FragmentBrokerInfoBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function given to the view binding delegate. It maps the fragment's root view to
 * FragmentBrokerInfoBinding through the generated bind method.
 */
final class Binder extends FunctionReferenceImpl implements Function1 {
    public static final Binder INSTANCE = new Binder();

    Binder() {
        super(1, FragmentBrokerInfoBinding.class, "bind",
                "bind(Landroid/view/View;)Lcom/lorrerel/databinding/FragmentBrokerInfoBinding;", 0);
    }

    public final FragmentBrokerInfoBinding bind(View view) {
        return FragmentBrokerInfoBinding.bind(view);
    }

    @Override
    public Object invoke(Object view) {
        return bind((View) view);
    }
}
