/*
 * Draws a rounded button with an arrow icon in the bottom right corner of the main chart window
 * while the chart can still scroll right, and scrolls the chart to its latest bar when that button
 * is tapped. draw recomputes the shared button rect on every pass, and onTouchDown hit-tests
 * against whatever that pass left in it, so a tap only registers after a draw that showed the
 * button. The color, paints, icon size and icon bitmap are built lazily on first use and each is
 * then kept for the life of the renderer.
 */
package com.lorrerel.view.main.chart.proChart.renderers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.XYChartBase;

public final class BackToCurrentBarRenderer extends BaseRenderer {
    /**
     * Side length of the square button; width and height both come from this value, which is why
     * draw can use one inset for both axes of the icon.
     */
    private final float padding = NumberFormatter.dpToPx(40);
    private final float cornerRadius = NumberFormatter.dpToPx(12);
    /**
     * Gap between the button and the plot's right edge, and between the button and the top of the
     * time scale.
     */
    private final float margin = NumberFormatter.dpToPx(18);
    /**
     * Resolves the button color from resources on first use; reading the chart in a field
     * initializer works because the BaseRenderer constructor has already stored it.
     */
    private final Lazy colorProvider = LazyKt.lazy(new ButtonColorSupplier(getChartBase()));

    private final int getBackgroundColor() {
        return ((Number) this.colorProvider.getValue()).intValue();
    }

    /**
     * Created on the first draw that shows the button, which is also when getBackgroundColor first
     * triggers the color lookup.
     */
    private final Lazy backgroundPaint = LazyKt.lazy(new BackgroundPaintSupplier());
    /**
     * One RectF is reused by every draw and by every touch test. It holds the position from the
     * most recent draw that showed the button and is empty otherwise, so no tap can hit then.
     */
    private final Lazy buttonRect = LazyKt.lazy(ButtonRectSupplier.INSTANCE);
    /**
     * Yields null when the drawable cannot be loaded, and draw then paints the background without
     * an icon.
     */
    private final Lazy iconProvider = LazyKt.lazy(new ButtonIconSupplier(getChartBase(), this));

    private final Bitmap getIconBitmap() {
        return (Bitmap) this.iconProvider.getValue();
    }

    private final Paint getBackgroundPaint() {
        return (Paint) this.backgroundPaint.getValue();
    }

    private final RectF getButtonRect() {
        return (RectF) this.buttonRect.getValue();
    }

    private final Lazy iconPaint = LazyKt.lazy(IconPaintSupplier.INSTANCE);
    /**
     * Icon edge length in px, from 24 dp; shared by the bitmap scaling and the centering offset in
     * draw.
     */
    private final Lazy sizeProvider = LazyKt.lazy(ButtonSizeSupplier.INSTANCE);

    private final int getIconSize() {
        return ((Number) this.sizeProvider.getValue()).intValue();
    }

    private final Paint getIconPaint() {
        return (Paint) this.iconPaint.getValue();
    }

    @Override
    public void draw(ChartCanvasView layer, Canvas canvas, ChartViewport window, ChartWindowManager windowManager) {
        Intrinsics.checkNotNullParameter(layer, "layer");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        ChartBase chartBase = getChartBase();
        // For any other chart type draw returns before the rect is touched; it has stayed empty
        // since construction, so onTouchDown never hits.
        XYChartBase xYChartBase = chartBase instanceof XYChartBase ? (XYChartBase) chartBase : null;
        if (xYChartBase == null) {
            return;
        }
        // Cleared before the scroll check so that, once the chart reaches its latest bar, the
        // button stops drawing and stops catching taps on the same pass.
        getButtonRect().setEmpty();
        if (xYChartBase.canScrollRight()) {
            ChartWindowManager windowContainer = xYChartBase.getWindowContainer();
            if (windowContainer == null) {
                return;
            }
            // Its bounds height is the time scale strip that the button must stay above.
            TimeScaleRenderer chartRenderer = windowContainer.getChartRenderer();
            if (chartRenderer == null) {
                return;
            }
            ChartViewport mainWindow = xYChartBase.getMainWindow();
            if (mainWindow == null) {
                return;
            }

            // The button sits in the bottom right corner of the main window, above the time scale
            getButtonRect().set(
                    mainWindow.getPlotRect().right - this.padding - this.margin,
                    ((xYChartBase.getBounds().bottom - this.padding) - chartRenderer.getBounds2().height()) - this.margin,
                    mainWindow.getPlotRect().right - this.margin,
                    (xYChartBase.getBounds().bottom - chartRenderer.getBounds2().height()) - this.margin);
            // Example: plot right 1000, chart bottom 2000, time scale height 60, padding 120 and
            // margin 54 give left 826, top 1766, right 946, bottom 1886, a 120 by 120 square.
            canvas.drawRoundRect(getButtonRect(), this.cornerRadius, this.cornerRadius, getBackgroundPaint());
            Bitmap iconBitmap = getIconBitmap();
            if (iconBitmap != null) {
                // Inset that centers the icon in the square; with a 120 px button and a 72 px icon
                // it is 24, so for the rect above the icon is drawn at 850, 1790. It also serves
                // as the horizontal inset because the rect's width equals its height.
                float height = (getButtonRect().height() - getIconSize()) / 2;
                canvas.drawBitmap(iconBitmap, getButtonRect().left + height, getButtonRect().top + height, getIconPaint());
            }
        }
    }

    public BackToCurrentBarRenderer(ChartBase chartBase) {
        super(chartBase);
        Intrinsics.checkNotNullParameter(chartBase, "chartBase");
    }

    @Override
    public boolean onTouchDown(MotionEvent event) {
        XYChartBase xYChartBase;
        Intrinsics.checkNotNullParameter(event, "event");
        // Returns true to claim the down event when it lands on the button, and false otherwise so
        // other handlers get it.
        if (getButtonRect().contains(event.getX(), event.getY())) {
            ChartBase chartBase = getChartBase();
            xYChartBase = chartBase instanceof XYChartBase ? (XYChartBase) chartBase : null;
            if (xYChartBase != null) {
                xYChartBase.scrollToLatest(0);
            }
            return true;
        }
        return false;
    }

    /**
     * Inner rather than static because the paint reads the outer renderer's lazily resolved
     * background color.
     */
    final class BackgroundPaintSupplier extends Lambda<Paint> implements Function0<Paint> {

        BackgroundPaintSupplier() {
            super(0);
        }

        public final Paint createPaint() {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(BackToCurrentBarRenderer.this.getBackgroundColor());
            paint.setAntiAlias(true);
            return paint;
        }

        @Override
        public Paint invoke() {
            return createPaint();
        }
    }

    static final class ButtonRectSupplier extends Lambda<RectF> implements Function0<RectF> {

        public static final ButtonRectSupplier INSTANCE = new ButtonRectSupplier();

        ButtonRectSupplier() {
            super(0);
        }

        public final RectF createRectF() {
            return new RectF();
        }

        @Override
        public RectF invoke() {
            return createRectF();
        }
    }

    static final class IconPaintSupplier extends Lambda<Paint> implements Function0<Paint> {

        public static final IconPaintSupplier INSTANCE = new IconPaintSupplier();

        IconPaintSupplier() {
            super(0);
        }

        public final Paint createPaint() {
            return new Paint();
        }

        @Override
        public Paint invoke() {
            return createPaint();
        }
    }

    static final class ButtonColorSupplier extends Lambda<Integer> implements Function0<Integer> {

        private final ChartBase chartBase;

        public ButtonColorSupplier(ChartBase chartBase) {
            super(0);
            this.chartBase = chartBase;
        }

        public final Integer getBackgroundColor() {
            // Read with Context.getColor, so the theme of the chart's context at first use decides
            // the value.
            return this.chartBase.getContext().getColor(R.color.chart_button_back_to_current_bar);
        }

        @Override
        public Integer invoke() {
            return getBackgroundColor();
        }
    }

    static final class ButtonIconSupplier extends Lambda<Bitmap> implements Function0<Bitmap> {

        private final ChartBase chartBase;
        private final BackToCurrentBarRenderer renderer;

        public ButtonIconSupplier(ChartBase chartBase, BackToCurrentBarRenderer renderer) {
            super(0);
            this.chartBase = chartBase;
            this.renderer = renderer;
        }

        public final Bitmap createArrowBitmap() {
            Drawable drawable =
                    ContextCompat.getDrawable(this.chartBase.getContext(), R.drawable.ic_arrow_back_to_start);
            if (drawable == null) {
                return null;
            }
            // Rasterizes the drawable as a square of the icon size, passing null for the config so
            // toBitmap chooses it.
            return DrawableKt.toBitmap(drawable, this.renderer.getIconSize(),
                    this.renderer.getIconSize(), (Bitmap.Config) null);
        }

        @Override
        public Bitmap invoke() {
            return createArrowBitmap();
        }
    }

    static final class ButtonSizeSupplier extends Lambda<Integer> implements Function0<Integer> {

        public static final ButtonSizeSupplier INSTANCE = new ButtonSizeSupplier();

        ButtonSizeSupplier() {
            super(0);
        }

        public final Integer getDefaultIconSize() {
            return (int) NumberFormatter.dpToPx(24);
        }

        @Override
        public Integer invoke() {
            return getDefaultIconSize();
        }
    }
}
