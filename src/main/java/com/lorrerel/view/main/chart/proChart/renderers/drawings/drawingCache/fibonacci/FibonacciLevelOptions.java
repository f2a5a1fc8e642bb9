/*
 * Mutable settings for one Fibonacci level, made cloneable so a caller can copy it. The
 * constructor that takes a level fills in the drawing defaults and gives the instance its own
 * ScreenPoint. The no-argument constructor goes through the default-argument constructor with mask
 * 1, which replaces the level with 0.0.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.ScreenPoint;

import java.util.ArrayList;

public final class FibonacciLevelOptions implements Cloneable {
  private double level;
  /**
   * This field is never null, because the constructor assigns a fresh point and the setter rejects
   * null.
   */
  private ScreenPoint screenPoints;
  private float lineWidth;
  private int lineColor;
  private boolean useCustom;
  private int color;

  public final double getLevel() {
    return this.level;
  }

  public final void setLevel(double level) {
    this.level = level;
  }

  public final ScreenPoint getScreenPoints() {
    return this.screenPoints;
  }

  public final void setScreenPoints(ScreenPoint screenPoints) {
    Intrinsics.checkNotNullParameter(screenPoints, "<set-?>");
    this.screenPoints = screenPoints;
  }

  public final float getLineWidth() {
    return this.lineWidth;
  }

  public final void setLineWidth(float lineWidth) {
    this.lineWidth = lineWidth;
  }

  public final int getLineColor() {
    return this.lineColor;
  }

  public final void setLineColor(int lineColor) {
    this.lineColor = lineColor;
  }

  public final boolean getUseCustom() {
    return this.useCustom;
  }

  public final void setUseCustom(boolean useCustom) {
    this.useCustom = useCustom;
  }

  public final int getColor() {
    return this.color;
  }

  public final void setColor(int color) {
    this.color = color;
  }

  /**
   * super.clone() makes a shallow copy, so the copy refers to the same ScreenPoint object until
   * setScreenPoints replaces it on one of them.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  public FibonacciLevelOptions(double level) {
    this.level = level;
    // A new point for each instance keeps separate levels from sharing one screen position when
    // they are created.
    this.screenPoints = new ScreenPoint();
    this.lineWidth = 1.0F;
    this.lineColor = -16711936;
    this.color = -16777216;
  }

  // Default-argument constructor: bit 0 of the mask selects the default level of 0.0.
  public FibonacciLevelOptions(double level, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? 0.0 : level);
  }

  public FibonacciLevelOptions() {
    // Mask 1 sets bit 0, so the default-argument constructor ignores the 0.0 passed here and uses
    // its own default level.
    this(0.0, 1, (DefaultConstructorMarker)null);
  }
}
