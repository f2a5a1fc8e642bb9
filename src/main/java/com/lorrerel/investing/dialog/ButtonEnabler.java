/*
 * Keeps a text-entry dialog's OK button in step with its input as a one-argument Kotlin function:
 * each call enables the button when the text is non-empty and disables it when the text is empty.
 */
package com.lorrerel.investing.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.binding.InvestingDialogEnterTextBinding;

final class ButtonEnabler extends Lambda implements Function1 {
    final InvestingDialogEnterTextBinding binding;

    public final void onTextChanged(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.binding.btnOk.setEnabled(it.length() > 0);
    }

    @Override
    public Object invoke(Object input) {
        this.onTextChanged((String)input);
        return Unit.INSTANCE;
    }

    ButtonEnabler(InvestingDialogEnterTextBinding binding) {
        super(1);
        this.binding = binding;
    }
}
