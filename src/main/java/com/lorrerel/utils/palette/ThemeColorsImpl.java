/*
 * Implements ColorPalette by giving every entry its own Lazy delegate, each created in the
 * constructor around a Function0 from this package that reads one resource through the supplied
 * Context. Construction reads no resources: a getter's first call runs its function, and later
 * calls return the cached value. Because values are cached per instance, a later theme or
 * configuration change on the context is not picked up by an existing ThemeColorsImpl. The
 * delegates use LazyThreadSafetyMode.NONE, which does no locking, so concurrent first access from
 * several threads is not supported.
 */
package com.lorrerel.utils.palette;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Palette read from Android color resources. Each value comes from its own function object
 * (BackgroundThemeColor and its siblings), held in a Lazy delegate.
 */
public final class ThemeColorsImpl implements ColorPalette {

    /**
     * Each int entry's Lazy holds a boxed Integer once evaluated; pieDiagramPaletteLazy alone
     * holds a List of Integer.
     */
    private final Lazy investingColor20Lazy;

    private final Lazy investingColor20SecondaryLazy;

    private final Lazy investingColor20TertiaryLazy;

    private final Lazy investingColor20QuaternaryLazy;

    private final Lazy navigationBarBackgroundLazy;

    private final Lazy navigationBarTextIconLazy;

    private final Lazy backgroundColorLazy;

    private final Lazy tabBarBackgroundLazy;

    private final Lazy tabBarTextLazy;

    private final Lazy tabBarTextActiveLazy;

    private final Lazy panelTabLazy;

    private final Lazy panelActiveTabLazy;

    private final Lazy panelColumnNameLazy;

    private final Lazy watchlistColumnNameLazy;

    private final Lazy thematicListTextLazy;

    private final Lazy thematicListDescriptionLazy;

    private final Lazy thematicListMoreLazy;

    private final Lazy filterActiveTextLazy;

    private final Lazy filterTextLazy;

    private final Lazy panelViewMoreButtonLazy;

    private final Lazy settingsBlockNameLazy;

    /**
     * Evaluated once, so parsing the string array into colors happens on the first
     * getPieDiagramPalette call only.
     */
    private final Lazy pieDiagramPaletteLazy;

    /**
     * Stores only unevaluated delegates; a missing color resource therefore surfaces as an
     * exception from the first getter that needs it, not from this constructor.
     */
    public ThemeColorsImpl(final Context context) {
        // Kotlin parameter check: a null context throws at once instead of failing later inside a
        // getter's lookup.
        Intrinsics.checkNotNullParameter(context, "context");

        // NONE skips synchronization; the delegate's state is unguarded, so first reads must not
        // race across threads.
        this.investingColor20Lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new InvestingColor20ThemeColor(context));

        this.investingColor20SecondaryLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new InvestingColor20SecondaryThemeColor(context));

        this.investingColor20TertiaryLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new InvestingColor20TertiaryThemeColor(context));

        this.investingColor20QuaternaryLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new InvestingColor20QuaternaryThemeColor(context));

        this.navigationBarBackgroundLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new NavigationBarBackgroundThemeColor(context));

        this.navigationBarTextIconLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new NavigationBarTextIconThemeColor(context));

        this.backgroundColorLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BackgroundThemeColor(context));

        this.tabBarBackgroundLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new TabBarBackgroundThemeColor(context));

        this.tabBarTextLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new TabBarTextThemeColor(context));

        this.tabBarTextActiveLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new TabBarTextActiveThemeColor(context));

        this.panelTabLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PanelTabThemeColor(context));

        this.panelActiveTabLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PanelActiveTabThemeColor(context));

        this.panelColumnNameLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PanelColumnNameThemeColor(context));

        this.watchlistColumnNameLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new WatchlistColumnNameThemeColor(context));

        this.thematicListTextLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ThematicListTextThemeColor(context));

        this.thematicListDescriptionLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ThematicListDescriptionThemeColor(context));

        this.thematicListMoreLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ThematicListMoreThemeColor(context));

        this.filterActiveTextLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FilterActiveTextThemeColor(context));

        this.filterTextLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FilterTextThemeColor(context));

        this.panelViewMoreButtonLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PanelViewMoreButtonThemeColor(context));

        this.settingsBlockNameLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SettingsBlockNameThemeColor(context));

        this.pieDiagramPaletteLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PieDiagramThemePalette(context));
    }

    @Override
    public int getInvestingColor20() {
        // Every int getter has this shape: the first call runs the function and caches the boxed
        // color, later calls unbox the cached value; the Number cast holds because each function
        // returns Integer.
        return ((Number) this.investingColor20Lazy.getValue()).intValue();
    }

    @Override
    public int getInvestingColor20Quaternary() {
        return ((Number) this.investingColor20QuaternaryLazy.getValue()).intValue();
    }

    @Override
    public int getInvestingColor20Secondary() {
        return ((Number) this.investingColor20SecondaryLazy.getValue()).intValue();
    }

    @Override
    public int getInvestingColor20Tertiary() {
        return ((Number) this.investingColor20TertiaryLazy.getValue()).intValue();
    }

    @Override
    public int getNavigationBarBackground() {
        return ((Number) this.navigationBarBackgroundLazy.getValue()).intValue();
    }

    @Override
    public int getNavigationBarTextIcon() {
        return ((Number) this.navigationBarTextIconLazy.getValue()).intValue();
    }

    @Override
    public int getBackgroundColor() {
        // Backed by BackgroundThemeColor, which reads R.color.background.
        return ((Number) this.backgroundColorLazy.getValue()).intValue();
    }

    @Override
    public int getTabBarBackground() {
        return ((Number) this.tabBarBackgroundLazy.getValue()).intValue();
    }

    @Override
    public int getTabBarText() {
        return ((Number) this.tabBarTextLazy.getValue()).intValue();
    }

    @Override
    public int getTabBarTextActive() {
        return ((Number) this.tabBarTextActiveLazy.getValue()).intValue();
    }

    @Override
    public int getPanelTab() {
        return ((Number) this.panelTabLazy.getValue()).intValue();
    }

    @Override
    public int getPanelActiveTab() {
        return ((Number) this.panelActiveTabLazy.getValue()).intValue();
    }

    @Override
    public int getPanelColumnName() {
        return ((Number) this.panelColumnNameLazy.getValue()).intValue();
    }

    @Override
    public int getWatchlistColumnName() {
        // Backed by WatchlistColumnNameThemeColor, which reads R.color.watchlistColumnName.
        return ((Number) this.watchlistColumnNameLazy.getValue()).intValue();
    }

    @Override
    public int getThematicListText() {
        return ((Number) this.thematicListTextLazy.getValue()).intValue();
    }

    @Override
    public int getThematicListDescription() {
        return ((Number) this.thematicListDescriptionLazy.getValue()).intValue();
    }

    @Override
    public int getThematicListMore() {
        return ((Number) this.thematicListMoreLazy.getValue()).intValue();
    }

    @Override
    public int getFilterActiveText() {
        return ((Number) this.filterActiveTextLazy.getValue()).intValue();
    }

    @Override
    public int getFilterText() {
        return ((Number) this.filterTextLazy.getValue()).intValue();
    }

    @Override
    public int getPanelViewMoreButton() {
        return ((Number) this.panelViewMoreButtonLazy.getValue()).intValue();
    }

    @Override
    public int getSettingsBlockName() {
        return ((Number) this.settingsBlockNameLazy.getValue()).intValue();
    }

    /**
     * Every call returns the same mutable ArrayList instance held by the Lazy, so a change one
     * caller makes to it is seen by all later callers.
     */
    @Override
    public List<Integer> getPieDiagramPalette() {
        // Unchecked raw cast. It holds only because PieDiagramThemePalette builds a
        // list of Integer.
        return (List) this.pieDiagramPaletteLazy.getValue();
    }
}
