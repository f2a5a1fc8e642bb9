/*
 * Counts one answered leg in a batch placement: invoke casts its argument to Order, rejects null
 * and forwards the shared counter and total to the presenter's onOrderPlaced, which submits the
 * collected orders once the counter reaches the total. Apart from that null check, the order
 * itself is not used.
 */
package com.lorrerel.view.main.optionMaster;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import com.lorrerel.profinanceapi.model2.Order;

final class PlaceOrderCallback
extends Lambda
implements Function1 {
  final Ref.IntRef counter;
  final int total;
  final OptionsMasterPapersPresenter presenter;

  PlaceOrderCallback(Ref.IntRef counter, int total, OptionsMasterPapersPresenter presenter) {
    super(1);
    this.counter = counter;
    this.total = total;
    this.presenter = presenter;
  }

  public final void handle(Order order) {
    Intrinsics.checkNotNullParameter(order, "it");
    OptionsMasterPapersPresenter.onOrderPlaced(this.counter, this.total, this.presenter);
  }

  @Override
  public Object invoke(Object item) {
    handle((Order)item);
    return Unit.INSTANCE;
  }
}
