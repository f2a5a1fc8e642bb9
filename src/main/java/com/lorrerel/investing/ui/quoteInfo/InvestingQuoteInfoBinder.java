/*
 * Function object that wraps the static InvestingFragmentQuoteInfoBinding.bind. This lets the
 * fragment pass it to autoClearedValue as a one-argument function from View to binding. invoke
 * casts its argument to View and delegates to bind.
 */
package com.lorrerel.investing.ui.quoteInfo;

import android.view.View;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.InvestingFragmentQuoteInfoBinding;

final class InvestingQuoteInfoBinder extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
  public static final InvestingQuoteInfoBinder INSTANCE = new InvestingQuoteInfoBinder();

  InvestingQuoteInfoBinder() {
    // Arity, owner, name and JVM signature of the referenced bind method; Kotlin uses these for
    // reflection and for function-reference equality, not for the call itself.
    super(1, InvestingFragmentQuoteInfoBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/InvestingFragmentQuoteInfoBinding;", 0);
  }

  @Override
  public Object invoke(Object view) {
    return this.bind((View) view);
  }

  public final InvestingFragmentQuoteInfoBinding bind(View view) {
    Intrinsics.checkNotNullParameter(view, "p0");
    return InvestingFragmentQuoteInfoBinding.bind(view);
  }
}
