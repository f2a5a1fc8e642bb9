/*
 * Implements ColorPalette with values fixed at construction, so it needs no Context and does no
 * resource lookup. Every named colour field holds the same constant -65536, and each getter
 * returns its field directly, so no call can fail or change between calls. Only getPalette
 * differs: it returns a five-entry list of distinct constants.
 */
package com.lorrerel.utils.palette;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class DefaultColorPalette implements ColorPalette {
    /**
     * All named colours share one value, so callers that compare colours with this palette, for
     * example gain against loss, cannot tell them apart.
     */
    private final int accentColor = -65536;
    private final int borderColor = -65536;
    private final int dividerColor = -65536;
    private final int backgroundColor = -65536;
    private final int errorColor = -65536;
    private final int foregroundColor = -65536;
    private final int gainColor = -65536;
    private final int hintColor = -65536;
    private final int infoColor = -65536;
    private final int lossColor = -65536;
    private final int linkColor = -65536;
    private final int labelColor = -65536;
    private final int tableHeaderTextColor = -65536;
    private final int mutedColor = -65536;
    private final int overlayColor = -65536;
    private final int pressedColor = -65536;
    private final int primaryColor = -65536;
    private final int tabTextEnableColor = -65536;
    private final int tabTextDisableColor = -65536;
    private final int tintColor = -65536;
    private final int neutralColor = -65536;
    /**
     * Built once per instance. The entries keep this order, so index 0 is -65536, index 4 is
     * -16711936, and the size is five.
     */
    private final List<Integer> palette = CollectionsKt.listOf(new Integer[]{-65536, -16777216, -16776961, -16711681, -16711936});

    /**
     * Like every getter here, it reads a final field, whereas ResourceColorPalette serves the same
     * interface method through a lazy lookup.
     */
    @Override
    public int getAccentColor() {
        return this.accentColor;
    }

    @Override
    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    @Override
    public int getBorderColor() {
        return this.borderColor;
    }

    @Override
    public int getDividerColor() {
        return this.dividerColor;
    }

    @Override
    public int getErrorColor() {
        return this.errorColor;
    }

    @Override
    public int getForegroundColor() {
        return this.foregroundColor;
    }

    @Override
    public int getGainColor() {
        return this.gainColor;
    }

    @Override
    public int getHintColor() {
        return this.hintColor;
    }

    @Override
    public int getInfoColor() {
        return this.infoColor;
    }

    @Override
    public int getLossColor() {
        return this.lossColor;
    }

    @Override
    public int getLinkColor() {
        return this.linkColor;
    }

    @Override
    public int getLabelColor() {
        return this.labelColor;
    }

    @Override
    public int getTableHeaderTextColor() {
        return this.tableHeaderTextColor;
    }

    @Override
    public int getMutedColor() {
        return this.mutedColor;
    }

    @Override
    public int getOverlayColor() {
        return this.overlayColor;
    }

    @Override
    public int getPressedColor() {
        return this.pressedColor;
    }

    @Override
    public int getPrimaryColor() {
        return this.primaryColor;
    }

    @Override
    public int getTabTextEnableColor() {
        return this.tabTextEnableColor;
    }

    @Override
    public int getTabTextDisableColor() {
        return this.tabTextDisableColor;
    }

    @Override
    public int getTintColor() {
        return this.tintColor;
    }

    @Override
    public int getNeutralColor() {
        return this.neutralColor;
    }

    /**
     * Returns the same list object on every call, so all callers of one instance share it; nothing
     * is parsed here, unlike in ResourceColorPalette.
     */
    @Override
    public List<Integer> getPalette() {
        return this.palette;
    }
}
