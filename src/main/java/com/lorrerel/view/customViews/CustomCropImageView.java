/*
 * Displays an image scaled to cover the whole content area, cropping the overflow around a focus
 * point. The view uses the matrix scale type. Each size change or new drawable or URI reruns
 * updateImageMatrix, which picks the scale from the two aspect ratios, cuts a source rectangle
 * with the view's proportions out of the drawable and maps it onto the content area.
 */
package com.lorrerel.view.customViews;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CustomCropImageView extends AppCompatImageView {

    public static final CustomCropImageView.Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Focus fractions along each axis: 0 keeps the left or top edge, 1 the right or bottom. No
     * member changes them, so the crop stays centered.
     */
    private static final float DEFAULT_FOCUS_X = 0.5F;
    private static final float DEFAULT_FOCUS_Y = 0.5F;

    private float focusX = DEFAULT_FOCUS_X;
    private float focusY = DEFAULT_FOCUS_Y;

    public CustomCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // MATRIX makes the view draw with the matrix set in updateImageMatrix instead of a
        // built-in scale type.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public CustomCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    // Scales the drawable to cover the view and crops it around the focus point.
    private void updateImageMatrix() {
        Matrix matrix = getImageMatrix();

        // Padding is subtracted so the mapping targets only the content area.
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        int intrinsicWidth = 0;
        int intrinsicHeight = 0;

        Drawable drawable = getDrawable();
        if (drawable != null) {
            intrinsicWidth = getDrawable().getIntrinsicWidth();
            intrinsicHeight = getDrawable().getIntrinsicHeight();
        }

        float scale;
        // A cross-multiplied aspect comparison: true when the image is wider in proportion than
        // the view, so height sets the scale and width overflows. Example: a 200x100 image in a
        // 100x100 view gives 20000 > 10000, so scale is 1.
        if (intrinsicWidth * viewHeight > intrinsicHeight * viewWidth) {
            scale = (float) viewHeight / (float) intrinsicHeight;
        } else {
            scale = (float) viewWidth / (float) intrinsicWidth;
        }

        // The view size expressed in drawable pixels; in the example both are 100.
        float dWidth = viewWidth / scale;
        float dHeight = viewHeight / scale;

        // Spreads the overflow by the focus: (200 - 100) * 0.5 = 50, so drawable columns 50 to 150
        // are shown; dy is 0 because nothing overflows vertically.
        float dx = (intrinsicWidth - dWidth) * focusX;
        float dy = (intrinsicHeight - dHeight) * focusY;

        RectF drawableRect = new RectF(dx, dy, dx + dWidth, dy + dHeight);
        RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);

        // FILL does not distort here because both rectangles have the same proportions by
        // construction.
        matrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.FILL);

        setImageMatrix(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // The matrix is recomputed here, when the view size changes, and when the image changes.
        updateImageMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateImageMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateImageMatrix();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
