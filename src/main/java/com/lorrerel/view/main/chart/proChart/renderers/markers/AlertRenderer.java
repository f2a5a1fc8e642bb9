/*
 * Draws a chart marker for a price alert as a clickable label block with two icon parts: the alert
 * icon with its label text, and a done button. The constructor loads the done icon and two fill
 * paints whose colors come from theme attributes, then builds an AlertBlock through
 * AlertConfigurer. The configurer gives the block suppliers instead of fixed values, so height,
 * width, radius, paints, icons and the moving flag are read from this renderer each time the block
 * asks for them. Clicking the block deselects other markers, and clicking the done button reports
 * this alert as removed to the owning TradeOverlayRenderer.
 */
package com.lorrerel.view.main.chart.proChart.renderers.markers;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.model2.Alert;
import com.lorrerel.utils.canvas.PaintConfig;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.view.main.chart.proChart.renderers.TradeOverlayRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.labels.AlertBlock;
import com.lorrerel.view.main.chart.proChart.renderers.labels.IconTextRenderer;

public final class AlertRenderer extends TradingAlertRenderer {

    /**
     * The label block, built once in the constructor; it also serves as the hit tester for this
     * marker.
     */
    private final AlertBlock config;
    private final Drawable doneIcon;
    private final PaintConfig donePaint;
    private final PaintConfig donePaintDisabled;
    /**
     * Starts as true in the constructor; both icon parts read it on demand through their moving
     * suppliers.
     */
    private boolean moving;

    // Uses the disabled paint while the price is not a number.
    private PaintConfig getSelectPaint() {
        return isPriceNaN() ? this.donePaintDisabled : this.donePaint;
    }


    /**
     * Runs from the done button's click; when the renderer reference no longer yields an overlay,
     * the click does nothing.
     */
    private void notifyRenderer() {
        TradeOverlayRenderer overlayRenderer = (TradeOverlayRenderer) getRendererRef().get();
        if (overlayRenderer != null) {
            overlayRenderer.onAlertRemoved(getAlert());
        }
    }

    @Override
    public AlertBlock getHitTester() {
        return this.config;
    }

    /**
     * Alert markers always report themselves as active.
     */
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean isMoving() {
        return this.moving;
    }

    @Override
    public void setMoving(boolean moving) {

        this.moving = moving;
    }

    /**
     * While highlighted, the divider takes the modify color instead of the parent's default.
     */
    @Override
    public int getDefaultDividerColor() {
        return isHighlighted() ? getModifyDividerColor() : super.getDefaultDividerColor();
    }

    public AlertRenderer(Alert alert, TradeOverlayRenderer renderer) {
        super(alert, renderer);
        this.doneIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_trade_tools_done);
        Paint.Style style = Paint.Style.FILL;
        Context context = getContext();
        // The fill color is resolved from a theme attribute of the renderer's context, so it
        // follows the current chart theme.
        PaintConfig DONE_PAINT = new PaintConfig(ContextKt.resolveAttributeData(context, R.attr.color_chart_TradingDone, null, false, 6, null), 0.0f, null, false, null, style, null, 94, null);
        this.donePaint = DONE_PAINT;
        Paint.Style style2 = Paint.Style.FILL;
        Context context2 = getContext();
        PaintConfig DONE_PAINT_DISABLED = new PaintConfig(ContextKt.resolveAttributeData(context2, R.attr.color_chart_TradingDoneDisabled, null, false, 6, null), 0.0f, null, false, null, style2, null, 94, null);
        this.donePaintDisabled = DONE_PAINT_DISABLED;
        // The block is created last, after every field its suppliers read has been assigned.
        this.moving = true;

        Function1 configurer = new AlertConfigurer();
        this.config = new AlertBlock(configurer);
    }


    // Sets up the label block: the alert icon with its text, then the done button.
    final class AlertConfigurer extends Lambda implements Function1 {
        /**
         * Arity 1: the block passes itself as the single argument.
         */
        AlertConfigurer() {
            super(1);
        }

        /**
         * Each setter receives a Function0 rather than a value, so later changes to this
         * renderer's size, state or paints show up without reconfiguring the block.
         */
        public final void configure(AlertBlock block) {
            block.setHeight(new Function0() {

                @Override
                public Float invoke() {
                    return AlertRenderer.this.getCurrentHeight();
                }
            });
            block.setRadius(new Function0() {

                @Override
                public Float invoke() {
                    return AlertRenderer.this.getRadius();
                }
            });
            block.setPriorityPaint(new Function0() {

                @Override
                public PaintConfig invoke() {
                    return AlertRenderer.this.getPaintForPriority();
                }
            });
            block.setStrokePaint(new Function0() {

                @Override
                public PaintConfig invoke() {
                    return AlertRenderer.this.getStrokeStyle();
                }
            });
            // The limit supplier always returns the constant -1 and does not depend on renderer
            // state.
            block.setLimit(new Function0() {

                @Override
                public Integer invoke() {
                    return -1;
                }
            });
            block.setWidth(new Function0() {

                @Override
                public Float invoke() {
                    return AlertRenderer.this.getCurrentWidth();
                }
            });
            // A click on the block body only deselects the other markers; removal is handled by
            // the done button's own click.
            block.setOnClick(new Function0() {

                @Override
                public Object invoke() {
                    AlertRenderer.this.tryDeselectOthers();
                    return Unit.INSTANCE;
                }
            });
            // First part: the alert icon, whose text comes from the alert label supplier.
            block.addBlock(new Function1() {


                public final void configure(IconTextRenderer imageBlock) {
                    imageBlock.setIcon(new Function0() {

                        @Override
                        public Drawable invoke() {
                            return AlertRenderer.this.getAlertIcon();
                        }
                    });
                    imageBlock.setInset(new Function0() {

                        @Override
                        public Float invoke() {
                            return AlertRenderer.this.getImageSize();
                        }
                    });
                    imageBlock.setWidth(new Function0() {

                        @Override
                        public Float invoke() {
                            return AlertRenderer.this.getCurrentWidth();
                        }
                    });
                    imageBlock.setMoving(new Function0() {
                        @Override
                        public Boolean invoke() {
                            return AlertRenderer.this.isMoving();
                        }
                    });
                    // The text source gets the chart wrapped by weakReference together with the
                    // label supplier.
                    imageBlock.setTextSource(AnyExtensionKt.weakReference(AlertRenderer.this.getChart()), new Function0() {

                        @Override
                        public String invoke() {
                            return AlertRenderer.this.getAlertLabel();
                        }
                    });
                }

                // Casts the argument to IconTextRenderer; any other type throws
                // ClassCastException. Returns Unit as the function contract requires.
                @Override
                public Object invoke(Object o1) {
                    configure((IconTextRenderer) o1);
                    return Unit.INSTANCE;
                }
            });
            // Second part: the done button. Unlike the first part, it has its own icon paint and
            // click handler.
            block.addBlock(new Function1() {


                public final void configure(IconTextRenderer imageBlock) {
                    imageBlock.setIcon(new Function0() {

                        @Override
                        public Drawable invoke() {
                            return AlertRenderer.this.doneIcon;
                        }
                    });
                    imageBlock.setInset(new Function0() {

                        @Override
                        public Float invoke() {
                            return AlertRenderer.this.getImageSize();
                        }
                    });
                    imageBlock.setWidth(new Function0() {

                        @Override
                        public Float invoke() {
                            return AlertRenderer.this.getCurrentWidth();
                        }
                    });
                    // Asks for the paint on each draw, so the icon switches between the enabled
                    // and disabled color as the price changes.
                    imageBlock.setIconPaint(new Function0() {

                        @Override
                        public PaintConfig invoke() {
                            return AlertRenderer.this.getSelectPaint();
                        }
                    });
                    imageBlock.setMoving(new Function0() {
                        @Override
                        public Boolean invoke() {
                            return AlertRenderer.this.isMoving();
                        }
                    });
                    // The click is passed on to notifyRenderer, which reports this alert as
                    // removed to the overlay.
                    imageBlock.setOnClick(new Function0() {
                        @Override
                        public Object invoke() {
                            AlertRenderer.this.notifyRenderer();
                            return Unit.INSTANCE;
                        }
                    });
                }

                @Override
                public Object invoke(Object o1) {
                    configure((IconTextRenderer) o1);
                    return Unit.INSTANCE;
                }
            });
        }

        @Override
        public Object invoke(Object o1) {
            // Called with the AlertBlock under construction; a value of another type throws
            // ClassCastException.
            configure((AlertBlock) o1);
            return Unit.INSTANCE;
        }
    }
};
