package com.lorrerel.investing.ui.quoteInfo;

import android.view.View;

import c.f.b.m;
import c.f.b.n;

import com.lorrerel.databinding.InvestingFragmentQuoteInfoBinding;

final class InvestingQuoteInfoBinder extends m implements c.f.a.b_2 {
  public static final InvestingQuoteInfoBinder INSTANCE = new InvestingQuoteInfoBinder();

  InvestingQuoteInfoBinder() {
    // The name and signature strings describe InvestingFragmentQuoteInfoBinding.bind, so they must
    // change whenever that method does.
    super(1, InvestingFragmentQuoteInfoBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/InvestingFragmentQuoteInfoBinding;", 0);
  }

  @Override
  public Object invoke(Object view) {
    // Assumes the argument is a View; anything else throws ClassCastException.
    return this.bind((View) view);
  }

  public final InvestingFragmentQuoteInfoBinding bind(View view) {
    n.e(view, "p0");
    return InvestingFragmentQuoteInfoBinding.bind(view);
  }
}
