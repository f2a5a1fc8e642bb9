/*
 * Draws one price alert on a chart as a colored block anchored at the alert's effective price, and
 * lets the user drag it to a new price. The constructor builds an AlertBlock with three icon
 * sections. Its size, colors, label and click actions are given as lambdas, so they read this
 * renderer's state each time the block asks for them. draw maps the price to a y coordinate, draws
 * the block clipped to the plot area and registers it with the chart state; while the alert is
 * being moved, it also draws a line to the price scale and adds a price label. measure widens the
 * chart's price range to include the alert, and createTradingCopy builds the Alert to send after a
 * drag.
 */
package com.lorrerel.view.main.chart.proChart.renderers.markers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.chart.model.ChartState;
import com.lorrerel.profinanceapi.model2.Alert;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.types.ConditionType;
import com.lorrerel.profinanceapi.types.PriorityLevel;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.DoubleHolder;
import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.utils.canvas.PaintConfig;
import com.lorrerel.utils.extension.AlertExtensionsKt;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.renderers.PriceScaleRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.TradeOverlayRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.labels.AlertBlock;
import com.lorrerel.view.main.chart.proChart.renderers.labels.IconTextRenderer;

import java.util.Map;

/**
 * Chart tool for a single Alert; highlight state is held in active2, and the colors used for the
 * block fill and divider depend on that flag and on the alert's importance.
 */
public class TradingAlertRenderer extends ChartTradingTool {
    /**
     * Fill used when the block is highlighted or when the alert's importance matches none of the
     * three levels.
     */
    private final PaintConfig defaultPaint;
    private final PaintConfig lowPaint;
    private final PaintConfig mediumPaint;
    private final PaintConfig highPaint;
    /**
     * Set to true in the constructor and never changed, so isEnabled always reports true.
     */
    private final boolean alertable;
    @NotNull
    private final AlertBlock alertBlock;
    @NotNull
    private Alert alert;
    private final Drawable alertIcon;
    /**
     * Highlight flag set by setHighlighted and read by isHighlighted, which picks the fill paint
     * and divider color.
     */
    private boolean active2;
    /**
     * Divider colors for each importance level, read from theme attributes; getDividerColor uses
     * them while the tool is not active.
     */
    private final int lowDividerColor;
    private final int mediumDividerColor;
    private final int highDividerColor;
    private final Drawable closeIcon2;
    private final Drawable editIcon;

    public TradingAlertRenderer(@NotNull Alert alert, @NotNull TradeOverlayRenderer alertsOverlayRenderer) {
        super(alertsOverlayRenderer);
        this.alert = alert;
        this.alertIcon= ContextCompat.getDrawable(this.getContext(), R.drawable.ic_trade_tools_alert);
        this.editIcon= ContextCompat.getDrawable(this.getContext(), R.drawable.ic_trade_tools_edit);
        this.closeIcon2= ContextCompat.getDrawable(this.getContext(), R.drawable.ic_trade_tools_close);

        // Solid fill paint in the background color; it is the fallback for highlighted or unrated
        // alerts.
        PaintConfig paintConfig = new PaintConfig(getIndefinitelyBackgroundColor(), 0.0F, null, false, null, Paint.Style.FILL, null, 94, null);
        this.defaultPaint=paintConfig;
        PaintConfig paintConfig2 = new PaintConfig(ContextKt.resolveAttributeData(this.getContext(), R.attr.color_alerts_notification_red, null, false, 6, null), 0.0F, null, false, null, Paint.Style.FILL, null, 94, null);
        this.highPaint=paintConfig2;
        PaintConfig paintConfig3 = new PaintConfig(ContextKt.resolveAttributeData(this.getContext(), R.attr.color_alerts_notification_yellow, null, false, 6, null), 0.0F, null, false, null, Paint.Style.FILL, null, 94, null);
        this.mediumPaint=paintConfig3;
        PaintConfig paintConfig4 = new PaintConfig(ContextKt.resolveAttributeData(this.getContext(), R.attr.color_alerts_notification_green, null, false, 6, null), 0.0F, null, false, null, Paint.Style.FILL, null, 94, null);
        this.lowPaint=paintConfig4;
        this.highDividerColor= ContextKt.resolveAttributeData(this.getContext(), R.attr.color_chart_TradingAlertHighDividerColor, null, false, 6, null);
        this.mediumDividerColor=ContextKt.resolveAttributeData(this.getContext(), R.attr.color_chart_TradingAlertMediumDividerColor, null, false, 6, null);
        this.lowDividerColor=ContextKt.resolveAttributeData(this.getContext(), R.attr.color_chart_TradingAlertLowDividerColor, null, false, 6, null);
        this.alertable=true;
        // Settings are passed as lambdas rather than fixed values, so a later setAlert or
        // highlight change is picked up the next time the block calls them.
        AlertBlock alertBlock = new AlertBlock(new Function1<AlertBlock, Unit>() {
            @Override
            public Unit invoke(AlertBlock alertBlock) {
                alertBlock.setHeight(() -> getCurrentHeight());
                alertBlock.setRadius(() -> getRadius());
                alertBlock.setFillPaint(() -> getPaintForPriority());
                alertBlock.setStrokePaint(() -> {
                    return getStrokeStyle();
                });
                // -1 as an Android color int is 0xFFFFFFFF, opaque white text.
                alertBlock.setTextColor(() -> -1);
                alertBlock.setWidth(() -> {
                    return getCurrentWidth();
                });
                // Tapping the block body deselects the other chart tools.
                alertBlock.setOnClick(() -> {
                    tryDeselectOthers();
                    return Unit.INSTANCE;
                });
                // First section shows the alert icon and the alert message text, with the chart
                // held through a weak reference.
                alertBlock.addImageBlock(new Function1<IconTextRenderer, Unit>() {
                    @Override
                    public Unit invoke(IconTextRenderer imageBlock) {
                        imageBlock.setIcon(() -> alertIcon);
                        imageBlock.setInset(() -> getImageSize());
                        imageBlock.setWidth(() -> getCurrentWidth());
                        imageBlock.setTextFor(AnyExtensionKt.weakReference(TradingAlertRenderer.this.getChart()), () -> getAlertLabel()
                        );
                        return Unit.INSTANCE;
                    }
                });
                // Second section follows the moving state; tapping it asks the chart listener to
                // edit this alert by id.
                alertBlock.addImageBlock(new Function1<IconTextRenderer, Unit>() {
                    @Override
                    public Unit invoke(IconTextRenderer imageBlock) {
                        imageBlock.setIcon(() -> editIcon);
                        imageBlock.setInset(() -> getImageSize());
                        imageBlock.setWidth(() -> getCurrentWidth());
                        imageBlock.setMoving(() ->
                                TradingAlertRenderer.this.isMoving());
                        imageBlock.setOnClick(() -> {
                            notifyChartListener();
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    }
                });
                // Third section also follows the moving state; tapping it passes this alert to the
                // overlay's onAlertSelected.
                alertBlock.addImageBlock(new Function1<IconTextRenderer, Unit>() {
                    @Override
                    public Unit invoke(IconTextRenderer imageBlock) {
                        imageBlock.setIcon(() -> closeIcon2);
                        imageBlock.setInset(() -> getImageSize());
                        imageBlock.setWidth(() -> getCurrentWidth());
                        imageBlock.setMoving(() ->
                                TradingAlertRenderer.this.isMoving());
                        imageBlock.setOnClick(() -> {
                            notifyAlertSelected();
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
        this.alertBlock=alertBlock;
    }

    /**
     * Follows the weakly held overlay, then its chart base, then that chart's listener; if any
     * link is null, the tap does nothing.
     */
    private void notifyChartListener() {
        TradeOverlayRenderer tradeOverlayRenderer = (TradeOverlayRenderer)
                this.getRendererRef().get();
        if (tradeOverlayRenderer != null) {
            ChartBase chartBase = tradeOverlayRenderer.getChartBase();
            if (chartBase != null) {
                ChartBase.ChartListener listener = chartBase.getChartListener();
                if (listener != null) {
                    listener.onEditAlert(alert.getAlertId());
                }
            }
        }
    }

    /**
     * Does nothing if the overlay has already been collected.
     */
    private void notifyAlertSelected() {
        TradeOverlayRenderer tradeOverlayRenderer = (TradeOverlayRenderer)
                this.getRendererRef().get();
        if (tradeOverlayRenderer != null) {
            tradeOverlayRenderer.onAlertSelected(alert);
        }
    }

    @NotNull
    public final Alert getAlert() {
        return alert;
    }

    /**
     * Returns without drawing if the viewport, plot rect, price or coordinate mapper is missing.
     */
    @Override
    public void draw(@NotNull Canvas canvas, @Nullable ChartViewport window) {
        if (window == null) return;
        RectF plotRect = window.getPlotRect();
        if (plotRect == null) return;

        Double price = this.getEffectivePrice();
        if (price == null) return;

        CoordinateMapper mapper = window.getCursorInfo();
        if (mapper == null) return;

        // The block is anchored at the tool's start x and at the y of the dragged or stored price.
        float y = mapper.priceToY(price);
        PointF anchor = new PointF(this.getStartX(), y);

        // The clip keeps the block inside the plot area, and the finally block restores the canvas
        // even if drawing throws, so the clip does not leak into later renderers.
        int save = canvas.save();
        canvas.clipRect(plotRect);
        try {
            this.getHitTester().draw(anchor, canvas);

            // Records this alert and its anchor point in the chart state when one is present.
            ChartState state = this.getChart().getTestObject();
            if (state != null) {
                state.addAlert(this, plotRect, new PointF(this.getStartX(), y));
            }

            // While dragging, draws a horizontal line from the block's right edge to the price
            // scale's left edge; with no scale bounds, the line runs to x = 0.
            if (this.isMoving()) {
                PriceScaleRenderer scale = window.getGridRenderer();
                RectF bounds = scale != null ? scale.getBounds2() : null;
                float startX = bounds != null ? bounds.left : 0f;

                CanvasDrawingKt.drawLinePath(
                        canvas,
                        this.getPath(),
                        this.setDefaultStyle().getPaint(),
                        this.getHitTester().getRight(),
                        y,
                        startX,
                        y
                );

                // The price label uses the default divider color, so it matches the block fill
                // unless the alert is highlighted.
                this.addPriceLabel(price, window, this.getDefaultDividerColor());
            }
        } finally {
            canvas.restoreToCount(save);
        }
    }

    /**
     * Replaces the alert that the block's lambdas read, so the label, priority colors and default
     * price change on the next draw.
     */
    public final void setAlert(@NotNull Alert alert) {
        this.alert  = alert;
    }

    /**
     * Widens min and max to include the alert's price. For example, with min 1.10, max 1.20 and
     * the alert at 1.25, max becomes 1.25. Offsets are keyed by price, so another tool at the same
     * price replaces this entry.
     */
    @Override
    public void measure(
            @NotNull DoubleHolder min,
            @NotNull DoubleHolder max,
            @NotNull Map<Double, Float> topOffsets,
            @NotNull Map<Double, Float> bottomOffsets,
            @NotNull ChartViewport window
    ) {
        Double price = this.getEffectivePrice();
        if (price == null) return;

        double v = price;

        if (v > max.getValue()) {
            max.setValue(v);
        }

        if (v < min.getValue()) {
            min.setValue(v);
        }

        topOffsets.put(v, this.getTopOffset());
        bottomOffsets.put(v, this.getBottomOffset());
    }

    @Override
    public void setHighlighted(boolean active) {
        // Stores the flag and passes it on, so the line price state follows the highlight.
        this.active2 =active;
        this.updateLinePriceState(active2);
    }

    @NotNull
    public final Drawable getAlertIcon() {
        return alertIcon;
    }

    /**
     * Copies the alert, tags it as coming from chart visual trading and gives it the dragged
     * price.
     */
    @NotNull
    public Alert createTradingCopy(boolean withAccountInfo) {
        Alert alertCopy = Alert.copyWithSymbol(this.alert, null, 1, null);
        alertCopy.setClientPanel(ActionSource.MOB_CHART_VISUAL_TRADING);
        Double newPrice = this.getSymbolLinePrice();
        // Keeps the alert's stored value when no line price is available.
        alertCopy.setValue(newPrice != null ? newPrice : alert.getValue());
        SymbolInfo symbol = this.alert.getInstrument();
        double currentPrice = Double.NaN;
        // Reads the current ask, bid or last price, whichever matches the alert type; any other
        // type leaves NaN, so the condition is left unchanged.
        switch (alertCopy.getAlertType()) {
            case ASK:
                if (symbol != null) {
                    QuoteData quote = symbol.getPrimaryCalc();
                    if (quote != null) {
                        currentPrice = quote.getPriceForRequest(alertCopy.getAccount());
                    }
                }
                break;
            case BID:
                if (symbol != null) {
                    QuoteData quote = symbol.getPrimaryCalc();
                    if (quote != null) {
                        currentPrice = quote.getBidPriceForRequest(alertCopy.getAccount());
                    }
                }
                break;
            case LAST:
                if (symbol != null) {
                    QuoteData quote = symbol.getPrimaryCalc();
                    if (quote != null) {
                        currentPrice = quote.getLastPrice();
                    }
                }
                break;
            default:
                break;
        }
        // If the market is below the target, the alert fires on a rise, otherwise on a fall. For
        // example, at 1.10 with a target of 1.12 the condition is MORE_EQUAL; at 1.15, or exactly
        // 1.12, it is LESS_EQUAL.
        if (NumberUtils.isNotNaN(currentPrice)) {
            alertCopy.setCondition(currentPrice < alertCopy.getValue() ? ConditionType.MORE_EQUAL : ConditionType.LESS_EQUAL);
        }
        AlertExtensionsKt.shareAlertText(alertCopy);
        return alertCopy;
    }

    /**
     * A highlighted block always uses the default fill; otherwise the fill follows importance,
     * falling back to the default when none of the levels match.
     */
    @NotNull
    public final PaintConfig getPaintForPriority() {
        if (!this.isHighlighted()) {
            if (alert.getImportance() == PriorityLevel.HIGH) {
                return highPaint;
            }
            if (alert.getImportance() == PriorityLevel.MEDIUM) {
                return mediumPaint;
            }
            if (alert.getImportance() == PriorityLevel.LOW) {
                return lowPaint;
            }
        }
        return defaultPaint;
    }

    /**
     * Priority colors apply only while isActive is false; when active, or when no level matches,
     * the modify divider color is used.
     */
    @Override
    public int getDividerColor() {
        if (!isActive()) {
            if (alert.getImportance() == PriorityLevel.HIGH) {
                return highDividerColor;
            }
            if (alert.getImportance() == PriorityLevel.MEDIUM) {
                return mediumDividerColor;
            }
            if (alert.getImportance() == PriorityLevel.LOW) {
                return lowDividerColor;
            }
        }
        return this.getModifyDividerColor();
    }

    @Override
    public boolean isEnabled() {
        return alertable;
    }

    @Override
    public boolean isHighlighted() {
        return active2;
    }

    @Override
    public Double getDefaultPrice() {
        return alert.getValue();
    }

    /**
     * Highlighted alerts use the modify divider color; otherwise this returns the fill color from
     * getPaintForPriority.
     */
    @Override
    public int getDefaultDividerColor() {
        return isHighlighted() ? getModifyDividerColor() : getPaintForPriority().getColor();
    }

    /**
     * draw uses the returned block both to paint the alert and to find the right edge where the
     * drag line starts.
     */
    @NotNull
    @Override
    public AlertBlock getHitTester() {
        return alertBlock;
    }

    /**
     * Text shown beside the alert icon in the block's first section.
     */
    public final String getAlertLabel() {
        return alert.getAlertMessage();
    }
}
