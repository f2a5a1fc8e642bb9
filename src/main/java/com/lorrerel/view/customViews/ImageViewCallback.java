/*
 * Image view that tells an optional listener the previous and the new drawable whenever an image
 * is set from a bitmap, a drawable or a resource id. Each override captures the old drawable
 * before calling the superclass and notifies the listener afterwards. While no listener is set,
 * calls notify nobody.
 */
package com.lorrerel.view.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageViewCallback extends AppCompatImageView {

    private OnImageChangeListener listener;

    public interface OnImageChangeListener {
        void onImageChanged(Drawable drawable, Drawable drawable2);
    }
    
    public ImageViewCallback(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    
    public ImageViewCallback(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public ImageViewCallback(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Read before super replaces it; otherwise old and new would be the same drawable.
        Drawable oldDrawable = getDrawable();
        super.setImageBitmap(bm);
        OnImageChangeListener imageChangeListener = this.listener;
        if (imageChangeListener != null) {
            // The drawable built from the bitmap exists only after super runs, so it is read back
            // here.
            imageChangeListener.onImageChanged(oldDrawable, getDrawable());
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        Drawable oldDrawable = getDrawable();
        super.setImageDrawable(drawable);
        OnImageChangeListener imageChangeListener = this.listener;
        if (imageChangeListener != null) {
            // The argument itself is reported as the new drawable.
            imageChangeListener.onImageChanged(oldDrawable, drawable);
        }
    }

    @Override
    public void setImageResource(int resId) {
        Drawable oldDrawable = getDrawable();
        super.setImageResource(resId);
        OnImageChangeListener imageChangeListener = this.listener;
        if (imageChangeListener != null) {
            // The drawable loaded from the resource exists only after super runs, so it is read
            // back here.
            imageChangeListener.onImageChanged(oldDrawable, getDrawable());
        }
    }

    public final void setOnImageChangeListener(OnImageChangeListener listener) {
        // Null is rejected by the parameter check, so this method can replace a listener but
        // cannot remove one.
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }
}
