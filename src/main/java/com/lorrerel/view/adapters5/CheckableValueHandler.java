/*
 * One-argument function object given to the checkable holder's number input. Each BigDecimal it
 * receives is formatted with TextKt.formatDecimal and passed as a string to onChange of the item
 * bound to the holder at that moment.
 */
package com.lorrerel.view.adapters5;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.extension.TextKt;

import java.math.BigDecimal;

/**
 * Passes value changes of the checkable number input to the bound item
 *
 */
final class CheckableValueHandler extends Lambda implements Function1 {

	final CheckableInputDelegate.CheckableViewHolder holder;


	CheckableValueHandler(CheckableInputDelegate.CheckableViewHolder holder)  {
		super(1);
		this.holder = holder;
	}

	public final void onValueChanged(BigDecimal it) {
		Intrinsics.checkNotNullParameter(it, "it");
		// getInnerItem throws if the holder has not been bound yet.
		Function1<String, Unit> onValueChanged = this.holder.getInnerItem().getOnChange();
		String value = TextKt.formatDecimal(it);
		Intrinsics.checkNotNullExpressionValue(value, "it.toLocalString()");
		onValueChanged.invoke(value);
	}

	@Override
	public Object invoke(Object value) {
		this.onValueChanged((BigDecimal)value);
		return Unit.INSTANCE;
	}

}
