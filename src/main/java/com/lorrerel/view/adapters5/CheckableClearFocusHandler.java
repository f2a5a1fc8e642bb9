/*
 * Kotlin zero-argument function object that clears focus from a checkable holder's number input.
 * CheckableInputDelegate registers it as the keyboard's done-action handler, and invoke returns
 * Unit.
 */
package com.lorrerel.view.adapters5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Clears the focus of the checkable number input
 *
 */
final class CheckableClearFocusHandler extends Lambda implements Function0 {

	final CheckableInputDelegate.CheckableViewHolder holder;

	CheckableClearFocusHandler(CheckableInputDelegate.CheckableViewHolder holder) {
		super(0);
		this.holder = holder;
	}

	public final void onClearFocus() {
		this.holder.getValueInput().clearFocus();
	}

	@Override
	public Object invoke() {
		onClearFocus();
		return Unit.INSTANCE;
	}
}
