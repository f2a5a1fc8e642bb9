/*
 * Callback given to a row's inner-grid adapter. When invoked, it runs the holder's toggleSwipe, so
 * a tap forwarded from the inner grid behaves exactly like a tap on the row container.
 */
package com.lorrerel.view.positiongroups;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TogglePositionGroupSwipe extends Lambda<Unit> implements Function0<Unit> {
    final PositionAdapter.PositionViewHolder viewHolder;

    TogglePositionGroupSwipe(PositionAdapter.PositionViewHolder viewHolder) {
        super(0);
        this.viewHolder = viewHolder;
    }

    public final void toggle() {
        this.viewHolder.toggleSwipe();
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        toggle();
        return Unit.INSTANCE;
    }
}
