/*
 * Draws a pending order as a chart line and keeps its attached main, limit and stop sub-tools in
 * step with it. Price resets, recalculation, range measurement and highlight changes start on this
 * line and are forwarded to whichever sub-tools exist; highlighting also reaches the stop tool's
 * own main and limit tools. Edits come back through onChanged and onAmountChanged, which hand an
 * Order to the TradeOverlayRenderer. getOrder rebuilds an Order from the current line positions
 * and turns sub-tool prices into stop-loss and take-profit settings in price, percent or tick
 * form. isEnabled and isLocked run the held order through OrderValidator.
 */
package com.lorrerel.view.main.chart.proChart.renderers.markers;

import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.profinanceapi.types.PriceSide;
import com.lorrerel.profinanceapi.types.QuantityUnit;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.utils.OrderValidator;
import com.lorrerel.profinanceapi.utils.OrderVolumeCalculator;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.DoubleHolder;
import com.lorrerel.utils.extension.OrderExtensionsKt;
import com.lorrerel.view.dialogs.AlertDialogBuilder;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.proChart.renderers.TradeOverlayRenderer;

import kotlin.Unit;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Line bound to the Position2 given at construction. In getOrder and onAmountChanged, a
 * TradeOrderRenderer instance edits the held Order in place, while any other instance edits a copy
 * and leaves the held order untouched.
 */
public class OrderLineRenderer extends TradingLineRenderer {

    /**
     * Kept alongside the reference passed to super: onChanged calls it directly, while
     * onAmountChanged goes through getRendererRef().
     */
    private final TradeOverlayRenderer renderer;
    /**
     * Loaded once from getContext(). AppCompatResources.getDrawable can return null, and getIcon
     * then returns null.
     */
    private final Drawable tradeToolIcon;

    public OrderLineRenderer(Position2 position, TradeOverlayRenderer renderer) {
        super(renderer);
        this.renderer = renderer;
        // The trade info must be set here, before anything reads getTradeInfo(), because
        // getLineType and the price getters depend on it.
        setTradeInfo(position);
        tradeToolIcon = AppCompatResources.getDrawable(this.getContext(), R.drawable.ic_trade_tools_order);
    }

    @Override
    public void resetPrice() {
        // Resets this line first, then each sub-tool that exists. Any of the three can be absent,
        // so each one is null-checked.
        super.resetPrice();
        OrderLineRenderer2 mainTool = getMainTool();
        if (mainTool != null) mainTool.resetPrice();
        if (getLimitTool() != null) getLimitTool().resetPrice();
        if (getStopTool() != null) getStopTool().resetPrice();
    }

    @Override
    public Drawable getIcon() {
        return tradeToolIcon;
    }

    public final TradeOverlayRenderer getRenderer() {
        return renderer;
    }

    @Override
    public void recalculateLinePrice(Position2 trade, boolean checkOffsets) {
        // Only this line receives the caller's checkOffsets flag. Every sub-tool is recalculated
        // with false, so the offset check is applied once, here.
        super.recalculateLinePrice(trade, checkOffsets);
        OrderLineRenderer2 mainTool = this.getMainTool();
        if (mainTool != null) mainTool.recalculateLinePrice(trade, false);
        if (getLimitTool() != null) getLimitTool().recalculateLinePrice(trade, false);
        if (getStopTool() != null) getStopTool().recalculateLinePrice(trade, false);
    }

    @Override
    public void measure(
            DoubleHolder min,
            DoubleHolder max,
            Map<Double, Float> topOffsets,
            Map<Double, Float> bottomOffsets,
            ChartViewport window) {

        // The resolved price is tried first, then the effective price. If neither exists, nothing
        // is measured and min, max and both offset maps stay as they were.
        Double realPrice = resolvePrice();
        if (realPrice == null) {
            realPrice = getEffectivePrice();
        }
        if (realPrice != null) {

            // Main tool
            super.measure(min, max, topOffsets, bottomOffsets, window);

            // Sub-tools add to the visible range only while the line is being moved. At rest, only
            // the main line's own extent counts.
            if (isMoving()) {
                OrderLineRenderer2 mainTool = getMainTool();
                if (mainTool != null) {
                    mainTool.measure(min, max, topOffsets, bottomOffsets, window);
                    // The main tool's active text style is a separate PriceLineRenderer and has to
                    // be measured on its own to reserve its label space.
                    PriceLineRenderer line = mainTool.getActiveTextStyle();
                    if (line != null) {
                        line.measure(min, max, topOffsets, bottomOffsets, window);
                    }
                }

                // Limit tool
                if (getLimitTool() != null) getLimitTool().measure(min, max, topOffsets, bottomOffsets, window);

                // Stop tool
                if (getStopTool() != null) getStopTool().measure(min, max, topOffsets, bottomOffsets, window);
            }
        }
    }

    @Override
    public void onAmountChanged(BigDecimal amount) {

        // Without a chart symbol the amount cannot be normalized, so the change is dropped
        // silently.
        SymbolInfo symbol = getChart().getSymbol();
        if (symbol == null) return;

        Position2 trade = getTradeInfo();

        if (trade != null) {
            // A non-null message means the volume failed validation. The alert shows that message,
            // the highlight is cleared and no order is requested.
            final String message = OrderExtensionsKt.validateVolume(trade, amount);
            if (message != null) {
                DialogManager.INSTANCE.createAlert((AlertDialogBuilder dialog) -> {
                    dialog.message(false, (DialogHost h) -> message);
                    return Unit.INSTANCE;
                });
                setHighlighted(false);
                return;
            }
        }

        // Falls back to GENERAL when there is no trade or the trade has no category.
        TradeType category = trade != null ? trade.getCategory() : null;
        if (category == null) {
            category = TradeType.GENERAL;
        }

        // With no trade, the type id passed is -1.
        amount = OrderVolumeCalculator.INSTANCE.normalizeVolume(
                amount,
                symbol,
                true,
                trade != null ? trade.getTypeId() : -1,
                category,
                false,
                null,
                false);

        Order position = null;

        if (getTradeInfo() instanceof Order) {
            position = (Order) getTradeInfo();
        }

        if (position != null) {

            // A copy is made so the held order stays unchanged until the renderer accepts the
            // request. TradeOrderRenderer skips the copy and mutates the held order.
            Order order = new Order(position);
            if (this instanceof TradeOrderRenderer) {
                order = position;
            }
            // Converts the displayed quantity back to order units by dividing by qtyMultiplier,
            // rounding half-up. This is the inverse of getDescription: 1000 shown with a
            // multiplier of 100 becomes an amount of 10. The executed amount is then set to the
            // same value.
            order.setAmount(NumberUtils.divideHalfUp(amount, symbol.getQtyMultiplier()));
            order.setExecutedAmount(order.getAmount());

            // If the reference yields null, the request is dropped.
            TradeOverlayRenderer renderer = getRendererRef().get();
            if (renderer != null) renderer.onOrderRequested(order);
        }
    }

    @Override
    public void updateLinePriceState(boolean isHighlighted) {
        super.updateLinePriceState(isHighlighted);
        {
            OrderLineRenderer line;
            OrderLineRenderer2 mainTool = getMainTool();
            // If the main tool is missing or already differs, the block proceeds; the null check
            // on the next fetch then covers the missing case.
            if (!(mainTool != null && mainTool.isHighlighted() == isHighlighted)) {
                line = this;
            } else {
                line = null;
            }
            if (line != null) {
                OrderLineRenderer2 mainTool2 = getMainTool();
                if (mainTool2 != null) {
                    mainTool2.setHighlighted(isHighlighted);
                }
            }
        }

        {
            OrderLineRenderer line = this;
            OrderLineRenderer2 mainTool = getMainTool();
            PriceLineRenderer activeStyle = mainTool != null ? mainTool.getActiveTextStyle() : null;
            // Skipped when the main tool's active style already matches the requested state.
            boolean isChecked = activeStyle != null && activeStyle.isHighlighted() == isHighlighted;

            if (isChecked) {
                line = null;
            }

            if (line != null) {
                OrderLineRenderer2 mainTool2 = getMainTool();
                PriceLineRenderer style = null;
                if (mainTool2 != null) {
                    style = mainTool2.getActiveTextStyle();
                }
                if (style != null) {
                    style.setHighlighted(isHighlighted);
                }
            }
        }

        {
            OrderLineRenderer line = this;
            SubTool limitTool = getLimitTool();
            // Skipped when the limit tool already has the requested state.
            boolean isChecked = limitTool != null && limitTool.isHighlighted() == isHighlighted;

            if (isChecked) {
                line = null;
            }

            if (line != null) {
                SubTool limitTool2 = getLimitTool();
                if (limitTool2 != null) {
                    limitTool2.setHighlighted(isHighlighted);
                }
            }
        }

        {
            OrderLineRenderer line = this;
            PriceLabelTool stopTool = this.getStopTool();
            // Skipped when the stop tool already has the requested state.
            boolean isChecked = stopTool != null && stopTool.isHighlighted() == isHighlighted;

            if (isChecked) {
                line = null;
            }

            if (line != null) {
                PriceLabelTool stopTool2 = this.getStopTool();
                if (stopTool2 != null) {
                    stopTool2.setHighlighted(isHighlighted);
                }
            }
        }

        {
            OrderLineRenderer line = this;
            PriceLabelTool stopTool = this.getStopTool();
            OrderLineRenderer2 stopMainTool = stopTool != null ? stopTool.getMainTool() : null;
            PriceLineRenderer stopStyle = stopMainTool != null ? stopMainTool.getActiveTextStyle() : null;
            // Reaches two levels down, from the stop tool to its main tool to that tool's active
            // style; a null at any level skips the update.
            boolean isChecked = stopStyle != null && stopStyle.isHighlighted() == isHighlighted;

            if (isChecked) {
                line = null;
            }

            if (line != null) {
                PriceLabelTool priceLabelTool = this.getStopTool();
                OrderLineRenderer2 priceLabelMainTool = priceLabelTool != null ? priceLabelTool.getMainTool() : null;
                PriceLineRenderer style = priceLabelMainTool != null ? priceLabelMainTool.getActiveTextStyle() : null;
                if (style != null) {
                    style.setHighlighted(isHighlighted);
                }
            }
        }

        {
            OrderLineRenderer line = this;
            PriceLabelTool stopTool = this.getStopTool();
            OrderLineRenderer2 stopMainTool = stopTool != null ? stopTool.getMainTool() : null;
            // Same check for the stop tool's main tool itself.
            boolean isChecked = stopMainTool != null && stopMainTool.isHighlighted() == isHighlighted;

            if (isChecked) {
                line = null;
            }

            if (line != null) {
                PriceLabelTool priceLabelTool = this.getStopTool();
                OrderLineRenderer2 priceLabelMainTool = priceLabelTool != null ? priceLabelTool.getMainTool() : null;
                if (priceLabelMainTool != null) {
                    priceLabelMainTool.setHighlighted(isHighlighted);
                }
            }
        }

        {
            OrderLineRenderer line = this;
            PriceLabelTool stopTool = this.getStopTool();
            SubTool stopLimitTool = stopTool != null ? stopTool.getLimitTool() : null;
            // Same check for the stop tool's own limit tool.
            boolean isChecked = stopLimitTool != null && stopLimitTool.isHighlighted() == isHighlighted;

            if (isChecked) {
                line = null;
            }

            if (line != null) {
                PriceLabelTool priceLabelTool = this.getStopTool();
                SubTool priceLabelLimitTool = priceLabelTool != null ? priceLabelTool.getLimitTool() : null;
                if (priceLabelLimitTool != null) {
                    priceLabelLimitTool.setHighlighted(isHighlighted);
                }
            }
        }
    }

    @Override
    public Position2 getOrder(boolean needValidate) {
        Position2 tradeInfo = getTradeInfo();
        Order src = tradeInfo instanceof Order ? (Order) tradeInfo : null;
        SymbolInfo symbolInfo = src != null ? src.getSymbolInfo() : null;

        if (src == null || symbolInfo == null) return null;

        Order order = new Order(src);
        if (this instanceof TradeOrderRenderer) {
            order = src;
        }

        // The line price in symbol terms is preferred over the symbol effective price. For line
        // type 4 or 100 on an unexecuted order it becomes the limit price; otherwise it becomes
        // the order price.
        Double price = getSymbolLinePrice();
        if (price == null) {
            price = getSymbolEffectivePrice();
        }

        if (price != null) {
            if ((src.getMultiplier() == 4 || src.getMultiplier() == 100) && !src.isExecuted()) {
                // The BigDecimal is built from String.valueOf so that a value like 1.1 keeps its
                // short decimal form instead of the full binary expansion of the double.
                order.setLimitPrice(new BigDecimal(String.valueOf(price.doubleValue())));
            } else {
                order.setPrice(new BigDecimal(String.valueOf(price.doubleValue())));
            }
        }

        // タイプ4/100の未約定注文では、ストップツールの価格を注文価格にする
        PriceLabelTool stpTool = getStopTool();
        if ((src.getMultiplier() == 4 || src.getMultiplier() == 100) && !src.isExecuted()) {
            if (stpTool != null) {
                Double sp = stpTool.getSymbolLinePrice();
                if (sp != null) {
                    order.setPrice(new BigDecimal(String.valueOf(sp.doubleValue())));
                }
            }
        }

        // For line type 5, the target price is computed by the order, and the stop-loss price
        // comes from this line's effective price, or is null when that price is missing.
        if (src.getMultiplier() == 5) {
            order.setTargetPrice(order.computeTargetPrice(src.resolveMarketType()));
            Double effectivePrice = getSymbolEffectivePrice();
            order.setStopLossPrice(effectivePrice != null
                    ? new BigDecimal(String.valueOf(effectivePrice.doubleValue()))
                    : null);
        }

        // 現在値を取得（ストップツール優先、なければ0）
        PriceLabelTool stopToolForCurrentPrice2 = getStopTool();
        Double currentPriceDouble = null;
        if (stopToolForCurrentPrice2 != null) {
            currentPriceDouble = stopToolForCurrentPrice2.getEffectivePrice();
        }
        if (currentPriceDouble == null) {
            currentPriceDouble = getEffectivePrice();
        }
        if (currentPriceDouble == null) currentPriceDouble = 0.0;
        // If the conversion gives null, zero is used. startTicks is the baseline for every tick
        // distance computed below.
        BigDecimal currentPriceBD = NumberUtils.doubleToBigDecimal(currentPriceDouble);
        if (currentPriceBD == null) currentPriceBD = BigDecimal.ZERO;
        BigDecimal startTicks = symbolInfo.convertPriceToTicks(currentPriceBD);

        // ── SLTP分岐 ──────────────────────────────────────────────
        OffsetType offsetType;
        // TradeOrderRenderer, or an order with neither mode set, takes its mode from feature
        // flags: PRICE when offsets are off for this line type, PERCENT when the percent flag is
        // on and the type is not 5, and OFFSET otherwise. Any other order keeps its stop-loss mode
        // unless that mode is TR_OFFSET, then tries its take-profit mode, then uses the same flag
        // fallback.
        if ((this instanceof TradeOrderRenderer) ||
                (src.getStopLossMode() == null && src.getTakeProfitMode() == null)) {
            if (!AppSettings.FeatureFlags.isSlTpOffsetForType(src.getMultiplier())) {
                offsetType = OffsetType.PRICE;
            } else if (src.getMultiplier() != 5 && AppSettings.FeatureFlags.isPercentOffset()) {
                offsetType = OffsetType.PERCENT;
            } else {
                offsetType = OffsetType.OFFSET;
            }
        } else {
            if (src.getStopLossMode() != null && src.getStopLossMode() != OffsetType.TR_OFFSET) {
                offsetType = src.getStopLossMode();
            } else if (src.getTakeProfitMode() != null) {
                offsetType = src.getTakeProfitMode();
            } else if (src.getMultiplier() != 5 && AppSettings.FeatureFlags.isPercentOffset()) {
                offsetType = OffsetType.PERCENT;
            } else {
                offsetType = OffsetType.OFFSET;
            }
        }

        OrderLineRenderer2 sourceTool;
        // For line type 4 or 100 on an unexecuted order, stop-loss and take-profit are read from
        // the stop tool's own main and limit tools rather than from this line's tools.
        if ((src.getMultiplier() == 4 || src.getMultiplier() == 100) && !src.isExecuted()) {
            sourceTool = stpTool != null ? stpTool.getMainTool() : null;
        } else {
            sourceTool = getMainTool();
        }
        if (sourceTool != null) {
            Double levelPrice = sourceTool.getSymbolEffectivePrice();
            Double rawPrice = sourceTool.getEffectivePrice();
            BigDecimal price2 = rawPrice != null ? NumberUtils.doubleToBigDecimal(rawPrice) : null;
            // Both prices are required. If either is missing while the tool exists, the stop-loss
            // fields copied from the source order are left unchanged.
            if (levelPrice != null && price2 != null) {
                // A source tool of line type 5 forces TR_OFFSET whatever offsetType is. TR_OFFSET
                // then falls through to the tick branch below.
                if (sourceTool.getLineType() == 5) {
                    order.setStopLossMode(OffsetType.TR_OFFSET);
                } else {
                    order.setStopLossMode(offsetType);
                }

                OffsetType mode = order.getStopLossMode();

                if (mode == OffsetType.PRICE) {
                    // In price mode the stored value is the absolute level price. The stop price
                    // comes from the active text style, or is null when there is none.
                    order.setStopLossValue(new BigDecimal(String.valueOf(levelPrice.doubleValue())));

                    PriceLineRenderer tool = sourceTool.getActiveTextStyle();
                    BigDecimal stopPrice = null;
                    if (tool != null) {
                        Double sp2 = tool.getSymbolEffectivePrice();
                        if (sp2 != null) {
                            stopPrice = new BigDecimal(String.valueOf(sp2.doubleValue()));
                        }
                    }
                    order.setStopPrice(stopPrice);

                } else if (mode == OffsetType.PERCENT) {
                    // 成行注文ならエントリー価格、それ以外は現在値を基準にする
                    BigDecimal entryPrice2;
                    if (order.isMarketOrder()) {
                        entryPrice2 = order.entryPrice();
                    } else {
                        entryPrice2 = currentPriceBD;
                    }
                    // The percent is computed by calcStopPercent for the order's side and stored
                    // without sign.
                    order.setStopLossValue(Position2.math
                            .calcStopPercent(entryPrice2, price2, order.getSide()).abs());

                } else {
                    // ティック差で設定
                    BigDecimal ticks = symbolInfo.convertPriceToTicks(price2);
                    // Stored without sign, so the result does not depend on direction. A tool at
                    // 1050 ticks against a start of 1000 ticks gives 50.
                    order.setStopLossValue(ticks.subtract(startTicks).abs());

                    PriceLineRenderer tool = sourceTool.getActiveTextStyle();
                    if (tool != null) {
                        Double levelPrice3 = tool.getEffectivePrice();
                        if (levelPrice3 != null) {
                            BigDecimal ticks2 = symbolInfo.convertPriceToTicks(
                                    new BigDecimal(String.valueOf(levelPrice3.doubleValue())));
                            // The stop price is the tick distance between the active style and the
                            // tool, with its sign set by the order side returned from
                            // getActiveButtonWidth. With the tool at 1000 ticks and the style at
                            // 1010, side 1 gives 10 and any other side gives -10.
                            if (getActiveButtonWidth() == 1) {
                                ticks2 = ticks2.subtract(ticks);
                            } else {
                                ticks2 = ticks.subtract(ticks2);
                            }
                            order.setStopPrice(ticks2);
                        }
                    }
                }
                // An existing take-profit order side is kept; otherwise one is resolved from the
                // order.
                PriceSide takeProfitOrder = order.getTakeProfitOrder();
                if (takeProfitOrder == null) {
                    takeProfitOrder = OrderExtensionsKt.resolveOrderOption(order);
                }
                order.setTakeProfitOrder(takeProfitOrder);
            }
        } else {
            // With no source tool, every stop-loss field and the take-profit order side are
            // cleared.
            order.setStopLossMode(null);
            order.setStopLossValue(null);
            order.setStopPrice((BigDecimal) null);
            order.setTakeProfitOrder(null);
        }

        SubTool limitTool;
        if ((src.getMultiplier() == 4 || src.getMultiplier() == 100) && !src.isExecuted()) {
            limitTool = stpTool != null ? stpTool.getLimitTool() : null;
        } else {
            limitTool = getLimitTool();
        }
        if (limitTool != null) {
            Double levelPrice4 = limitTool.getSymbolEffectivePrice();
            Double rawPrice4 = limitTool.getEffectivePrice();
            BigDecimal price3 = rawPrice4 != null ? NumberUtils.doubleToBigDecimal(rawPrice4) : null;
            if (levelPrice4 != null && price3 != null) {
                // Unlike stop-loss, the take-profit mode always uses offsetType; line type 5 is
                // not considered here.
                order.setTakeProfitMode(offsetType);

                QuantityUnit unit = OrderExtensionsKt.getSlTpUnit(order);
                BigDecimal takeValue;

                // 単位に応じて値を決める
                if (unit == QuantityUnit.LOTS || unit == QuantityUnit.POINTS) {
                    BigDecimal ticks4 = symbolInfo.convertPriceToTicks(price3);
                    takeValue = ticks4.subtract(startTicks).abs();

                } else if (unit == QuantityUnit.PERCENT) {
                    // 成行注文ならエントリー価格、それ以外は現在値を基準にする
                    BigDecimal entryPrice3;
                    if (order.isMarketOrder()) {
                        entryPrice3 = order.entryPrice();
                    } else {
                        entryPrice3 = currentPriceBD;
                    }
                    takeValue = Position2.math
                            .calcTakePercent(entryPrice3, price3, order.getSide()).abs();

                } else {
                    takeValue = new BigDecimal(String.valueOf(levelPrice4.doubleValue()));
                }
                order.setTakeProfitValue(takeValue);

                // An existing stop-loss order side is kept; otherwise one is resolved from the
                // order.
                PriceSide stopLossOrder2 = order.getStopLossOrder();
                if (stopLossOrder2 == null) {
                    stopLossOrder2 = OrderExtensionsKt.resolveAltOrderOption(order);
                }
                order.setStopLossOrder(stopLossOrder2);
            }
        } else {
            // With no limit tool, the take-profit mode and value and the stop-loss order side are
            // cleared.
            order.setTakeProfitMode(null);
            order.setStopLossOrder(null);
            order.setTakeProfitValue(null);
        }

        // Returns null only when differsFrom reports false and validation was not requested. With
        // needValidate set, the order is returned either way.
        if (!order.differsFrom(src) && !needValidate) {
            return null;
        }

        return order;
    }

    @Override
    public boolean isEnabled() {
        if (getTradeInfo() instanceof Order) {
            Order order = (Order) getTradeInfo();
            if (order == null) return false;

            SymbolInfo symbol = getTradeInfo().getSymbolInfo();
            if (symbol == null) return false;

            Position info = getTradeInfo().resolveMarketType();
            if (info == null) return false;

            return !isHighlighted()
                    && OrderValidator.INSTANCE.getOrderErrorsByProduct(order, symbol, info, false, order.getCategory(), false, false).isEmpty();
        }
        return false;
    }

    @Override
    public Double getDefaultPrice() {
        Order order = getTradeInfo() instanceof Order ? (Order) getTradeInfo() : null;

        return order != null && (getLineType() == 4 || getLineType() == 100) && !order.isExecuted()
                ? (order.getLimitPrice() != null ? order.getLimitPrice().doubleValue() : null)
                : (getTradeInfo() != null && getTradeInfo().getPrice() != null
                    ? getTradeInfo().getPrice().doubleValue()
                    : null);
    }

    @Override
    public boolean isLocked() {
        if (getTradeInfo() instanceof Order) {
            Order order = (Order) getTradeInfo();
            if (order == null) return false;

            SymbolInfo symbol = getTradeInfo().getSymbolInfo();
            if (symbol == null) return false;

            Position info = getTradeInfo().resolveMarketType();
            if (info == null) return false;

            return OrderValidator.INSTANCE.getOrderErrors(order, symbol, info, false).isEmpty();
        }
        return false;
    }

    @Override
    public int getActiveButtonWidth() {
        return getTradeInfo() != null ? getTradeInfo().getSide() : 0;
    }

    @Override
    public String getDescription() {
        if (isPriceNaN()) {
            return getInvalidPriceMessage();
        } else {
            BigDecimal amount = getTradeInfo() != null && getTradeInfo().getAmount() != null
                    && getTradeInfo().getSymbolInfo() != null
                    ? getTradeInfo().getAmount().multiply(getTradeInfo().getSymbolInfo().getQtyMultiplier())
                    : null;
            SymbolInfo symbolInfo = getTradeInfo() != null ? getTradeInfo().getSymbolInfo() : null;
            Integer typeId = getTradeInfo() != null ? getTradeInfo().getTypeId() : null;
            String description = amount != null ? NumberUtils.formatForInstrument(amount, symbolInfo, typeId) : null;
            // A null formatter result, or no amount to format, is shown as an empty string.
            return description == null ? "" : description;
        }
    }

    @Override
    public void onChanged() {
        Order order = getTradeInfo() instanceof Order ? (Order) getTradeInfo() : null;
        if (order != null) {
            renderer.onOrderDragged(order);
        }
    }

    @Override
    public int getLineType() {
        return getTradeInfo() != null ? getTradeInfo().getMultiplier() : 1;
    }
}
