/*
 * Paints a treemap heatmap onto a Canvas by walking the model top-down. drawHolder draws each
 * sector, drawSector draws its header and then its industries, and drawIndustry draws its header
 * and then its stock tiles. drawInstrument fills each tile with a change-based color and fits a
 * logo and up to two labels into it. All calls share scratch rectangles, one fill paint and lazily
 * built text paints whose sizes change per item, so drawing must run on one thread, one item at a
 * time. Size thresholds given in dp are divided by getScale, and while the weakly held view has a
 * test object, every drawn item also reports its on-screen center to it.
 */
package com.lorrerel.view.main.heatmap.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.chart.data.HeatmapBuilder;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.MarketValueRecord;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.utils.canvas.TextDrawingKt;
import com.lorrerel.utils.panel.AppType;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.TextPaintUtilsKt;
import com.lorrerel.view.main.heatmap.model.IndustryGroup;
import com.lorrerel.view.main.heatmap.model.IndustryHeatmap;
import com.lorrerel.view.main.heatmap.model.Sector;
import com.lorrerel.view.main.heatmap.model.StockTile;
import com.lorrerel.view.main.heatmap.treemap.colors.HeatmapColors;

import java.lang.ref.WeakReference;

public final class HeatmapPainter {
    private HeatmapColors colors;
    /**
     * Each text paint is built on first use and takes its color from colors at that moment.
     */
    private final Lazy boldLabelPaint = LazyKt.lazy((Function0) new BoldLabelPaint());
    private final Lazy primaryTextPaint = LazyKt.lazy((Function0) new PrimaryTextPaint());
    private final Lazy secondaryTextPaint = LazyKt.lazy((Function0) new SecondaryTextPaint());
    private final Lazy bitmapPaint = LazyKt.lazy((Function0) PaintFactory.INSTANCE);
    /**
     * Starting size of the sector text paint; drawIndustry rescales it for each industry header.
     */
    private final float baseTextSize = NumberFormatter.dpToPx(8);
    private final Lazy sectorTextPaint = LazyKt.lazy((Function0) new SectorTextPaint());
    /**
     * Held weakly so the painter never keeps the view alive; every use checks for null.
     */
    private WeakReference<Heatmap> heatmapRef;
    /**
     * Scratch bounds reused by every text measurement, so a result is only valid until the next
     * measure call.
     */
    private final Rect measureRect;
    private final float minLabelWidth;
    private final float labelPadding;
    private final float minTextHeight;
    /**
     * Share of a tile's width or height used as inset on each side, and of each label band's
     * height as vertical padding.
     */
    private final float insetRatio;
    /**
     * Primary and secondary label shares of the text area; fallbackRatio is used when only one
     * label is sized.
     */
    private final float primaryRatio;
    private final float secondaryRatio;
    private final float fallbackRatio;
    private final float textScale;
    private final float sectorMinHeight;
    private final float instrumentMinHeight;
    private final float instrumentMinWidth;
    /**
     * Shared by every fill; each draw method sets its color right before drawing a rectangle.
     */
    private final Paint fillPaint;
    /**
     * Filled by getGlobalVisibleRect and added to bounds centers to turn them into screen
     * coordinates.
     */
    private final Rect screenOffset;
    private final RectF sectorRect;
    private final RectF industryRect;
    /**
     * Reused for the logo and then for each label band in drawInstrument.
     */
    private final RectF instrumentRect;

    public HeatmapPainter(Heatmap heatmapView, HeatmapColors colors) {
        Intrinsics.checkNotNullParameter(heatmapView, "heatmapView");
        Intrinsics.checkNotNullParameter(colors, "colors");
        this.colors = colors;
        this.heatmapRef = AnyExtensionKt.weakReference(heatmapView);
        this.measureRect = new Rect();
        this.minLabelWidth = NumberFormatter.dpToPx(10);
        this.labelPadding = NumberFormatter.dpToPx(5);
        this.minTextHeight = NumberFormatter.dpToPx(40);
        this.insetRatio = (float) 0.1;
        this.primaryRatio = (float) 0.57;
        this.secondaryRatio = (float) 0.42;
        this.fallbackRatio = (float) 0.8;
        // Ratio between the bold paint's text size and the measured height of a capital letter
        this.textScale = getBoldLabelPaint().getTextSize() / TextPaintUtilsKt.measureTextHeight$default(getBoldLabelPaint(), "A", null, 2, null);
        this.sectorMinHeight = NumberFormatter.dpToPx(24);
        this.instrumentMinHeight = NumberFormatter.dpToPx(16);
        this.instrumentMinWidth = NumberFormatter.dpToPx(30);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // Never seen on screen, because every fill sets its own color first.
        paint.setColor(-7829368);
        this.fillPaint = paint;
        this.screenOffset = new Rect();
        this.sectorRect = new RectF();
        this.industryRect = new RectF();
        this.instrumentRect = new RectF();
    }

    private final TextPaint getBoldLabelPaint() {
        return (TextPaint) this.boldLabelPaint.getValue();
    }

    private final TextPaint getPrimaryTextPaint() {
        return (TextPaint) this.primaryTextPaint.getValue();
    }

    private final TextPaint getSecondaryTextPaint() {
        return (TextPaint) this.secondaryTextPaint.getValue();
    }

    private final Paint getBitmapPaint() {
        return (Paint) this.bitmapPaint.getValue();
    }

    private final TextPaint getSectorTextPaint() {
        return (TextPaint) this.sectorTextPaint.getValue();
    }

    /**
     * Each scaled threshold divides a dp size by getScale. For example, with scaleX 3 the divisor
     * is 4, so the 40dp minimum becomes 10dp in canvas units.
     */
    private final float getScaledMinTextHeight() {
        return this.minTextHeight / getScale();
    }

    private final float getScaledSectorHeight() {
        return this.sectorMinHeight / getScale();
    }

    private final float getScaledInstrumentHeight() {
        return this.instrumentMinHeight / getScale();
    }

    /**
     * Adds one to the view's horizontal scale, so the divisor is 2 when the view is gone or
     * unscaled.
     */
    private final float getScale() {
        Heatmap heatmap = this.heatmapRef.get();
        return (heatmap != null ? heatmap.getScaleX() : 1.0F) + 1;
    }

    private final float getScaledInstrumentWidth() {
        return this.instrumentMinWidth / getScale();
    }

    public final HeatmapColors getColors() {
        return this.colors;
    }

    public final void drawHolder(Canvas canvas, IndustryHeatmap holder) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Sectors are drawn in list order, so a later one paints over any overlap with an earlier
        // one.
        for (Sector sector : holder.getSectors()) {
            this.drawSector(canvas, sector);
        }
    }

    public final void drawIndustry(Canvas canvas, IndustryGroup industry) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(industry, "industry");
        if (industry.isVisible()) {
            // The header band spans the full industry width and starts at the header top, with the
            // stored header height.
            this.industryRect.set(industry.getBounds().left, industry.getHeaderBounds().top, industry.getBounds().right, industry.getHeaderBounds().top + industry.getHeaderHeight());
            this.fillPaint.setColor(this.colors.getIndustryColor());
            canvas.drawRect(this.industryRect, this.fillPaint);
            // The label is skipped when the header is no wider than 10dp.
            if (this.minLabelWidth < this.industryRect.width()) {
                // The text size shrinks with the header's share of the total height. For example,
                // 8dp * 20 / 200 gives 0.8dp.
                this.getSectorTextPaint().setTextSize(this.baseTextSize * industry.getHeaderHeight() / industry.getTotalHeight());
                float textHeight = TextPaintUtilsKt.measureTextHeight(this.getSectorTextPaint(), industry.getName(), this.measureRect);
                // Centers the measured text vertically in the header band.
                float textYOffset = (this.industryRect.height() - textHeight) / 2;
                // The layout width is the band width minus the left padding, clamped at 0, and
                // overlong names are cut with an ellipsis at the end.
                TextDrawingKt.drawTextLayout$default(canvas, industry.getName(), this.getSectorTextPaint(), Math.max((int) (this.industryRect.width() - this.labelPadding), 0), this.industryRect.left + this.labelPadding, this.industryRect.top + textYOffset, 0, 0, null, 1, 0.0F, 0.0F, false, 0, TextUtils.TruncateAt.END, 5856, null);
            }
        }

        // Reports the industry's on-screen position to an attached test object
        Heatmap heatmap = this.heatmapRef.get();
        if (heatmap != null && heatmap.getTestObject() != null) {
            heatmap.getGlobalVisibleRect(this.screenOffset);
            HeatmapBuilder testObject = heatmap.getTestObject();
            if (testObject != null) {
                String name = industry.getName();
                StockTile firstInstrument = CollectionsKt.firstOrNull(industry.getInstruments());
                MarketValueRecord record;
                SymbolInfo symbolInfo;
                Instrument symbolInstrument;
                String marginRate;
                // An empty string is sent when there is no first tile, or when it lacks a market
                // value record, symbol info, instrument or sector name.
                if (firstInstrument == null || (record = firstInstrument.getMarketValueRecord()) == null
                        || (symbolInfo = firstInstrument.getSymbolInfo()) == null || (symbolInstrument = symbolInfo.getInstrument()) == null
                        || (marginRate = symbolInstrument.resolveSectorName()) == null) {
                    marginRate = "";
                }
                testObject.addIndustry(name, marginRate, new PointF(industry.getBounds().centerX() + this.screenOffset.left, industry.getBounds().centerY() + this.screenOffset.top));
            }
        }

        // Tiles are drawn even when the industry is not visible; isVisible only gates the header.
        for (StockTile instrument : industry.getInstruments()) {
            this.drawInstrument(canvas, instrument);
        }
    }

    /**
     * Fills the tile, picks a logo, chooses label sizes from the tile's height and width, shrinks
     * labels that are too wide, then stacks logo and labels as a vertically centered column.
     */
    public final void drawInstrument(Canvas canvas, StockTile instrument) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(instrument, "instrument");
        MarketValueRecord record = instrument.getMarketValueRecord();
        // A tile without a market value record passes a null change to colorFor.
        int color = this.colors.colorFor(record != null ? record.getChange() : null, 1.0);
        this.fillPaint.setColor(color);
        canvas.drawRect(instrument.getBounds(), this.fillPaint);
        String primaryText = instrument.getPrimaryLabel();
        String secondaryText = instrument.getSecondaryLabel();
        float insetY = instrument.getBounds().height() * this.insetRatio;
        float insetX = instrument.getBounds().width() * this.insetRatio;
        float minHeight = this.getScaledMinTextHeight();
        float minDisplayHeight;
        // The inset along the shorter side is added. For a 100x300 tile with scaled minimum 20,
        // insetX is 10, so the logo needs both sides above 30.
        if (instrument.getBounds().width() < instrument.getBounds().height()) {
            minDisplayHeight = minHeight + insetX;
        } else {
            minDisplayHeight = minHeight + insetY;
        }

        // Logos are shown only in the investing app (the session knows no premium users), and only
        // on large enough tiles
        Bitmap logo;
        if ((AppSettings.FeatureFlags.getAppType() == AppType.INVESTING_APP)
                && instrument.getBounds().width() > minDisplayHeight
                && instrument.getBounds().height() > minDisplayHeight) {
            // The load is requested once per tile; the flag is set even if the view is gone, so
            // there is no retry. This frame draws no logo, and a later frame draws it once the
            // tile holds it.
            if (instrument.getLogo() == null && !instrument.getLogoRequested()) {
                instrument.setLogoRequested(true);
                Heatmap heatmap = this.heatmapRef.get();
                if (heatmap != null) {
                    heatmap.loadLogo(AnyExtensionKt.weakReference(instrument));
                }
                logo = null;
            } else if (instrument.getLogo() != null) {
                logo = instrument.getLogo();
            } else {
                logo = null;
            }
        } else {
            logo = null;
        }

        instrument.getBounds().height();
        float verticalInsets = insetY * 2;
        float textArea;
        float secondarySize;
        float primarySize;
        boolean drawSecondary;
        boolean drawPrimary;
        // Without a logo, the text area is 80% of the shorter side. For a 200x100 tile with
        // textScale 1.4, the area is 80, primary is 63.8 and secondary is 47.0.
        if (logo == null) {
            textArea = Math.min(instrument.getBounds().height(), instrument.getBounds().width()) * 0.8F;
            primarySize = this.textScale * (this.primaryRatio * textArea);
            // When the primary label is below the sector threshold, it alone is retried with 80%
            // of the area and the secondary label is dropped.
            if (primarySize < this.getScaledSectorHeight()) {
                primarySize = this.textScale * (this.fallbackRatio * textArea);
                drawPrimary = !(primarySize < this.getScaledSectorHeight());
                secondarySize = 0.0F;
                drawSecondary = false;
            } else {
                secondarySize = this.secondaryRatio * textArea * this.textScale;
                drawPrimary = true;
                drawSecondary = !(secondarySize < this.getScaledInstrumentHeight());
            }
        } else {
            // With a logo, the text gets the height left after both insets and the logo share. The
            // logo share is half the height minus one inset, but at least the scaled minimum. For
            // h=200 this gives 200-40-80=80.
            float logoArea = Math.max(instrument.getBounds().height() * 0.5F - insetY, this.getScaledMinTextHeight());
            textArea = instrument.getBounds().height() - verticalInsets - logoArea;
            secondarySize = this.secondaryRatio * textArea * this.textScale;
            // If the secondary label fits its threshold, both labels are sized; otherwise only the
            // secondary label is kept, at 80% of the area.
            if (!(secondarySize < this.getScaledInstrumentHeight())) {
                primarySize = this.primaryRatio * textArea * this.textScale;
                drawPrimary = !(primarySize < this.getScaledSectorHeight());
                drawSecondary = true;
            } else {
                secondarySize = this.fallbackRatio * textArea * this.textScale;
                drawSecondary = !(secondarySize < this.getScaledInstrumentHeight());
                primarySize = 0.0F;
                drawPrimary = false;
            }
        }

        // A label that is not drawn leaves its paint at its last size, and that size is what the
        // width measurements below use.
        if (drawPrimary) {
            this.getPrimaryTextPaint().setTextSize(primarySize);
        }

        if (drawSecondary) {
            this.getSecondaryTextPaint().setTextSize(secondarySize);
        }

        float horizontalInsets = insetX * 2;
        float contentWidth = instrument.getBounds().width() - horizontalInsets;
        float primaryWidth = this.getPrimaryTextPaint().measureText(primaryText);
        // Too-wide text is shrunk proportionally. For example, size 60 measuring 300 in a 160-wide
        // area becomes 32, and it is dropped instead when the area is narrower than 30dp or 32 is
        // below the sector threshold.
        if (primaryWidth > contentWidth) {
            float fittedSize = primarySize * contentWidth / primaryWidth;
            if (!(contentWidth < this.getScaledInstrumentWidth()) && !(fittedSize < this.getScaledSectorHeight())) {
                this.getPrimaryTextPaint().setTextSize(fittedSize);
            } else {
                drawPrimary = false;
                if (logo == null) {
                    drawSecondary = false;
                }
            }
        }

        float secondaryWidth = this.getSecondaryTextPaint().measureText(secondaryText);
        // Also runs when the primary label was dropped, so the secondary label can grow up to the
        // 80% fallback size to take its space.
        if (secondaryWidth > contentWidth || !drawPrimary) {
            float fittedSize = Math.min(textArea * this.fallbackRatio * this.textScale, secondarySize * contentWidth / secondaryWidth);
            if (!(contentWidth < this.getScaledInstrumentWidth()) && !(fittedSize < this.getScaledInstrumentHeight())) {
                this.getSecondaryTextPaint().setTextSize(fittedSize);
            } else {
                drawSecondary = false;
            }
        }

        float primaryHeight;
        if (drawPrimary) {
            primaryHeight = TextPaintUtilsKt.measureTextHeight(this.getPrimaryTextPaint(), primaryText, this.measureRect);
        } else {
            primaryHeight = 0.0F;
        }

        float secondaryHeight;
        if (drawSecondary) {
            secondaryHeight = TextPaintUtilsKt.measureTextHeight(this.getSecondaryTextPaint(), secondaryText, this.measureRect);
        } else {
            secondaryHeight = 0.0F;
        }

        // Heights of dropped labels count as 0, leaving more room for the logo.
        float textHeight = primaryHeight + secondaryHeight;
        float freeHeight = instrument.getBounds().height() - textHeight - verticalInsets;
        float freeWidth = instrument.getBounds().width() - horizontalInsets;
        float logoSize;
        if (logo != null) {
            // The logo is a square as large as the leftover height and width allow, and can be
            // negative when text overflows.
            logoSize = Math.min(freeHeight, freeWidth);
        } else {
            logoSize = 0.0F;
        }

        float contentHeight = logoSize + textHeight;
        // Centers logo plus text vertically in the tile, and the text then starts below the logo.
        float top = instrument.getBounds().top + (instrument.getBounds().height() - contentHeight) / 2;
        if (logo != null) {
            float logoLeft = instrument.getBounds().left + (instrument.getBounds().width() - logoSize) / 2;
            this.instrumentRect.set(logoLeft, top, logoLeft + logoSize, top + logoSize);
            canvas.drawBitmap(logo, null, this.instrumentRect, this.getBitmapPaint());
            top = this.instrumentRect.bottom;
        }

        if (drawPrimary) {
            // Each label gets a band as tall as its measured height, padded by 10% of that height
            // vertically and 10% of the tile width horizontally.
            float paddingY = this.insetRatio * primaryHeight;
            float paddingX = instrument.getBounds().width() * this.insetRatio;
            float textTop = top + paddingY;
            top += primaryHeight;
            this.instrumentRect.set(instrument.getBounds().left + paddingX, textTop, instrument.getBounds().right - paddingX, top - paddingY);
            // fitTextSize adjusts the paint to the padded band before drawing.
            TextPaintUtilsKt.fitTextSize(this.getPrimaryTextPaint(), this.instrumentRect.width(), this.instrumentRect.height(), primaryText, this.measureRect);
            // The paint is center-aligned, so x is the band center. The baseline sits half the
            // text height below the band center, which centers the glyphs vertically.
            canvas.drawText(primaryText, this.instrumentRect.centerX(), this.instrumentRect.centerY() + TextPaintUtilsKt.measureTextHeight(this.getPrimaryTextPaint(), primaryText, this.measureRect) / 2, this.getPrimaryTextPaint());
        }

        if (drawSecondary) {
            float paddingY = this.insetRatio * secondaryHeight;
            float paddingX = instrument.getBounds().width() * this.insetRatio;
            this.instrumentRect.set(instrument.getBounds().left + paddingX, top + paddingY, instrument.getBounds().right - paddingX, top + secondaryHeight - paddingY);
            TextPaintUtilsKt.fitTextSize(this.getSecondaryTextPaint(), this.instrumentRect.width(), this.instrumentRect.height(), secondaryText, this.measureRect);
            canvas.drawText(secondaryText, this.instrumentRect.centerX(), this.instrumentRect.centerY() + TextPaintUtilsKt.measureTextHeight(this.getSecondaryTextPaint(), secondaryText, this.measureRect) / 2, this.getSecondaryTextPaint());
        }

        // Reports the tile's content and on-screen position to an attached test object
        Heatmap heatmap = this.heatmapRef.get();
        if (heatmap != null && heatmap.getTestObject() != null) {
            heatmap.getGlobalVisibleRect(this.screenOffset);
            HeatmapBuilder testObject = heatmap.getTestObject();
            if (testObject != null) {
                SymbolInfo symbolInfo = instrument.getSymbolInfo();
                Instrument symbolInstrument;
                String marketId;
                // Market and sector names each fall back to an empty string when symbol info, its
                // instrument or the resolved name is null.
                if (symbolInfo == null || (symbolInstrument = symbolInfo.getInstrument()) == null || (marketId = symbolInstrument.resolveMarketName()) == null) {
                    marketId = "";
                }
                SymbolInfo symbolInfo2 = instrument.getSymbolInfo();
                Instrument symbolInstrument2;
                String marginRate;
                if (symbolInfo2 == null || (symbolInstrument2 = symbolInfo2.getInstrument()) == null || (marginRate = symbolInstrument2.resolveSectorName()) == null) {
                    marginRate = "";
                }
                // Sends the names, both label texts, the fill color, whether a logo was drawn, and
                // the tile center in screen coordinates.
                testObject.addInstrument(marginRate, marketId, primaryText, secondaryText, color, logo != null,
                        new PointF(instrument.getBounds().centerX() + this.screenOffset.left, instrument.getBounds().centerY() + this.screenOffset.top));
            }
        }
    }

    public final void drawSector(Canvas canvas, Sector sector) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(sector, "sector");
        if (sector.isVisible()) {
            this.sectorRect.set(sector.getBounds().left, sector.getHeaderBounds().top, sector.getBounds().right, sector.getHeaderBounds().top + sector.getHeaderHeight());
            this.fillPaint.setColor(this.colors.getSectorColor());
            canvas.drawRect(this.sectorRect, this.fillPaint);
            // The label width leaves room for the left padding and is clamped at 0 for very narrow
            // sectors.
            int width = Math.max((int) (this.sectorRect.width() - this.labelPadding), 0);
            TextDrawingKt.drawTextLayout$default(canvas, sector.getName(), this.getBoldLabelPaint(), width, this.sectorRect.left + this.labelPadding, this.sectorRect.top, 0, 0, null, 1, 0.0F, 0.0F, true, 0, TextUtils.TruncateAt.END, 5856, null);
        }

        // Reports the sector's on-screen position to an attached test object
        Heatmap heatmap = this.heatmapRef.get();
        if (heatmap != null && heatmap.getTestObject() != null) {
            heatmap.getGlobalVisibleRect(this.screenOffset);
            HeatmapBuilder testObject = heatmap.getTestObject();
            if (testObject != null) {
                testObject.addSector(sector.getName(), new PointF(sector.getBounds().centerX() + this.screenOffset.left, sector.getBounds().centerY() + this.screenOffset.top));
            }
        }

        // Industries are drawn even when the sector header is hidden.
        for (IndustryGroup industry : sector.getIndustries()) {
            this.drawIndustry(canvas, industry);
        }
    }

    /**
     * Left-aligned, bold and fixed at 12dp; its size is also read in the constructor to derive
     * textScale.
     */
    private final class BoldLabelPaint extends Lambda implements Function0 {
        BoldLabelPaint() {
            super(0);
        }

        public final TextPaint createPaint() {
            TextPaint paint = new TextPaint();
            HeatmapPainter painter = HeatmapPainter.this;
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(NumberFormatter.dpToPx(12));
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            paint.setColor(painter.getColors().getPrimaryTextColor());
            return paint;
        }

        @Override
        public Object invoke() {
            return this.createPaint();
        }
    }

    /**
     * Has no fixed size because drawInstrument sets one per tile; center alignment matches drawing
     * at the band's centerX.
     */
    private final class PrimaryTextPaint extends Lambda implements Function0 {
        PrimaryTextPaint() {
            super(0);
        }

        public final TextPaint createPaint() {
            TextPaint paint = new TextPaint();
            HeatmapPainter painter = HeatmapPainter.this;
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            paint.setColor(painter.getColors().getSecondaryTextColor());
            return paint;
        }

        @Override
        public Object invoke() {
            return this.createPaint();
        }
    }

    /**
     * Same setup as the primary paint, but a separate instance so the two label sizes change
     * independently.
     */
    private final class SecondaryTextPaint extends Lambda implements Function0 {
        SecondaryTextPaint() {
            super(0);
        }

        public final TextPaint createPaint() {
            TextPaint paint = new TextPaint();
            HeatmapPainter painter = HeatmapPainter.this;
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            paint.setColor(painter.getColors().getSecondaryTextColor());
            return paint;
        }

        @Override
        public Object invoke() {
            return this.createPaint();
        }
    }

    /**
     * Starts at baseTextSize, and drawIndustry overwrites the size for each header it labels.
     */
    private final class SectorTextPaint extends Lambda implements Function0 {
        SectorTextPaint() {
            super(0);
        }

        public final TextPaint createPaint() {
            TextPaint paint = new TextPaint();
            HeatmapPainter painter = HeatmapPainter.this;
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(painter.baseTextSize);
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            paint.setColor(painter.getColors().getSectorTextColor());
            return paint;
        }

        @Override
        public Object invoke() {
            return this.createPaint();
        }
    }
}
