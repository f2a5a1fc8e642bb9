/*
 * Draws and manages a line attached to a parent trading line for a position or an order, and
 * labels it with the profit or loss at its price. The parent is held through a weak reference, and
 * nearly every method reads it again and works from the parent's item, returning early when the
 * parent, item, symbol or account is missing. When isSelected holds, the line is drawn as a
 * compact block offset by half its height beside the parent's price, and space for that block is
 * reserved in measure. The block appears only if getSellBackgroundColor or getBuyDividerColor
 * allows it; otherwise drawing and measuring go to the superclass. isEnabled and isLocked ask
 * OrderValidator for errors, and onChanged either reports a dragged order or sends a parent order
 * with its stop-loss or take-profit fields cleared.
 */
package com.lorrerel.view.main.chart.proChart.renderers.markers;

import android.graphics.Canvas;
import android.graphics.PointF;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.types.AccountStatus;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.types.OptionExerciseStatus;
import com.lorrerel.profinanceapi.types.PriceSide;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.types.TradingEvent;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.MarginSettings;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.profinanceapi.utils.OrderValidator;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.DoubleHolder;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.OrderExtensionsKt;
import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.renderers.TradeOverlayRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.labels.AlertBlock;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Subclasses are told apart by instanceof checks on OrderLineRenderer2 and SubTool, which choose
 * between the stop-loss and take-profit branches throughout.
 */
public class ProfitLossLineRenderer extends TradingLineRenderer {

    /**
     * Stores the value passed to setSelected; the selected state used by draw, measure and
     * getHitTester comes from isSelected instead.
     */
    private boolean inverted;

    /**
     * Holds the AlertBlock used as the hit tester while selected; it is built the first time
     * getActiveTextStyle asks for it and reused after that.
     */
    private final Lazy textRenderer;

    /**
     * The parent line is kept through a weak reference, so it can be collected while this renderer
     * is alive; for that reason every later access null-checks getParentRef().get().
     */
    public ProfitLossLineRenderer(TradeOverlayRenderer renderer, OrderLineRenderer parentToolView, Position2 position) {
        super(renderer);
        setParentRef(AnyExtensionKt.weakReference(parentToolView));
        setItem(position);
        setDraggable(true);
        // Kotlin's lazy runs TextRendererFactory only on the first getValue, so the block is never
        // built for a line that is not drawn while selected.
        textRenderer = LazyKt.lazy(new TextRendererFactory());
    }

    // Kotlin default-argument bridge for getPnLString.
    public static String getPnLString$default(ProfitLossLineRenderer renderer, Double currentPrice, int mask, Object marker) {
        // A non-null marker means a super call with default arguments, which this bridge rejects
        // by throwing.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPnLString");
        }
        // Bit 0 of the mask marks currentPrice as omitted, so it becomes null and getPnLString
        // falls back to getCurrentPrice; getDescription calls this with mask 1 for exactly that
        // reason.
        return renderer.getPnLString((mask & 1) != 0 ? null : currentPrice);
    }

    /**
     * Returns true only when every check passes: an account, a parent item with symbol and
     * category, the order type allowed, a margin entry for the category, fixed income not allowed,
     * SL/TP enabled for the session account, non-physical delivery, no pending exercise, no
     * liquidation-only state, and isWithinMargin. Any missing piece gives false, which keeps the
     * selected block hidden for OrderLineRenderer2 lines.
     */
    private final boolean getSellBackgroundColor() {
        Position account = getTradeOverlay().getAccount();
        if (account == null) {
            return false;
        }
        WeakReference<TradingLineRenderer> parentRef = getParentRef();
        // The parent is read again before each use instead of once, so each read can return null
        // if the reference has been cleared in between.
        TradingLineRenderer parent = parentRef != null ? (TradingLineRenderer) parentRef.get() : null;
        Position2 item = parent != null ? parent.getItem() : null;
        SymbolInfo symbol = item != null ? item.getSymbolInfo() : null;
        if (symbol == null) {
            return false;
        }
        parentRef = getParentRef();
        parent = parentRef != null ? (TradingLineRenderer) parentRef.get() : null;
        item = parent != null ? parent.getItem() : null;
        TradeType type = item != null ? item.getCategory() : null;
        if (type == null) {
            return false;
        }
        // The order type code is 4 when this line's type is 4 and 2 for every other line type;
        // getBuyDividerColor always uses 3.
        boolean allowedOrders = getLineType() == 4 ? symbol.isAllowedForOrderType(4, account) : symbol.isAllowedForOrderType(2, account);
        // The quote map is looked up by the account's symbol id and then by the parent item's
        // category; a missing map or a missing category entry both end in false.
        Map<TradeType, MarginSettings> quotes = symbol.getQuoteMap(account.getSymbolId());
        if (quotes == null) {
            return false;
        }
        MarginSettings marginSettings = quotes.get(type);
        if (marginSettings == null) {
            return false;
        }
        boolean liquidationMode = account.getState() == AccountStatus.LIQUIDATION_ONLY;
        parentRef = getParentRef();
        parent = parentRef != null ? (TradingLineRenderer) parentRef.get() : null;
        item = parent != null ? parent.getItem() : null;
        Position3 orderPosition = item instanceof Position3 ? (Position3) item : null;

        if (marginSettings.isFixedIncomeAllowed()) {
            return false;
        }
        // The session account is found by the same symbol id; if it or its details are missing,
        // SL/TP counts as disabled.
        Position sessionAccount = ApiManager.INSTANCE.getSessionManager().getPositions().findById(account.getSymbolId());
        RuleSettings details = sessionAccount != null ? sessionAccount.getDetails() : null;
        boolean sltpEnabled = details != null && details.isSltpEnabled();
        // Since && binds tighter than ||, the delivery test fails the check only when the delivery
        // method is non-null and equals the ordinal of PHYSICALLY.
        if (!sltpEnabled || !allowedOrders || symbol.getInstrument().getDeliveryMethod() != null && symbol.getInstrument().getDeliveryMethod() == SymbolInfo.SettlementType.PHYSICALLY.ordinal()) {
            return false;
        }
        parentRef = getParentRef();
        parent = parentRef != null ? (TradingLineRenderer) parentRef.get() : null;
        item = parent != null ? parent.getItem() : null;
        Position3 currentPosition = item instanceof Position3 ? (Position3) item : null;
        OptionExerciseStatus status = currentPosition != null ? currentPosition.getPositionType() : null;

        // A null status (no Position3 parent) differs from PENDING_EXERCISE and so passes this
        // part of the check.
        return status != OptionExerciseStatus.PENDING_EXERCISE && !liquidationMode && isWithinMargin(orderPosition);
    }

    /**
     * A missing position or symbol passes. When the account's day-trader protection is off, every position passes.
     * When it is on, the amount must not exceed the price shifted by the position's tick offset.
     */
    private boolean isWithinMargin(Position3 position) {
        if (position == null) {
            return true;
        }
        SymbolInfo symbolInfo = position.getSymbolInfo();
        if (symbolInfo == null) {
            return true;
        }
        if (position.getPosition() != null && position.getPosition().isDayTraderProtectionEnabled()) {
            // compareTo is used rather than equals, so the comparison ignores BigDecimal scale;
            // 101.0 and 101.00 count as equal and the position passes.
            BigDecimal buyPrice = symbolInfo.addTicksToPrice(position.getPrice(), BigDecimal.valueOf(position.getOffsetTicks()));

            return position.getAmount().compareTo(buyPrice) <= 0;
        } else {
            return true;
        }
    }

    /**
     * Follows the same checks as getSellBackgroundColor with two differences: the order type code
     * is always 3, and the permission is read after the margin lookups instead of before. Its
     * result decides whether SubTool lines show the selected block.
     */
    private final boolean getBuyDividerColor() {
        Position account = getTradeOverlay().getAccount();
        if (account == null) {
            return false;
        }
        WeakReference<TradingLineRenderer> parentRef = getParentRef();
        TradingLineRenderer parent = parentRef != null ? (TradingLineRenderer) parentRef.get() : null;
        Position2 item = parent != null ? parent.getItem() : null;
        SymbolInfo symbol = item != null ? item.getSymbolInfo() : null;
        if (symbol == null) {
            return false;
        }
        parentRef = getParentRef();
        parent = parentRef != null ? (TradingLineRenderer) parentRef.get() : null;
        item = parent != null ? parent.getItem() : null;
        TradeType type = item != null ? item.getCategory() : null;
        if (type == null) {
            return false;
        }
        Map<TradeType, MarginSettings> quotes = symbol.getQuoteMap(account.getSymbolId());
        if (quotes == null) {
            return false;
        }
        MarginSettings marginSettings = quotes.get(type);
        if (marginSettings == null) {
            return false;
        }
        boolean allowedOrders = symbol.isAllowedForOrderType(3, account);
        boolean liquidationMode = account.getState() == AccountStatus.LIQUIDATION_ONLY;
        parentRef = getParentRef();
        parent = parentRef != null ? (TradingLineRenderer) parentRef.get() : null;
        item = parent != null ? parent.getItem() : null;
        Position3 orderPosition = item instanceof Position3 ? (Position3) item : null;

        if (marginSettings.isFixedIncomeAllowed()) {
            return false;
        }
        Position sessionAccount = ApiManager.INSTANCE.getSessionManager().getPositions().findById(account.getSymbolId());
        RuleSettings details = sessionAccount != null ? sessionAccount.getDetails() : null;
        boolean sltpEnabled = details != null && details.isSltpEnabled();
        if (!sltpEnabled || !allowedOrders || symbol.getInstrument().getDeliveryMethod() != null && symbol.getInstrument().getDeliveryMethod() == SymbolInfo.SettlementType.PHYSICALLY.ordinal()) {
            return false;
        }
        parentRef = getParentRef();
        parent = parentRef != null ? (TradingLineRenderer) parentRef.get() : null;
        item = parent != null ? parent.getItem() : null;
        Position3 currentPosition = item instanceof Position3 ? (Position3) item : null;
        OptionExerciseStatus status = currentPosition != null ? currentPosition.getPositionType() : null;

        return status != OptionExerciseStatus.PENDING_EXERCISE && !liquidationMode && isWithinMargin(orderPosition);
    }


    /**
     * Gives the price side for the parent's item: OrderLineRenderer2 lines read the take-profit
     * order and fall back to resolveOrderOption, all others read the stop-loss order and fall back
     * to resolveAltOrderOption. The result is null when there is no parent item, and
     * getInactiveButtonWidth uses it to pick the ask or bid quote.
     */
    public final PriceSide getInactiveHeight() {
        PriceSide result = null;
        WeakReference<TradingLineRenderer> parentRef = getParentRef();
        TradingLineRenderer parent = parentRef != null ? (TradingLineRenderer) parentRef.get() : null;
        Position2 item = parent != null ? parent.getItem() : null;

        if (item != null) {
            if (this instanceof OrderLineRenderer2) {
                result = item.getTakeProfitOrder();
                if (result == null) {
                    result = OrderExtensionsKt.resolveOrderOption(item);
                }
            } else {
                result = item.getStopLossOrder();
                if (result == null) {
                    result = OrderExtensionsKt.resolveAltOrderOption(item);
                }
            }
        }

        return result;
    }

    /**
     * Builds the profit-or-loss label for moving from an entry price to currentPrice, or to this
     * line's own current price when currentPrice is null. Any missing input (parent item, symbol,
     * market-type account, either price, or the calculated profit) yields an empty string, which
     * getDescription treats as having no label.
     */
    public final String getPnLString(Double currentPrice) {
        WeakReference<TradingLineRenderer> parentRef = getParentRef();
        TradingLineRenderer parent = parentRef != null ? (TradingLineRenderer) parentRef.get() : null;
        Position2 item = parent != null ? parent.getItem() : null;
        if (item == null) {
            return "";
        }
        SymbolInfo symbolInfo = item.getSymbolInfo();
        if (symbolInfo == null) {
            return "";
        }
        Position account = item.resolveMarketType();
        if (account == null) {
            return "";
        }
        BigDecimal amount = item.getAmount();
        int type = item.getSide();

        // The parent cannot be null here, since a non-null item came from it; PositionTool parents
        // supply their entry price and other parents their current price.
        Double entryPrice = parent instanceof PositionTool ? parent.entryPrice() : parent.getCurrentPrice();
        if (entryPrice == null) {
            return "";
        }

        Double currentPriceValue = currentPrice != null ? currentPrice : getCurrentPrice();
        if (currentPriceValue == null) {
            return "";
        }

        // The BigDecimal amount is turned into a double for the profit calculation, so amounts
        // with more digits than a double can hold are rounded first.
        Double resultPriceValue = OrderExtensionsKt.calculateProfit(item, amount.doubleValue(), entryPrice, currentPriceValue, symbolInfo, account, type);
        if (resultPriceValue == null) {
            return "";
        }
        AccountMetrics accountMetrics = (AccountMetrics) account.getPrimaryGroup();
        // Without a primary group the precision is 2, so a profit of 12.3 is formatted with two
        // decimals before the currency formatting is applied.
        int precision = accountMetrics != null ? accountMetrics.getPrecision() : 2;

        String result = NumberFormatter.formatNumber(resultPriceValue, precision, null, 2, null);

        return CurrencyFormatKt.formatForOperation(result, item, CoverageLevel.SIMPLE);
    }

    @Override
    public void draw(Canvas canvas, final ChartViewport window) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        WeakReference<TradingLineRenderer> parentRef = getParentRef();
        TradingLineRenderer parent = parentRef != null ? (TradingLineRenderer) parentRef.get() : null;

        Double parentPrice = parent != null ? parent.getPriceValue() : null;
        Position2 item = parent != null ? parent.getItem() : null;
        if (parent == null || parentPrice == null || item == null) {
            return;
        }

        float priceValue = Float.NaN;
        // Labels start 10 px right of the parent's hit area.
        float labelOffset = parent.getHitTester().getRight() + 10.0f;
        CoordinateMapper mapper = window != null ? window.getCursorInfo() : null;
        // The parent's price is turned into a y coordinate for the label; with no mapper it is 0.
        float textHitPaddingTop = mapper != null ? mapper.priceToY(parentPrice) : 0.0f;

        // When not selected, priceValue is the y of this line's own entry price, or NaN when the
        // price or mapper is missing, and the superclass draws the line itself.
        if (!isSelected()) {
            Double price = entryPrice();
            if (price != null) {
                double it = price;
                CoordinateMapper priceMapper = window != null ? window.getCursorInfo() : null;
                if (priceMapper != null) {
                    priceValue = priceMapper.priceToY(it);
                }
            }
            super.draw(canvas, window);
        } else {
            boolean stopLine = this instanceof OrderLineRenderer2;
            // Continues only for an OrderLineRenderer2 that passes getSellBackgroundColor or a
            // SubTool that passes getBuyDividerColor; any other case returns without drawing.
            if ((!stopLine || !getSellBackgroundColor()) && (!(this instanceof SubTool) || !getBuyDividerColor())) {
                return;
            }

            Double parentPriceActive = parent.getPriceValue();
            if (parentPriceActive == null) {
                return;
            }

            CoordinateMapper activeMapper = window != null ? window.getCursorInfo() : null;
            if (window == null || activeMapper == null) {
                return;
            }
            priceValue = activeMapper.priceToY(parentPriceActive);
            float halfHeight = getHalfHeight();
            boolean subTool = getActiveButtonWidth() == 1;

            // Canvas y grows downward, so adding halfHeight moves the block below the parent
            // price. With parent side 0 (flag 1), an OrderLineRenderer2 draws below and a SubTool
            // above; with side 1 this is reversed, which matches the offsets that measure
            // reserves.
            priceValue = priceValue + (subTool == stopLine ? halfHeight : -halfHeight);

            // While selected, getHitTester returns the lazily built AlertBlock, so this draws that
            // block at the line's start x.
            getHitTester().draw(new PointF(getStartX(), priceValue), canvas);
        }

        drawLine(canvas, this.getBackgroundPaint().getColor(), priceValue, labelOffset, textHitPaddingTop);
    }

    @Override
    public void measure(DoubleHolder min, DoubleHolder max, Map<Double, Float> topOffsets, Map<Double, Float> bottomOffsets, ChartViewport window) {
        Intrinsics.checkNotNullParameter(min, "min");
        Intrinsics.checkNotNullParameter(max, "max");
        Intrinsics.checkNotNullParameter(topOffsets, "topOffsets");
        Intrinsics.checkNotNullParameter(bottomOffsets, "bottomOffsets");
        Intrinsics.checkNotNullParameter(window, "window");

        if (isSelected()) {
            if (this instanceof OrderLineRenderer2 && getSellBackgroundColor()) {
                WeakReference<TradingLineRenderer> parentRef = getParentRef();
                TradingLineRenderer parent = parentRef != null ? (TradingLineRenderer) parentRef.get() : null;
                Double parentPrice = parent != null ? parent.getPriceValue() : null;
                if (parentPrice != null) {
                    double it = parentPrice;
                    boolean subTool = getActiveButtonWidth() == 1;
                    if (subTool) {
                        // With the parent on side 0, an OrderLineRenderer2 block sits below the
                        // price, so its room goes into bottomOffsets.
                        bottomOffsets.put(it, getBottomOffset() + getHalfHeight());
                    } else {
                        topOffsets.put(it, getTopOffset() + getHalfHeight());
                    }
                }
            }
            if (this instanceof SubTool && getBuyDividerColor()) {
                WeakReference<TradingLineRenderer> parentRef = getParentRef();
                TradingLineRenderer parent = parentRef != null ? (TradingLineRenderer) parentRef.get() : null;
                Double parentPrice = parent != null ? parent.getPriceValue() : null;
                if (parentPrice != null) {
                    double it = parentPrice;
                    boolean subTool = getActiveButtonWidth() == 1;
                    if (subTool) {
                        // A SubTool mirrors the stop-line case: side 0 reserves room above the
                        // price.
                        topOffsets.put(it, getTopOffset() + getHalfHeight());
                    } else {
                        bottomOffsets.put(it, getBottomOffset() + getHalfHeight());
                    }
                }
            }
        } else {
            super.measure(min, max, topOffsets, bottomOffsets, window);
        }
    }

    @Override
    public void updateLinePriceState(boolean value) {
        super.updateLinePriceState(value);
        if (getParentRef() != null && getParentRef().get() instanceof OrderLineRenderer) {
            WeakReference<TradingLineRenderer> parentRef = getParentRef();
            TradingLineRenderer parent = parentRef != null ? (TradingLineRenderer) parentRef.get() : null;
            if (parent instanceof PositionTool) {
                return;
            }
            parentRef = getParentRef();
            parent = parentRef != null ? (TradingLineRenderer) parentRef.get() : null;
            if (parent != null && parent.isHighlighted() == value) {
                return;
            }
            parentRef = getParentRef();
            parent = parentRef != null ? (TradingLineRenderer) parentRef.get() : null;
            if (parent != null) {
                parent.setHighlighted(value);
            }
        }
    }

    @Override
    public void setSelected(boolean value) {
       inverted = value;
    }

    /** Overridden beside setSelected so that Kotlin subclasses see one `selected` property. */
    @Override
    public boolean getSelected() {
        return super.getSelected();
    }

    @Override
    public boolean isEnabled() {
        WeakReference<TradingLineRenderer> parentRef = getParentRef();
        TradingLineRenderer parent = parentRef != null ? (TradingLineRenderer) parentRef.get() : null;
        Position2 item = parent != null ? parent.getItem() : null;
        SymbolInfo symbol = item != null ? item.getSymbolInfo() : null;
        if (symbol == null) {
            return false;
        }
        item = parent != null ? parent.getItem() : null;
        Position account = item != null ? item.resolveMarketType() : null;
        if (account == null) {
            return false;
        }

        List<TradingEvent> listOfErrors;
        if (parent instanceof PositionTool) {
            Order activeOrder;
            if (isSelected()) {
                Position3 orderPosition = ((PositionTool) parent).getItem() instanceof Position3 ? (Position3) ((PositionTool) parent).getItem() : null;
                if (orderPosition == null) {
                    return false;
                }
                listOfErrors = OrderValidator.INSTANCE.getMarketOperationErrors(symbol, account, orderPosition, 1, true, orderPosition.getTradeType(), false);
            } else {
                Position3 orderPosition = ((PositionTool) parent).getItem() instanceof Position3 ? (Position3) ((PositionTool) parent).getItem() : null;
                if (orderPosition == null) {
                    return false;
                }
                // The secondary order is used only when the primary is null; if both are null the
                // line is not enabled.
                Order order = orderPosition.getPrimaryOrder();
                if (order == null) {
                   order = orderPosition.getSecondaryOrder();
                }
                if (order == null) {
                    return false;
                }
                activeOrder = order;
                listOfErrors = OrderValidator.INSTANCE.getOrderErrorsByProduct(activeOrder, symbol, account, true, activeOrder.getTradeType(), false, false);
            }
        } else {
            if (!(parent instanceof OrderLineRenderer)) {
                return false;
            }
            Position2 parentItem = ((OrderLineRenderer) parent).getItem();
            Order order = parentItem instanceof Order ? (Order) parentItem : null;
            if (order == null) {
                return false;
            }
            listOfErrors = OrderValidator.INSTANCE.getOrderErrorsByProduct(order, symbol, account, true, order.getTradeType(), false, false);
        }
        return listOfErrors.isEmpty();
    }

    @Override
    public Double getDefaultPrice() {
        Double result = null;

        WeakReference<TradingLineRenderer> parentRef = getParentRef();
        TradingLineRenderer parentLine = null;
        parentLine = parentRef != null ? (TradingLineRenderer) parentRef.get() : null;
        Position2 item = parentLine != null ? parentLine.getItem() : null;
        if (((item instanceof Position3) ? (Position3) item : null) != null) {
            if (this instanceof OrderLineRenderer2 && getItem() != null && getItem().getMultiplier() == 4 && (getItem() instanceof Order) && !((Order) getItem()).isExecuted()) {
                // The nested ternaries amount to the order's limit price as a double, or null when
                // there is no limit price.
                result = ((getItem() instanceof Order) ? (Order) getItem() : null) != null ? ((getItem() instanceof Order) ? (Order) getItem() : null).getLimitPrice() != null ? ((getItem() instanceof Order) ? (Order) getItem() : null).getLimitPrice().doubleValue() : null : null;
            } else if (getItem() != null) {
                result = getItem().getPrice() != null ? getItem().getPrice().doubleValue() : null;
            }
        } else {
        parentRef = getParentRef();
        parentLine = null;
        parentLine = parentRef != null ? (TradingLineRenderer) parentRef.get() : null;
        item = parentLine != null ? parentLine.getItem() : null;
        Order order = (item instanceof Order) ? (Order) item : null;
        if (order != null) {
            if (this instanceof OrderLineRenderer2) {
                BigDecimal value = order.getLimitPrice();
                result = value != null ? value.doubleValue() : null;
            } else if (this instanceof SubTool) {
                result = order.getTargetPrice() != null ? Double.valueOf(order.getTargetPrice().doubleValue()) : null;
            }
        }
        }
        return result;
    }

    @Override
    public AlertBlock getHitTester() {
        return isSelected() ? getActiveTextStyle() : super.getHitTester();
    }

    private final AlertBlock getActiveTextStyle() {
        // Calling getValue builds the block on first use; the cast holds because
        // TextRendererFactory always returns an AlertBlock.
        return (AlertBlock) textRenderer.getValue();
    }

    @Override
    public boolean isLocked() {
        WeakReference<TradingLineRenderer> parentRef = getParentRef();
        TradingLineRenderer parent = parentRef != null ? (TradingLineRenderer) parentRef.get() : null;
        Position2 item = parent != null ? parent.getItem() : null;
        SymbolInfo symbol = item != null ? item.getSymbolInfo() : null;
        if (symbol == null) {
            return false;
        }
        item = parent != null ? parent.getItem() : null;
        Position account = item != null ? item.resolveMarketType() : null;
        if (account == null) {
            return false;
        }

        List<TradingEvent> listOfErrors;
        Order order = null;

          parentRef = getParentRef();
          parent = parentRef != null ? (TradingLineRenderer) parentRef.get() : null;

          if (parent instanceof PositionTool) {
              Position3 orderPosition = ((PositionTool) parent).getItem() instanceof Position3 ? (Position3) ((PositionTool) parent).getItem() : null;
              if (orderPosition == null) {
                  return false;
              }
              order = orderPosition.getPrimaryOrder();
              if (order == null) {
                  order = orderPosition.getSecondaryOrder();
              }
              if (order == null) {
                  return false;
              }
              listOfErrors = OrderValidator.INSTANCE.getOrderErrors(order, symbol, account, false);

          } else {
              Position2 parentItem = parent != null ? parent.getItem() : null;
              order = parentItem instanceof Order ? (Order) parentItem : null;
              if (order == null) {
                  return false;
              }
              listOfErrors = OrderValidator.INSTANCE.getOrderErrorsByProduct(order, symbol, account, true, order.getTradeType(), false, false);

          }

        return listOfErrors.isEmpty();
    }

    @Override
    public int getActiveButtonWidth() {
        WeakReference<TradingLineRenderer> parentRef = getParentRef();
        TradingLineRenderer parent = parentRef != null ? (TradingLineRenderer) parentRef.get() : null;
        Position2 item = parent != null ? parent.getItem() : null;

        return item != null && item.getSide() == 0  ? 1 : 0;
    }

    @Override
    public String getDescription() {
        // Mask 1 sends a null price, so the label uses this line's current price.
        String message = getPnLString$default(this, null, 1, null);
        // The fallback text is used whenever the price fails isPriceNaN or no label could be
        // built.
        return isPriceNaN() || message.length() == 0 ? getFallbackText() : message;
    }

    @Override
    public boolean isSelected() {
        WeakReference<TradingLineRenderer> parentRef = getParentRef();
        TradingLineRenderer parent = parentRef != null ? (TradingLineRenderer) parentRef.get() : null;
        Position2 item = parent != null ? parent.getItem() : null;
        Order order = (item instanceof Order) ? (Order) item : null;

        return (getItem() == null) && !(order != null && ((this instanceof OrderLineRenderer2 && order.getStopLossPrice() != null) || (this instanceof SubTool && order.getParentOrderId() != null))) &&
                getRouteId() == null;
    }

    @Override
    public float getStartX() {
        WeakReference<TradingLineRenderer> parentRef = getParentRef();
        TradingLineRenderer parent = parentRef != null ? (TradingLineRenderer) parentRef.get() : null;
        // The line starts at the parent's start x plus the label offset, so it moves with the
        // parent; the superclass value is used only once the parent is gone.
        return (parent != null ? parent.getStartX() : super.getStartX()) + getLabelOffset();
    }

    /**
     * Returns the reference price that isPriceNaN compares against: 0.0 with no parent or symbol,
     * and the parent's current price (NaN if absent) for parents other than PositionTool. For a
     * PositionTool it takes the ask or bid quote chosen by getInactiveHeight, or by the parent's
     * side when no price side is set, and replaces a NaN result with the last price.
     */
    public final double getInactiveButtonWidth() {

        WeakReference<TradingLineRenderer> parentRef = getParentRef();
        TradingLineRenderer parentOrderTool = parentRef != null ? (TradingLineRenderer) parentRef.get() : null;
        Position2 item = parentOrderTool != null ? parentOrderTool.getItem() : null;
        SymbolInfo symbol = item != null ? item.getSymbolInfo() : null;
        if (parentOrderTool == null || symbol == null) {
            return 0.0;
        }

        Double rootPriceValue = parentOrderTool.getCurrentPrice();
        double parentPrice = rootPriceValue != null ? rootPriceValue.doubleValue() : Double.NaN;
        if (parentOrderTool instanceof PositionTool) {
            double priceValue;
            PriceSide height = getInactiveHeight();
            if (height == PriceSide.ASK) {
                QuoteData quote = (QuoteData) symbol.getPrimaryCalc();
                Position2 item2 = getItem();
                // The market type comes from this line's own item; with no own item, null is
                // passed to the quote.
                priceValue = quote.getPriceForRequest(item2 != null ? item2.resolveMarketType() : null);
            } else if (height == PriceSide.BID) {
                QuoteData quote2 = (QuoteData) symbol.getPrimaryCalc();
                Position2 item3 = getItem();
                priceValue = quote2.getBidPriceForRequest(item3 != null ? item3.resolveMarketType() : null);
            } else {
                Position2 item4 = parentOrderTool.getItem();
                // Side 1 reads the ask-side request price and side 0 the bid-side one; any other
                // side keeps the parent's price.
                if (item4 != null && item4.getSide() == 1) {
                    QuoteData quote3 = (QuoteData) symbol.getPrimaryCalc();
                    Position2 item5 = getItem();
                    priceValue = quote3.getPriceForRequest(item5 != null ? item5.resolveMarketType() : null);
                } else {
                    Position2 item6 = parentOrderTool.getItem();
                    if (item6 != null && item6.getSide() == 0) {
                        QuoteData quote4 = (QuoteData) symbol.getPrimaryCalc();
                        Position2 item7 = getItem();
                        priceValue = quote4.getBidPriceForRequest(item7 != null ? item7.resolveMarketType() : null);
                    } else {
                        priceValue = parentPrice;
                    }
                }
            }
            if (Double.isNaN(priceValue)) {
                priceValue = ((QuoteData) symbol.getPrimaryCalc()).getLastPrice();
            }
            return priceValue;
        }
        return parentPrice;
    }

    /**
     * Wraps the block builder as a zero-argument Kotlin function so LazyKt.lazy can call it once.
     */
    private class TextRendererFactory extends Lambda implements Function0 {

        TextRendererFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return createAlertBlock();
        }

        private AlertBlock createAlertBlock() {
            // Each setting is a supplier, so the block takes the renderer's current paint, size
            // and label whenever it asks. With a text size of 24, the radius is 12 and the padding
            // 24.
            return new AlertBlock(block -> {
                block.setRadius(() -> getTextSize() / 2);
                block.setTextBlock(textBlock -> {
                    textBlock.setTextPaintProvider(() -> getTextPaint());
                    textBlock.setBackgroundPaintProvider(() -> getBackgroundPaint());
                    textBlock.setTextSizeProvider(() -> getTextSize());
                    textBlock.setPaddingProvider(() -> getTextSize());

                    textBlock.setTextProvider(() -> getLabel());
                    textBlock.setStyleProvider(() -> getStylePaint());
                    return Unit.INSTANCE;
                });

                return Unit.INSTANCE;
            });
        }

    }

    @Override
    public boolean isPriceNaN() {
        Order order = getItem() instanceof Order ? (Order) getItem() : null;
        if (order != null && order.isExecuted()) {
            return false;
        }
        Double currentPrice = getCurrentPrice();
        if (currentPrice == null) {
            return false;
        }
        double itemPrice = currentPrice.doubleValue();
        if (itemPrice < 0.0d) {
            return true;
        }
        TradeOverlayRenderer overlay = (TradeOverlayRenderer) getOverlayRef().get();
        ChartBase chart = overlay != null ? overlay.getChart() : null;
        SymbolInfo symbol = chart != null ? chart.getSymbol() : null;
        if (symbol == null) {
            return true;
        }
        // Mask 4 marks the null third argument as omitted so its Kotlin default applies; any
        // non-null result counts as a violation.
        if (OrderValidator.validateOrderPriceLimits$default(OrderValidator.INSTANCE, symbol, NumberUtils.doubleToBigDecimal(itemPrice), null, getLineType(), 4, null) != null) {
            return true;
        }
        // With the parent on side 0 and a reference of 100, an OrderLineRenderer2 at 101 is
        // invalid (101 >= 100), while a SubTool is invalid at or below 100; with side 1 both tests
        // are reversed.
        if (getActiveButtonWidth() == 1) {
            if (this instanceof OrderLineRenderer2) {
                return itemPrice >= getInactiveButtonWidth();
            }
            return itemPrice <= getInactiveButtonWidth();
        }
        if (this instanceof OrderLineRenderer2) {
            return itemPrice <= getInactiveButtonWidth();
        }
        return itemPrice >= getInactiveButtonWidth();
    }

    @Override
    public void onChanged() {
        Order item = getItem() instanceof Order ? (Order) getItem() : null;
        if (item != null) {
            TradeOverlayRenderer overlay = (TradeOverlayRenderer) getOverlayRef().get();
            if (overlay != null) {
                overlay.onOrderDragged(item);
                return;
            }
            return;
        }
        WeakReference<TradingLineRenderer> parentRef = getParentRef();
        TradingLineRenderer parentOrderTool = parentRef != null ? (TradingLineRenderer) parentRef.get() : null;
        Position2 parentOrderPosition = parentOrderTool != null ? parentOrderTool.getItem() : null;
        if (parentOrderPosition instanceof Order) {
            Order resultOrder = new Order((Order) parentOrderPosition);

            // In preview the parent's own order is changed in place; otherwise the changes go to
            // the new Order built from it.
            Order changes = isPreview() ? (Order) parentOrderPosition : resultOrder;

            if (this instanceof OrderLineRenderer2) {
                changes.setStopLossMode(null);
                changes.setStopLossValue(null);
                changes.setStopLossTicket(null);
                // The id is set to -1 rather than null alongside the cleared mode, value and
                // ticket; the take-profit branch does the same without a ticket.
                changes.setStopLossOrderId(Long.valueOf(-1L));
            } else {
                changes.setTakeProfitMode(null);
                changes.setTakeProfitValue(null);
                changes.setTakeProfitOrderId(Long.valueOf(-1L));
            }

            // Both this line's price and, for an OrderLineRenderer2, its active text style's price
            // are reset before the request goes out.
            setPriceValue((Double) null);
            OrderLineRenderer2 rendererEditing = this instanceof OrderLineRenderer2 ? (OrderLineRenderer2) this : null;
            PriceLineRenderer activeStyle = rendererEditing != null ? rendererEditing.getActiveTextStyle() : null;
            if (activeStyle != null) {
                activeStyle.setPriceValue((Double) null);
            }
            TradeOverlayRenderer overlay2 = (TradeOverlayRenderer) getOverlayRef().get();
            if (overlay2 != null) {
                overlay2.onOrderRequested(changes);
            }
        }
    }

}
