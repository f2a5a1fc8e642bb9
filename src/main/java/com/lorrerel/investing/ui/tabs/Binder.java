/*
 * Function reference that turns a view into a PriceChangeBinding by calling
 * PriceChangeBinding.bind; InstrumentInfoFragment passes the shared INSTANCE to autoClearedValue
 * for its binding field.
 */
package com.lorrerel.investing.ui.tabs;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.lorrerel.binding.PriceChangeBinding;

final class Binder extends FunctionReferenceImpl
  implements Function1
{
  public static final Binder INSTANCE = new Binder();
  
  Binder()
  {
    super(1, PriceChangeBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/InvestingFragmentInstrumentInfoBinding;", 0);
  }
  
  public final PriceChangeBinding bind(View view)
  {
    return PriceChangeBinding.bind(view);
  }
  
  /**
   * The argument is cast without a check, so passing anything other than a View throws
   * ClassCastException.
   */
  @Override
  public Object invoke(Object view)
  {
    return bind((View)view);
  }
}
