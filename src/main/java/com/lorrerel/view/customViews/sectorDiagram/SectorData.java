/*
 * Describes one sector: a percentage supplied through a value provider, a start angle in degrees,
 * a color and an enabled flag. The public constructor runs its init callback after the private one
 * has set the defaults, so the callback sees the defaults and can override any of them. The sweep
 * is recomputed from the provider on every call, so a changing value resizes the sector without
 * rebuilding it.
 */
package com.lorrerel.view.customViews.sectorDiagram;

import androidx.core.graphics.ColorUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SectorData {
    private boolean enabled;
    private int color;
    private Function0<Double> valueProvider;
    private Function0<Unit> onSelect;
    private float angle;

    private SectorData() {
        this.enabled = true;
        this.color = -16711681;
        this.valueProvider = (Function0) ZeroValue.instance;
        this.onSelect = (Function0) EmptyAction.instance;
        // The default start of 270 is the same angle that SectorDiagram.resetSelection rotates the
        // last sector back to.
        this.angle = 270.0f;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public SectorData(Function1<? super SectorData, Unit> init) {
        this();
        Intrinsics.checkNotNullParameter(init, "init");
        init.invoke(this);
    }

    public final SectorData setColor(int color) {
        this.color = color;
        return this;
    }

    public final SectorData setValueProvider(Function0<Double> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        this.valueProvider = init;
        return this;
    }

    public final int getDisplayColor() {
        // A disabled sector keeps its hue but gets alpha 50 out of 255, which is how unselected
        // sectors appear faded.
        return this.enabled ? this.color : ColorUtils.setAlphaComponent(this.color, 50);
    }

    public final Function0<Double> getValueProvider() {
        return this.valueProvider;
    }

    public final float getSweep() {
        // Treats the provided value as a percent of a full turn: 25 gives 25 * 360 / 100 = 90
        // degrees, and values above 100 give more than 360.
        return (((float) this.valueProvider.invoke().doubleValue()) * 360.0f) / 100.0f;
    }

    public final float getAngle() {
        return this.angle;
    }

    public final void setAngle(float value) {
        // Inputs above -360 land in [0, 360): -30 becomes 330 and 400 becomes 40. Java's % keeps
        // the sign, so -400 becomes -40 % 360 = -40.
        this.angle = (value < 0.0f ? value + 360 : value) % 360;
    }

    // Default value provider: zero percent.
    static final class ZeroValue extends Lambda<Double> implements Function0<Double> {
        public static final ZeroValue instance = new ZeroValue();

        public final Double compute() {
            return Double.valueOf(0.0d);
        }

        @Override
        public Double invoke() {
            return compute();
        }

        ZeroValue() {
            super(0);
        }
    }

    /**
     * Stands in as the onSelect callback until it is replaced; invoking it does nothing and
     * returns Unit.
     */
    static final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {
        public static final EmptyAction instance = new EmptyAction();

        public final void perform() {
        }

        @Override
        public Unit invoke() {
            perform();
            return Unit.INSTANCE;
        }

        EmptyAction() {
            super(0);
        }
    }
}
