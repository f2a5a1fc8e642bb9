package com.lorrerel.investing.ui.paperorder.entry;

import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.core.model.items.ListItem;
import com.lorrerel.view.dialogs.DialogHost;

/**
 * Returns the choice item's default value, calling its default-value function on every invoke. The
 * DialogHost argument is not otherwise used.
 */
final class ItemDefaultConfigurer extends Lambda implements Function1<DialogHost, Object> {
    final ListItem.ChoiceItem2<Object> $item;

    ItemDefaultConfigurer(ListItem.ChoiceItem2<Object> choiceItem) {
        super(1);
        this.$item = choiceItem;
    }

    public final Object defaultValue(DialogHost dialogHost) {
        Intrinsics.e(dialogHost, "$this$itemDefault");
        return this.$item.getDefaultValue().invoke();
    }

    @Override
    public Object invoke(DialogHost p1) {
        return defaultValue(p1);
    }
}
