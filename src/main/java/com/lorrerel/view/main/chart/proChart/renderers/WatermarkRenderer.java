package com.lorrerel.view.main.chart.proChart.renderers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.panel.WatermarkMode;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.ChartSettings;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Draws the chart's watermark behind the series: the symbol, its description or both, as the
 * chart settings' watermark mode says, in the watermark colour. NONE and LOGO draw no text.
 */
public class WatermarkRenderer extends BaseRenderer {

    /** Opacity of the watermark from 0 to 1; 0 keeps the colour's own alpha. */
    private final float alpha;
    /** Text starts at the left of the plot instead of its centre. */
    private final boolean isLeft;
    /** The symbol and its description on two lines, whatever the mode. */
    private final boolean isRichLogo;
    /** The theme's watermark colour instead of the one chosen in the chart settings. */
    private final boolean useFxTheme;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WatermarkRenderer(ChartBase chartBase, float alpha, boolean isLeft, boolean isRichLogo, boolean useFxTheme) {
        super(chartBase);
        this.alpha = alpha;
        this.isLeft = isLeft;
        this.isRichLogo = isRichLogo;
        this.useFxTheme = useFxTheme;
        paint.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
    }

    public WatermarkRenderer(ChartBase chartBase) {
        this(chartBase, 0.0F, false, false, false);
    }

    /** Default-arguments form: bits 2, 4, 8 and 16 of mask take the defaults of the later four. */
    public WatermarkRenderer(ChartBase chartBase, float alpha, boolean isLeft, boolean isRichLogo, boolean useFxTheme,
            int mask, DefaultConstructorMarker marker) {
        this(chartBase, (mask & 2) != 0 ? 0.0F : alpha, (mask & 4) == 0 && isLeft, (mask & 8) == 0 && isRichLogo,
                (mask & 16) == 0 && useFxTheme);
    }

    @Override
    public void draw(ChartCanvasView layer, Canvas canvas, ChartViewport viewport, ChartWindowManager windowManager) {
        ChartBase chart = getChartBase();
        SymbolInfo symbol = chart.getSymbol();
        if (viewport == null || symbol == null) return;
        ChartSettings settings = chart.getDefaultRenderer();
        WatermarkMode mode = settings != null ? settings.getWatermarkMode() : WatermarkMode.SYMBOL;
        String first;
        String second = null;
        if (isRichLogo || mode == WatermarkMode.SYMBOL_DESCRIPTION) {
            first = symbol.getDisplayNameShort();
            second = symbol.getDisplayNameOrDescription();
        } else if (mode == WatermarkMode.SYMBOL) {
            first = symbol.getDisplayNameShort();
        } else if (mode == WatermarkMode.DESCRIPTION) {
            first = symbol.getDisplayNameOrDescription();
        } else {
            return;
        }

        int color = useFxTheme || settings == null
                ? ContextKt.resolveAttributeData$default(chart.getContext(), R.attr.color_chart_watermark_default, null, false, 6, null)
                : settings.getWatermarkColor();
        if (alpha > 0.0F) {
            color = Color.argb(Math.round(255 * Math.min(alpha, 1.0F)), Color.red(color), Color.green(color), Color.blue(color));
        }
        paint.setColor(color);

        RectF plot = viewport.getPlotRect();
        // The first line takes a sixth of the plot height, the second half of that.
        float size = plot.height() / 6;
        paint.setTextSize(size);
        paint.setTextAlign(isLeft ? Paint.Align.LEFT : Paint.Align.CENTER);
        float x = isLeft ? plot.left + size / 2 : plot.centerX();
        float y = plot.centerY();
        canvas.drawText(first, x, y, paint);
        if (second != null && !second.equals(first)) {
            paint.setTextSize(size / 2);
            canvas.drawText(second, x, y + size * 0.75F, paint);
        }
    }
}
