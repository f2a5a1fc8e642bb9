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

    public final void buildChoices(ListDialog<String> $this$createChoiceItem) {
        $this$createChoiceItem.itemDefault(new SortChoiceLabel(labels));
        $this$createChoiceItem.itemsTitle(new SortChoiceItems(labels));
        $this$createChoiceItem.itemsValue(new SortChoiceValues(labels));
        $this$createChoiceItem.onItemClick(new SortChoiceSelected(presenter));
    }

    @Override
    public Object invoke(Object o1) {
        buildChoices((ListDialog<String>) o1);
        return Unit.INSTANCE;
    }

}
