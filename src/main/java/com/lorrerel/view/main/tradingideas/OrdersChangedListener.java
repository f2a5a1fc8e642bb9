/*
 * Reacts to a Countable notification by posting work to the UI thread. That work refreshes the
 * presenter's stop orders and then its estimate through TradingIdeaPresenter.onStopOrdersChanged
 * and onEstimateChanged. The notification is only null-checked; its contents are never read.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.utils.ThreadUtils;

final class OrdersChangedListener extends Lambda implements Function1 {
   final TradingIdeaPresenter presenter;

   OrdersChangedListener(TradingIdeaPresenter presenter) {
      super(1);
      this.presenter = presenter;
   }

   public final void onChanged(Countable it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // The two presenter updates run later on the UI thread, not on the notifying thread, so
      // onChanged returns before either has happened.
      ThreadUtils.runOnUiThread((Function0)(new Function0<Unit>() {
         @Override
         public Unit invoke() {
            TradingIdeaPresenter.onStopOrdersChanged(OrdersChangedListener.this.presenter);
            TradingIdeaPresenter.onEstimateChanged(OrdersChangedListener.this.presenter);
            return Unit.INSTANCE;
         }
      }));
   }

   @Override
   public Object invoke(Object message) {
      this.onChanged((Countable)message);
      return Unit.INSTANCE;
   }
}
