/*
 * Supplies the dialog's item values by returning the same shared label list as the titles for any
 * host, so each value equals its title string.
 */
package com.lorrerel.view.main.assets;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

import java.util.List;

final class SortChoiceValues extends Lambda implements Function1 {
    final List<String> labels;

    SortChoiceValues(List<String> labels) {
        super(1);
        this.labels = labels;
    }

    public final List<String> getValues(DialogHost it) {
        return labels;
    }

    @Override
    public Object invoke(Object o1) {
        return getValues((DialogHost) o1);
    }

}
