/*
 * Stateless singleton callback. Given a ChoiceItem2, it asks DialogManager to create a choice
 * dialog and passes a ChoiceItemBuilder bound to that item to configure it. ViewTypeMapProvider
 * hands this instance to the ChoiceDelegate used for view type 2.
 */
package com.lorrerel.view.main.marketoperation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.items.ListItem;

final class ChoiceItemRegistrar extends Lambda implements Function1
{
    public static final ChoiceItemRegistrar INSTANCE;
    
    static {
        INSTANCE = new ChoiceItemRegistrar();
    }
    
    ChoiceItemRegistrar() {
        super(1);
    }
    
    public final void invoke(final ListItem.ChoiceItem2<Object> choiceItem2) {
        Intrinsics.checkNotNullParameter(choiceItem2, "item");
        DialogManager.INSTANCE.createChoiceItem((Function1)new ChoiceItemBuilder(choiceItem2));
    }

    @Override
    public Object invoke(final Object o1) {
        this.invoke((ListItem.ChoiceItem2<Object>)o1);
        return Unit.INSTANCE;
    }
}
