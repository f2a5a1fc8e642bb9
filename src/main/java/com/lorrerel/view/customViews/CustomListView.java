/*
 * ListView whose measured height is capped at maxHeight pixels. Both constructors read the cap
 * from a dimension resource, and the setter can replace it. The cap is applied in onMeasure, so a
 * new value takes effect at the next measure pass.
 */
package com.lorrerel.view.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;

public final class CustomListView extends ListView {

    private int maxHeight;

    
    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // getDimensionPixelSize converts the dimension to whole pixels, the unit that onMeasure
        // uses.
        this.maxHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_list_view_max_height);
    }

    
    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.maxHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_list_view_max_height);
    }

    
    public final int getMaxHeight() {
        return this.maxHeight;
    }

    
    public final void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    /**
     * With AT_MOST, the list sizes to its content but never beyond
     * maxHeight px, whatever height the parent offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is discarded, and a maxHeight of 0 caps the list at zero
        // height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(this.maxHeight, View.MeasureSpec.AT_MOST));
    }
}
