/*
 * Supplies the app's color palette from a ColorScheme whose colors are strings, with a
 * ThemeColorsImpl built from the Context as the fallback. The constructor wraps one resolver
 * object per color in a Kotlin Lazy. Each resolver reads one scheme value, parses it, and on a
 * null or failed parse takes the matching color of the defaults, which it reaches through
 * getDefaults. Each getter unwraps its Lazy, so a color is resolved on its first request and
 * cached for the life of this object. The Lazy field numbers do not match the resolver class
 * numbers, so only the constructor shows which resolver backs which getter.
 */
package com.lorrerel.utils.palette;

import android.content.Context;

import com.lorrerel.core.model.ColorScheme;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

/**
 * Palette whose colors come from the given scheme; a color that is missing or can't be parsed
 * falls back to the default palette. Each value is resolved lazily on first access.
 */
public final class DefaultThemeValues implements ColorPalette {
    /**
     * Built in the constructor even when every scheme color is valid; the resolvers read it only
     * for a null or unparseable scheme value.
     */
    private final ThemeColorsImpl defaults;
    /**
     * Backs getInvestingColor20 through ValueFallback04; like every Lazy here except valueList,
     * its value is a boxed Integer.
     */
    private final Lazy getValue02;
    private final Lazy getValue03;
    private final Lazy getValue04;
    private final Lazy getValue05;
    private final Lazy getValue06;
    private final Lazy getValue07;
    private final Lazy getValue08;
    private final Lazy getValue09;
    private final Lazy getValue10;
    private final Lazy getValue11;
    private final Lazy getValue12;
    private final Lazy getValue13;
    private final Lazy getValue14;
    private final Lazy getValue15;
    private final Lazy getValue16;
    private final Lazy getValue17;
    private final Lazy getValue18;
    private final Lazy getValue19;
    private final Lazy getValue20;
    private final Lazy getValue21;
    /**
     * Holds one Integer, not a list: the settings block name color resolved by ValueFallback05.
     */
    private final Lazy getValueList;
    /**
     * Holds the List of pie diagram colors from ValueListFallback, the one Lazy here whose value
     * is not an Integer.
     */
    private final Lazy valueList;

    /**
     * Both arguments are checked for null first, so a null throws before any field is set. Passing
     * this to the resolvers here causes no problem, because none runs until a getter is called,
     * and by then defaults is assigned.
     */
    public DefaultThemeValues(ColorScheme scheme, Context context) {
        Intrinsics.checkNotNullParameter(scheme, "scheme");
        Intrinsics.checkNotNullParameter(context, "context");
        this.defaults = new ThemeColorsImpl(context);
        // LazyThreadSafetyMode.NONE takes no lock, and Kotlin defines no behaviour for such a Lazy
        // when it is accessed from more than one thread.
        this.getValue02 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ValueFallback04(scheme, this));
        this.getValue03 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ValueFallback12(scheme, this));
        this.getValue04 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ValueFallback10(scheme, this));
        this.getValue05 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ValueFallback11(scheme, this));
        this.getValue06 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ValueFallback06(scheme, this));
        this.getValue07 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ValueFallback07(scheme, this));
        this.getValue08 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ValueFallback01(scheme, this));
        this.getValue09 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ValueFallback15(scheme, this));
        this.getValue10 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ValueFallback16(scheme, this));
        this.getValue11 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ValueFallback17(scheme, this));
        this.getValue12 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ValueFallback13(scheme, this));
        this.getValue13 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ValueFallback08(scheme, this));
        this.getValue14 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ValueFallback09(scheme, this));
        this.getValue15 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ValueFallback21(scheme, this));
        this.getValue16 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ValueFallback20(scheme, this));
        this.getValue17 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ValueFallback18(scheme, this));
        this.getValue18 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ValueFallback19(scheme, this));
        this.getValue19 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ValueFallback02(scheme, this));
        this.getValue20 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ValueFallback03(scheme, this));
        this.getValue21 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ValueFallback14(scheme, this));
        this.getValueList = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ValueFallback05(scheme, this));
        this.valueList = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ValueListFallback(scheme, this));
    }

    /** Gives the fallback lambdas access to the default palette. */
    public static final ThemeColorsImpl getDefaults(DefaultThemeValues values) {
        return values.defaults;
    }

    @Override
    public int getInvestingColor20() {
        // The first call runs ValueFallback04.resolve. A scheme string that parses gives that
        // color; a null or unparseable one gives the defaults' investing color 20. Either way the
        // Integer is cached, later calls only unbox it, and changes to the scheme after that first
        // call are not seen.
        return ((Number) getValue02.getValue()).intValue();
    }

    @Override
    public int getInvestingColor20Quaternary() {
        // Reads getValue05, filled by ValueFallback11; field numbers do not follow getter order,
        // so check the constructor before rewiring any getter.
        return ((Number) getValue05.getValue()).intValue();
    }

    @Override
    public int getInvestingColor20Secondary() {
        return ((Number) getValue03.getValue()).intValue();
    }

    @Override
    public int getInvestingColor20Tertiary() {
        return ((Number) getValue04.getValue()).intValue();
    }

    @Override
    public int getNavigationBarBackground() {
        return ((Number) getValue06.getValue()).intValue();
    }

    @Override
    public int getNavigationBarTextIcon() {
        return ((Number) getValue07.getValue()).intValue();
    }

    @Override
    public int getBackgroundColor() {
        // getValue08 is filled by ValueFallback01 from the scheme's background color.
        return ((Number) getValue08.getValue()).intValue();
    }

    @Override
    public int getTabBarBackground() {
        return ((Number) getValue09.getValue()).intValue();
    }

    @Override
    public int getTabBarText() {
        return ((Number) getValue10.getValue()).intValue();
    }

    @Override
    public int getTabBarTextActive() {
        return ((Number) getValue11.getValue()).intValue();
    }

    @Override
    public int getPanelTab() {
        return ((Number) getValue12.getValue()).intValue();
    }

    @Override
    public int getPanelActiveTab() {
        return ((Number) getValue13.getValue()).intValue();
    }

    @Override
    public int getPanelColumnName() {
        return ((Number) getValue14.getValue()).intValue();
    }

    @Override
    public int getWatchlistColumnName() {
        return ((Number) getValue15.getValue()).intValue();
    }

    @Override
    public int getThematicListText() {
        return ((Number) getValue16.getValue()).intValue();
    }

    @Override
    public int getThematicListDescription() {
        return ((Number) getValue17.getValue()).intValue();
    }

    @Override
    public int getThematicListMore() {
        return ((Number) getValue18.getValue()).intValue();
    }

    @Override
    public int getFilterActiveText() {
        return ((Number) getValue19.getValue()).intValue();
    }

    @Override
    public int getFilterText() {
        return ((Number) getValue20.getValue()).intValue();
    }

    @Override
    public int getPanelViewMoreButton() {
        return ((Number) getValue21.getValue()).intValue();
    }

    @Override
    public int getSettingsBlockName() {
        // getValueList caches an Integer, so it is unboxed like the getters above.
        return ((Number) getValueList.getValue()).intValue();
    }

    @Override
    public List<Integer> getPieDiagramPalette() {
        // Unchecked cast of the cached value: either the list built from the scheme's entries or
        // the defaults' list, the same instance on each call.
        return (List) valueList.getValue();
    }
}
