/*
 * Recolors the step labels of a StepProgress after the bar moves. Each label up to and including
 * the given step gets the active color, and the rest get the disabled color. The view is held
 * weakly, and the update is skipped once it is gone. Labels are found by the "text_<index>" tag
 * that createStepView assigns.
 */
package com.lorrerel.view.customViews;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StepColorUpdater extends Lambda implements Function1 {
  final WeakReference<StepProgress> reference;

  StepColorUpdater(WeakReference<StepProgress> reference) {
    super(1);
    this.reference = reference;
  }

  public final void updateStepColors(int currentStep) {
    StepProgress itemProgress = this.reference.get();
    if (itemProgress != null) {
      Iterable steps = StepProgress.getSteps(itemProgress);
      int index = 0;
      Iterator iterator = steps.iterator();

      while (iterator.hasNext()) {
        iterator.next();
        int i = index++;
        // For example, with currentStep 1 and four steps, labels 0 and 1 are active while 2 and 3
        // are disabled.
        int color = i <= currentStep ? itemProgress.getActiveColor() : itemProgress.getDisableColor();
        LinearLayout container = StepProgress.getStepsContainer(itemProgress);
        TextView textView = (TextView) container.findViewWithTag("text_" + i);
        if (textView != null) {
          textView.setTextColor(color);
        }
      }

    }
  }

  @Override
  public Object invoke(Object value) {
    this.updateStepColors(((Number) value).intValue());
    return Unit.INSTANCE;
  }
}
