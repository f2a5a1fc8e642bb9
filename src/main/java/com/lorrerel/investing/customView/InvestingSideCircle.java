/*
 * Fills its whole bounds with a solid colour, except for two discs of a given radius centred on
 * the midpoints of the left and right edges. The result is a rectangle with a half-round notch in
 * each side. Both constructors read the colour and radius from the investingSideCircle styleable.
 * Without the radius attribute the radius stays at 0dp and the view is a plain rectangle. On each
 * draw the rectangle and circle paths are rebuilt and the colour is painted through a clip that
 * subtracts the circles.
 */
package com.lorrerel.investing.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.lorrerel.ResourceIds;
import com.lorrerel.utils.extension.NumberFormatter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class InvestingSideCircle extends View {
    private int color;
    private float radius;
    /**
     * The paint's colour is read once, when the paint is first used. setColor is called only from
     * readAttributes in the constructors, before any draw, so the paint picks up the attribute
     * colour.
     */
    private final Lazy paintLazy;
    /**
     * Reused across draws and reset before each rebuild, so no Path is allocated for the rectangle
     * on each frame.
     */
    private final Path backgroundPath;

    public InvestingSideCircle(@NotNull Context context,@NotNull AttributeSet attrs) {
        super(context, attrs);
        this.radius = NumberFormatter.dpToPx(0);
        this.paintLazy = LazyKt.lazy(new Function0() {
            public Object invoke() {
                return this.createPaint();
            }

            private final Paint createPaint() {
                Paint paint = new Paint();
                paint.setColor(InvestingSideCircle.this.color);
                paint.setStyle(Paint.Style.FILL);
                return paint;
            }
        });
        this.backgroundPath = new Path();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // Runs after the lazy paint and the path are assigned, so the setters' invalidate calls
        // act on a fully set-up view.
        this.readAttributes(attrs);
    }

    public InvestingSideCircle(@NotNull Context context,@NotNull AttributeSet attrs,  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.radius = NumberFormatter.dpToPx(0);
        this.paintLazy = LazyKt.lazy(new Function0() {
            public Object invoke() {
                return this.createPaint();
            }

            private final Paint createPaint() {
                Paint paint = new Paint();
                paint.setColor(InvestingSideCircle.this.color);
                paint.setStyle(Paint.Style.FILL);
                return paint;
            }
        });
        this.backgroundPath = new Path();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.readAttributes(attrs);
    }

    private final Paint getPaintBackground() {
        return (Paint)this.paintLazy.getValue();
    }

    private final void setColor(int color) {
        this.color = color;
        this.invalidate();
    }

    private final void setRadius(float radius) {
        this.radius = radius;
        this.invalidate();
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray array = this.getContext().obtainStyledAttributes(attrs, ResourceIds.Styleable.investingSideCircle);
        Intrinsics.checkNotNullExpressionValue(array, "context.obtainStyledAttr…able.InvestingSideCircle)");
        // Missing attributes keep the current values: colour 0, which is fully transparent, and
        // radius 0.
        if (array.hasValue(0)) {
            this.setColor(array.getColor(0, this.color));
        }

        if (array.hasValue(1)) {
            // getDimension converts the attribute to pixels as a float.
            this.setRadius(array.getDimension(1, this.radius));
        }

        array.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Calls super first, so the notched shape is painted over anything the base View draws.
        super.draw(canvas);
        Path path = this.backgroundPath;
        float left = 0.0F;
        float top = 0.0F;
        float right = (float)this.getWidth();
        float bottom = (float)this.getHeight();

        Path.Direction direction = Path.Direction.CW;
        path.reset();
        path.addRect(left, top, right, bottom, direction);
        // half circles centred on the left and right edges are cut out of the background
        Point leftCenter = new Point(0, this.getHeight() / 2);
        Point rightCenter = new Point(this.getWidth(), this.getHeight() / 2);
        Path circles = new Path();
        // For example, in a 200x60 view with a radius of 10, the circles are centred at (0,30) and
        // (200,30). Only their inner halves fall inside the bounds, which gives two 10px
        // half-round notches. A radius above half the height makes each notch reach the top and
        // bottom edges.
        circles.addCircle((float)leftCenter.x, (float)leftCenter.y, this.radius, direction);
        circles.addCircle((float)rightCenter.x, (float)rightCenter.y, this.radius, direction);
        // The first clip limits drawing to the rectangle. The DIFFERENCE clip then removes the
        // circles, so the fill leaves the notches uncovered.
        canvas.clipPath(this.backgroundPath);
        canvas.clipPath(circles, Region.Op.DIFFERENCE);
        canvas.drawPath(this.backgroundPath, this.getPaintBackground());
    }
}
