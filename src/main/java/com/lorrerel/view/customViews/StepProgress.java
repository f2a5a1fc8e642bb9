/*
 * Shows a dashed seek bar above a row of step titles in a vertical layout. setSteps stores the
 * list, sets the bar's maximum, resets the current step to 0 and rebuilds the labels. setProgress
 * checks the index, moves the bar and hands it a StepColorUpdater, which recolors the labels
 * afterwards. The active and disabled colors are kept both here and on the bar, and each label
 * carries a "text_<index>" tag so the updater can find it. The bar is created in the constructor,
 * and the color setters rely on it being there.
 */
package com.lorrerel.view.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.ViewExtensionsKt;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StepProgress extends LinearLayout {
    private CustomDashedSeekBar progressBar;
    private FrameLayout progressContainer;
    private List<StepProgress.Step> steps = CollectionsKt.emptyList();
    private LinearLayout stepsContainer;
    private int currentStep;
    private int activeColor;
    private int disableColor;

    public StepProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setWillNotDraw(false);
        // These defaults are set before initViews, so the bar starts with the same colors as the
        // labels until setActiveColor or setDisableColor changes them.
        this.activeColor = -16776961;
        this.disableColor = -1;
        this.initViews();
    }

    public StepProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    /**
     * Bit 2 of mask drops attrs, and bit 4 forces defStyleAttr to 0. The two-argument constructor
     * passes 4, so it uses defStyleAttr 0.
     */
    public StepProgress(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final void initViews() {
        // Clears any existing children first, so the bar container is child 0 and the steps row is
        // child 1.
        this.removeAllViews();
        FrameLayout container = new FrameLayout(this.getContext());
        LayoutParams progressContainerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressContainerParams.gravity = Gravity.CENTER;
        container.setLayoutParams(progressContainerParams);
        this.progressContainer = container;
        this.setGravity(Gravity.CENTER);
        this.addView(this.progressContainer);
        Context context = this.getContext();
        CustomDashedSeekBar progressBarContainer = new CustomDashedSeekBar(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
        int barHeight = (int) NumberFormatter.dpToPx(12);
        progressBarContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        progressBarContainer.setActiveColor(this.activeColor);
        progressBarContainer.setDisableColor(this.disableColor);
        this.progressBar = progressBarContainer;
        this.progressContainer.addView(this.progressBar);
        LinearLayout stepsLayout = new LinearLayout(this.getContext());
        LayoutParams stepsContainerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        stepsLayout.setLayoutParams(stepsContainerParams);
        stepsLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.stepsContainer = stepsLayout;
        this.addView(this.stepsContainer);
    }

    private final View createStepView(StepProgress.Step step, int index) {
        LinearLayout stepContainer = new LinearLayout(this.getContext());
        // Zero width with weight 1 splits the row equally among all step labels.
        LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        stepContainer.setLayoutParams(layoutParams);
        stepContainer.setOrientation(LinearLayout.VERTICAL);
        stepContainer.setGravity(Gravity.CENTER);
        TextView stepText = new TextView(getContext());
        // Uses currentStep at build time; right after setSteps that value is 0, so only the first
        // label starts active.
        int color = index <= currentStep ? activeColor : disableColor;
        stepText.setText(step.getTitle());

        int gravity;
        // The first label aligns to the start, the last to the end, and the others are centered.
        // With a single step, index 0 takes the start branch.
        if (index == 0) {
            gravity = Gravity.START;
        } else if (index == steps.size() - 1) {
            gravity = Gravity.END;
        } else {
            gravity = Gravity.CENTER;
        }
        stepText.setGravity(gravity);
        // The description's color is fixed at creation and is not refreshed when StepColorUpdater
        // recolors the label.
        ViewExtensionsKt.setTestDescription(stepText, new StepJsonProvider(index, color));
        stepText.setTag("text_" + index);
        stepText.setTextColor(color);
        ViewExtensionsKt.setPaddingTop(stepText, (int) NumberFormatter.dpToPx(4));
        // 11 sp is converted to pixels, hence the COMPLEX_UNIT_PX unit.
        stepText.setTextSize(TypedValue.COMPLEX_UNIT_PX, NumberFormatter.spToPx(11));
        stepContainer.addView(stepText);
        return stepContainer;
    }

    private final void populateSteps() {
        int index = 0;
        // Old labels are removed first so that repeated setSteps calls do not stack rows.
        this.stepsContainer.removeAllViews();
        Iterator<StepProgress.Step> iterator = this.steps.iterator();

        while (iterator.hasNext()) {
            StepProgress.Step step = iterator.next();
            View stepView = this.createStepView(step, index++);
            this.stepsContainer.addView(stepView);
        }
    }

    public final void setProgress(int step, float offset) {
        // Valid steps are 0 to size-1, and other values are ignored. With 4 steps, 0 to 3 pass;
        // with an empty list the upper bound is -1 and nothing passes.
        int stepsCount = this.steps.size() - 1;
        if (step >= 0 && step <= stepsCount) {
            this.currentStep = step;
            // The updater holds this view weakly, so the callback it gives the bar does not keep
            // the view reachable.
            WeakReference reference = AnyExtensionKt.weakReference(this);
            this.progressBar.dragToStep(step, offset, new StepColorUpdater(reference));
        }
    }

    public final int getActiveColor() {
        return this.activeColor;
    }

    public final int getDisableColor() {
        return this.disableColor;
    }

    /**
     * Existing labels keep their old color until the next setProgress or setSteps call.
     */
    public final void setActiveColor(int value) {
        this.progressBar.setActiveColor(value);
        this.activeColor = value;
    }

    public final void setDisableColor(int value) {
        this.progressBar.setDisableColor(value);
        this.disableColor = value;
    }

    public final void setSteps(List<StepProgress.Step> newSteps) {
        this.steps = newSteps;
        // The bar's maximum is the step count, while setProgress accepts indices only up to
        // count-1.
        this.progressBar.setMaxStep(newSteps.size());
        this.currentStep = 0;
        this.populateSteps();
    }

    /**
     * Static accessors that StepColorUpdater uses to read the step list and the label row.
     */
    public static final List getSteps(StepProgress progress) {
        return progress.steps;
    }

    public static final LinearLayout getStepsContainer(StepProgress progress) {
        return progress.stepsContainer;
    }

    /**
     * Value type for one step; equality and hash depend only on the title.
     */
    public static final class Step {
        private final String title;

        public Step(String title) {
            this.title = title;
        }

        public final String getTitle() {
            return this.title;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof StepProgress.Step)) {
                return false;
            } else {
                StepProgress.Step step = (StepProgress.Step) other;
                return Intrinsics.areEqual(this.title, step.title);
            }
        }

        @Override
        public int hashCode() {
            return this.title.hashCode();
        }

        @Override
        public String toString() {
            return "Step(title=" + this.title + ")";
        }
    }
}
