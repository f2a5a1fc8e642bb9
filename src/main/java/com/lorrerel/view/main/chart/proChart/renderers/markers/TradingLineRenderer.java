package com.lorrerel.view.main.chart.proChart.renderers.markers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.DoubleHolder;
import com.lorrerel.utils.canvas.PaintConfig;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.renderers.TradeOverlayRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.labels.AlertBlock;

import kotlin.Unit;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Map;

/**
 * A horizontal trading line on the chart (order, position, stop-loss, take-profit or stop line).
 * The trade it stands for is the tool's trade info; its parent line is held weakly. An order or
 * position line owns its stop-loss line (main tool), its take-profit line (limit tool) and, for a
 * stop-limit order that is not executed, its stop line (stop tool); each is made on first use.
 */
public abstract class TradingLineRenderer extends ChartTradingTool {

    private boolean draggable;
    private boolean visible = true;
    private OrderLineRenderer2 mainTool;
    private SubTool limitTool;
    private PriceLabelTool stopTool;

    public TradingLineRenderer(TradeOverlayRenderer renderer) {
        super(renderer);
    }

    // ---- the trade, the parent and the renderer under the names the lines use ----

    public Position2 getItem() {
        return getTradeInfo();
    }

    public void setItem(Position2 item) {
        setTradeInfo(item);
    }

    public Position2 getPosition() {
        return getTradeInfo();
    }

    public void setPosition(Position2 position) {
        setTradeInfo(position);
    }

    public Position2 getOperation() {
        return getTradeInfo();
    }

    public WeakReference<TradingLineRenderer> getParentRef() {
        return getParent();
    }

    public void setParentRef(WeakReference<TradingLineRenderer> parent) {
        setParent(parent);
    }

    public WeakReference<TradingLineRenderer> getLinkedTool() {
        return getParent();
    }

    public void setLinkedTool(WeakReference<TradingLineRenderer> linkedTool) {
        setParent(linkedTool);
    }

    public WeakReference<TradeOverlayRenderer> getOverlayRef() {
        return getRendererRef();
    }

    public TradeOverlayRenderer getTradeOverlay() {
        return getRendererRef().get();
    }

    /**
     * True for the line of an order that is still being placed (TradeOrderRenderer) and for the
     * lines hanging from it.
     */
    public boolean isPreview() {
        if (this instanceof TradeOrderRenderer) return true;
        TradingLineRenderer parent = getParent() != null ? getParent().get() : null;
        return parent != null && parent.isPreview();
    }

    /**
     * Id of the order this line stands for, null while the line has no order of its own.
     */
    public Long getRouteId() {
        Position2 item = getTradeInfo();
        return item instanceof Order ? ((Order) item).getOrderId() : null;
    }

    // ---- prices ----

    /** Where the line stands now: the dragged price, else the default one. */
    public Double getPriceValue() {
        return getEffectivePrice();
    }

    public void setPriceValue(Double price) {
        setLinePrice(price);
    }

    public Double getCurrentPrice() {
        return getEffectivePrice();
    }

    public Double getReferencePrice() {
        return getEffectivePrice();
    }

    /** The parent's dragged price, null while the parent is not moved. */
    public Double getLinkedPrice() {
        TradingLineRenderer parent = getParent() != null ? getParent().get() : null;
        return parent != null ? parent.getLinePrice() : null;
    }

    /** The dragged price rounded to the symbol's tick. */
    public Double resolvePrice() {
        return getSymbolLinePrice();
    }

    /** How far the line has been dragged from the price stored before the move. */
    public Double getDragOffset() {
        Double linePrice = getLinePrice();
        Double stored = getPrice();
        return linePrice != null && stored != null ? linePrice - stored : null;
    }

    /** The price the line asks for: where it stands, rounded to the symbol's tick. */
    public Double getTargetPrice() {
        return getSymbolEffectivePrice();
    }

    /** The price the line is measured from: where its parent line stands, 0 without a parent. */
    public double getBasePrice() {
        TradingLineRenderer parent = getParent() != null ? getParent().get() : null;
        Double price = parent != null ? parent.getEffectivePrice() : null;
        return price != null ? price : 0.0;
    }

    /**
     * Whether the line stands for a level of its own, as opposed to the placeholder a stop-loss
     * or take-profit line shows while nothing is set.
     */
    public boolean isShown() {
        return !isSelected();
    }

    public Double entryPrice() {
        Position2 item = getTradeInfo();
        BigDecimal price = item != null ? item.entryPrice() : null;
        return price != null ? price.doubleValue() : null;
    }

    public void resetPrice() {
        resetLinePrice(false);
    }

    public void recalculateLinePrice(Position2 position, boolean keepOwnPrice) {
        updateLinePrice(position, keepOwnPrice);
    }

    public void updateLinePriceState(boolean highlighted) {
        setHighlighted(highlighted);
    }

    public void applyLinePriceState(boolean highlighted) {
        updateLinePriceState(highlighted);
    }

    /** A child line that moves highlights its parent with it. */
    public void onChildMoved(boolean moved) {
        setHighlighted(moved);
    }

    /** The amount typed for the line's trade. */
    public void onAmountChanged(BigDecimal amount) {
        Position2 item = getTradeInfo();
        if (item == null) return;
        item.setAmount(amount);
        onChanged();
    }

    /** The trade as the line now shows it. */
    public Position2 getOrder(boolean needValidate) {
        return getTradeInfo();
    }

    /** 1 for a buy, 0 for a sell: the trade's side, 0 without a trade. */
    public int getActiveButtonWidth() {
        Position2 item = getTradeInfo();
        return item != null ? item.getSide() : 0;
    }

    /** The trade's order type, 1 without a trade. */
    public int getLineType() {
        Position2 item = getTradeInfo();
        return item != null ? item.getMultiplier() : 1;
    }

    @Override
    public boolean isEnabled() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isSelected() {
        return getSelected();
    }

    /**
     * Whether the line may be turned into a trailing stop. Only stop-loss lines
     * (OrderLineRenderer2) can; every other line answers false.
     */
    public boolean getPlateTextColor() {
        return false;
    }

    /**
     * Turns the line into a trailing stop. Only stop-loss lines (OrderLineRenderer2) have a
     * trailing form; on every other line there is nothing to turn.
     */
    public void getModifyPlateTextColor() {
    }

    // ---- the lines of an order or position ----

    /** The stop-loss line of an order or position line. */
    public OrderLineRenderer2 getMainTool() {
        if (mainTool == null && this instanceof OrderLineRenderer && getTradeOverlay() != null) {
            mainTool = new OrderLineRenderer2(getTradeOverlay(), (OrderLineRenderer) this, null);
        }
        return mainTool;
    }

    public OrderLineRenderer2 getStopSubTool() {
        return getMainTool();
    }

    /** The take-profit line of an order or position line. */
    public SubTool getLimitTool() {
        if (limitTool == null && this instanceof OrderLineRenderer && getTradeOverlay() != null) {
            limitTool = new SubTool(getTradeOverlay(), (OrderLineRenderer) this, null);
        }
        return limitTool;
    }

    public SubTool getSubTool() {
        return getLimitTool();
    }

    /** The stop line of a stop-limit order (type 4 or 100) that is not executed. */
    public PriceLabelTool getStopTool() {
        Position2 item = getTradeInfo();
        boolean stopLimit = (getLineType() == 4 || getLineType() == 100)
                && !(item instanceof Order && ((Order) item).isExecuted());
        if (!stopLimit || !(this instanceof OrderLineRenderer) || this instanceof PriceLabelTool) {
            stopTool = null;
        } else if (stopTool == null && getTradeOverlay() != null) {
            stopTool = new PriceLabelTool(getTradeOverlay(), (OrderLineRenderer) this);
        }
        return stopTool;
    }

    // ---- labels ----

    public String getStopLossLabel() {
        return StringResources.INSTANCE.getString(R.string.event_ord_type_StopLoss);
    }

    public String getExecutedStopLossLabel() {
        return StringResources.INSTANCE.getString(R.string.event_Stop_price);
    }

    public String getStopLossLimitLabel() {
        return StringResources.INSTANCE.getString(R.string.oe_limit_price);
    }

    public String getCategory() {
        return StringResources.INSTANCE.getString(R.string.event_ord_type_TakeProfit);
    }

    public String getTypeLabel() {
        return StringResources.INSTANCE.getString(R.string.investing_stop_price);
    }

    /** Shown when no other text can be worked out for the line. */
    public String getFallbackText() {
        if (isPriceNaN()) return getInvalidPriceMessage();
        String label = getLabel();
        return label != null ? label : "";
    }

    /** Whether the description text shows beside the label. */
    public boolean getInactiveTextStyle() {
        return getDescription().length() > 0;
    }

    // ---- sizes and paints ----

    public float getMarkerWidth() {
        return getCurrentWidth();
    }

    public float getLabelWidth() {
        return getCurrentWidth();
    }

    public float getLabelHeight() {
        return getCurrentHeight();
    }

    public float getHalfHeight() {
        return getCurrentHeight() / 2.0F;
    }

    public float getLineOffset() {
        return getActiveHeight();
    }

    public float getLabelOffset() {
        return getChildStartX();
    }

    public float getTextSize() {
        Float size = getCurrentTextStyle().getTextSize();
        return size != null ? size : 0.0F;
    }

    public float getTextHeight() {
        return getTextSize();
    }

    public float getIconSize() {
        return getImageSize();
    }

    public float getIconOffset() {
        return getRadius();
    }

    public float getCornerRadius() {
        return getRadius();
    }

    public float getInset() {
        return getBorderWidth();
    }

    public Drawable getIconDrawable() {
        return getIcon();
    }

    public PaintConfig getLinePaint() {
        return setDefaultStyle();
    }

    public PaintConfig getDefaultStyle() {
        return getCurrentTextStyle();
    }

    public PaintConfig getTextPaint() {
        return getCurrentTextStyle();
    }

    public PaintConfig getFillPaint() {
        return getFillStyle();
    }

    public PaintConfig getBackgroundPaint() {
        return getFillStyle();
    }

    /** Text on a plate, in the plate text colour (the modify colour while active or highlighted). */
    public PaintConfig getStylePaint() {
        return new PaintConfig(getPlateColor(), 0f, null, false, null, Paint.Style.FILL, null, 94, null);
    }

    // ---- the plate of an order's or position's line ----

    private AlertBlock plate;

    /**
     * A line with a trade of its own (an order or a position) carries a plate at its start: its
     * icon with the trade's side and quantity, and for a position its P/L (PositionTool's
     * description). It is also the line's hit area.
     */
    @Override
    public AlertBlock getHitTester() {
        if (getTradeInfo() == null) return super.getHitTester();
        if (plate == null) {
            plate = new AlertBlock(block -> {
                block.setHeight(this::getLabelHeight);
                block.setWidth(this::getLabelWidth);
                block.setRadius(this::getCornerRadius);
                block.setSpacing(this::getIconOffset);
                block.setIconSize(this::getIconSize);
                block.setBackgroundPaint(this::getFillStyle);
                block.setBorderPaint(this::getStrokeStyle);
                block.setTextPaint(this::getCurrentTextStyle);
                block.setTextColor(this::getPlateColor);
                block.imageBlock(icon -> {
                    icon.setIcon(this::getIcon);
                    icon.setText(this::getSideAndQuantity);
                    icon.setStyle(this::getCurrentTextStyle);
                    return Unit.INSTANCE;
                });
                block.textBlock(text -> {
                    text.setTextProvider(this::getDescription);
                    text.setPaddingProvider(this::getIconOffset);
                    text.setVisibleWhen(() -> this instanceof PositionTool);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
        }
        return plate;
    }

    /** Buy or Sell and the trade's quantity (volume times the symbol's quantity multiplier). */
    public String getSideAndQuantity() {
        Position2 item = getTradeInfo();
        SymbolInfo symbol = item != null ? item.getSymbolInfo() : null;
        if (symbol == null || item.getAmount() == null) return null;
        return StringResources.INSTANCE.getString(item.getSide() == 0 ? R.string.oe_buy : R.string.oe_sell) + " "
                + NumberUtils.formatForInstrument(item.getAmount().multiply(symbol.getQtyMultiplier()), symbol, item.getTypeId());
    }

    // ---- drawing ----

    /** Vertical connector at x from y to y2, in the given colour. */
    public void drawLine(Canvas canvas, int color, float y, float x, float y2) {
        PaintConfig paint = getLinePaint();
        paint.setColor2(color);
        canvas.drawLine(x, y, x, y2, paint.getPaint());
    }

    public void drawConnector(Canvas canvas, Paint paint, float y, float x, float y2) {
        canvas.drawLine(x, y, x, y2, paint);
    }

    /** The line across the chart at its price, with its block at the start. */
    @Override
    public void draw(Canvas canvas, ChartViewport viewport) {
        Double price = getEffectivePrice();
        if (!visible || price == null || price.isNaN() || viewport == null) return;
        CoordinateMapper mapper = viewport.getCursorInfo();
        if (mapper == null) return;
        float y = mapper.priceToY(price);
        canvas.drawLine(getStartX(), y, canvas.getWidth(), y, getLinePaint().getPaint());
        getHitTester().draw(new PointF(getStartX(), y), canvas);
    }

    /** Widens the price range to the line's price and keeps room for its block above and below. */
    @Override
    public void measure(DoubleHolder min, DoubleHolder max, Map<Double, Float> topOffsets,
            Map<Double, Float> bottomOffsets, ChartViewport window) {
        Double price = getEffectivePrice();
        if (!visible || price == null || price.isNaN()) return;
        min.setValue(Math.min(min.getValue(), price));
        max.setValue(Math.max(max.getValue(), price));
        topOffsets.put(price, getTopOffset() + getHalfHeight());
        bottomOffsets.put(price, getBottomOffset() + getHalfHeight());
    }
}
