/*
 * Holds one prepared data column and returns that same instance every time it is called, letting a
 * list row fetch its content lazily without formatting it again.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.model.DataColumn;

final class ConfirmationItemSupplier extends Lambda<DataColumn> implements Function0<DataColumn> {
    final DataColumn column;

    ConfirmationItemSupplier(DataColumn dataColumn) {
        super(0);
        this.column = dataColumn;
    }

    public final DataColumn invoke() {
        return this.column;
    }
}
