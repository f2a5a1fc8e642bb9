/*
 * Stateless singleton used as the lazy initializer of MarketOperationAdapter's view-type map. Each
 * call builds a fresh map with new delegate instances, so separate adapters never share delegates.
 */
package com.lorrerel.view.main.marketoperation;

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

final class ViewTypeMapProvider extends Lambda implements Function0
{
    public static final ViewTypeMapProvider INSTANCE;
    
    static {
        INSTANCE = new ViewTypeMapProvider();
    }
    
    ViewTypeMapProvider() {
        super(0);
    }
    
    public final Map<Integer, ViewHolderBinder> createViewTypeMap() {
        // Keys must match getItemViewType. 3 is the decimal text input, 2 the choice list whose
        // delegate opens dialogs through ChoiceItemRegistrar, 4 the plus-profit text input and 5
        // the quantity input. Each key pairs a delegate with its element layout.
        return (Map<Integer, ViewHolderBinder>)(Map)MapsKt.mapOf(TuplesKt.to(3, new DecimalInputDelegate(R.layout.element_simple_market_operation_input_text)), TuplesKt.to(2, new ChoiceDelegate(R.layout.element_simple_market_operation_list, (Function1)ChoiceItemRegistrar.INSTANCE)), TuplesKt.to(4, new CheckableInputDelegate(R.layout.element_simple_market_operation_input_text_plus_profit)), TuplesKt.to(5, new AmountInputAdapter(R.layout.element_simple_market_operation_input_quantity, null, 2, null)));
    }

    @Override
    public Object invoke() {
        return this.createViewTypeMap();
    }
}
