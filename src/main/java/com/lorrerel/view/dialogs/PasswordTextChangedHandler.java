/*
 * Reacts to a text change in the biometric password field by clearing the error message and
 * letting the owning dialog resize around it.
 */
package com.lorrerel.view.dialogs;

import android.view.View;
import android.widget.TextView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.binding.DialogEnterBiometricPasswordBinding;

final class PasswordTextChangedHandler extends Lambda implements Function1 {
    final DialogEnterBiometricPasswordBinding binding;

    final BiometricAuthDialog owner;
    PasswordTextChangedHandler(DialogEnterBiometricPasswordBinding binding, BiometricAuthDialog owner) {
        super(1);
        this.binding = binding;
        this.owner = owner;
    }

    /**
     * Hides the error and requests layout, then asks the owner to wrap its content height, since
     * the error line no longer takes up space.
     */
    void onTextChanged(String it) {
        TextView errorText = binding.txtError;
        errorText.setVisibility(View.GONE);
        binding.txtError.requestLayout();
        owner.wrapContentHeight();
    }

    @Override
    public Object invoke(Object o) {
        onTextChanged((String) o);
        return Unit.INSTANCE;
    }
}
