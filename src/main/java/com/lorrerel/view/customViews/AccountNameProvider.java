/*
 * Supplies the button's current message as a one-argument function, which showAlert passes to the
 * alert builder as the account name. The DialogHost argument is ignored.
 */
package com.lorrerel.view.customViews;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

final class AccountNameProvider extends Lambda implements Function1 {
    final CustomAlertButton button;

    AccountNameProvider(CustomAlertButton button2) {
        super(1);
        this.button = button2;
    }

    public final String get(DialogHost dialogHost) {
        // Reads the message field each time it is invoked, not when the provider is built.
        return CustomAlertButton.getMessage(this.button);
    }

    @Override
    public Object invoke(Object dialogHost) {
        return get((DialogHost) dialogHost);
    }
}
