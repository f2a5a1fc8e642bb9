package com.lorrerel.utils.palette;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

import java.util.List;

/**
 * Every color is resolved on first read and then cached for the life of this object. Later theme
 * or configuration changes are not picked up unless a new instance is built.
 */
public final class ResourceColorPalette implements ColorPalette {
    private final Lazy accentColor$delegate;
    private final Lazy backgroundColor$delegate;
    private final Lazy borderColor$delegate;
    private final Lazy dividerColor$delegate;
    private final Lazy errorColor$delegate;
    private final Lazy foregroundColor$delegate;
    private final Lazy gainColor$delegate;
    private final Lazy hintColor$delegate;
    private final Lazy infoColor$delegate;
    private final Lazy lossColor$delegate;
    private final Lazy linkColor$delegate;
    private final Lazy labelColor$delegate;
    private final Lazy tableHeaderTextColor$delegate;
    private final Lazy mutedColor$delegate;
    private final Lazy overlayColor$delegate;
    private final Lazy pressedColor$delegate;
    private final Lazy primaryColor$delegate;
    private final Lazy tabTextEnableColor$delegate;
    private final Lazy tabTextDisableColor$delegate;
    private final Lazy tintColor$delegate;
    private final Lazy neutralColor$delegate;
    private final Lazy palette$delegate;

    /**
     * The context is held by the context-bound suppliers and read only when one of their values is
     * first requested. A bad context therefore fails at that first getter call, not here.
     */
    public ResourceColorPalette(Context context) {
        // The default LazyKt.lazy mode synchronizes the first computation, so concurrent first
        // reads compute the value once.
        this.accentColor$delegate = LazyKt.lazy((Function0) AccentColorSupplier.INSTANCE);
        this.borderColor$delegate = LazyKt.lazy((Function0) BorderColorSupplier.INSTANCE);
        this.dividerColor$delegate = LazyKt.lazy((Function0) DividerColorSupplier.INSTANCE);
        this.backgroundColor$delegate = LazyKt.lazy((Function0) BackgroundColorSupplier.INSTANCE);
        this.errorColor$delegate = LazyKt.lazy((Function0) ErrorColorSupplier.INSTANCE);
        this.foregroundColor$delegate = LazyKt.lazy((Function0) ForegroundColorSupplier.INSTANCE);
        this.gainColor$delegate = LazyKt.lazy((Function0) GainColorSupplier.INSTANCE);
        this.hintColor$delegate = LazyKt.lazy((Function0) HintColorSupplier.INSTANCE);
        this.infoColor$delegate = LazyKt.lazy((Function0) InfoColorSupplier.INSTANCE);
        this.lossColor$delegate = LazyKt.lazy((Function0) LossColorSupplier.INSTANCE);
        this.linkColor$delegate = LazyKt.lazy((Function0) LinkColorSupplier.INSTANCE);
        this.labelColor$delegate = LazyKt.lazy((Function0) LabelColorSupplier.INSTANCE);
        // This supplier reads a color resource through the context. It is a fresh instance, not a
        // shared singleton, because it must hold that context.
        this.tableHeaderTextColor$delegate = LazyKt.lazy((Function0) new TableHeaderTextColorSupplier(context));
        this.mutedColor$delegate = LazyKt.lazy((Function0) MutedColorSupplier.INSTANCE);
        this.overlayColor$delegate = LazyKt.lazy((Function0) OverlayColorSupplier.INSTANCE);
        this.pressedColor$delegate = LazyKt.lazy((Function0) PressedColorSupplier.INSTANCE);
        this.primaryColor$delegate = LazyKt.lazy((Function0) PrimaryColorSupplier.INSTANCE);
        this.tabTextEnableColor$delegate = LazyKt.lazy((Function0) new TabTextEnableColorSupplier(context));
        this.tabTextDisableColor$delegate = LazyKt.lazy((Function0) new TabTextDisableColorSupplier(context));
        this.tintColor$delegate = LazyKt.lazy((Function0) TintColorSupplier.INSTANCE);
        // LazyThreadSafetyMode.NONE puts no lock around the first read. Unlike the delegates
        // above, concurrent first calls from several threads are not coordinated.
        this.neutralColor$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, (Function0) new NeutralColorSupplier(context));
        // This also uses NONE. The list is parsed from a string-array resource on the first
        // getPalette call and then reused.
        this.palette$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, (Function0) new PaletteSupplier(context));
    }

    @Override
    public int getAccentColor() {
        // The delegate yields the boxed Integer from the supplier; the cast to Number unboxes it
        // to an int.
        return ((Number) this.accentColor$delegate.getValue()).intValue();
    }

    @Override
    public int getBackgroundColor() {
        return ((Number) this.backgroundColor$delegate.getValue()).intValue();
    }

    @Override
    public int getBorderColor() {
        return ((Number) this.borderColor$delegate.getValue()).intValue();
    }

    @Override
    public int getDividerColor() {
        return ((Number) this.dividerColor$delegate.getValue()).intValue();
    }

    @Override
    public int getErrorColor() {
        return ((Number) this.errorColor$delegate.getValue()).intValue();
    }

    @Override
    public int getForegroundColor() {
        return ((Number) this.foregroundColor$delegate.getValue()).intValue();
    }

    @Override
    public int getGainColor() {
        return ((Number) this.gainColor$delegate.getValue()).intValue();
    }

    @Override
    public int getHintColor() {
        return ((Number) this.hintColor$delegate.getValue()).intValue();
    }

    @Override
    public int getInfoColor() {
        return ((Number) this.infoColor$delegate.getValue()).intValue();
    }

    @Override
    public int getLossColor() {
        return ((Number) this.lossColor$delegate.getValue()).intValue();
    }

    @Override
    public int getLinkColor() {
        return ((Number) this.linkColor$delegate.getValue()).intValue();
    }

    @Override
    public int getLabelColor() {
        return ((Number) this.labelColor$delegate.getValue()).intValue();
    }

    @Override
    public int getTableHeaderTextColor() {
        return ((Number) this.tableHeaderTextColor$delegate.getValue()).intValue();
    }

    @Override
    public int getMutedColor() {
        return ((Number) this.mutedColor$delegate.getValue()).intValue();
    }

    @Override
    public int getOverlayColor() {
        return ((Number) this.overlayColor$delegate.getValue()).intValue();
    }

    @Override
    public int getPressedColor() {
        return ((Number) this.pressedColor$delegate.getValue()).intValue();
    }

    @Override
    public int getPrimaryColor() {
        return ((Number) this.primaryColor$delegate.getValue()).intValue();
    }

    @Override
    public int getTabTextEnableColor() {
        return ((Number) this.tabTextEnableColor$delegate.getValue()).intValue();
    }

    @Override
    public int getTabTextDisableColor() {
        return ((Number) this.tabTextDisableColor$delegate.getValue()).intValue();
    }

    @Override
    public int getTintColor() {
        return ((Number) this.tintColor$delegate.getValue()).intValue();
    }

    @Override
    public int getNeutralColor() {
        return ((Number) this.neutralColor$delegate.getValue()).intValue();
    }

    @Override
    public List<Integer> getPalette() {
        // Returns the cached list, so repeated calls share one instance and parse the resource
        // only once.
        return (List) this.palette$delegate.getValue();
    }
}
