/*
 * A text view that replaces its accessibility content description with a label built from the view
 * and its own description, and returns that label as JSON. When no label or JSON comes back, it
 * falls back to the plain description, and it never returns null.
 */
package com.lorrerel.investing.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.chart.ChartFeatureFactory;
import com.lorrerel.core.ui.accessibility.TextViewState;

public final class InvestingTextView extends AppCompatTextView {
  public InvestingTextView(Context context, AttributeSet attributeSet) {
    // Mask value 4 sets only the defStyleAttr bit, so the style defaults to 0 and the attribute
    // set is kept.
    this(context, attributeSet, 0, 4, null);
  }
  
  public InvestingTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    Intrinsics.checkNotNullParameter(context, "context");
  }
  
  // Each set bit of defaultsMask makes the matching argument take its default value
  public InvestingTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
    this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
  }
  
  @Override
  public CharSequence getContentDescription() {
    ChartFeatureFactory.Creator creator = ChartFeatureFactory.INSTANCE;
    TextView textView = (TextView)this;
    CharSequence charSequence = super.getContentDescription();
    // The label builder is always given a non-null sequence, even when no description was set.
    if (charSequence == null)
      charSequence = ""; 
    TextViewState textViewState = creator.createAccessibleLabel(textView, charSequence);
    // A missing label or a null JSON result makes the code read the superclass description again.
    if (textViewState == null || (charSequence = textViewState.toJson()) == null)
      charSequence = super.getContentDescription(); 
    // An empty string replaces null so callers always get a value.
    return charSequence == null ? "" : charSequence;
  }
}
