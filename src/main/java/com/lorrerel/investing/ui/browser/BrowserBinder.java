package com.lorrerel.investing.ui.browser;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.BrowserBinding3;

final class BrowserBinder extends FunctionReferenceImpl implements Function1 {
    public static final BrowserBinder INSTANCE = new BrowserBinder();

    BrowserBinder() {
        super(1, BrowserBinding3.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/BrowserBinding3;", 0);
    }

    public final BrowserBinding3 bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return BrowserBinding3.bind(view);
    }

    public BrowserBinding3 invoke(View view) {
        return bindView(view);
    }

    @Override
    public Object invoke(Object p1) {
        return invoke((View) p1);
    }
}
