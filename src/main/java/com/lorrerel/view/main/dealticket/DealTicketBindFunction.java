package com.lorrerel.view.main.dealticket;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.lorrerel.binding.DealTicketFooterBinding;

/**
 * Function object handed to the auto-cleared binding delegate; it turns the fragment's root view
 * into a DealTicketFooterBinding.
 */
final class DealTicketBindFunction extends FunctionReferenceImpl implements Function1 {

    public static final DealTicketBindFunction INSTANCE = new DealTicketBindFunction();

    DealTicketBindFunction() {
        super(1, DealTicketFooterBinding.class, "bind",
                "bind(Landroid/view/View;)Lcom/lorrerel/binding/DealTicketFooterBinding;", 0);
    }

    public final DealTicketFooterBinding bind(View view) {
        return DealTicketFooterBinding.bind(view);
    }

    @Override
    public Object invoke(final Object view) {
        return bind((View) view);
    }
}
