/*
 * Draws a horizontal dashed track with a row of evenly spaced step dots, plus a second dashed
 * segment in the active color that runs from the start to the current progress. onSizeChanged maps
 * every integer progress from 0 to maxProgress to an x coordinate in stepPositions. onDraw looks
 * up both the dots and the line ends in that list, so the list has to be filled before the first
 * draw. Each dot's paint is chosen by comparing that step's progress with currentProgress, and the
 * area around each dot is clipped out before the lines are drawn. The five paints are built lazily
 * from the colors and margin, and the color setters recolor them in place. Progress changes arrive
 * only through setCurrentProgress or dragToStep, because touch events are not consumed.
 */
package com.lorrerel.view.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import com.lorrerel.utils.extension.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

public final class CustomDashedSeekBar extends View {

    /**
     * Drawn by the progress line, the ring on the current step and the solid dots of steps already
     * passed.
     */
    private int activeColor;
    /**
     * Drawn by the dashed background line and the rings of steps not yet reached.
     */
    private int disableColor;
    private final Lazy paintLine;
    private final Lazy paintProgress;
    private final Lazy paintSteps;
    private final Lazy paintActiveStep;
    private final Lazy paintCurrentStep;
    private float dotRadius;
    /**
     * Stroke width of the three dot paints and the extra gap cleared around each dot. Together
     * with dotRadius it also sets how far the first and last positions sit in from the view edges.
     */
    private float margin;
    private int maxProgress;
    private int maxStep;
    private int currentProgress;
    /**
     * Pixel length of the track, set in onSizeChanged: the view width less dotRadius plus margin
     * at each end.
     */
    private float stepSpacing;
    /**
     * The index is a progress value and the element is its x coordinate in pixels. After
     * onSizeChanged it holds maxProgress + 1 entries.
     */
    private List<Float> stepPositions;

    /**
     * Builds the 1 dp dashed paint in the disabled color that draws the full-length background
     * line.
     */
    final class LineFactory extends Lambda implements Function0 {
        final CustomDashedSeekBar seekBar;

        LineFactory(CustomDashedSeekBar seekBar) {
            super(0);
            this.seekBar = seekBar;
        }

        public final Paint create() {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            CustomDashedSeekBar customDashedSeekBar = this.seekBar;
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(customDashedSeekBar.getDisableColor());
            paint.setStrokeWidth(NumberFormatter.dpToPx(1));
            // The dash pattern is 10 px on, 10 px off, with phase
            // 0.
            paint.setPathEffect(new DashPathEffect(new float[]{10.0f, 10.0f}, 0.0f));
            return paint;
        }

        @Override
        public Object invoke() {
            return create();
        }
    }

    /**
     * Uses the same dashed stroke as the background line but in the active color, for the segment
     * up to currentProgress.
     */
    final class ProgressFactory extends Lambda implements Function0 {
        final CustomDashedSeekBar seekBar;

        ProgressFactory(CustomDashedSeekBar seekBar) {
            super(0);
            this.seekBar = seekBar;
        }

        public final Paint create() {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            CustomDashedSeekBar customDashedSeekBar = this.seekBar;
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(customDashedSeekBar.getActiveColor());
            paint.setStrokeWidth(NumberFormatter.dpToPx(1));
            paint.setPathEffect(new DashPathEffect(new float[]{10.0f, 10.0f}, 0.0f));
            return paint;
        }

        @Override
        public Object invoke() {
            return create();
        }
    }

    /**
     * Ring paint for steps not yet reached. margin is read when the paint is first requested, not
     * when the lazy is declared, so the value the constructor assigns later is the one used.
     */
    final class StepsFactory extends Lambda implements Function0 {
        final CustomDashedSeekBar seekBar;

        StepsFactory(CustomDashedSeekBar seekBar) {
            super(0);
            this.seekBar = seekBar;
        }

        public final Paint create() {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            CustomDashedSeekBar customDashedSeekBar = this.seekBar;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(customDashedSeekBar.margin);
            paint.setColor(customDashedSeekBar.getDisableColor());
            return paint;
        }

        @Override
        public Object invoke() {
            return create();
        }
    }

    /**
     * Ring paint in the active color for the one step whose progress exactly equals
     * currentProgress.
     */
    final class CurrentStepFactory extends Lambda implements Function0 {
        final CustomDashedSeekBar seekBar;

        CurrentStepFactory(CustomDashedSeekBar seekBar) {
            super(0);
            this.seekBar = seekBar;
        }

        public final Paint create() {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            CustomDashedSeekBar customDashedSeekBar = this.seekBar;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(customDashedSeekBar.margin);
            paint.setColor(customDashedSeekBar.getActiveColor());
            return paint;
        }

        @Override
        public Object invoke() {
            return create();
        }
    }

    /**
     * FILL_AND_STROKE makes the dots of steps already passed solid rather than rings.
     */
    final class ActiveStepFactory extends Lambda implements Function0 {
        final CustomDashedSeekBar seekBar;

        ActiveStepFactory(CustomDashedSeekBar seekBar) {
            super(0);
            this.seekBar = seekBar;
        }

        public final Paint create() {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            CustomDashedSeekBar customDashedSeekBar = this.seekBar;
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(customDashedSeekBar.getActiveColor());
            paint.setStrokeWidth(customDashedSeekBar.margin);
            return paint;
        }

        @Override
        public Object invoke() {
            return create();
        }
    }

    
    public CustomDashedSeekBar(Context context, AttributeSet attrs) {
        // Passing mask 4 makes the delegating constructor replace style with 0.
        this(context, attrs, 0, 4, null);
    }

    
    public CustomDashedSeekBar(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        Intrinsics.checkNotNullParameter(context, "context");
        this.activeColor = -16776961;
        this.disableColor = -1;
        // Each paint is created on first access through its getter, which happens after the
        // constructor has finished assigning margin and the colors.
        this.paintLine = LazyKt.lazy((Function0) new LineFactory(this));
        this.paintProgress = LazyKt.lazy((Function0) new ProgressFactory(this));
        this.paintSteps = LazyKt.lazy((Function0) new StepsFactory(this));
        this.paintCurrentStep = LazyKt.lazy((Function0) new CurrentStepFactory(this));
        this.paintActiveStep = LazyKt.lazy((Function0) new ActiveStepFactory(this));
        this.maxStep = 1;
        this.maxProgress = 100;
        this.dotRadius = NumberFormatter.dpToPx(4);
        this.margin = NumberFormatter.dpToPx(2);
        this.stepPositions = new ArrayList();
    }

    public CustomDashedSeekBar(Context context, AttributeSet attrs, int style, int mask, DefaultConstructorMarker marker) {
        // A set bit 2 in mask replaces attrs with null, and a set bit 4 replaces style with 0.
        // marker is not read.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : style);
    }

    public final int getActiveColor() {
        return this.activeColor;
    }

    /**
     * The paints keep the color they were created with, so each paint that uses the active color
     * is updated here. Calling a getter also creates that paint if it was not yet built.
     */
    public final void setActiveColor(int value) {
        this.activeColor = value;
        getPaintProgress().setColor(value);
        getPaintCurrentStep().setColor(value);
        getPaintActiveStep().setColor(value);
        invalidate();
    }

    public final int getDisableColor() {
        return this.disableColor;
    }

    public final void setDisableColor(int value) {
        this.disableColor = value;
        getPaintLine().setColor(value);
        getPaintSteps().setColor(value);
        invalidate();
    }

    public final int getMaxStep() {
        return this.maxStep;
    }

    /**
     * Only redraws. stepPositions is indexed by progress, not by step, so a new step count needs
     * no rebuild.
     */
    public final void setMaxStep(int value) {
        this.maxStep = value;
        invalidate();
    }

    public final int getMaxProgress() {
        return this.maxProgress;
    }

    /**
     * Rebuilds stepPositions for the new maxProgress at the current size, then redraws.
     */
    public final void setMaxProgress(int value) {
        this.maxProgress = value;
        // Before the first layout the width is 0. The framework's own later onSizeChanged call
        // then rebuilds the list at the real size.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }

    public final int getCurrentProgress() {
        return this.currentProgress;
    }

    public final void setCurrentProgress(int value) {
        this.currentProgress = value;
        invalidate();
    }

    /**
     * The first argument is multiplied by the progress per step, so it counts whole steps, and v
     * adds a fraction of one step. Example: maxProgress 100 and maxStep 5 give 25 per step.
     * Arguments 2 and 0.4 give (int)(50 + 10) = 60, which becomes currentProgress, and the
     * callback receives progressToStep(60) = 2. The callback may be null.
     */
    public final void dragToStep(int currentStepProgress, float v, Function1<? super Integer, Unit> onNewProgress) {
        float stepValue = ((float) this.maxProgress) / ((float) (this.maxStep - 1));
        int v2 = (int) ((((float) currentStepProgress) * stepValue) + (stepValue * v));
        setCurrentProgress(v2);
        invalidate();
        if (onNewProgress != null) {
            onNewProgress.invoke(Integer.valueOf(progressToStep(v2)));
        }
    }

    /**
     * Truncates rather than rounds, so a progress partway to the next step still reports the lower
     * step. With 25 per step, 74 gives (int) 2.96 = 2. The result is then clamped to the range 0
     * through maxStep - 1.
     */
    public final int progressToStep(int progress) {
        float stepValue = ((float) this.maxProgress) / ((float) (this.maxStep - 1));
        // A per-step value of zero or below returns step 0 before it would be used as a divisor.
        if (((double) stepValue) <= 0.0d) {
            return 0;
        }
        return RangesKt.coerceIn((int) (((float) progress) / stepValue), 0, this.maxStep - 1);
    }

    /**
     * Inverse of progressToStep: 100 / 4 * 3 gives 75.0 before MathKt.roundToInt. Step 0 returns early,
     * which also avoids 0 * Infinity = NaN when maxStep is 1.
     */
    public final int stepToProgress(int stepNumber) {
        if (stepNumber == 0) {
            return 0;
        }
        return MathKt.roundToInt((((float) this.maxProgress) / ((float) (this.maxStep - 1))) * ((float) stepNumber));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint;
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // This spacing is in progress units per step, not pixels. The dot for a step uses
        // stepPositions[MathKt.roundToInt(step * stepSpacing2)].
        float stepSpacing2 = ((float) this.maxProgress) / ((float) (this.maxStep - 1));
        int stepCount = this.maxStep;
        // Steps run from 0 to maxStep - 1. If maxStep is 0 or less, no dots are drawn but both
        // lines still are.
        if (stepCount > 0) {
            int step = 0;
            while (true) {
                int nextStep = step + 1;
                // Uses the same per-step formula as stepToProgress but leaves the value unrounded
                // until it is used to index stepPositions.
                float value = step == 0 ? 0.0f : ((float) step) * stepSpacing2;
                int stepProgress = stepToProgress(step);
                // Example: maxProgress 100, maxStep 5 and currentProgress 50 put the current-step
                // ring on step 2, solid dots on steps 0 and 1, and disabled rings on steps 3 and
                // 4. Equality must be exact, so a progress between steps, such as 60, shows no
                // current ring, only solid dots up to step 2.
                if (this.currentProgress == stepProgress) {
                    paint = getPaintCurrentStep();
                } else if (this.currentProgress > stepProgress) {
                    paint = getPaintActiveStep();
                } else {
                    paint = getPaintSteps();
                }
                canvas.drawCircle(this.stepPositions.get(MathKt.roundToInt(value)).floatValue(), ((float) getHeight()) / 2.0f, this.dotRadius, paint);
                // Clips out a square reaching dotRadius plus margin from the dot center. The clip
                // persists for the rest of this draw, so the lines drawn afterwards leave a gap
                // around every dot instead of crossing it. For this reason the dots must be drawn
                // before the lines.
                canvas.clipOutRect((this.stepPositions.get(MathKt.roundToInt(value)).floatValue() - this.dotRadius) - this.margin, ((((float) getHeight()) / 2.0f) - this.dotRadius) - this.margin, this.stepPositions.get(MathKt.roundToInt(value)).floatValue() + this.dotRadius + this.margin, (((float) getHeight()) / 2.0f) + this.dotRadius + this.margin);
                if (nextStep >= stepCount) {
                    break;
                }
                step = nextStep;
            }
        }
        // CollectionsKt.first throws on an empty list, so onSizeChanged must have filled
        // stepPositions before any draw.
        canvas.drawLine(CollectionsKt.first(this.stepPositions).floatValue(), ((float) getHeight()) / 2.0f, CollectionsKt.last(this.stepPositions).floatValue(), ((float) getHeight()) / 2.0f, getPaintLine());
        // currentProgress indexes stepPositions directly, so it must lie between 0 and
        // maxProgress.
        float value2 = this.stepPositions.get(this.currentProgress).floatValue();
        canvas.drawLine(CollectionsKt.first(this.stepPositions).floatValue(), ((float) getHeight()) / 2.0f, value2, ((float) getHeight()) / 2.0f, getPaintProgress());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Each end is inset by dotRadius plus margin so that the first and last dots, with their
        // cleared gaps, fit inside the view.
        float sumMargin = this.dotRadius + this.margin;
        this.stepSpacing = (float) (w - (2 * sumMargin));
        this.stepPositions.clear();
        int lastProgress = this.maxProgress;
        // A negative maxProgress leaves the list empty.
        if (lastProgress >= 0) {
            int progress = 0;
            while (true) {
                int nextProgress = progress + 1;
                // Example: width 220, an inset of 10 and maxProgress 100 give a track of 200 px
                // and positions 10, 12, and so on up to 210.
                this.stepPositions.add(Float.valueOf(sumMargin + ((((float) progress) * this.stepSpacing) / ((float) this.maxProgress))));
                if (progress == lastProgress) {
                    break;
                }
                progress = nextProgress;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // Returning false leaves every touch unhandled, so the event passes back up to the parent.
        // Progress moves only through calls made from outside.
        return false;
    }

    private final Paint getPaintLine() {
        return (Paint) this.paintLine.getValue();
    }

    private final Paint getPaintProgress() {
        return (Paint) this.paintProgress.getValue();
    }

    private final Paint getPaintSteps() {
        return (Paint) this.paintSteps.getValue();
    }

    private final Paint getPaintCurrentStep() {
        return (Paint) this.paintCurrentStep.getValue();
    }

    private final Paint getPaintActiveStep() {
        return (Paint) this.paintActiveStep.getValue();
    }
}
