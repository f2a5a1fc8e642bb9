/*
 * Builds the map from view-type number to ViewHolderBinder used by OrderInputAdapter. Type 3 is a
 * decimal input and type 2 is a choice list whose click opens a selection dialog through
 * ChoiceItemBinder. Type 4 is an input with a plus-profit layout, and type 5 is a quantity input
 * with a callback that does nothing. The keys must match the numbers returned by
 * OrderInputAdapter.getItemViewType, because a missing key makes onCreateViewHolder fail its
 * not-null check.
 */
package com.lorrerel.investing.ui.paperorder.entry;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.adapters5.AmountInputAdapter;
import com.lorrerel.view.adapters5.CheckableInputDelegate;
import com.lorrerel.view.adapters5.ChoiceDelegate;
import com.lorrerel.view.adapters5.DecimalInputDelegate;

import java.util.Map;

final class ViewTypeFactories extends Lambda<Map<Integer, ? extends ViewHolderBinder>> implements Function0<Map<Integer, ? extends ViewHolderBinder>> {
    public static final ViewTypeFactories INSTANCE = new ViewTypeFactories();

    ViewTypeFactories() {
        super(0);
    }

    public final Map<Integer, ViewHolderBinder> createFactories() {
        // A new mutable map is built on each call; the adapter's lazy holder calls it only once
        // per adapter.
        return MapsKt.mutableMapOf(
                TuplesKt.to(Integer.valueOf(3), new DecimalInputDelegate(R.layout.element_simple_market_operation_input_text)),
                TuplesKt.to(Integer.valueOf(2), new ChoiceDelegate(R.layout.element_simple_market_operation_list, (Function1) ChoiceItemBinder.INSTANCE)),
                TuplesKt.to(Integer.valueOf(4), new CheckableInputDelegate(R.layout.element_simple_market_operation_input_text_plus_profit)),
                TuplesKt.to(Integer.valueOf(5), new AmountInputAdapter(R.layout.element_simple_market_operation_input_quantity, (Function1) NoOpQuantityHandler.INSTANCE))
        );
    }

    @Override
    public Map<Integer, ViewHolderBinder> invoke() {
        return createFactories();
    }
}
