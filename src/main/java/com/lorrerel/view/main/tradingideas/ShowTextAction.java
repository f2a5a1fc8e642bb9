/*
 * Stateless singleton callback that shows a string in an alert by handing DialogManager a
 * TextAlert built from it; the string is null-checked before any dialog is created.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.ui.DialogManager;

final class ShowTextAction extends Lambda implements Function1 {
        public static final ShowTextAction INSTANCE = new ShowTextAction();

        ShowTextAction() {
        super(1);
    }

    public final void showText (String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        DialogManager.INSTANCE.createAlert((Function1) new TextAlert(it));
    }

    @Override
    public Object invoke(Object text) {
        showText((String) text);
        return Unit.INSTANCE;
    }
}
