/*
 * Sub line that PositionTool reads for the take-profit price; it always reports line type 3 and
 * uses its category as its label. The second constructor takes a bit mask, and when bit 4 is set
 * it passes null in place of the operation argument.
 */
package com.lorrerel.view.main.chart.proChart.renderers.markers;

import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.view.main.chart.proChart.renderers.TradeOverlayRenderer;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SubTool extends ProfitLossLineRenderer {
   @Override
   public String getLabel() {
      return this.getCategory();
   }

   @Override
   public int getLineType() {
      return 3;
   }

   public SubTool(TradeOverlayRenderer renderer, OrderLineRenderer parentToolView, Position2 marketOperation) {
      super(renderer, parentToolView, marketOperation);
   }

   public SubTool(TradeOverlayRenderer renderer, OrderLineRenderer parentToolView, Position2 marketOperation,
         int mask, DefaultConstructorMarker marker) {
      this(renderer, parentToolView, (mask & 4) != 0 ? null : marketOperation);
   }
}
