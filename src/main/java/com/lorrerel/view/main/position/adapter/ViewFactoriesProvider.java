/*
 * Builds the binder map that MarketOperationAdapter uses lazily, keyed by the view type numbers
 * its getItemViewType returns. Each binder gets its row layout. The choice and quantity binders
 * also get the configurer functions that open their selection dialogs. Every call creates new
 * binders, and since the adapter's lazy field calls this once, each adapter has its own set.
 */
package com.lorrerel.view.main.position.adapter;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.adapters5.CheckableInputDelegate;
import com.lorrerel.view.adapters5.ChoiceDelegate;
import com.lorrerel.view.adapters5.DecimalInputDelegate;
import com.lorrerel.view.adapters5.DelayDelegate;
import com.lorrerel.view.adapters5.EditItemAdapter;
import com.lorrerel.view.adapters5.AmountInputAdapter;
import com.lorrerel.view.adapters5.SliderDelegate;
import com.lorrerel.view.adapters5.TextItemAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

final class ViewFactoriesProvider extends Lambda<Map<Integer, ViewHolderBinder>> implements Function0<Map<Integer, ViewHolderBinder>> {

    public static final ViewFactoriesProvider INSTANCE = new ViewFactoriesProvider();

    ViewFactoriesProvider() {
        // An arity of 0 matches the argumentless invoke.
        super(0);
    }

    @Override
    @NotNull
    public Map<Integer, ViewHolderBinder> invoke() {
        // The keys must match getItemViewType. Type 2 (ChoiceItem2) uses ChoiceItemConfigurer and
        // type 8 (InputQuantityObject) uses AmountItemConfigurer. Types 0 and 1 have no entry
        // here.
        return MapsKt.mapOf(TuplesKt.to(9, new EditItemAdapter(R.layout.element_full_market_operation_account_risk)),
                TuplesKt.to(3, new DecimalInputDelegate(R.layout.element_full_market_operation_input_text)),
                TuplesKt.to(2, new ChoiceDelegate(R.layout.element_full_market_operation_list, (Function1)ChoiceItemConfigurer.INSTANCE)),
                TuplesKt.to(4, new CheckableInputDelegate(R.layout.element_full_market_operation_input_text_plus_profit)),
                TuplesKt.to(5, new SliderDelegate(R.layout.element_full_market_operation_side)),
                TuplesKt.to(6, new TextItemAdapter(R.layout.element_full_market_operation_button)),
                TuplesKt.to(10, new DelayDelegate(R.layout.element_full_market_operation_symbol)),
                TuplesKt.to(8, new AmountInputAdapter(R.layout.element_full_market_operation_input_quantity,
                        (Function1)AmountItemConfigurer.INSTANCE)));
    }
}
