package com.lorrerel.view.main.order;

import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

final class AlertMessageFunction extends Lambda implements Function1 {

    final String message;

    AlertMessageFunction(String str) {
        this.message = str;
        super(1);
    }

    /**
     * The dialog host argument is not used. The same captured message is returned for every host.
     */
    public final String getMessageText(DialogHost dialogHost) {
        Intrinsics.e(dialogHost, "$this$message");
        return this.message;
    }

    @Override
    public Object invoke(Object obj) {
        return getMessageText((DialogHost) obj);
    }
}
