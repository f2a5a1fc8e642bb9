/*
 * Mutable holder for the diagram color, which readAttributes can override.
 */
package com.lorrerel.investing.customView.pieSectorDiagram;

public final class PieSectorSettings {
  private int color = -1;
  
  public final int getColor() {
    return this.color;
  }
  
  public final void setColor(int color) {
    this.color = color;
  }
}
