/*
 * Text-change callback tied to one enter-text layout: each call enables that layout's OK button
 * when the current text has at least one character and disables it when empty, then returns Unit
 * for Kotlin callers.
 */
package com.lorrerel.view.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.binding.DialogEnterTextBinding;

final class ConfirmButtonTextWatcher extends Lambda<Unit> implements Function1<String, Unit> {
    final DialogEnterTextBinding binding;

    ConfirmButtonTextWatcher(DialogEnterTextBinding dialogEnterTextBinding) {
        super(1);
        this.binding = dialogEnterTextBinding;
    }

    public final void isValid(String it) {
        this.binding.btnOk.setEnabled(it.length() > 0);
    }

    @Override
    public Unit invoke(String text) {
        isValid(text);
        return Unit.INSTANCE;
    }
}
