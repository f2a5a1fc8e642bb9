/*
 * Builder-style settings for one table header cell: text, text color, gravity, weight and a tag.
 * An instance is only made through the constructor that takes an init callback, or through
 * Factory.create, and the callback runs on the new object after the field defaults are set. Each
 * setter changes the field and returns the same instance so calls can be chained. Fields the
 * callback leaves alone keep their defaults.
 */
package com.lorrerel.investing.customView.tableHeader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TableHeaderConfig {
  public static final Factory Companion = new Factory(null);
  
  private int gravity = 8388613;
  
  /**
   * Each config gets its own fresh object as its default tag, so two configs without explicit tags
   * never share one by identity.
   */
  private Object tag = new Object();
  
  private String text = "";
  
  private int textColor = -1;
  
  /**
   * The default weight of 1 gives columns without an explicit weight equal shares.
   */
  private float weight = 1.0F;
  
  private TableHeaderConfig() {}
  
  public TableHeaderConfig(Function1<? super TableHeaderConfig, Unit> init) {
    this();
    Intrinsics.checkNotNullParameter(init, "init");
    // The callback runs on the new instance and can call the chaining setters.
    init.invoke(this);
  }
  
  public final int getGravity() {
    return this.gravity;
  }
  
  public final String getText() {
    return this.text;
  }
  
  public final int getTextColor() {
    return this.textColor;
  }
  
  public final Object getTag() {
    return this.tag;
  }
  
  public final float getWeight() {
    return this.weight;
  }
  
  public final TableHeaderConfig setWeight(float weight) {
    TableHeaderConfig tableHeaderConfig = this;
    tableHeaderConfig.weight = weight;
    return tableHeaderConfig;
  }
  
  public final TableHeaderConfig setGravity(int gravity) {
    TableHeaderConfig tableHeaderConfig = this;
    tableHeaderConfig.gravity = gravity;
    return tableHeaderConfig;
  }
  
  public final TableHeaderConfig setTag(Object tag) {
    Intrinsics.checkNotNullParameter(tag, "init");
    TableHeaderConfig tableHeaderConfig = this;
    tableHeaderConfig.tag = tag;
    return tableHeaderConfig;
  }
  
  public final TableHeaderConfig setText(String text) {
    Intrinsics.checkNotNullParameter(text, "init");
    TableHeaderConfig tableHeaderConfig = this;
    tableHeaderConfig.text = text;
    return tableHeaderConfig;
  }
  
  public final TableHeaderConfig setTextColor(int textColor) {
    TableHeaderConfig tableHeaderConfig = this;
    tableHeaderConfig.textColor = textColor;
    return tableHeaderConfig;
  }
  
  /**
   * The short-named methods each delegate to the matching setter and return the same instance.
   */
  public final TableHeaderConfig text(String text) {
    return setText(text);
  }
  
  public final TableHeaderConfig textColor(int textColor) {
    return setTextColor(textColor);
  }
  
  public final TableHeaderConfig gravity(int gravity) {
    return setGravity(gravity);
  }
  
  public final TableHeaderConfig weight(float weight) {
    return setWeight(weight);
  }
  
  public final TableHeaderConfig tag(Object tag) {
    return setTag(tag);
  }
  
  public static final class Factory {
    private Factory() {}
    
    public Factory(DefaultConstructorMarker marker) {
      this();
    }
    
    /**
     * Same result as calling the init constructor directly.
     */
    public final TableHeaderConfig create(Function1<? super TableHeaderConfig, Unit> init) {
      Intrinsics.checkNotNullParameter(init, "init");
      return new TableHeaderConfig(init);
    }
  }
}
