/*
 * Supplies the instrument shown in the confirmation dialog by returning the symbol info of the
 * order captured at construction; it is read from the order at call time, so it reflects whatever
 * symbol info the order holds then.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.view.dialogs.DialogHost;

final class ConfirmationSymbol extends Lambda<SymbolInfo> implements Function1<DialogHost, SymbolInfo> {
    final Order order;

    ConfirmationSymbol(Order order) {
        super(1);
        this.order = order;
    }

    public final SymbolInfo invoke(DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$symbol");
        return this.order.getSymbolInfo();
    }
}
