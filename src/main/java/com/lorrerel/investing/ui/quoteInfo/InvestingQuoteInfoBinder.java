package com.lorrerel.investing.ui.quoteInfo;

import android.view.View;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.ListTitleBinding2;

final class InvestingQuoteInfoBinder extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
  public static final InvestingQuoteInfoBinder INSTANCE = new InvestingQuoteInfoBinder();

  InvestingQuoteInfoBinder() {
    // The name and signature strings describe ListTitleBinding2.bind, so they must
    // change whenever that method does.
    super(1, ListTitleBinding2.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/ListTitleBinding2;", 0);
  }

  @Override
  public Object invoke(Object view) {
    // Assumes the argument is a View; anything else throws ClassCastException.
    return this.bind((View) view);
  }

  public final ListTitleBinding2 bind(View view) {
    Intrinsics.checkNotNullParameter(view, "p0");
    return ListTitleBinding2.bind(view);
  }
}
