/*
 * Supplies a fixed list of item titles: the list reference given at construction is returned as is
 * on every call, so changes made to that list afterwards show up in later calls.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

import java.util.List;

final class ItemsTitleProvider extends Lambda<List<? extends String>> implements Function1<DialogHost, List<? extends String>> {
    final List<String> titles;

    ItemsTitleProvider(List<String> list) {
        super(1);
        this.titles = list;
    }

    public final List<String> invoke(DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$itemsTitle");
        return this.titles;
    }
}
