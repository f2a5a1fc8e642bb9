package com.lorrerel.view.main.timeandsales;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.TimeAndSalesBinding2;

/**
 * A function reference to TimeAndSalesBinding2.bind, used to build the fragment's binding
 * from its view. It is stateless, so one shared instance is enough.
 */
final class TimeAndSalesFragment$binding$2 extends FunctionReferenceImpl implements Function1 {
    public static final TimeAndSalesFragment$binding$2 INSTANCE = new TimeAndSalesFragment$binding$2();

    TimeAndSalesFragment$binding$2() {
        super(1, TimeAndSalesBinding2.class, "bind",
                "bind(Landroid/view/View;)Lcom/lorrerel/binding/TimeAndSalesBinding2;", 0);
    }

    public final TimeAndSalesBinding2 invoke(View p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return TimeAndSalesBinding2.bind(p0);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((View) o);
    }
}
