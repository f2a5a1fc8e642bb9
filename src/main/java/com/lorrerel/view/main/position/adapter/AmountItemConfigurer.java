/*
 * A single stateless function that, given a quantity input row, opens a choice dialog for picking
 * the amount mode. The dialog gets its default, titles and values by calling the row's own
 * supplier functions, so the row stays the source of truth. The mode the user picks goes to the
 * row's change callback. ViewFactoriesProvider passes INSTANCE to the quantity row binder.
 */
package com.lorrerel.view.main.position.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.profinanceapi.types.QuantityMode;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.dialogs.ListDialog;

import org.jetbrains.annotations.NotNull;

import java.util.List;

final class AmountItemConfigurer extends Lambda<Unit> implements Function1<ListItem.InputQuantityObject, Unit> {

    public static final AmountItemConfigurer INSTANCE = new AmountItemConfigurer();

    AmountItemConfigurer() {
        // An arity of 1 matches the single row argument of invoke.
        super(1);
    }

    @NotNull
    public Unit invoke(@NotNull final ListItem.InputQuantityObject item) {
        Intrinsics.checkNotNullParameter(item, "it");
        // Everything is configured inside the builder function handed to createChoiceItem. This
        // method only starts the dialog and always returns Unit.
        DialogManager.INSTANCE.createChoiceItem((Function1) (new Function1<ListDialog<QuantityMode>, Unit>() {
            @Override
            public Unit invoke(@NotNull ListDialog<QuantityMode> listDialog) {
                Intrinsics.checkNotNullParameter(listDialog, "$this$createChoiceItem");
                listDialog.itemDefault(new Function1<DialogHost, QuantityMode>() {
                    @NotNull
                    public final QuantityMode invoke(@NotNull DialogHost itemDefault) {
                        Intrinsics.checkNotNullParameter(itemDefault, "$this$itemDefault");
                        // The default is read from the row when the dialog asks for it, so it
                        // reflects the mode that is current at that moment.
                        return (QuantityMode) item.getAmountTypeSelected().invoke();
                    }
                });
                listDialog.itemsTitle(new Function1<DialogHost, List<String>>() {
                    @NotNull
                    public final List<String> invoke(@NotNull DialogHost itemsTitle) {
                        Intrinsics.checkNotNullParameter(itemsTitle, "$this$itemsTitle");
                        // The row's supplier output is cast to a raw List to fit the dialog's
                        // title type.
                        return (List) item.getAmountTypeTitles().invoke();
                    }
                });
                listDialog.itemsValue(new Function1<DialogHost, List<? extends QuantityMode>>() {
                    @NotNull
                    public final List<QuantityMode> invoke(@NotNull DialogHost itemsValue) {
                        Intrinsics.checkNotNullParameter(itemsValue, "$this$itemsValue");
                        // Values are fetched from the row in the same way as the titles, through a
                        // separate supplier.
                        return (List) item.getAmountTypesObjects().invoke();
                    }
                });
                listDialog.onItemClick(new Function1<QuantityMode, Unit>() {
                    @Override
                    public Unit invoke(@NotNull QuantityMode newMode) {
                        Intrinsics.checkNotNullParameter(newMode, "new");
                        // The chosen mode is only forwarded. What changes in response is up to the
                        // row's callback.
                        item.getOnChangeAmountType().invoke(newMode);
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        }));
        return Unit.INSTANCE;
    }
}
