/*
 * Supplies the dialog's default item as the first label, which showSortChoices has moved to the
 * front as the asset's current exchange; first throws NoSuchElementException on an empty list.
 */
package com.lorrerel.view.main.assets;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

import java.util.List;

final class SortChoiceLabel extends Lambda implements Function1 {
    final List<String> labels;

    SortChoiceLabel(List<String> labels) {
        super(1);
        this.labels = labels;
    }

    public final String getLabel(DialogHost it) {
        return CollectionsKt.first(labels);
    }

    @Override
    public Object invoke(Object o1) {
        return getLabel((DialogHost) o1);
    }

}
