/*
 * Configures the exchange dialog handed over by DialogManager. One shared label list feeds the
 * default item, the item titles and the item values, and a click goes to SortChoiceSelected
 * together with the presenter.
 */
package com.lorrerel.view.main.assets;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.ListDialog;

import java.util.List;

final class SortChoiceBuilder extends Lambda implements Function1 {
    final List<String> labels;
    final AssetsPresenter presenter;

    SortChoiceBuilder(List<String> labels, AssetsPresenter presenter) {
        super(1);
        this.labels = labels;
        this.presenter = presenter;
    }

    public final void buildChoices(ListDialog<String> listDialog) {
        listDialog.itemDefault(new SortChoiceLabel(labels));
        listDialog.itemsTitle(new SortChoiceItems(labels));
        listDialog.itemsValue(new SortChoiceValues(labels));
        listDialog.onItemClick(new SortChoiceSelected(presenter));
    }

    @Override
    public Object invoke(Object o1) {
        buildChoices((ListDialog<String>) o1);
        return Unit.INSTANCE;
    }

}
