package com.lorrerel.investing.ui.paperorder.entry;

import c.TuplesKt;
import c.a.MapsKt;
import c.f.a.Function0;
import c.f.a.Function1;
import c.f.b.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.adapters5.AmountInputAdapter;
import com.lorrerel.view.adapters5.CheckableInputDelegate;
import com.lorrerel.view.adapters5.ChoiceDelegate;
import com.lorrerel.view.adapters5.DecimalInputDelegate;

import java.util.Map;

/**
 * Maps view types to binders for OrderInputAdapter: 2 choice, 3 decimal input, 4 checkbox input, 5
 * amount. A type returned by getItemViewType but missing here breaks onCreateViewHolder.
 */
final class ViewTypeFactories extends Lambda implements Function0<Map<Integer, ? extends ViewHolderBinder>> {
    public static final ViewTypeFactories INSTANCE = new ViewTypeFactories();

    ViewTypeFactories() {
        super(0);
    }

    public final Map<Integer, ViewHolderBinder> createFactories() {
        // Each call builds a new map and new delegates; OrderInputAdapter keeps it behind a lazy
        // value.
        return MapsKt.b(
                TuplesKt.a(Integer.valueOf(3), new DecimalInputDelegate(R.layout.element_simple_market_operation_input_text)),
                TuplesKt.a(Integer.valueOf(2), new ChoiceDelegate(R.layout.element_simple_market_operation_list, (Function1) ChoiceItemBinder.INSTANCE)),
                TuplesKt.a(Integer.valueOf(4), new CheckableInputDelegate(R.layout.element_simple_market_operation_input_text_plus_profit)),
                TuplesKt.a(Integer.valueOf(5), new AmountInputAdapter(R.layout.element_simple_market_operation_input_quantity, (Function1) NoOpQuantityHandler.INSTANCE))
        );
    }

    @Override
    public Map<Integer, ViewHolderBinder> invoke() {
        return createFactories();
    }
}
