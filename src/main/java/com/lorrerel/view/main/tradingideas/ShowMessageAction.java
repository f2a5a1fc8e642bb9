/*
 * Stateless singleton callback that shows a string as an alert: it null-checks the string and asks
 * DialogManager to create an alert whose builder step is a MessageAlert holding that text.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.ui.DialogManager;

final class ShowMessageAction extends Lambda implements Function1 {
        public static final ShowMessageAction INSTANCE = new ShowMessageAction();

        ShowMessageAction() {
        super(1);
    }

    public final void showMessage (String it) {
            Intrinsics.checkNotNullParameter(it, "it");
            DialogManager.INSTANCE.createAlert((Function1) new MessageAlert(it));
    }

    @Override
    public Object invoke(Object message) {
        showMessage((String) message);
        return Unit.INSTANCE;
    }
}
