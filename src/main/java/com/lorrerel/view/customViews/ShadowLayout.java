/*
 * A FrameLayout that paints a blurred, offset copy of its children's silhouette beneath them.
 * After the shadow is marked dirty, the next dispatchDraw renders the children into an offscreen
 * bitmap and keeps only their alpha. It then redraws that mask shifted by (shadowDx, shadowDy)
 * through a paint carrying the shadow color and a blur mask filter. Every frame draws this cached
 * bitmap before the children. invalidate, requestLayout and detaching mark the cache dirty, and
 * the radius, distance, angle and color setters normally end in updatePadding, which recomputes
 * the offset and requests layout.
 */
package com.lorrerel.view.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewGroupKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import com.lorrerel.ResourceIds;
import com.lorrerel.utils.extension.NumberFormatter;

public final class ShadowLayout
extends FrameLayout {
    private final float defaultShadowAngle;
    private final int defaultShadowColor;
    private final float defaultShadowDistance;
    private final float defaultShadowRadius;
    private boolean isShadowed;
    /**
     * The final composite uses this alpha, so the shadow alpha already baked into the bitmap is
     * not applied a second time.
     */
    private final int maxAlpha;
    private final float maxShadowAngle;
    private float minShadowAngle;
    private final float minShadowRadius;
    private float paddingBottom;
    private float paddingLeft;
    private float paddingRight;
    private float paddingTop;
    private Bitmap shadowBitmap;
    private final Rect shadowBounds;
    private int shadowAlpha;
    private final Canvas shadowCanvas;
    private int shadowColor;
    /**
     * True when the cached bitmap must be rebuilt on the next dispatchDraw; it is cleared only by
     * a rebuild at a non-zero size.
     */
    private boolean shadowDirty;
    private float shadowDistance;
    private float shadowDx;
    private float shadowDy;
    private final Paint shadowPaint;
    private float shadowRadius;
    private float shadowAngle;

    public ShadowLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ShadowLayout(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        Intrinsics.checkNotNullParameter(context, "context");
        this.defaultShadowRadius = 30.0f;
        this.defaultShadowDistance = 15.0f;
        this.defaultShadowAngle = 90.0f;
        // -16777216 is 0xFF000000, opaque black, which is passed through withAlphaPercent with 50.
        this.defaultShadowColor = NumberFormatter.withAlphaPercent(-16777216, 50);
        this.maxAlpha = 255;
        this.maxShadowAngle = 360.0f;
        this.minShadowRadius = 0.1f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        this.shadowPaint = paint;
        this.shadowCanvas = new Canvas();
        this.shadowBounds = new Rect();
        this.shadowDirty = true;
        this.isShadowed = true;
        this.setWillNotDraw(false);
        this.setLayerType(View.LAYER_TYPE_HARDWARE, this.shadowPaint);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, ResourceIds.Styleable.ShadowLayout);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr\u2026R.styleable.ShadowLayout)");
        try {
            // These setters run before the padding fields are read. Their updatePadding calls see
            // those fields still at 0, which is not the marker, so only the final updatePadding
            // below resolves the padding.
            this.setIsShadowed(typedArray.getBoolean(8, true));
            this.setShadowRadius(typedArray.getDimension(7, this.defaultShadowRadius));
            this.setShadowDistance(typedArray.getDimension(6, this.defaultShadowDistance));
            this.setShadowAngle(typedArray.getInteger(4, (int)this.defaultShadowAngle));
            this.setShadowColor(typedArray.getColor(5, this.defaultShadowColor));
            // Float.MIN_VALUE is the smallest positive float, not a negative value, so a padding
            // given in the layout differs from it.
            this.paddingTop = typedArray.getDimension(3, Float.MIN_VALUE);
            this.paddingBottom = typedArray.getDimension(0, Float.MIN_VALUE);
            this.paddingLeft = typedArray.getDimension(2, Float.MIN_VALUE);
            this.paddingRight = typedArray.getDimension(1, Float.MIN_VALUE);
            this.updatePadding();
        }
        finally {
            typedArray.recycle();
        }
    }

    public ShadowLayout(Context context, AttributeSet attributeSet, int n, int n2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (n2 & 2) != 0 ? null : attributeSet, (n2 & 4) != 0 ? 0 : n);
    }

    private final int shadowColorFor(boolean bl) {
        // Example: color 0x80000000 gives shadowAlpha 128. The mask is drawn with alpha 128 and
        // the bitmap is then drawn with 255, so the shadow ends at 128.
        int n = bl ? this.maxAlpha : this.shadowAlpha;
        return Color.argb((int)n, (int)Color.red((int)this.shadowColor), (int)Color.green((int)this.shadowColor), (int)Color.blue((int)this.shadowColor));
    }

    private final void updatePadding() {
        // Angles are in degrees, with y pointing down. The default of 90 degrees with distance 15
        // gives a dx of about 0 and a dy of 15, a shadow straight below.
        this.shadowDx = (float)((double)this.shadowDistance * Math.cos((double)this.shadowAngle / 180.0 * Math.PI));
        this.shadowDy = (float)((double)this.shadowDistance * Math.sin((double)this.shadowAngle / 180.0 * Math.PI));
        // The default padding is distance plus blur radius, truncated to int: 15 + 30 gives 45 px
        // for each unset side.
        int n = (int)(this.shadowDistance + this.shadowRadius);
        // Float.MIN_VALUE marks a padding that was not given in the layout attributes
        if (this.paddingLeft == Float.MIN_VALUE) {
            this.paddingLeft = n;
        }
        if (this.paddingRight == Float.MIN_VALUE) {
            this.paddingRight = n;
        }
        if (this.paddingBottom == Float.MIN_VALUE) {
            this.paddingBottom = n;
        }
        if (this.paddingTop == Float.MIN_VALUE) {
            this.paddingTop = n;
        }
        // Once resolved, the fields no longer hold the marker, so later distance or radius changes
        // reapply the same padding instead of recomputing it.
        this.setPadding((int)this.paddingLeft, (int)this.paddingTop, (int)this.paddingRight, (int)this.paddingBottom);
        this.requestLayout();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        if (this.isShadowed) {
            Bitmap bitmap;
            if (this.shadowDirty) {
                // Before the first measure shadowBounds is empty. In that case a 1 by 1 bitmap is
                // made and shadowDirty stays true, so the next draw tries again.
                if (this.shadowBounds.width() != 0 && this.shadowBounds.height() != 0) {
                    this.shadowBitmap = Bitmap.createBitmap((int)this.shadowBounds.width(), (int)this.shadowBounds.height(), (Bitmap.Config)Bitmap.Config.ARGB_8888);
                    this.shadowCanvas.setBitmap(this.shadowBitmap);
                    this.shadowDirty = false;
                    // The children are drawn into the offscreen canvas, so their pixels land in
                    // shadowBitmap instead of on screen.
                    super.dispatchDraw(this.shadowCanvas);
                    bitmap = this.shadowBitmap;
                    Intrinsics.checkNotNull(bitmap);
                    // extractAlpha gives an alpha-only copy. After the bitmap is cleared, drawing
                    // that copy with shadowPaint fills it with the paint color at shadowAlpha,
                    // blurs it through the mask filter and shifts it by (dx, dy).
                    Bitmap alphaBitmap = bitmap.extractAlpha();
                    Intrinsics.checkNotNullExpressionValue(alphaBitmap, "mBitmap!!.extractAlpha()");
                    this.shadowCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    this.shadowPaint.setColor(this.shadowColorFor(false));
                    this.shadowCanvas.drawBitmap(alphaBitmap, this.shadowDx, this.shadowDy, this.shadowPaint);
                    alphaBitmap.recycle();
                } else {
                    this.shadowBitmap = Bitmap.createBitmap((int)1, (int)1, (Bitmap.Config)Bitmap.Config.RGB_565);
                }
            }
            this.shadowPaint.setColor(this.shadowColorFor(true));
            bitmap = this.shadowBitmap;
            if (!(bitmap == null || bitmap.isRecycled())) {
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, this.shadowPaint);
            }
        }
        // The children are drawn last, on top of the shadow.
        super.dispatchDraw(canvas);
    }

    public final float getShadowAngle() {
        return this.shadowAngle;
    }

    public final int getShadowColor() {
        return this.shadowColor;
    }

    public final float getShadowDistance() {
        return this.shadowDistance;
    }

    public final float getShadowDx() {
        return this.shadowDx;
    }

    public final float getShadowDy() {
        return this.shadowDy;
    }

    public final float getShadowRadius() {
        return this.shadowRadius;
    }

    @Override
    public void invalidate() {
        // Each call through this method rebuilds the shadow, which keeps the cache in step with
        // content changes such as the image listener below.
        this.shadowDirty = true;
        super.invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Bitmap bitmap = this.shadowBitmap;
        if (bitmap != null) {
            // The bitmap is released and the cache is marked dirty, so a reattached view builds a
            // new one.
            bitmap.recycle();
        }
        this.shadowBitmap = null;
        this.shadowDirty = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is checked. If it is an ImageViewCallback, each image change calls
        // invalidate and so rebuilds the shadow.
        Object object = SequencesKt.firstOrNull(ViewGroupKt.getChildren((ViewGroup)this));
        ImageViewCallback imageViewCallback = object instanceof ImageViewCallback ? (ImageViewCallback)object : null;
        if (imageViewCallback != null) {
            imageViewCallback.setOnImageChangeListener(new ImageViewCallback.OnImageChangeListener(){

                @Override
                public void onImageChanged(Drawable drawable, Drawable drawable2) {
                    ShadowLayout.this.invalidate();
                }
            });
        }
    }

    @Override
    protected void onMeasure(int n, int n2) {
        super.onMeasure(n, n2);
        // The bounds cover the full measured size including padding, so the offscreen bitmap
        // matches the view.
        this.shadowBounds.set(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
    }

    @Override
    public void requestLayout() {
        // The setters reach this through updatePadding, which is how a property change marks the
        // shadow for rebuild.
        this.shadowDirty = true;
        super.requestLayout();
    }

    public final void setIsShadowed(boolean isShadowed) {
        this.isShadowed = isShadowed;
        this.postInvalidate();
    }

    public final void setShadowAngle(float angle) {
        // With minShadowAngle at its initial 0, -30 becomes 0 and 400 becomes 360.
        this.shadowAngle = Math.max(this.minShadowAngle, Math.min(angle, this.maxShadowAngle));
        this.updatePadding();
    }

    public final void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        this.shadowAlpha = Color.alpha((int)shadowColor);
        this.updatePadding();
    }

    public final void setShadowDistance(float shadowDistance) {
        this.shadowDistance = shadowDistance;
        this.updatePadding();
    }

    public final void setShadowRadius(float radius) {
        // The 0.1 floor keeps the blur radius above zero, which BlurMaskFilter requires.
        this.shadowRadius = Math.max(this.minShadowRadius, radius);
        // In the layout editor this setter applies neither the blur filter nor the padding update.
        if (this.isInEditMode()) {
            return;
        }
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(this.shadowRadius, BlurMaskFilter.Blur.NORMAL);
        this.shadowPaint.setMaskFilter((MaskFilter)blurMaskFilter);
        this.updatePadding();
    }
}
