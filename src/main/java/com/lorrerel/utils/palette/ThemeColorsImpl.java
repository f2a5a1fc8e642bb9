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

    private final Lazy investingColor20$delegate;

    private final Lazy investingColor20Secondary$delegate;

    private final Lazy investingColor20Tertiary$delegate;

    private final Lazy investingColor20Quaternary$delegate;

    private final Lazy navigationBarBackground$delegate;

    private final Lazy navigationBarTextIcon$delegate;

    private final Lazy backgroundColor$delegate;

    private final Lazy tabBarBackground$delegate;

    private final Lazy tabBarText$delegate;

    private final Lazy tabBarTextActive$delegate;

    private final Lazy panelTab$delegate;

    private final Lazy panelActiveTab$delegate;

    private final Lazy panelColumnName$delegate;

    private final Lazy watchlistColumnName$delegate;

    private final Lazy thematicListText$delegate;

    private final Lazy thematicListDescription$delegate;

    private final Lazy thematicListMore$delegate;

    private final Lazy filterActiveText$delegate;

    private final Lazy filterText$delegate;

    private final Lazy panelViewMoreButton$delegate;

    private final Lazy settingsBlockName$delegate;

    private final Lazy pieDiagramPalette$delegate;

    /**
     * No resource is read here, because each function object only stores the context. That context
     * stays referenced by all 22 of them, so its resources and theme apply to every later read.
     */
    public ThemeColorsImpl(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Every delegate is built with LazyThreadSafetyMode.NONE. Nothing is evaluated during
        // construction, so the order of these assignments does not matter.
        this.investingColor20$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new InvestingColor20ThemeColor(context));

        this.investingColor20Secondary$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new InvestingColor20SecondaryThemeColor(context));

        this.investingColor20Tertiary$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new InvestingColor20TertiaryThemeColor(context));

        this.investingColor20Quaternary$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new InvestingColor20QuaternaryThemeColor(context));

        this.navigationBarBackground$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new NavigationBarBackgroundThemeColor(context));

        this.navigationBarTextIcon$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new NavigationBarTextIconThemeColor(context));

        this.backgroundColor$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BackgroundThemeColor(context));

        this.tabBarBackground$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new TabBarBackgroundThemeColor(context));

        this.tabBarText$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new TabBarTextThemeColor(context));

        this.tabBarTextActive$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new TabBarTextActiveThemeColor(context));

        this.panelTab$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PanelTabThemeColor(context));

        this.panelActiveTab$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PanelActiveTabThemeColor(context));

        this.panelColumnName$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PanelColumnNameThemeColor(context));

        this.watchlistColumnName$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new WatchlistColumnNameThemeColor(context));

        this.thematicListText$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ThematicListTextThemeColor(context));

        this.thematicListDescription$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ThematicListDescriptionThemeColor(context));

        this.thematicListMore$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ThematicListMoreThemeColor(context));

        this.filterActiveText$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FilterActiveTextThemeColor(context));

        this.filterText$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FilterTextThemeColor(context));

        this.panelViewMoreButton$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PanelViewMoreButtonThemeColor(context));

        this.settingsBlockName$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SettingsBlockNameThemeColor(context));

        this.pieDiagramPalette$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PieDiagramThemePalette(context));
    }

    @Override
    public int getInvestingColor20() {
        // The delegate returns Object. The Number cast and unboxing hold only while every color
        // function returns an Integer.
        return ((Number) this.investingColor20$delegate.getValue()).intValue();
    }

    @Override
    public int getInvestingColor20Quaternary() {
        return ((Number) this.investingColor20Quaternary$delegate.getValue()).intValue();
    }

    @Override
    public int getInvestingColor20Secondary() {
        return ((Number) this.investingColor20Secondary$delegate.getValue()).intValue();
    }

    @Override
    public int getInvestingColor20Tertiary() {
        return ((Number) this.investingColor20Tertiary$delegate.getValue()).intValue();
    }

    @Override
    public int getNavigationBarBackground() {
        return ((Number) this.navigationBarBackground$delegate.getValue()).intValue();
    }

    @Override
    public int getNavigationBarTextIcon() {
        return ((Number) this.navigationBarTextIcon$delegate.getValue()).intValue();
    }

    @Override
    public int getBackgroundColor() {
        return ((Number) this.backgroundColor$delegate.getValue()).intValue();
    }

    @Override
    public int getTabBarBackground() {
        return ((Number) this.tabBarBackground$delegate.getValue()).intValue();
    }

    @Override
    public int getTabBarText() {
        return ((Number) this.tabBarText$delegate.getValue()).intValue();
    }

    @Override
    public int getTabBarTextActive() {
        return ((Number) this.tabBarTextActive$delegate.getValue()).intValue();
    }

    @Override
    public int getPanelTab() {
        return ((Number) this.panelTab$delegate.getValue()).intValue();
    }

    @Override
    public int getPanelActiveTab() {
        return ((Number) this.panelActiveTab$delegate.getValue()).intValue();
    }

    @Override
    public int getPanelColumnName() {
        return ((Number) this.panelColumnName$delegate.getValue()).intValue();
    }

    @Override
    public int getWatchlistColumnName() {
        return ((Number) this.watchlistColumnName$delegate.getValue()).intValue();
    }

    @Override
    public int getThematicListText() {
        return ((Number) this.thematicListText$delegate.getValue()).intValue();
    }

    @Override
    public int getThematicListDescription() {
        return ((Number) this.thematicListDescription$delegate.getValue()).intValue();
    }

    @Override
    public int getThematicListMore() {
        return ((Number) this.thematicListMore$delegate.getValue()).intValue();
    }

    @Override
    public int getFilterActiveText() {
        return ((Number) this.filterActiveText$delegate.getValue()).intValue();
    }

    @Override
    public int getFilterText() {
        return ((Number) this.filterText$delegate.getValue()).intValue();
    }

    @Override
    public int getPanelViewMoreButton() {
        return ((Number) this.panelViewMoreButton$delegate.getValue()).intValue();
    }

    @Override
    public int getSettingsBlockName() {
        return ((Number) this.settingsBlockName$delegate.getValue()).intValue();
    }

    @Override
    public List<Integer> getPieDiagramPalette() {
        // Unchecked raw cast. It holds only because PieDiagramThemePalette builds a
        // list of Integer.
        return (List) this.pieDiagramPalette$delegate.getValue();
    }
}
