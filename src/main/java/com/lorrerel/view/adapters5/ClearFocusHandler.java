/*
 * Zero-argument function object that clears focus from a DecimalViewHolder's number input.
 * DecimalInputDelegate registers it for the keyboard's done action, and invoke returns Unit.
 */
package com.lorrerel.view.adapters5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Clears the focus of the number input
 */
final class ClearFocusHandler extends Lambda implements Function0 {
	final DecimalInputDelegate.DecimalViewHolder holder;



	ClearFocusHandler(DecimalInputDelegate.DecimalViewHolder holder)  {
		super(0);
		this.holder = holder;
	}

	public final void onClearFocus() {
		this.holder.getValueInput().clearFocus();
	}

	@Override
	public Object invoke() {
		this.onClearFocus();
		return Unit.INSTANCE;
	}
}
