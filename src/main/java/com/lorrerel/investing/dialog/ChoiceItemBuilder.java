package com.lorrerel.investing.dialog;

import android.graphics.drawable.Drawable;

import com.lorrerel.view.dialogs.DialogHost;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What a choice list of the investing screens is built with (DialogManager.createChoiceItem): the
 * values its rows stand for, their titles and icons at the same index, the current value, what a
 * row's tap does with its value and what the row's info button does with it. The info button
 * shows only once onInfoClick is set.
 */
public interface ChoiceItemBuilder<T> extends DialogHost {
    ChoiceItemBuilder<T> itemsValue(Function1<? super DialogHost, ? extends List<? extends T>> init);

    ChoiceItemBuilder<T> itemsTitle(Function1<? super DialogHost, ? extends List<String>> init);

    ChoiceItemBuilder<T> itemsIcons(Function1<? super DialogHost, ? extends List<? extends Drawable>> init);

    ChoiceItemBuilder<T> itemDefault(Function1<? super DialogHost, ? extends T> init);

    ChoiceItemBuilder<T> onItemClick(Function1<? super T, Unit> init);

    ChoiceItemBuilder<T> onInfoClick(Function1<? super T, Unit> init);

    /** What a row's tap does with its value, as onItemClick. */
    ChoiceItemBuilder<T> onChoose(Function1<? super T, Unit> init);
}
