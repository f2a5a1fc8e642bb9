/*
 * Callback that renderQuote passes to NumberFormatter.formatNumber. It writes the sign colour of
 * the value it receives into a shared IntRef, which renderQuote then hands to hideTab for the
 * change row.
 */
package com.lorrerel.investing.ui.tabs;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import com.lorrerel.utils.extension.NumberFormatter;

final class PriceUpdater extends Lambda
  implements Function1
{
  final Ref.IntRef changeColor;
  final InstrumentInfoPresenter presenter;
  
  public final void updatePrice(double value)
  {
    Context context = InstrumentInfoPresenter.getContext(presenter);
    // Colour comes from signColor with the presenter's context and overwrites any colour stored
    // earlier.
    int color = NumberFormatter.signColor(value, context);
    changeColor.element = color;
  }
  
  @Override
  public Object invoke(Object value)
  {
    // The argument must be a Number, and anything else throws ClassCastException.
    updatePrice(((Number)value).doubleValue());
    return Unit.INSTANCE;
  }
  
  PriceUpdater(Ref.IntRef changeColor, InstrumentInfoPresenter caller)
  {
    super(1);
    this.changeColor = changeColor;
    this.presenter = caller;
  }
}
