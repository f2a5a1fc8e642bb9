/*
 * Implements ColorPalette by deferring every value to a Kotlin Lazy built in the constructor, so
 * no colour is computed until its getter is first called, and each value is cached after that.
 * Most entries wrap shared singleton suppliers that return the constant -65536. Table header text,
 * both tab text colours, neutral and the palette list instead read resources through the Context
 * given to the constructor.
 */
package com.lorrerel.utils.palette;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class ResourceColorPalette implements ColorPalette {
    /**
     * Each Lazy holds a boxed Integer, except paletteLazy, which holds a List of Integer.
     */
    private final Lazy accentColorLazy;
    private final Lazy backgroundColorLazy;
    private final Lazy borderColorLazy;
    private final Lazy dividerColorLazy;
    private final Lazy errorColorLazy;
    private final Lazy foregroundColorLazy;
    private final Lazy gainColorLazy;
    private final Lazy hintColorLazy;
    private final Lazy infoColorLazy;
    private final Lazy lossColorLazy;
    private final Lazy linkColorLazy;
    private final Lazy labelColorLazy;
    private final Lazy tableHeaderTextColorLazy;
    private final Lazy mutedColorLazy;
    private final Lazy overlayColorLazy;
    private final Lazy pressedColorLazy;
    private final Lazy primaryColorLazy;
    private final Lazy tabTextEnableColorLazy;
    private final Lazy tabTextDisableColorLazy;
    private final Lazy tintColorLazy;
    private final Lazy neutralColorLazy;
    private final Lazy paletteLazy;

    /**
     * The five resource-reading suppliers capture this Context and use it only at their first
     * access, possibly long after construction, so at that point it must still resolve resources.
     */
    public ResourceColorPalette(Context context) {
        // The one-argument LazyKt.lazy initializes under a lock, so concurrent first calls still
        // compute once. The assignment order differs from the field order, but that is harmless
        // because nothing is evaluated here.
        this.accentColorLazy = LazyKt.lazy((Function0) AccentColorSupplier.INSTANCE);
        this.borderColorLazy = LazyKt.lazy((Function0) BorderColorSupplier.INSTANCE);
        this.dividerColorLazy = LazyKt.lazy((Function0) DividerColorSupplier.INSTANCE);
        this.backgroundColorLazy = LazyKt.lazy((Function0) BackgroundColorSupplier.INSTANCE);
        this.errorColorLazy = LazyKt.lazy((Function0) ErrorColorSupplier.INSTANCE);
        this.foregroundColorLazy = LazyKt.lazy((Function0) ForegroundColorSupplier.INSTANCE);
        this.gainColorLazy = LazyKt.lazy((Function0) GainColorSupplier.INSTANCE);
        this.hintColorLazy = LazyKt.lazy((Function0) HintColorSupplier.INSTANCE);
        this.infoColorLazy = LazyKt.lazy((Function0) InfoColorSupplier.INSTANCE);
        this.lossColorLazy = LazyKt.lazy((Function0) LossColorSupplier.INSTANCE);
        this.linkColorLazy = LazyKt.lazy((Function0) LinkColorSupplier.INSTANCE);
        this.labelColorLazy = LazyKt.lazy((Function0) LabelColorSupplier.INSTANCE);
        // A new supplier is created per palette because it holds this Context, while the constant
        // suppliers are reused through their INSTANCE fields.
        this.tableHeaderTextColorLazy = LazyKt.lazy((Function0) new TableHeaderTextColorSupplier(context));
        this.mutedColorLazy = LazyKt.lazy((Function0) MutedColorSupplier.INSTANCE);
        this.overlayColorLazy = LazyKt.lazy((Function0) OverlayColorSupplier.INSTANCE);
        this.pressedColorLazy = LazyKt.lazy((Function0) PressedColorSupplier.INSTANCE);
        this.primaryColorLazy = LazyKt.lazy((Function0) PrimaryColorSupplier.INSTANCE);
        this.tabTextEnableColorLazy = LazyKt.lazy((Function0) new TabTextEnableColorSupplier(context));
        this.tabTextDisableColorLazy = LazyKt.lazy((Function0) new TabTextDisableColorSupplier(context));
        this.tintColorLazy = LazyKt.lazy((Function0) TintColorSupplier.INSTANCE);
        // LazyThreadSafetyMode.NONE skips locking, and Kotlin leaves a racing first access
        // undefined, so these two lazies are meant to be first read from a single thread.
        this.neutralColorLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, (Function0) new NeutralColorSupplier(context));
        this.paletteLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, (Function0) new PaletteSupplier(context));
    }

    @Override
    public int getAccentColor() {
        // getValue runs the supplier on the first call and returns the cached Integer afterwards;
        // the Number cast unboxes it.
        return ((Number) this.accentColorLazy.getValue()).intValue();
    }

    @Override
    public int getBackgroundColor() {
        return ((Number) this.backgroundColorLazy.getValue()).intValue();
    }

    @Override
    public int getBorderColor() {
        return ((Number) this.borderColorLazy.getValue()).intValue();
    }

    @Override
    public int getDividerColor() {
        return ((Number) this.dividerColorLazy.getValue()).intValue();
    }

    @Override
    public int getErrorColor() {
        return ((Number) this.errorColorLazy.getValue()).intValue();
    }

    @Override
    public int getForegroundColor() {
        return ((Number) this.foregroundColorLazy.getValue()).intValue();
    }

    @Override
    public int getGainColor() {
        return ((Number) this.gainColorLazy.getValue()).intValue();
    }

    @Override
    public int getHintColor() {
        return ((Number) this.hintColorLazy.getValue()).intValue();
    }

    @Override
    public int getInfoColor() {
        return ((Number) this.infoColorLazy.getValue()).intValue();
    }

    @Override
    public int getLossColor() {
        return ((Number) this.lossColorLazy.getValue()).intValue();
    }

    @Override
    public int getLinkColor() {
        return ((Number) this.linkColorLazy.getValue()).intValue();
    }

    @Override
    public int getLabelColor() {
        return ((Number) this.labelColorLazy.getValue()).intValue();
    }

    @Override
    public int getTableHeaderTextColor() {
        // The first call resolves the resource through the stored Context. If the supplier throws,
        // nothing is cached, so a later call runs it again.
        return ((Number) this.tableHeaderTextColorLazy.getValue()).intValue();
    }

    @Override
    public int getMutedColor() {
        return ((Number) this.mutedColorLazy.getValue()).intValue();
    }

    @Override
    public int getOverlayColor() {
        return ((Number) this.overlayColorLazy.getValue()).intValue();
    }

    @Override
    public int getPressedColor() {
        return ((Number) this.pressedColorLazy.getValue()).intValue();
    }

    @Override
    public int getPrimaryColor() {
        return ((Number) this.primaryColorLazy.getValue()).intValue();
    }

    @Override
    public int getTabTextEnableColor() {
        return ((Number) this.tabTextEnableColorLazy.getValue()).intValue();
    }

    @Override
    public int getTabTextDisableColor() {
        return ((Number) this.tabTextDisableColorLazy.getValue()).intValue();
    }

    @Override
    public int getTintColor() {
        return ((Number) this.tintColorLazy.getValue()).intValue();
    }

    @Override
    public int getNeutralColor() {
        return ((Number) this.neutralColorLazy.getValue()).intValue();
    }

    @Override
    public List<Integer> getPalette() {
        // The list is returned without a copy, so every caller gets the same cached object.
        return (List) this.paletteLazy.getValue();
    }
}
