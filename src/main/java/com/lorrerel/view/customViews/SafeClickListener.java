/*
 * Click listener that forwards a click to `onSafeClick` only when at least `intervalMillis` have
 * passed on the elapsed-realtime clock since the last forwarded click.
 */
package com.lorrerel.view.customViews;

import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SafeClickListener implements View.OnClickListener {
    /**
     * Starts at 0, so the first click passes once uptime reaches the interval.
     */
    private long lastClickTime;
    private int intervalMillis;
    private final Function1<? super View, Unit> onSafeClick;

    public SafeClickListener(int intervalMillis, Function1<? super View, Unit> onSafeClick) {
        this.intervalMillis = intervalMillis;
        this.onSafeClick = onSafeClick;
    }

    // Default-argument overload: bit 1 of the mask selects the default interval.
    public SafeClickListener(int intervalMillis, Function1 onSafeClick, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 1000 : intervalMillis, onSafeClick);
    }

    @Override
    public void onClick(View view) {
        // Example: interval 1000 and last forwarded click at 5000, so a click at 5600 is dropped
        // and one at 6000 is forwarded. Dropped clicks do not move `lastClickTime`.
        if (SystemClock.elapsedRealtime() - this.lastClickTime >= (long)this.intervalMillis) {
            this.lastClickTime = SystemClock.elapsedRealtime();
            this.onSafeClick.invoke(view);
        }
    }
}
