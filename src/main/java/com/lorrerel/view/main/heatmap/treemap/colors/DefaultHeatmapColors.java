package com.lorrerel.view.main.heatmap.treemap.colors;

import c.h_2;
import c.i_2;
import c.l_2;

/**
 * Each accessor unboxes the Number its delegate yields from a resolver singleton. backgroundDark
 * and backgroundBlue resolve from the same literal, as do borderColor and the borderDark resolver,
 * so changing one does not change the other.
 */
public final class DefaultHeatmapColors implements HeatmapColors {
    private final h_2 accentBright$delegate;
    private final h_2 backgroundBlue$delegate;
    private final h_2 backgroundDark$delegate;
    private final h_2 borderColor$delegate;
    private final h_2 borderDark$delegate;
    private final h_2 negativeLight$delegate;
    private final h_2 negativeMid$delegate;
    private final h_2 negativeStrong$delegate;
    private final h_2 neutral$delegate;
    private final h_2 overlayFaint$delegate;
    private final h_2 overlayStrong$delegate;
    private final h_2 positiveLight$delegate;
    private final h_2 positiveStrong$delegate;
    private final h_2 textInverse$delegate;
    private final h_2 textPrimary$delegate;
    private final h_2 textSecondary$delegate;

    public DefaultHeatmapColors() {
        // Every resolver is a package-private singleton, so all instances of this class share the
        // same resolver objects.
        this.backgroundDark$delegate = i_2.a(l_2.NONE, BackgroundDarkColor.INSTANCE);
        this.textPrimary$delegate = i_2.a(l_2.NONE, TextPrimaryColor.INSTANCE);
        this.backgroundBlue$delegate = i_2.a(l_2.NONE, BackgroundBlueColor.INSTANCE);
        this.textSecondary$delegate = i_2.a(l_2.NONE, TextSecondaryColor.INSTANCE);
        this.textInverse$delegate = i_2.a(l_2.NONE, TextInverseColor.INSTANCE);
        this.borderDark$delegate = i_2.a(l_2.NONE, BorderDarkColor.INSTANCE);
        this.accentBright$delegate = i_2.a(l_2.NONE, AccentBrightColor.INSTANCE);
        this.positiveStrong$delegate = i_2.a(l_2.NONE, PositiveStrongColor.INSTANCE);
        this.positiveLight$delegate = i_2.a(l_2.NONE, PositiveLightColor.INSTANCE);
        this.neutral$delegate = i_2.a(l_2.NONE, NeutralColor.INSTANCE);
        this.negativeLight$delegate = i_2.a(l_2.NONE, NegativeLightColor.INSTANCE);
        this.negativeMid$delegate = i_2.a(l_2.NONE, NegativeMidColor.INSTANCE);
        this.negativeStrong$delegate = i_2.a(l_2.NONE, NegativeStrongColor.INSTANCE);
        this.overlayFaint$delegate = i_2.a(l_2.NONE, OverlayFaintColor.INSTANCE);
        this.borderColor$delegate = i_2.a(l_2.NONE, BorderColor.INSTANCE);
        this.overlayStrong$delegate = i_2.a(l_2.NONE, OverlayStrongColor.INSTANCE);
    }

    @Override
    public int backgroundDark() {
        return ((Number) this.backgroundDark$delegate.a()).intValue();
    }

    @Override
    public int colorFor(Double d, double d2) {
        // Uses the shared default, which reads neutral and the positive and negative shades back
        // through this object's accessors, so overriding one of them changes colorFor too.
        return HeatmapColors.DefaultImpls.colorFor(this, d, d2);
    }

    @Override
    public int textPrimary() {
        return ((Number) this.textPrimary$delegate.a()).intValue();
    }

    @Override
    public int backgroundBlue() {
        return ((Number) this.backgroundBlue$delegate.a()).intValue();
    }

    @Override
    public int textSecondary() {
        return ((Number) this.textSecondary$delegate.a()).intValue();
    }

    @Override
    public int textInverse() {
        return ((Number) this.textInverse$delegate.a()).intValue();
    }

    @Override
    public int accentBright() {
        return ((Number) this.accentBright$delegate.a()).intValue();
    }

    @Override
    public int positiveStrong() {
        return ((Number) this.positiveStrong$delegate.a()).intValue();
    }

    @Override
    public int positiveLight() {
        return ((Number) this.positiveLight$delegate.a()).intValue();
    }

    @Override
    public int neutral() {
        return ((Number) this.neutral$delegate.a()).intValue();
    }

    @Override
    public int negativeLight() {
        return ((Number) this.negativeLight$delegate.a()).intValue();
    }

    @Override
    public int negativeMid() {
        return ((Number) this.negativeMid$delegate.a()).intValue();
    }

    @Override
    public int negativeStrong() {
        return ((Number) this.negativeStrong$delegate.a()).intValue();
    }

    @Override
    public int borderColor() {
        return ((Number) this.borderColor$delegate.a()).intValue();
    }
}
