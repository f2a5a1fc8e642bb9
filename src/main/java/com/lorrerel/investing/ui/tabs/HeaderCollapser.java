/*
 * Collapse action that InstrumentInfoFragment passes to hoistToWindow when it expands the header.
 * Invoking it flips the header container's visibility, which hides the header when it is expanded.
 * It then resets the indicator to the right arrow that the fragment uses for the collapsed state.
 * It reads the binding through the fragment on every call.
 */
package com.lorrerel.investing.ui.tabs;

import android.view.View;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class HeaderCollapser extends Lambda
  implements Function0
{
  final InstrumentInfoFragment fragment;
  
  public final void collapseHeader()
  {
    InstrumentInfoFragment instrumentInfoFragment = this.fragment;
    FrameLayout frameLayout = InstrumentInfoFragment.bindingOf(instrumentInfoFragment).headerContainer;
    FrameLayout frameLayout2 = InstrumentInfoFragment.bindingOf(this.fragment).headerContainer;
    // Both lookups return the same container, so VISIBLE becomes GONE and GONE or INVISIBLE
    // becomes VISIBLE.
    frameLayout.setVisibility(frameLayout2.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    InstrumentInfoFragment.bindingOf(this.fragment).indicatorImage.setImageResource(R.drawable.ic_arrow_right);
  }
  
  @Override
  public Object invoke()
  {
    collapseHeader();
    return Unit.INSTANCE;
  }
  
  HeaderCollapser(InstrumentInfoFragment caller)
  {
    super(0);
    this.fragment = caller;
  }
}
