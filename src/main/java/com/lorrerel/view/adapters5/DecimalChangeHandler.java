package com.lorrerel.view.adapters5;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.extension.TextKt;

import java.math.BigDecimal;

/**
 * Passes value changes of the number input to the bound item
 *
 */
final class DecimalChangeHandler extends Lambda implements Function1 {
	final DecimalInputDelegate.DecimalViewHolder holder;



	DecimalChangeHandler(DecimalInputDelegate.DecimalViewHolder holder)  {
		super(1);
		this.holder = holder;
	}

	/**
	 * The number reaches the item as a locale-formatted string. This throws if it runs before the
	 * holder's first bind.
	 */
	public final void onValueChanged(BigDecimal it) {
		Intrinsics.checkNotNullParameter(it, "it");
		Function1<String, Unit> onValueChanged = this.holder.getInnerItem().getOnChange();
		String value = TextKt.formatDecimal(it);
		Intrinsics.checkNotNullExpressionValue(value, "it.toLocalString()");
		onValueChanged.invoke(value);
		// the screens that listen through the value listener (the alert's value) hear it too
		this.holder.getInnerItem().getValueChangedListener().invoke(value);
	}

	@Override
	public Object invoke(Object value) {
		// A non-BigDecimal argument fails here with ClassCastException.
		this.onValueChanged((BigDecimal)value);
		return Unit.INSTANCE;
	}
}
