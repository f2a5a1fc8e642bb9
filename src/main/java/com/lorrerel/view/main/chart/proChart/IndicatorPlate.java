/*
 * Measures and draws one legend row for a chart indicator: a title, then for each item a rounded
 * colored square followed by its value text. Subclasses supply the title, item count, colors,
 * value strings and data cache by overriding the hooks at the end; the defaults describe an empty
 * plate. resetBuffers must run once the item count is known and before measure or draw, because
 * both index itemWidths and labels up to getItemCount. measure fills labels, itemWidths, textWidth
 * and maxTextWidth, and draw paints from those values, so each draw shows the labels from the
 * latest measure.
 */
package com.lorrerel.view.main.chart.proChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.canvas.PaintConfig;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.TextPaintUtilsKt;
import com.lorrerel.view.main.chart.proChart.model.ChartSeriesData;
import com.lorrerel.view.main.chart.proChart.model.ChartSettings;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class IndicatorPlate {

    private final Context context;

    private float[] itemWidths;
    private String[] labels;
    private float textWidth;
    private float totalWidth;
    /**
     * Only grows, through updateMaxWidth. Despite its name it is set from twice the font height
     * and serves as the text baseline offset, the side of each marker square and the returned
     * plate height.
     */
    private float maxTextWidth;

    private final float marginLeft;
    private final float marginRight;
    private final float radius;
    private final float paddingTextLeft;
    private final Rect textBounds;
    private final float textSize;
    private final int plateColor;
    private final PaintConfig textPaint;
    private final PaintConfig platePaint;

    public IndicatorPlate(Context context) {
        this.context = context;
        // These start empty, so calling measure or draw with a nonzero item count before
        // resetBuffers would index past their ends.
        itemWidths = new float[0];
        labels = new String[0];
        marginLeft = context.getResources().getDimension(R.dimen.chart_indicator_plate_margin_left);
        marginRight = context.getResources().getDimension(R.dimen.chart_indicator_plate_margin_right);
        radius = context.getResources().getDimension(R.dimen.chart_indicator_plate_radius);
        paddingTextLeft =
                context.getResources().getDimension(R.dimen.chart_indicator_plate_padding_text_left);
        textBounds = new Rect();
        textSize = context.getResources().getDimension(R.dimen.chart_indicator_plate_text_size);
        plateColor =
                ContextKt.resolveAttributeData(context, R.attr.color_chart_indicator_plate, null, false, 6, null);
        textPaint =
                new PaintConfig(plateColor, 0.0f, null, true, null, Paint.Style.FILL, textSize, 22, null);
        platePaint = new PaintConfig(Color.WHITE, 0.0f, null, false, null, null, null, 118, null);
    }

    private void updateMaxWidth(float currentWidth) {
        if (currentWidth > maxTextWidth) {
            maxTextWidth = currentWidth;
        }
    }

    /** Draws the title and a colored marker with a label for every item; returns the plate height. */
    public final float draw(Canvas canvas, float startX, float startY) {
        float newStartX = startX;
        // The title baseline sits maxTextWidth below startY, and every value label uses the same
        // baseline.
        canvas.drawText(getTitle(), newStartX + marginLeft, maxTextWidth + startY, textPaint.getPaint());
        newStartX = newStartX + marginLeft + textWidth;
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            float descent = textPaint.getPaint().getFontMetrics().descent;
            RectF rect = new RectF(
                    newStartX + marginRight,
                    descent + startY,
                    newStartX + maxTextWidth + marginRight,
                    maxTextWidth + (descent + startY)
            );
            platePaint.setColor(getItemColor(i));
            canvas.drawRoundRect(rect, radius, radius, platePaint.getPaint());
            canvas.drawText(labels[i], paddingTextLeft + rect.right, maxTextWidth + startY, textPaint.getPaint());
            // The next square starts after this label's reserved width. Example: rect.right 60,
            // itemWidths[i] 30 and paddingTextLeft 4 give a new x of 94, so the next square's left
            // edge is 94 + marginRight.
            newStartX = rect.right + (itemWidths[i] + paddingTextLeft);
        }
        return maxTextWidth;
    }

    /** Updates the labels for the given window index and returns the total plate width. */
    public final float measure(ChartSeriesData chartData, int windowIndex) {
        textPaint.getPaint().getTextBounds(getTitle(), 0, getTitle().length(), textBounds);
        updateMaxWidth(TextPaintUtilsKt.getFontHeight(textPaint.getPaint()) * 2);
        textWidth = textBounds.width();
        totalWidth = marginLeft + textWidth;
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            String valueString = "";
            // Without a cache reference the label stays empty. The lock on this instance
            // serializes formatValue with any other code that synchronizes on the plate.
            if (getCache() != null) {
                synchronized (this) {
                    valueString = formatValue(
                            windowIndex,
                            i,
                            chartData != null ? chartData.getSettings() : null
                    );
                }
            }
            float width = TextPaintUtilsKt.measureTextWidth(textPaint.getPaint(), valueString);
            labels[i] = valueString;
            float space = itemWidths[i];
            // item widths only grow, so the plate does not jitter while values change
            if (width > space) {
                // Adds 4 dp of slack. Example: a first value 30 px wide against 0 reserved gets 30
                // px + 4 dp, and a later 25 px value keeps that width.
                space = NumberFormatter.dpToPx(4) + width;
            }
            itemWidths[i] = space;
            // Each item adds its text space, the right margin, the square's side and the left text
            // padding, which matches the step draw takes between items.
            totalWidth += space + marginRight + maxTextWidth + paddingTextLeft;
        }
        return totalWidth;
    }

    public int getValueOffset(int plateIndex) {
        return 0;
    }

    public String formatValue(int windowIndex, int plateIndex, ChartSettings settings) {
        return "---";
    }

    public final void resetBuffers() {
        platePaint.getPaint().setStyle(Paint.Style.FILL);
        // Both arrays are rebuilt to the current item count and the labels are reset to empty
        // strings, so widths grown earlier are discarded.
        itemWidths = new float[getItemCount()];
        String[] newLabels = new String[getItemCount()];
        Arrays.fill(newLabels, "");
        labels = newLabels;
    }

    public int getItemColor(int plateIndex) {
        return Color.WHITE;
    }

    public String getTitle() {
        return "";
    }

    public int getItemCount() {
        return 0;
    }

    /**
     * Null here, which makes measure leave every label empty.
     */
    public WeakReference<ChartBarCache> getCache() {
        return null;
    }
}
