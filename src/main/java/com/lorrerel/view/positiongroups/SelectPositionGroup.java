/*
 * Callback given to a row's inner-grid adapter. When invoked, it closes that row's swipe layout
 * and passes the swipe layout and item to the long-click listener, just as a long press on the row
 * container does.
 */
package com.lorrerel.view.positiongroups;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SelectPositionGroup extends Lambda implements Function0 {
    final PositionAdapter adapter;
    final PositionAdapter.PositionViewHolder viewHolder;

    SelectPositionGroup(PositionAdapter adapter, PositionAdapter.PositionViewHolder viewHolder) {
        super(0);
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    /**
     * getItem() is read when the callback runs, so it always uses the holder's most recently bound
     * item.
     */
    public final void select() {
        this.adapter.getBinderHelper().closeLayout(String.valueOf(this.viewHolder.getItem().getPosition().hashCode()));
        this.adapter.getOnItemLongClickListener().invoke(TuplesKt.to(this.viewHolder.getSwipeLayout(), this.viewHolder.getItem()));
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        select();
        return Unit.INSTANCE;
    }
}
