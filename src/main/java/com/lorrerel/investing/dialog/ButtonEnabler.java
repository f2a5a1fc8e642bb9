package com.lorrerel.investing.dialog;

import c.Unit;
import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.binding.InvestingDialogEnterTextBinding;

/**
 * Enables OK only while the field is non-empty. Clearing the text disables OK even when a message
 * is shown.
 */
final class ButtonEnabler extends Lambda implements Function1 {
    final InvestingDialogEnterTextBinding binding;

    public final void onTextChanged(String it) {
        Intrinsics.e(it, "it");
        this.binding.btnOk.setEnabled(it.length() > 0);
    }

    @Override
    public Object invoke(Object input) {
        this.onTextChanged((String)input);
        return Unit.a;
    }

    ButtonEnabler(InvestingDialogEnterTextBinding binding) {
        super(1);
        this.binding = binding;
    }
}
