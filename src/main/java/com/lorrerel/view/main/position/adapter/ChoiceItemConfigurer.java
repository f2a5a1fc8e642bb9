/*
 * A single stateless function that opens a generic choice dialog for a ChoiceItem2 row. The
 * dialog's default, title list and value list are all read from the row's supplier functions
 * whenever the dialog asks for them. The clicked value goes back to the row's onChange callback.
 * ViewFactoriesProvider hands INSTANCE to the choice binder for view type 2.
 */
package com.lorrerel.view.main.position.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.dialogs.ListDialog;

import org.jetbrains.annotations.NotNull;

import java.util.List;

final class ChoiceItemConfigurer extends Lambda<Unit> implements Function1<ListItem.ChoiceItem2<Object>, Unit> {

    public static final ChoiceItemConfigurer INSTANCE = new ChoiceItemConfigurer();

    ChoiceItemConfigurer() {
        // An arity of 1 matches invoke's single row parameter.
        super(1);
    }

    @NotNull
    public Unit invoke(@NotNull final ListItem.ChoiceItem2<Object> item) {
        Intrinsics.checkNotNullParameter(item, "item");

        // The dialog setup lives in the builder function, so nothing is read from the row until
        // the dialog calls its suppliers.
        DialogManager.INSTANCE.createChoiceItem((Function1)(new Function1<ListDialog<Object>, Unit>() {

            @Override
            public Unit invoke(@NotNull ListDialog<Object> listDialog) {
                Intrinsics.checkNotNullParameter(listDialog, "$this$createChoiceItem");
                listDialog.itemDefault((Function1)(new Function1<DialogHost, Object>() {
                    @NotNull
                    public final Object invoke(@NotNull DialogHost itemDefault) {
                        Intrinsics.checkNotNullParameter(itemDefault, "$this$itemDefault");
                        // The selected item is fetched each time the default is requested, not
                        // captured now.
                        return item.getItemSelected().invoke();
                    }
                }));
                listDialog.itemsTitle((Function1)(new Function1<DialogHost, List<? extends String>>() {
                    @NotNull
                    public final List<String> invoke(@NotNull DialogHost itemsTitle) {
                        Intrinsics.checkNotNullParameter(itemsTitle, "$this$itemsTitle");
                        // The raw List cast fits the row's title supplier to the dialog's expected
                        // element type.
                        return (List)item.getItemTitleList().invoke();
                    }
                }));
                listDialog.itemsValue((Function1)(new Function1<DialogHost, List<? extends Object>>() {
                    @NotNull
                    public final List<Object> invoke(@NotNull DialogHost itemsValue) {
                        Intrinsics.checkNotNullParameter(itemsValue, "$this$itemsValue");
                        // Values come from a supplier separate from the titles.
                        return (List)item.getItemList().invoke();
                    }
                }));
                listDialog.onItemClick((Function1)(new Function1<Object, Unit>() {

                    @Override
                    public Unit invoke(@NotNull Object it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // The clicked value is handed back untyped, since the row is ChoiceItem2
                        // of Object.
                        item.getOnChange().invoke(it);
                        return Unit.INSTANCE;
                    }
                }));
                return Unit.INSTANCE;
            }
        }));
        return Unit.INSTANCE;
    }
}
