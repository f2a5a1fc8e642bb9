package com.lorrerel.view.main.chart.proChart.renderers.labels;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.utils.canvas.PaintConfig;
import com.lorrerel.view.main.chart.ChartBase;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The plate of a chart trading tool: a row of blocks (text, icon, amount input) drawn left to
 * right on one rounded background. It is also the tool's hit area: a tap goes to the block under
 * it, else to the plate's own click action.
 */
public class AlertBlock {

    private final List<BaseLabelRenderer> blocks = new ArrayList<>();
    private final RectF bounds = new RectF();
    private final Path clipPath = new Path();
    /** A canvas with no bitmap: the measuring pass draws into it to learn each block's size. */
    private final Canvas measureCanvas = new Canvas();

    private Function0<Float> height;
    private Function0<Float> width;
    private Function0<Float> radius;
    private Function0<Float> padding;
    private Function0<Float> topPadding;
    private Function0<Float> bottomPadding;
    private Function0<Float> spacing;
    private Function0<Float> iconSize;
    private Function0<PaintConfig> fillPaint;
    private Function0<PaintConfig> strokePaint;
    private Function0<PaintConfig> textPaint;
    private Function0<Integer> textColor;
    private Function0<Unit> onClick;

    public AlertBlock(Function1<? super AlertBlock, Unit> init) {
        init.invoke(this);
    }

    // ---- blocks ----

    public final TextLabelRenderer textBlock(Function1<? super TextLabelRenderer, Unit> init) {
        TextLabelRenderer block = new TextLabelRenderer();
        block.setStyleProvider(() -> textPaint != null ? textPaint.invoke() : null);
        return add(block, init);
    }

    public final TextLabelRenderer setTextBlock(Function1<? super TextLabelRenderer, Unit> init) {
        return textBlock(init);
    }

    public final IconTextRenderer imageBlock(Function1<? super IconTextRenderer, Unit> init) {
        IconTextRenderer block = new IconTextRenderer(it -> Unit.INSTANCE);
        block.setInset(() -> iconSize != null ? iconSize.invoke() : null);
        return add(block, init);
    }

    public final IconTextRenderer addImageBlock(Function1<? super IconTextRenderer, Unit> init) {
        return imageBlock(init);
    }

    public final IconTextRenderer addBlock(Function1<? super IconTextRenderer, Unit> init) {
        return imageBlock(init);
    }

    public final EditableLabelRenderer editBlock(ChartBase chartBase, Function1<? super EditableLabelRenderer, Unit> init) {
        return add(new EditableLabelRenderer(chartBase, it -> Unit.INSTANCE), init);
    }

    /** Blocks take the plate's height, width and text colour unless their own init sets them. */
    private <T extends BaseLabelRenderer> T add(T block, Function1<? super T, Unit> init) {
        block.setHeight(() -> height != null ? height.invoke() : null);
        block.setWidth(() -> width != null ? width.invoke() : null);
        block.setTextColor(() -> textColor != null ? textColor.invoke() : null);
        init.invoke(block);
        blocks.add(block);
        return block;
    }

    // ---- plate settings ----

    public final AlertBlock setHeight(Function0<Float> init) {
        this.height = init;
        return this;
    }

    public final AlertBlock setWidth(Function0<Float> init) {
        this.width = init;
        return this;
    }

    public final AlertBlock setRadius(Function0<Float> init) {
        this.radius = init;
        return this;
    }

    public final AlertBlock cornerRadius(Function0<Float> init) {
        return setRadius(init);
    }

    public final AlertBlock setPadding(Function0<Float> init) {
        this.padding = init;
        return this;
    }

    public final AlertBlock setTopPadding(Function0<Float> init) {
        this.topPadding = init;
        return this;
    }

    public final AlertBlock setBottomPadding(Function0<Float> init) {
        this.bottomPadding = init;
        return this;
    }

    public final AlertBlock setSpacing(Function0<Float> init) {
        this.spacing = init;
        return this;
    }

    public final AlertBlock setIconSize(Function0<Float> init) {
        this.iconSize = init;
        return this;
    }

    public final AlertBlock setFillPaint(Function0<PaintConfig> init) {
        this.fillPaint = init;
        return this;
    }

    public final AlertBlock setBackgroundPaint(Function0<PaintConfig> init) {
        return setFillPaint(init);
    }

    public final AlertBlock setPriorityPaint(Function0<PaintConfig> init) {
        return setFillPaint(init);
    }

    public final AlertBlock setStrokePaint(Function0<PaintConfig> init) {
        this.strokePaint = init;
        return this;
    }

    public final AlertBlock setBorderPaint(Function0<PaintConfig> init) {
        return setStrokePaint(init);
    }

    public final AlertBlock setLinePaint(Function0<PaintConfig> init) {
        return setStrokePaint(init);
    }

    public final AlertBlock setTextPaint(Function0<PaintConfig> init) {
        this.textPaint = init;
        return this;
    }

    public final AlertBlock setTextColor(Function0<Integer> init) {
        this.textColor = init;
        return this;
    }

    public final AlertBlock setDefaultColor(Function0<Integer> init) {
        return setTextColor(init);
    }

    public final AlertBlock setLimit(Function0<Integer> init) {
        return setTextColor(init);
    }

    public final AlertBlock setOnClick(Function0<Unit> init) {
        this.onClick = init;
        return this;
    }

    public final AlertBlock setOnTap(Function0<Unit> init) {
        return setOnClick(init);
    }

    public final AlertBlock setOnClose(Function0<Unit> init) {
        return setOnClick(init);
    }

    // ---- drawing and hit testing ----

    /**
     * Draws the plate with its left edge at start.x, vertically centred on start.y. Blocks that are
     * hidden take no room.
     */
    public void draw(PointF start, Canvas canvas) {
        float pad = value(padding);
        float gap = value(spacing);
        // Measuring pass: each block records its bounds as if drawn from its start point.
        float x = start.x + pad;
        float top = start.y;
        float bottom = start.y;
        boolean anyVisible = false;
        for (BaseLabelRenderer block : blocks) {
            if (!block.isVisible()) continue;
            anyVisible = true;
            block.draw(new PointF(x, start.y), measureCanvas);
            RectF blockBounds = block.getBounds();
            top = Math.min(top, blockBounds.top);
            bottom = Math.max(bottom, blockBounds.bottom);
            x = blockBounds.right + gap;
        }
        float right = !anyVisible ? start.x + value(width) : x - gap + pad;
        if (top == bottom) {
            float h = value(height);
            top = start.y - h / 2;
            bottom = start.y + h / 2;
        }
        bounds.set(start.x, top - pad - value(topPadding), right, bottom + pad + value(bottomPadding));

        float r = value(radius);
        PaintConfig fill = fillPaint != null ? fillPaint.invoke() : null;
        if (fill != null) {
            CanvasDrawingKt.drawRoundRectPath(canvas, clipPath, bounds, r, r, r, r, fill.getPaint());
        }
        x = start.x + pad;
        for (BaseLabelRenderer block : blocks) {
            if (!block.isVisible()) {
                block.getBounds().setEmpty();
                continue;
            }
            block.draw(new PointF(x, start.y), canvas);
            x = block.getBounds().right + gap;
        }
        PaintConfig stroke = strokePaint != null ? strokePaint.invoke() : null;
        if (stroke != null) {
            CanvasDrawingKt.drawRoundRectPath(canvas, clipPath, bounds, r, r, r, r, stroke.getPaint());
        }
    }

    public void drawAt(PointF start, Canvas canvas) {
        draw(start, canvas);
    }

    /** Right edge of the plate as last drawn. */
    public float getRight() {
        return bounds.right;
    }

    public float getHeight() {
        return bounds.height();
    }

    public boolean hitTest(PointF point) {
        return bounds.contains(point.x, point.y);
    }

    public boolean isOnHitArea(PointF point) {
        return hitTest(point);
    }

    /**
     * A tap inside the plate goes to the block under it; if no block takes it, to the plate's
     * click action. Returns whether the tap fell on the plate.
     */
    public boolean onTouch(PointF point) {
        if (!hitTest(point)) return false;
        for (BaseLabelRenderer block : blocks) {
            if (block.onTap(point)) return true;
        }
        if (onClick != null) onClick.invoke();
        return true;
    }

    /** Forgets the drawn bounds, so nothing is hit until the plate is drawn again. */
    public void reset() {
        bounds.setEmpty();
        for (BaseLabelRenderer block : blocks) {
            block.getBounds().setEmpty();
        }
    }

    private static float value(Function0<Float> supplier) {
        Float v = supplier != null ? supplier.invoke() : null;
        return v != null ? v : 0.0F;
    }
}
