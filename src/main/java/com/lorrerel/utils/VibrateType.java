/*
 * Three vibration kinds, each holding an int constant returned by getConstant.
 */
package com.lorrerel.utils;

public enum VibrateType {
  VIBRATE_PRESS(1),
  VIBRATE_LONG_PRESS(0),
  VIBRATE_CHART_BAR_CHANGE(4);
  
  private final int constant;

  private VibrateType(int constant) {
    this.constant = constant;
  }

  public final int getConstant() {
    return this.constant;
  }
}
