/*
 * One slice of a pie diagram: its label text, a supplier of its percentage, and layout state that
 * the diagram writes in. That state is the start and sweep angles in degrees, a color and a
 * selected flag. The percent is cached and only changes when calculatePercent runs, so it must be
 * called before the diagram's setSectors reads it.
 */
package com.lorrerel.investing.customView.pieSectorDiagram;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PieSector {
  /**
   * Not evaluated at construction; each call to calculatePercent invokes it again.
   */
  private final Function0<Double> calcPercent;
  
  private boolean selected;
  
  private int color = -16711681;
  
  private float startAngle;
  
  private float sweepAngle;
  
  /**
   * Stays 0 until calculatePercent runs; a sector left at 0 still gets the 1-degree minimum sweep
   * from setSectors.
   */
  private double percent;
  
  private final String text;
  
  public PieSector(String text, Function0<Double> calcPercent) {
    Intrinsics.checkNotNullParameter(text, "text");
    Intrinsics.checkNotNullParameter(calcPercent, "calcPercent");
    this.text = text;
    this.calcPercent = calcPercent;
  }
  
  public final void calculatePercent() {
    // setSectors divides this by 100, so the supplier is expected to return values on a 0 to 100
    // scale.
    this.percent = ((Number)this.calcPercent.invoke()).doubleValue();
  }
  
  public final int getColor() {
    return this.color;
  }
  
  public final double getPercent() {
    return this.percent;
  }
  
  public final float getStartAngle() {
    return this.startAngle;
  }
  
  public final String getText() {
    return this.text;
  }
  
  public final float getSweepAngle() {
    return this.sweepAngle;
  }
  
  public final boolean isSelected() {
    return this.selected;
  }
  
  public final void setColor(int color) {
    this.color = color;
  }
  
  public final void setSelected(boolean selected) {
    this.selected = selected;
  }
  
  public final void setStartAngle(float startAngle) {
    this.startAngle = startAngle;
  }
  
  public final void setSweepAngle(float sweepAngle) {
    this.sweepAngle = sweepAngle;
  }
}
