/*
 * One instrument cell of the heatmap. Its weight, the instrument's market cap, sizes its treemap
 * cell. TreemapLayout writes rect, layoutIn derives contentRect from it, and the painter reads
 * contentRect through getBounds together with the labels, market value and logo kept here. Missing
 * data falls back to zero weight or a placeholder string.
 */
package com.lorrerel.view.main.heatmap.model;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.MarketValueRecord;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.utils.extension.NumberFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class StockTile implements WeightedItem {
    private boolean visible;

    /**
     * Logo image; it stays null until setBitmap is called, so getLogo can return null.
     */
    private Bitmap bitmap;

    private SymbolInfo symbolInfo;

    private MarketValueRecord marketValue;

    private RectF rect;

    private RectF contentRect;

    /**
     * Gap in pixels that layoutIn keeps on the left and top of the cell.
     */
    private float padding;

    public StockTile(SymbolInfo symbolInfo, MarketValueRecord marketValue) {
        this.symbolInfo = symbolInfo;
        this.marketValue = marketValue;
        rect = new RectF();
        contentRect = new RectF();
        padding = NumberFormatter.dpToPx(0.5);
    }

    @Override
    public double getWeight() {
        // Zero when the symbol info or instrument is missing or the market cap is NaN, so such a
        // tile gets a zero-area cell in the treemap.
        SymbolInfo symbolInfo = this.symbolInfo;
        if (symbolInfo != null) {
            Instrument instrument = symbolInfo.getInstrument();
            if (instrument != null) {
                double weight = instrument.getMarketCap();
                if (!Double.isNaN(weight)) {
                    return weight;
                }
            }
        }
        return 0.0;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void layoutIn(RectF parentRect) {
        // Only the left and top are inset, and the left only when the cell is not on the parent's
        // left edge after roundOrNull, so neighbouring tiles are separated by one padding. Must
        // run after rect is set, as IndustryGroup.layout does.
        float left = getRect().left + (Intrinsics.areEqual(NumberFormatter.roundOrNull(getRect().left), NumberFormatter.roundOrNull(parentRect.left))
                ? 0.0F
                : padding);
        float right = getRect().right;
        float top = getRect().top + padding;
        float bottom = getRect().bottom;
        // Float.max keeps the rect from inverting when a cell is thinner than the padding.
        contentRect.set(left, top, Float.max(right, left), Float.max(top, bottom));
    }

    public final void setMarketValue(MarketValueRecord marketValue) {
        this.marketValue = marketValue;
    }

    public final void setSymbolInfo(SymbolInfo symbolInfo) {
        this.symbolInfo = symbolInfo;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final SymbolInfo getSymbolInfo() {
        return symbolInfo;
    }

    public final MarketValueRecord getMarketValue() {
        return marketValue;
    }

    @Override
    public RectF getRect() {
        return rect;
    }

    public final RectF getContentRect() {
        return contentRect;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final String getSymbolName() {
        SymbolInfo symbolInfo = this.symbolInfo;
        String name;
        if (symbolInfo != null) {
            // Falls back to the no_value_one string when the symbol info or its short display name
            // is missing.
            name = symbolInfo.getDisplayNameShort();
            if (name != null) {
                return name;
            }
        }
        name = AppResources.INSTANCE.getString(R.string.no_value_one);
        return name;
    }

    /** The tile is drawn inside its padding: the content rect. */
    @Override
    public RectF getBounds() {
        return contentRect;
    }

    /** The painter's names: the market value, the symbol name (first line), the change (second line), the logo. */
    public final MarketValueRecord getMarketValueRecord() {
        return marketValue;
    }

    public final String getPrimaryLabel() {
        return getSymbolName();
    }

    public final String getSecondaryLabel() {
        return getChangeText();
    }

    public final Bitmap getLogo() {
        return bitmap;
    }

    /** Set once the painter asked for the logo, so it is loaded once per tile. */
    private boolean logoRequested;

    public final boolean getLogoRequested() {
        return logoRequested;
    }

    public final void setLogoRequested(boolean logoRequested) {
        this.logoRequested = logoRequested;
    }

    public final String getChangeText() {
        MarketValueRecord marketValue = this.marketValue;
        String text;
        if (marketValue != null) {
            Double value = marketValue.getAvgValue();
            if (value != null) {
                // The formatted average value gets a percent sign, so "1.25" becomes "1.25%"; a
                // missing record, value or formatted text yields the no_value_one string.
                String formatted = NumberFormatter.formatNumber(value.doubleValue(), 2, null, null, 6, null);
                if (formatted != null) {
                    text = formatted + "%";
                    return text;
                }
            }
        }
        text = AppResources.INSTANCE.getString(R.string.no_value_one);
        return text;
    }
}
