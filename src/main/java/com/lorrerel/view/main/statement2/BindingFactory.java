/*
 * Singleton Kotlin function reference that turns a View into
 * ActiveTradingFragmentStatementTabletBinding. AccountStatementFragment hands INSTANCE to
 * autoClearedValue as its binding factory.
 */
package com.lorrerel.view.main.statement2;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.lorrerel.binding.ActiveTradingFragmentStatementTabletBinding;

// Function reference to the binding's bind method.
final class BindingFactory extends FunctionReferenceImpl
        implements Function1 {
    public static final BindingFactory INSTANCE;

    BindingFactory() {
        // The arity of 1 and the JVM signature describe bind(View) and must stay in step with the
        // method that bindView calls.
        super(1, ActiveTradingFragmentStatementTabletBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/ActiveTradingFragmentStatementTabletBinding;", 0);
    }

    public final ActiveTradingFragmentStatementTabletBinding bindView(View view) {
        return ActiveTradingFragmentStatementTabletBinding.bind(view);
    }

    @Override
    public Object invoke(Object view) {
        // A non-View argument fails with ClassCastException.
        return this.bindView((View)view);
    }

    static {
        BindingFactory instance = new BindingFactory();
        INSTANCE = instance;
    }
}
