/*
 * Draws a price line tied to another trading line renderer through a weak reference. It derives
 * its default price from that chain of linked tools and draws a connector line back to the linked
 * tool. The constructor stores the position and the weak link, and sets up two lazily built
 * AlertBlock labels whose sizes, paints, texts and icon are all read through callbacks, so they
 * follow the renderer's current state. getHitTester picks the icon block once the line has a
 * reference price or a linked price, and the plain text block otherwise. draw uses the same test
 * to choose between normal drawing plus a connector, or placing the text block beside the linked
 * tool's price.
 */
package com.lorrerel.view.main.chart.proChart.renderers.markers;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.utils.canvas.PaintConfig;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.proChart.hittest.CoordinateMapper;
import com.lorrerel.view.main.chart.proChart.renderers.TradeOverlayRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.labels.AlertBlock;
import com.lorrerel.view.main.chart.proChart.renderers.labels.IconTextRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.labels.TextLabelRenderer;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A line-type-4 renderer whose price, hit target and start x all depend on the tool it is linked
 * to; the link is weak, so every access re-reads it and treats a cleared reference as no link.
 */
public final class PriceLineRenderer extends TradingLineRenderer {

    private boolean highlighted14;
    /**
     * Backs isLocked; a boolean field starts false.
     */
    private boolean locked2;
    /**
     * Created on first use by getHitTester, so the block and its callbacks are built only when the
     * line is first drawn or hit-tested.
     */
    private final Lazy<AlertBlock> imageBlockLazy;
    private final Lazy<AlertBlock> textBlockLazy;
    /**
     * Constant true, returned by isEnabled.
     */
    private final boolean draggable = true;

    public PriceLineRenderer(TradeOverlayRenderer renderer, ProfitLossLineRenderer parentToolView, Position2 position) {
        super(renderer);

        // The position may be null when the mask constructor is used; getDefaultPrice then goes
        // straight to the linked tools.
        setPosition(position);
        // The parent is held only weakly, so this renderer does not keep it alive; each getter
        // below calls get() and handles null as no link.
        setLinkedTool(AnyExtensionKt.weakReference(parentToolView));
        setVisible(true);

        // Block used while this line has no reference price of its own
        textBlockLazy = LazyKt.lazy(new Function0<AlertBlock>() {
            public final AlertBlock invoke() {
                return new AlertBlock(new Function1<AlertBlock, Unit>() {
                    public Unit invoke(AlertBlock alertBlock) {
                        // Padding is half the text height, read each time the block asks, so it
                        // follows text size changes; a text height of 24 gives a padding of 12.
                        alertBlock.setPadding((new Function0<Float>() {
                            public final Float invoke() {
                                return getTextHeight() / 2.0F;
                            }
                        }));

                        alertBlock.textBlock((new Function1<TextLabelRenderer, Unit>() {
                            public Unit invoke(TextLabelRenderer textBlock) {
                                textBlock.setDefaultStyle((new Function0<PaintConfig>() {
                                    public final PaintConfig invoke() {
                                        return getDefaultStyle();
                                    }
                                }));
                                textBlock.setLinePaint((new Function0<PaintConfig>() {
                                    public final PaintConfig invoke() {
                                        return getLinePaint();
                                    }
                                }));
                                textBlock.setTextSize((new Function0<Float>() {
                                    public final Float invoke() {
                                        return getTextHeight();
                                    }
                                }));
                                // Max width is bound to the text height, the same value as the
                                // text size.
                                textBlock.setMaxWidth((new Function0<Float>() {
                                    public final Float invoke() {
                                        return getTextHeight();
                                    }
                                }));
                                textBlock.setTextProvider((new Function0<String>() {
                                    public final String invoke() {
                                        return getLabel();
                                    }
                                }));
                                textBlock.setStyleProvider((new Function0<PaintConfig>() {
                                    public final PaintConfig invoke() {
                                        return getFillPaint();
                                    }
                                }));
                                return Unit.INSTANCE;
                            }
                        }));
                        return Unit.INSTANCE;
                    }
                });
            }
        });

        // Block with icon and description text, used once a reference or linked price exists
        imageBlockLazy = LazyKt.lazy(new Function0<AlertBlock>() {
            public final AlertBlock invoke() {
                return new AlertBlock((new Function1<AlertBlock, Unit>() {
                    public Unit invoke(AlertBlock alertBlock) {
                        // Captured as a final local so the callback below can return it; the block
                        // always gets this same value.
                        final int defaultColor = -1;
                        alertBlock.setIconSize((new Function0<Float>() {
                            public final Float invoke() {
                                return getIconSize();
                            }
                        }));
                        alertBlock.setPadding((new Function0<Float>() {
                            public final Float invoke() {
                                return getIconOffset();
                            }
                        }));
                        alertBlock.setTextPaint((new Function0<PaintConfig>() {
                            public final PaintConfig invoke() {
                                return getTextPaint();
                            }
                        }));
                        alertBlock.setLinePaint((new Function0<PaintConfig>() {
                            public final PaintConfig invoke() {
                                return getLinePaint();
                            }
                        }));
                        alertBlock.setDefaultColor((new Function0<Integer>() {
                            public final Integer invoke() {
                                return defaultColor;
                            }
                        }));

                        // Tapping the icon block calls tryDeselectOthers on this renderer; the
                        // text block gets no tap handler.
                        alertBlock.setOnTap((new Function0<Unit>() {
                            public Unit invoke() {
                                PriceLineRenderer.this.tryDeselectOthers();
                                return Unit.INSTANCE;
                            }
                        }));

                        alertBlock.imageBlock((new Function1<IconTextRenderer, Unit>() {
                            public Unit invoke(IconTextRenderer imageBlock) {
                                imageBlock.setIcon((new Function0<Drawable>() {
                                    public final Drawable invoke() {
                                        return getIconDrawable();
                                    }
                                }));
                                imageBlock.setText((new Function0<String>() {
                                    public final String invoke() {
                                        return getLabel();
                                    }
                                }));
                                imageBlock.setStyle((new Function0<PaintConfig>() {
                                    public final PaintConfig invoke() {
                                        return getFillPaint();
                                    }
                                }));
                                imageBlock.setRadius((new Function0<Float>() {
                                    public final Float invoke() {
                                        return getCornerRadius();
                                    }
                                }));
                                imageBlock.setInset((new Function0<Float>() {
                                    public final Float invoke() {
                                        return getInset();
                                    }
                                }));
                                return Unit.INSTANCE;
                            }
                        }));
                        alertBlock.textBlock((new Function1<TextLabelRenderer, Unit>() {
                            public Unit invoke(TextLabelRenderer textBlock) {
                                textBlock.setTextProvider((new Function0<String>() {
                                    public final String invoke() {
                                        return getDescription();
                                    }
                                }));
                                textBlock.setStyleProvider((new Function0<PaintConfig>() {
                                    public final PaintConfig invoke() {
                                        return getFillPaint();
                                    }
                                }));
                                // The description is always enabled; whether it shows depends only
                                // on getInactiveTextStyle, read at draw time.
                                textBlock.setEnabled((new Function0<Boolean>() {
                                    public final Boolean invoke() {
                                        return true;
                                    }
                                }));
                                textBlock.setVisibleProvider((new Function0<Boolean>() {
                                    public final Boolean invoke() {
                                        return getInactiveTextStyle();
                                    }
                                }));
                                return Unit.INSTANCE;
                            }
                        }));
                        return Unit.INSTANCE;
                    }
                }));
            }
        });
    }

    // Kotlin default-arguments constructor: bit 4 of the mask means no position was passed
    public PriceLineRenderer(TradeOverlayRenderer renderer, ProfitLossLineRenderer parentToolView, Position2 position, int mask, DefaultConstructorMarker marker) {
        // Only the 4 bit is checked; the renderer and parent are always passed through, so a mask
        // of 6 still nulls just the position.
        this(renderer, parentToolView, (mask & 4) != 0 ? (Position2) null : position);
    }

    @Override
    public boolean isEnabled() {
        return this.draggable;
    }

    public final void setHighlighted2(boolean highlighted) {
        this.highlighted14 = highlighted;
    }

    @Override
    public Double getDefaultPrice() {
        // An own position with multiplier 4 takes priority over everything below; with any other
        // multiplier the position is ignored and the linked tools decide.
        Position2 it = this.getPosition();
        if (it != null) {
            if (it.getMultiplier() != 4) {
                it = null;
            }

            if (it != null) {
                return it.getPrice().doubleValue();
            }
        }

        TradingLineRenderer linkedToolTP = null;
        // First hop is the tool this line links to; the second hop is that tool's own link, whose
        // position selects the formula used below.
        TradingLineRenderer linkedToolSL = this.getLinkedTool() != null ? this.getLinkedTool().get() : null;
        if (linkedToolSL != null) {
            WeakReference<TradingLineRenderer> linkedTool = linkedToolSL.getLinkedTool();
            if (linkedTool != null) {
                linkedToolTP = linkedTool.get();
            }
        }

        Position2 linkedPosition = linkedToolTP != null ? linkedToolTP.getPosition() : null;

        Double price;
        // For a Position3 at the second hop, the price comes from the first-hop tool's position,
        // not from the Position3 itself.
        if (linkedPosition instanceof Position3) {
            TradingLineRenderer linkedTool = this.getLinkedTool() != null ? this.getLinkedTool().get() : null;
            Position2 linkedToolPosition = linkedTool != null ? linkedTool.getPosition() : null;
            BigDecimal linkedToolPrice = linkedToolPosition != null ? linkedToolPosition.getPrice() : null;
            price = linkedToolPrice != null ? linkedToolPrice.doubleValue() : null;
        } else {
            Order order = linkedPosition instanceof Order ? (Order) linkedPosition : null;
            // An Order without a stop price yields no price here, which lets the settings fallback
            // below run.
            if (order == null || order.getStopPrice() == null) {
                price = null;
            } else if (order.getStopLossMode() == OffsetType.PRICE) {
                BigDecimal offsetValue = order.getStopPrice();
                price = offsetValue != null ? offsetValue.doubleValue() : null;
            } else {
                TradingLineRenderer linkedLimitTool = this.getLinkedTool() != null ? this.getLinkedTool().get() : null;
                if (linkedLimitTool != null) {
                    SymbolInfo symbolInfo = order.getSymbolInfo();
                    if (symbolInfo == null) {
                        // Returning early here also skips the settings fallback, unlike setting
                        // price to null.
                        return null;
                    }

                    Double currentPrice = linkedLimitTool.getCurrentPrice();
                    if (currentPrice == null) {
                        return null;
                    }

                    // Offset is given in ticks from the linked tool's current price
                    long middlePrice = symbolInfo.getTicksForPrice(currentPrice);
                    BigDecimal offsetValue = order.getStopPrice();
                    long offsetTicks = offsetValue != null ? offsetValue.longValue() : 0L;
                    // Side 1 adds the offset and any other side subtracts it. For example, a
                    // current price at 1000 ticks and an offset of 25 gives 1025 for side 1 and
                    // 975 otherwise. The offset goes through longValue, so a fractional offset is
                    // truncated.
                    long ticks = order.getSide() == 1 ? middlePrice + offsetTicks : middlePrice - offsetTicks;

                    price = symbolInfo.ticksToPrice(BigDecimal.valueOf(ticks)).doubleValue();
                } else {
                    price = null;
                }
            }
        }

        if (linkedPosition != null) {
            if (price != null) {
                // Clearing linkedPosition once a price exists is what skips the fallback; it does
                // not change the returned value.
                linkedPosition = null;
            }

            // No price could be derived: fall back to the default offset from settings
            if (linkedPosition != null && AppSettings.FeatureFlags.getSlTpInOffset()) {
                TradingLineRenderer linkedTool = this.getLinkedTool() != null ? this.getLinkedTool().get() : null;
                if (linkedTool != null) {
                    Double currentPrice = linkedTool.getCurrentPrice();
                    if (currentPrice != null) {
                        SymbolInfo symbolInfo = linkedPosition.getSymbolInfo();
                        if (symbolInfo == null) {
                            return null;
                        }

                        // Ticks come from the first-hop tool's current price but use the
                        // second-hop position's symbol info. With an active button width of 0 the
                        // limit offset is added, otherwise it is subtracted: 1000 ticks with an
                        // offset of 10 gives 1010 or 990.
                        BigDecimal ticks = BigDecimal.valueOf(symbolInfo.getTicksForPrice(currentPrice) - (linkedTool.getActiveButtonWidth() == 0
                                ? -AppSettings.FeatureFlags.getLimitOffset()
                                : AppSettings.FeatureFlags.getLimitOffset()));
                        return symbolInfo.ticksToPrice(ticks).doubleValue();
                    }
                }
                // With the flag on but no linked tool or current price, this returns null; with
                // the flag off, the null price falls through to the final return.
                return null;
            }
        }

        // This holds a price from the second-hop rules, or null when there is no second-hop
        // position or no rule produced one.
        return price;
    }

    @Override
    public boolean isLocked() {
        return this.locked2;
    }

    @Override
    public int getActiveButtonWidth() {
        // Mirrors the linked tool, so draw and the offset fallback follow the parent's value; it
        // is 0 without a link.
        TradingLineRenderer toolView = this.getLinkedTool() != null ? (TradingLineRenderer) this.getLinkedTool().get() : null;
        return toolView != null ? toolView.getActiveButtonWidth() : 0;
    }

    private AlertBlock getActiveTextStyle() {
        // Returns the text-only block, building it on the first call.
        return (AlertBlock) this.textBlockLazy.getValue();
    }

    private AlertBlock getSellBackgroundColor() {
        // Returns the icon block, building it on the first call.
        return (AlertBlock) this.imageBlockLazy.getValue();
    }

    @Override
    public AlertBlock getHitTester() {
        // Java gives != priority over |, so this reads as (reference price present) | (linked
        // price present), and both sides are always evaluated. draw repeats the same test, so the
        // block drawn is the one hit-tested.
        return !this.getInactiveHeight() | this.getLinkedPrice() != null ? this.getSellBackgroundColor() : this.getActiveTextStyle();
    }

    @Override
    public String getLabel() {
        // Both blocks show this label: the text block as its only text, and the icon block next to
        // the icon.
        return this.getStopLossLimitLabel();
    }

    @Override
    public String getDescription() {
        TradingLineRenderer linkedTool = this.getLinkedTool() != null ? (TradingLineRenderer) this.getLinkedTool().get() : null;
        ProfitLossLineRenderer toolProfitLoss = linkedTool instanceof ProfitLossLineRenderer ? (ProfitLossLineRenderer) linkedTool : null;
        // The linked ProfitLossLineRenderer formats PnL for this line's current price; any other
        // linked tool type yields no text.
        String pnlMessage = (String) (toolProfitLoss != null ? toolProfitLoss.getPnLString(this.getCurrentPrice()) : null);

        pnlMessage = pnlMessage != null ? pnlMessage : "";
        linkedTool = this.getLinkedTool() != null ? (TradingLineRenderer) this.getLinkedTool().get() : null;
        // The fallback text replaces the PnL text when the linked tool reports a NaN price or the
        // text is empty, for example when no ProfitLossLineRenderer is linked.
        if (((toolProfitLoss = linkedTool instanceof ProfitLossLineRenderer ? (ProfitLossLineRenderer) linkedTool : null) != null && toolProfitLoss.isPriceNaN()) || ((CharSequence) pnlMessage).length() == 0) {
            pnlMessage = this.getFallbackText();
        }

        return (String) pnlMessage;
    }

    @Override
    public void draw(Canvas canvas, ChartViewport viewport) {
        // Half the marker width is the horizontal gap between the linked tool's hit area and where
        // the connector is drawn.
        float markerWidth = this.getMarkerWidth() / 2.0F;
        if (!this.getInactiveHeight() | this.getLinkedPrice() != null) {
            // Connect this line to the linked tool's line, then draw normally
            WeakReference<TradingLineRenderer> linkedReference = this.getLinkedTool();
            if (linkedReference != null) {
                TradingLineRenderer toolView = linkedReference.get();
                if (toolView != null) {
                    Double linkedValue = toolView.getReferencePrice();
                    if (linkedValue != null) {
                        CoordinateMapper mapper;
                        float linkedPriceY;
                        // Without a viewport or mapper the linked end falls back to y 0, but then
                        // this line's own y cannot be mapped either, so no connector is drawn.
                        if (viewport != null && (mapper = viewport.getCursorInfo()) != null) {
                            linkedPriceY = mapper.priceToY(linkedValue.doubleValue());
                        } else {
                            linkedPriceY = 0.0F;
                        }

                        // linkedWidth is half the marker width added to the linked tool's
                        // hit area's right edge.
                        float linkedWidth = toolView.getHitTester().getRight() + markerWidth;
                        Double lockedPrice = this.getReferencePrice();
                        if (lockedPrice != null && viewport != null) {
                            CoordinateMapper lockedMapper = viewport.getCursorInfo();
                            if (lockedMapper != null) {
                                float priceYLocked = lockedMapper.priceToY(lockedPrice.doubleValue());
                                // The connector joins this line's y to the linked tool's y at
                                // linkedWidth. It is drawn before super.draw, so the normal line
                                // and label paint over it.
                                this.drawLine(canvas, this.getLinePaint().getColor(), priceYLocked, linkedWidth, linkedPriceY);
                            }
                        }
                    }
                }
            }

            // Runs whether or not a connector was drawn.
            super.draw(canvas, viewport);
        } else {
            // No own price yet: place the block next to the linked tool's price
            WeakReference<TradingLineRenderer> linkedReference = this.getLinkedTool();
            if (linkedReference != null) {
                TradingLineRenderer toolView = linkedReference.get();
                if (toolView != null) {
                    Double linkedValue = toolView.getReferencePrice();
                    if (linkedValue != null) {
                        float linkedWidth = toolView.getHitTester().getRight() + markerWidth;
                        if (viewport != null) {
                            CoordinateMapper mapper = viewport.getCursorInfo();
                            if (mapper != null) {
                                float priceY = mapper.priceToY(linkedValue.doubleValue());
                                float finalY;
                                // An active button width of 1 puts the block getLineOffset above
                                // the linked price (smaller y); any other value puts it below. For
                                // example, priceY 300 and an offset of 40 gives 260 or 340.
                                if (this.getActiveButtonWidth() == 1) {
                                    finalY = priceY - this.getLineOffset();
                                } else {
                                    finalY = this.getLineOffset() + priceY;
                                }

                                // Here getHitTester returns the text block, because this branch
                                // runs only when both the reference price and the linked price are
                                // absent.
                                this.getHitTester().draw(new PointF(this.getStartX(), finalY), canvas);
                                this.drawLine(canvas, this.getLinePaint().getColor(), finalY, linkedWidth, priceY);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public float getStartX() {
        // Starts one marker width right of the linked tool's start, or of the default start when
        // there is no link; a linked start of 100 and a marker width of 24 give 124.
        return (this.getLinkedTool() != null && this.getLinkedTool().get() != null ? this.getLinkedTool().get().getStartX() : super.getStartX()) + this.getMarkerWidth();
    }

    public final boolean getInactiveHeight() {
        // True while there is no reference price; getHitTester and draw use its negation.
        return getReferencePrice() == null;
    }

    @Override
    public int getLineType() {
        // Always 4, whatever the position or link.
        return 4;
    }
}
