package com.lorrerel.view.main.dealticket;

import android.view.View;

import c.f.a.Function1;
import c.f.b.FunctionReferenceImpl;

import com.lorrerel.databinding.FragmentDealTicketBinding;

/**
 * Function object handed to the auto-cleared binding delegate; it turns the fragment's root view
 * into a FragmentDealTicketBinding.
 */
final class DealTicketBindFunction extends FunctionReferenceImpl implements Function1 {

    public static final DealTicketBindFunction INSTANCE = new DealTicketBindFunction();

    DealTicketBindFunction() {
        super(1, FragmentDealTicketBinding.class, "bind",
                "bind(Landroid/view/View;)Lcom/lorrerel/databinding/FragmentDealTicketBinding;", 0);
    }

    public final FragmentDealTicketBinding bind(View view) {
        return FragmentDealTicketBinding.bind(view);
    }

    @Override
    public Object invoke(final Object view) {
        return bind((View) view);
    }
}
