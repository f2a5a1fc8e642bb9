/*
 * Linear layout manager that can force one height onto every child and can switch off vertical
 * scrolling. An itemHeight of 0 leaves child heights as inflated. verticalScrollEnabled starts as
 * true and is combined with the superclass's orientation check.
 */
package com.lorrerel.view.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class CustomLinearLayoutManager extends LinearLayoutManager {

    private boolean verticalScrollEnabled;
    private int itemHeight;

    
    /**
     * attrs must not be null here, since the parameter check throws on null.
     */
    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.verticalScrollEnabled = true;
    }

    /**
     * Overwrites every child's height with itemHeight when it is non-zero and accepts any params, so RecyclerView
     * never replaces them.
     */
    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        Intrinsics.checkNotNullParameter(lp, "lp");
        if (this.itemHeight != 0) {
            lp.height = this.itemHeight;
        }
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold, so scrolling is off when it is disabled here or when the
        // orientation is horizontal.
        return this.verticalScrollEnabled && super.canScrollVertically();
    }
}
