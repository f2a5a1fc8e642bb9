/*
 * Zero-argument callback that clears focus from a NumberInputViewHolder's number field;
 * NumberInputAdapter registers one per holder for the keyboard's Done action, which lets later
 * binds write the field's text again.
 */
package com.lorrerel.view.itemadapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ClearFocusListener extends Lambda<Unit> implements Function0<Unit> {
    final NumberInputAdapter.NumberInputViewHolder viewHolder;

    ClearFocusListener(NumberInputAdapter.NumberInputViewHolder viewHolder) {
        super(0);
        this.viewHolder = viewHolder;
    }

    @Override
    public Unit invoke() {
        viewHolder.getEdNumber().clearFocus();
        return Unit.INSTANCE;
    }
}
