/*
 * Gives a SwipeRefreshLayout one look: where its spinner starts and comes to rest, plus background
 * and spinner colours read from theme attributes.
 */
package com.lorrerel.utils.extension;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorrerel.cfitradex.R;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeRefreshLayoutKt {
    public static final void styleSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        Intrinsics.checkNotNullParameter(swipeRefreshLayout, "<this>");
        // The spinner starts 20dp above the top edge and comes to rest 30dp below it; true lets it
        // scale up as it appears.
        swipeRefreshLayout.setProgressViewOffset(true, -((int) NumberFormatter.dpToPx(20)), (int) NumberFormatter.dpToPx(30));
        Context context = swipeRefreshLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextKt.resolveAttributeData$default(context, R.attr.color_swipe_refresh_background, null, false, 6, null));
        int[] iArr = new int[1];
        Context context2 = swipeRefreshLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        // setColorSchemeColors takes an array, and a single entry keeps the spinner one colour
        // instead of cycling through several.
        iArr[0] = ContextKt.resolveAttributeData$default(context2, R.attr.color_swipe_refresh_progress, null, false, 6, null);
        swipeRefreshLayout.setColorSchemeColors(iArr);
    }
}
