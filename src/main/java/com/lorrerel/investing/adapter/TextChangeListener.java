package com.lorrerel.investing.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Function1 adapter for the text-change helper. It looks up the holder's current item on each call
 * and passes the new text to that item's valueChangedListener.
 */
final class TextChangeListener extends Lambda implements Function1 {

    public final void onTextChanged(String it) {
        this.holder.getInnerItem().getValueChangedListener().invoke(it);
    }

    TextChangeListener(NumberInputDelegate.NumberInputViewHolder holder) {
        super(1);
        this.holder = holder;
    }


    @Override
    public Object invoke(Object o) {
        // The incoming value must be a String.
        onTextChanged((String) o);
        return Unit.INSTANCE;
    }

    final NumberInputDelegate.NumberInputViewHolder holder;
}
