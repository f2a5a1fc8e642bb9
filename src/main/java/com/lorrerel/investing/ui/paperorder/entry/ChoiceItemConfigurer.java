package com.lorrerel.investing.ui.paperorder.entry;

import c.Unit;
import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.core.model.items.ListItem;
import com.lorrerel.investing.dialog.SelectionDialog;

/**
 * Wires a SelectionDialog to one choice item. The default, titles, values and change callback all
 * call that item's own functions rather than fixed lists.
 */
final class ChoiceItemConfigurer extends Lambda implements Function1<SelectionDialog<Object>, Unit> {
    final ListItem.ChoiceItem2<Object> $item;

    ChoiceItemConfigurer(ListItem.ChoiceItem2<Object> choiceItem) {
        super(1);
        this.$item = choiceItem;
    }

    public final void configure(SelectionDialog<Object> $this$createChoiceItem) {
        Intrinsics.e($this$createChoiceItem, "$this$createChoiceItem");
        $this$createChoiceItem.setDefaultItem((Function1) new ItemDefaultConfigurer(this.$item));
        $this$createChoiceItem.setTitles((Function1) new ItemsTitleConfigurer(this.$item));
        $this$createChoiceItem.setItems((Function1) new ItemsValueConfigurer(this.$item));
        $this$createChoiceItem.setOnChange((Function1) new ItemChangeListener(this.$item));
    }

    @Override
    public Unit invoke(SelectionDialog<Object> p1) {
        configure(p1);
        return Unit.INSTANCE;
    }
}
