/*
 * A stateless singleton function, handed to ChoiceDelegate, that opens a list dialog for a choice
 * item. Each setting reads from one of the item's suppliers inside a dialog callback, so the
 * default selection, the titles and the values are fetched when the dialog asks for them, not when
 * it is built. The value the user picks goes straight to the item's onChange.
 */
package com.lorrerel.view.main.autoInvest.create;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.dialogs.ListDialog;

import java.util.List;

final class ChoiceItemCreator extends Lambda<Unit> implements Function1<ListItem.ChoiceItem2<Object>, Unit> {

	public static final ChoiceItemCreator instance = new ChoiceItemCreator();

	ChoiceItemCreator() {
		// Arity 1 matches the single ListItem argument that Function1 takes.
		super(1);
	}

	public final void buildChoiceItem(ListItem.ChoiceItem2<Object> item) {
		Intrinsics.checkNotNullParameter(item, "item");
		DialogManager.AlertDialogs.createChoiceItem(new Function1<ListDialog<Object>, Unit>() {
			@Override
			public Unit invoke(ListDialog<Object> listDialog) {
				Intrinsics.checkNotNullParameter(listDialog, "$this$createChoiceItem");
				listDialog.itemDefault(new Function1<DialogHost, Object>() {
					@Override
					public Object invoke(DialogHost dialogHost) {
						Intrinsics.checkNotNullParameter(dialogHost, "$this$itemDefault");
						return item.getItemSelected().invoke();
					}
				});
				listDialog.itemsTitle(new Function1<DialogHost, List<String>>() {
					@Override
					public List<String> invoke(DialogHost dialogHost) {
						Intrinsics.checkNotNullParameter(dialogHost, "$this$itemsTitle");
						return (List<String>) item.getItemTitleList().invoke();
					}
				});
				listDialog.itemsValue(new Function1<DialogHost, List<Object>>() {
					@Override
					public List<Object> invoke(DialogHost dialogHost) {
						Intrinsics.checkNotNullParameter(dialogHost, "$this$itemsValue");
						return (List<Object>) item.getItemList().invoke();
					}
				});
				listDialog.onItemClick(new Function1<Object, Unit>() {
					@Override
					public Unit invoke(Object it) {
						// A null value from the dialog throws a NullPointerException here, before
						// onChange is called.
						Intrinsics.checkNotNullParameter(it, "it");
						item.getOnChange().invoke(it);
						return Unit.INSTANCE;
					}
				});
				return Unit.INSTANCE;
			}
		});
	}

	@Override
	public Unit invoke(ListItem.ChoiceItem2<Object> item) {
		buildChoiceItem(item);
		return Unit.INSTANCE;
	}
}
