/*
 * Implements the heatmap palette by backing each color with a Lazy that runs one of the singleton
 * color functions the first time it is read and then caches the int. Getters unbox the cached
 * Number; colorFor defers to the interface's shared implementation, which calls back into these
 * getters to pick a shade. No color string is parsed until its getter is first called.
 */
package com.lorrerel.view.main.heatmap.treemap.colors;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class DefaultHeatmapColors implements HeatmapColors {
    /**
     * One delegate per palette entry; each holds a boxed Integer once initialized.
     */
    private final Lazy accentBright$delegate;
    private final Lazy backgroundBlue$delegate;
    private final Lazy backgroundDark$delegate;
    private final Lazy borderColor$delegate;
    private final Lazy borderDark$delegate;
    private final Lazy negativeLight$delegate;
    private final Lazy negativeMid$delegate;
    private final Lazy negativeStrong$delegate;
    private final Lazy neutral$delegate;
    private final Lazy overlayFaint$delegate;
    private final Lazy overlayStrong$delegate;
    private final Lazy positiveLight$delegate;
    private final Lazy positiveStrong$delegate;
    private final Lazy textInverse$delegate;
    private final Lazy textPrimary$delegate;
    private final Lazy textSecondary$delegate;

    public DefaultHeatmapColors() {
        // LazyThreadSafetyMode.NONE takes no lock, so these getters are meant for one thread;
        // concurrent first access is not guarded in this mode.
        this.backgroundDark$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, BackgroundDarkColor.INSTANCE);
        this.textPrimary$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, TextPrimaryColor.INSTANCE);
        this.backgroundBlue$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, BackgroundBlueColor.INSTANCE);
        this.textSecondary$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, TextSecondaryColor.INSTANCE);
        this.textInverse$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, TextInverseColor.INSTANCE);
        this.borderDark$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, BorderDarkColor.INSTANCE);
        this.accentBright$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, AccentBrightColor.INSTANCE);
        this.positiveStrong$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, PositiveStrongColor.INSTANCE);
        this.positiveLight$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, PositiveLightColor.INSTANCE);
        this.neutral$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, NeutralColor.INSTANCE);
        this.negativeLight$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, NegativeLightColor.INSTANCE);
        this.negativeMid$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, NegativeMidColor.INSTANCE);
        this.negativeStrong$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, NegativeStrongColor.INSTANCE);
        this.overlayFaint$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, OverlayFaintColor.INSTANCE);
        this.borderColor$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, BorderColor.INSTANCE);
        this.overlayStrong$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, OverlayStrongColor.INSTANCE);
    }

    /**
     * Reads through the delegate: the first call parses and stores the color, later calls return
     * the stored value.
     */
    @Override
    public int backgroundDark() {
        return ((Number) this.backgroundDark$delegate.getValue()).intValue();
    }

    /**
     * A null or NaN change, or one smaller in magnitude than step, gives neutral; otherwise
     * multiples of step choose the shade, e.g. step 0.5 and change -1.2 gives negativeMid.
     */
    @Override
    public int colorFor(Double change, double step) {
        return HeatmapColors.DefaultImpls.colorFor(this, change, step);
    }

    /**
     * Backs the interface's primary text role.
     */
    @Override
    public int textPrimary() {
        return ((Number) this.textPrimary$delegate.getValue()).intValue();
    }

    /**
     * Backs the interface's industry color role.
     */
    @Override
    public int backgroundBlue() {
        return ((Number) this.backgroundBlue$delegate.getValue()).intValue();
    }

    @Override
    public int textSecondary() {
        return ((Number) this.textSecondary$delegate.getValue()).intValue();
    }

    /**
     * Backs the interface's sector text role.
     */
    @Override
    public int textInverse() {
        return ((Number) this.textInverse$delegate.getValue()).intValue();
    }

    @Override
    public int accentBright() {
        return ((Number) this.accentBright$delegate.getValue()).intValue();
    }

    /**
     * Positive shades run positiveLight, positiveStrong, then accentBright as the change grows.
     */
    @Override
    public int positiveStrong() {
        return ((Number) this.positiveStrong$delegate.getValue()).intValue();
    }

    @Override
    public int positiveLight() {
        return ((Number) this.positiveLight$delegate.getValue()).intValue();
    }

    /**
     * Returned by colorFor for null, NaN and sub-step changes.
     */
    @Override
    public int neutral() {
        return ((Number) this.neutral$delegate.getValue()).intValue();
    }

    /**
     * Negative shades deepen from negativeLight through negativeMid to negativeStrong; any change
     * not above zero that reaches one step lands in this family.
     */
    @Override
    public int negativeLight() {
        return ((Number) this.negativeLight$delegate.getValue()).intValue();
    }

    @Override
    public int negativeMid() {
        return ((Number) this.negativeMid$delegate.getValue()).intValue();
    }

    @Override
    public int negativeStrong() {
        return ((Number) this.negativeStrong$delegate.getValue()).intValue();
    }

    /**
     * Also what the interface's background role returns, the color showing between tiles.
     */
    @Override
    public int borderColor() {
        return ((Number) this.borderColor$delegate.getValue()).intValue();
    }
}
