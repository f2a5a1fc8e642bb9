/*
 * TextView that shows a sort-direction arrow as its right compound drawable, 3dp away from the
 * text. `setSortUp` and `setSortDown` place the up or down arrow at its intrinsic size, and
 * `clearSortIcon` removes it. Each arrow is loaded from the view's context on first use and reused
 * after that.
 */
package com.lorrerel.view.customViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.NumberFormatter;

public final class TextViewSort extends TextView {
    private final Lazy arrowDownLazy;
    private final Lazy arrowUpLazy;

    public TextViewSort(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and replaces the placeholder 0 with the default style
        // attribute 0.
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public TextViewSort(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the `Lazy` holders are created here; no drawable is loaded until `getArrowUp` or
        // `getArrowDown` is called.
        arrowDownLazy = LazyKt.lazy(new TextViewSort.ArrowDownFactory());
        arrowUpLazy = LazyKt.lazy(new TextViewSort.ArrowUpFactory());
        this.setCompoundDrawablePadding((int)NumberFormatter.dpToPx(3));
    }

    // Default-argument overload: bit 2 of the mask defaults attrs, bit 4 defaults defStyleAttr.
    public TextViewSort(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void clearSortIcon() {
        // Clears all four sides, so any other compound drawable set on this view is removed too.
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    public final void setSortUp() {
        // The left, top and bottom slots are set to null as well, replacing whatever they held.
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getArrowUp(), null);
    }

    public final void setSortDown() {
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getArrowDown(), null);
    }

    public final Drawable getArrowDown() {
        // The first call runs `ArrowDownFactory` and stores its result, even a null one, and later
        // calls return the stored value.
        return (Drawable)this.arrowDownLazy.getValue();
    }

    public final Drawable getArrowUp() {
        return (Drawable)this.arrowUpLazy.getValue();
    }

    /**
     * Initializer passed to `LazyKt.lazy`: `invoke` delegates to `loadDrawable`, which uses the
     * enclosing view's context.
     */
    private final class ArrowDownFactory extends Lambda implements Function0 {
        ArrowDownFactory() {
            super(0);
        }

        public final Drawable loadDrawable() {
            return ContextCompat.getDrawable(TextViewSort.this.getContext(), R.drawable.ic_sort_down);
        }

        @Override
        public Object invoke() {
            return this.loadDrawable();
        }
    }

    private final class ArrowUpFactory extends Lambda implements Function0 {
        ArrowUpFactory() {
            super(0);
        }

        /**
         * Loads the up arrow; `ContextCompat.getDrawable` may return null, and the `Lazy` keeps
         * that null too.
         */
        public final Drawable loadDrawable() {
            return ContextCompat.getDrawable(TextViewSort.this.getContext(), R.drawable.ic_sort_up);
        }

        @Override
        public Object invoke() {
            return this.loadDrawable();
        }
    }
}
