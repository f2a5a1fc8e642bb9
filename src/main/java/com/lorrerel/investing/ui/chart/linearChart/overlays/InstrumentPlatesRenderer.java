/*
 * Draws a row of rounded, labelled plates across the top of an InvestingLinearChart's content
 * area, one per symbol the chart shows, and turns taps on a plate's close area into that plate's
 * action. updatePlates rebuilds the plate list from the chart's symbol ids and gives an action
 * only to ids in the compare set. draw then lays the plates out left to right, and each drawPlate
 * call records the close rectangle that onTouchEvent later hit-tests, so taps match what was last
 * drawn. addAxisOffsets reserves space above the data while any plate exists.
 */
package com.lorrerel.investing.ui.chart.linearChart.overlays;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.ui.chart.linearChart.ChartSeries;
import com.lorrerel.investing.ui.chart.linearChart.InvestingLinearChart;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.utils.DoubleHolder;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.renderers.ChartRenderer;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class InstrumentPlatesRenderer extends ChartRenderer {
    /**
     * Rebuilt on each updatePlates call and read by draw, onTouchEvent and addAxisOffsets; list
     * order is drawing and hit-test order.
     */
    private final List<Plate> plates = new ArrayList();

    public InstrumentPlatesRenderer(ChartBase chartBase) {
        super(chartBase);
    }

    public final void updatePlates(Set<SymbolID> compareSymbolIds) {
        // Cleared before the chart type check, so a chart that is not an InvestingLinearChart ends
        // up with no plates.
        this.plates.clear();
        ChartBase base = getChartBase();
        InvestingLinearChart investingLinearChart = null;
        if (base instanceof InvestingLinearChart) {
            investingLinearChart = (InvestingLinearChart) base;
        }
        if (investingLinearChart == null) {
            return;
        }
        for (SymbolID symbolId : investingLinearChart.getAllSymbolIds$app_CFIMultiAssetRelease()) {
            Context context = investingLinearChart.getContext();
            ChartSeries chartSeries = (ChartSeries) investingLinearChart.getLinearSeries().getSeriesMap().get(symbolId);
            // The matching series' getId value is used as the plate's background colour; a symbol
            // without a series gets the fixed fallback.
            int color = chartSeries == null ? -16711936 : chartSeries.getId();
            // Only compared symbols get a close button
            Function0<Boolean> onClose = compareSymbolIds.contains(symbolId) ? new SymbolSelectAction(investingLinearChart, symbolId) : null;
            Plate plate = new Plate(context, symbolId, color, onClose);
            this.plates.add(plate);
        }
        // The chart is invalidated so that draw runs again with the new plate list.
        investingLinearChart.invalidateChart();
    }

    public final class Plate {
        private final Paint backgroundPaint;
        /**
         * Set equal to plateHeight, so the close area is a square as tall as the plate.
         */
        private final float closeSize;
        /**
         * Null for plates without a close action; closeButtonWidth and the icon drawing both test
         * this.
         */
        private final Function0<Boolean> onClick;
        private final Drawable closeIcon;
        private final String label;
        private final int plateColor;
        private final float plateHeight;
        private final RectF plateRect;
        private final float textSize;
        private final SymbolID symbolId;
        private final TextPaint textPaint;
        private final Rect textBounds = new Rect();
        private final float padding = NumberFormatter.dpToPx(4);
        private final float cornerRadius = NumberFormatter.dpToPx(8);
        private final RectF closeRect = new RectF();

        public Plate(Context context, SymbolID symbolId, int color, Function0<Boolean> onClick) {
            String name;
            this.symbolId = symbolId;
            this.onClick = onClick;
            this.textSize = context.getResources().getDimension(R.dimen.investing_chart_instrument_plate_text_size);
            // The theme attribute gives the text colour, while the background colour comes from
            // the constructor argument.
            this.plateColor = ContextKt.resolveAttributeData(context, R.attr.investing_chart_instrument_plate_color, null, false, 6, null);
            this.closeIcon = ContextCompat.getDrawable(context, R.drawable.ic_close);
            this.plateHeight = NumberFormatter.dpToPx(24);
            float height = this.plateHeight;
            this.closeSize = height;
            this.plateRect = new RectF();
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(this.plateColor);
            textPaint.setTextSize(this.textSize);
            textPaint.setAntiAlias(true);
            this.textPaint = textPaint;
            Paint backgroundPaint = new Paint();
            backgroundPaint.setColor(color);
            backgroundPaint.setAlpha(183);
            backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            backgroundPaint.setAntiAlias(true);
            this.backgroundPaint = backgroundPaint;
            SymbolInfo info = ApiManager.INSTANCE.getSessionManager().getDataCache().getSymbolInfos().get(symbolId);
            // An empty label is used when the symbol has no cached info or no short display name.
            if (info == null || (name = info.getDisplayNameShort()) == null) {
                name = "";
            }
            this.label = name;
        }

        // Space reserved for the close icon; only plates that can be closed have one
        private final float closeButtonWidth() {
            return this.onClick != null ? this.closeSize : 0.0f;
        }

        /**
         * Width is text width plus close area plus three paddings; for example, 60px text, 8px
         * padding and a 48px close area give 60+48+24 = 132px, or 84px without a close area.
         */
        public final float measureWidth() {
            this.textPaint.getTextBounds(this.label, 0, this.label.length(), this.textBounds);
            return this.textBounds.width() + closeButtonWidth() + (this.padding * 3);
        }

        /**
         * Returns the plate rectangle, whose right edge is x + min(measureWidth(), maxWidth); draw
         * uses it as the next plate's x.
         */
        public final RectF drawPlate(Canvas canvas, float x, float y, float maxWidth) {
            this.textPaint.getTextBounds(this.label, 0, this.label.length(), this.textBounds);
            float height = this.textBounds.height();
            // Plate width after the leading gap; when the plate fits in maxWidth, min minus the
            // close area leaves text width plus two paddings, so the label is not ellipsized.
            float min = Math.min(measureWidth(), maxWidth) - this.padding;
            String text = TextUtils.ellipsize(this.label, this.textPaint, min - closeButtonWidth(), TextUtils.TruncateAt.END).toString();
            this.plateRect.set(x + this.padding, y + this.padding, x + this.padding + min, y + this.padding + this.plateHeight);
            RectF rectF = this.plateRect;
            float radius = this.cornerRadius;
            canvas.drawRoundRect(rectF, radius, radius, this.backgroundPaint);
            // The baseline sits half the text height below the plate's vertical centre, which
            // centres the measured text vertically.
            canvas.drawText(text, this.plateRect.left + this.padding, this.plateRect.top + (this.plateRect.height() / 2) + (height / 2), this.textPaint);
            // The close rectangle is set even when the plate has no action, so a tap there is
            // still consumed by handleClick.
            this.closeRect.set(this.plateRect.right - this.closeSize, this.plateRect.top, this.plateRect.right, this.plateRect.bottom);
            Drawable icon = this.closeIcon;
            if (icon != null && this.onClick != null) {
                float iconSize = this.closeSize;
                // The icon is turned into a bitmap of closeSize by closeSize on every draw and
                // drawn at the close area's top-left corner.
                Bitmap bitmap = DrawableKt.toBitmap(icon, (int) iconSize, (int) iconSize, null);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, this.closeRect.left, this.closeRect.top, new Paint());
                }
            }
            return this.plateRect;
        }

        /**
         * Tests the point against the close rectangle from the most recent drawPlate call and
         * returns true on a hit whether or not an action exists.
         */
        public final boolean handleClick(float x, float y) {
            if (this.closeRect.contains(x, y)) {
                Function0<Boolean> action = this.onClick;
                if (action != null) {
                    action.invoke();
                }
                return true;
            }
            return false;
        }
    }

    @Override
    public void draw(ChartCanvasView layer, Canvas canvas, ChartViewport viewport, ChartWindowManager windowManager) {
        ChartBase base = getChartBase();
        InvestingLinearChart investingLinearChart = null;
        if (base instanceof InvestingLinearChart) {
            investingLinearChart = (InvestingLinearChart) base;
        }
        if (investingLinearChart == null || viewport == null) {
            return;
        }
        RectF contentRect = viewport.getContentRect();
        if (contentRect == null) {
            return;
        }
        // Per-plate width cap: the content width divided by the number of series, not by the
        // number of plates.
        float width = contentRect.width() / investingLinearChart.getLinearSeries().getSeriesMap().size();
        List<Plate> list = this.plates;
        float x = 0.0f;
        double totalWidth = 0.0d;
        for (Plate plate : list) {
            // Sums the capped widths; each plate later receives the content width times its share
            // of this sum.
            totalWidth += Math.min(plate.measureWidth(), width);
        }
        float scaledTotal = (float) totalWidth;
        int save = canvas.save();
        canvas.clipRect(contentRect);
        try {
            // Plates share the content width in proportion to their own widths
            for (Plate plate2 : this.plates) {
                // Example: content 600 and two series give a cap of 300; plates measuring 132 and
                // 400 cap to 132 and 300, total 432, so maxWidths are about 183 and 417, and they
                // draw 132 and 400 wide, ending at 132 and 532. Drawing starts at canvas x and y
                // 0, and the clip hides anything outside contentRect.
                x = plate2.drawPlate(canvas, x, 0.0f, (contentRect.width() * Math.min(plate2.measureWidth(), width)) / scaledTotal).right;
            }
        } finally {
            canvas.restoreToCount(save);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        List<Plate> list = this.plates;
        // An empty plate list returns false at once.
        if ((list instanceof Collection) && list.isEmpty()) {
            return false;
        }
        // The first plate whose close rectangle contains the point consumes the event.
        for (Plate plate : list) {
            if (plate.handleClick(event.getX(), event.getY())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean addAxisOffsets(DoubleHolder min, DoubleHolder max, Map topOffsets, Map bottomOffsets, ChartViewport window) {
        if (this.plates.isEmpty()) {
            return false;
        }
        // Leave room above the highest value for the plates
        Double value = max.getValue();
        // The 15dp offset is keyed by the current max value; with no plates nothing is added and
        // false is returned.
        topOffsets.put(value, Float.valueOf(NumberFormatter.dpToPx(15)));
        return true;
    }
}
