package com.lorrerel.view.main.optionMaster.ordersSetting.paperOrderEntry;

import android.view.View;

import c.f.a.Function1;
import c.f.b.FunctionReferenceImpl;

import com.lorrerel.binding.MarketOperationListsBinding;

/**
 * Binding factory passed to autoClearedValue. It builds MarketOperationListsBinding from the
 * fragment's view through the static bind.
 */
final class BindingFunction extends FunctionReferenceImpl implements Function1<View, Object> {
    public static final BindingFunction INSTANCE = new BindingFunction();

    BindingFunction() {
        super(1, MarketOperationListsBinding.class, "bind",
                "bind(Landroid/view/View;)Lcom/lorrerel/databinding/ActiveTradingFragmentPaperOrderEntryBinding;",
                0);
    }

    @Override
    public final MarketOperationListsBinding invoke(View p1) {
        return MarketOperationListsBinding.bind(p1);
    }
}
