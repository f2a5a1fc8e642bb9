/*
 * Binds rows whose value is a set of selections. bind stores the item in the holder, shows the
 * title, joins the labels of the selected values into the value text, dims hidden rows and
 * installs a fresh click listener. A click runs the item's own onClick when enabled; otherwise, if
 * visible, it opens a multiple choice dialog through DialogManager whose selected items, titles
 * and values come from lambdas that read the holder's current item. When the user confirms, the
 * new selection goes to the item's onChange and the value text is reformatted from it without a
 * full rebind.
 */
package com.lorrerel.view.adapters4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.items.ListItem.AlertListItem;
import com.lorrerel.profinanceapi.types.NotificationType3;
import com.lorrerel.utils.QuoteTypeLabels;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.dialogs.MultipleChoiceDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A delegate used to display a list item that is backed by an instance of
 * {@link AlertListItem}. The row shows the labels of the selected values and
 * lets them be changed in a multiple choice dialog.
 */
public final class MultipleChoiceDelegate implements ViewHolderBinder {

    /**
     * Layout inflated for every holder; it must hold txtTitle, listValue and container.
     */
    private final int layoutId;

    public MultipleChoiceDelegate(int layoutId) {
        this.layoutId = layoutId;
    }

    // Joins the labels of the values that are notification types; other values are skipped.
    private final String formatValues(List<?> values) {
        // Labels collected in the order the values appear.
        List<String> formattedValuesList = new ArrayList<>();
        Iterator<?> iterator = values.iterator();
        while(true) {
            Object item;
            boolean isQuoteType;
            // Skips ahead to the next NotificationType3, or returns once the iterator runs out.
            do {
                if (!iterator.hasNext()) {
                    // A limit of -1 means no truncation, so "..." is never added; an empty or
                    // all-skipped list gives "". Example: two types labelled X and Y give "X, Y".
                    return CollectionsKt.joinToString(formattedValuesList, ", ", "", "", -1, "...", null);
                }
                item = iterator.next();
                isQuoteType = item instanceof NotificationType3;
            } while(!isQuoteType);
            formattedValuesList.add(QuoteTypeLabels.ValueFormatter.format((NotificationType3)item));
        }
    }

    /**
     * Static bridge through which the holder and the dialog callback reach the private formatter.
     */
    public static final String formatValuesFor(MultipleChoiceDelegate multipleChoiceDelegate, List values) {
        return multipleChoiceDelegate.formatValues(values);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // No listeners are set here; bind installs the click listener each time a row is bound.
        return new MultipleChoiceViewHolder(parent);
    }


    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((MultipleChoiceViewHolder) holder).bind((AlertListItem<Object>) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Payloads are ignored; a partial update rebinds the whole row.
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((MultipleChoiceViewHolder) holder).bind((AlertListItem<Object>) item);
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        // Recycling and detaching use the interface's default behaviour.
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public  final class MultipleChoiceViewHolder extends RecyclerView.ViewHolder {
        public MultipleChoiceViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            View view = this.itemView.findViewById(R.id.txtTitle);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.txtTitle)");
            this.titleView = (TextView)view;
            view = this.itemView.findViewById(R.id.listValue);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.listValue)");
            this.valueView = (TextView)view;
            view = this.itemView.findViewById(R.id.container);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.container)");
            this.container = (ConstraintLayout)view;
        }

        // Runs the item's own click action when enabled, otherwise opens the multiple choice dialog.
        private final void onItemClick(AlertListItem<Object> item, MultipleChoiceViewHolder holder, MultipleChoiceDelegate multipleChoiceDelegate, View it) {
            // isEnabled is evaluated at click time, so it reflects the item's current state.
            if ((Boolean) item.isEnabled().invoke()) {
                Function0 onClick = item.getOnClick();
                if (onClick != null) {
                    onClick.invoke();
                }
            } else {
                // A row that is neither enabled nor visible does nothing on click.
                if ((Boolean) item.getVisible().invoke()) {
                    DialogManager.AlertDialogs.createMultipleChoiceItem((Function1<MultipleChoiceDialog<Object>, Unit>) multipleChoiceDialog -> {
                        Intrinsics.checkNotNullParameter(multipleChoiceDialog, "$this$createMultipleChoiceItem");
                        // These lambdas call getInnerItem() whenever the dialog invokes them, not
                        // when the click happens, so they read whatever item the holder is bound
                        // to at that moment.
                        multipleChoiceDialog.withSelectedItems((Function1<DialogHost, List<Object>>) itemsDefault -> {
                            Intrinsics.checkNotNullParameter(itemsDefault, "$this$itemsDefault");
                            return (List<Object>) holder.getInnerItem().getItemsSelected().invoke();
                        });
                        multipleChoiceDialog.withTitles((Function1<DialogHost, List<String>>) itemsTitleValue -> {
                            Intrinsics.checkNotNullParameter(itemsTitleValue, "$this$itemsTitleValue");
                            return (List<String>) holder.getInnerItem().getItemTitleList().invoke();
                        });
                        multipleChoiceDialog.withItems((Function1<DialogHost, List<Object>>) itemsValue -> {
                            Intrinsics.checkNotNullParameter(itemsValue, "$this$itemsValue");
                            return (List<Object>) holder.getInnerItem().getItemList().invoke();
                        });
                        multipleChoiceDialog.onSelected((Function1<List<? extends Object>, Unit>) selected -> {
                            Intrinsics.checkNotNullParameter(selected, "it");
                            // onChange runs first so the item's owner gets the selection; the
                            // label is then set directly, and a later bind replaces it with labels
                            // built from getItemsSelected.
                            holder.getInnerItem().getOnChange().invoke(selected);
                            holder.getValueView().setText((CharSequence) MultipleChoiceDelegate.formatValuesFor(multipleChoiceDelegate, selected));
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    });
                }

            }
        }

        public final TextView getValueView() {
            return this.valueView;
        }


        private final TextView titleView;
        private final TextView valueView;
        private final ConstraintLayout container;
        /**
         * Set by bind and read by the dialog lambdas through getInnerItem.
         */
        public AlertListItem<Object> innerItem;

        public final AlertListItem<Object> getInnerItem() {
            AlertListItem<Object> innerItem = this.innerItem;
            if (innerItem == null) {
                // Reached when the dialog or other code reads the item before the first bind.
                Intrinsics.throwUninitializedPropertyAccessException("innerItem");
            }

            return innerItem;
        }

        public final void setInnerItem(AlertListItem<Object> innerItem) {
            Intrinsics.checkNotNullParameter(innerItem, "<set-?>");
            this.innerItem = innerItem;
        }

        public final void bind(final AlertListItem<Object> item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.setInnerItem(item);
            this.titleView.setText(item.getTitle());
            TextView valueView = this.valueView;
            MultipleChoiceDelegate delegate = MultipleChoiceDelegate.this;
            List items = (List)item.getItemsSelected().invoke();
            // The label is built from the item's selected values through the static bridge.
            valueView.setText((CharSequence)MultipleChoiceDelegate.formatValuesFor(delegate, items));
            ConstraintLayout container = this.container;
            boolean visible = (Boolean)item.getVisible().invoke();
            // Hidden rows are drawn at half opacity; the container's enabled state is left
            // unchanged here.
            float alpha = visible ? 1.0F : 0.5F;

            container.setAlpha(alpha);
            // Each bind replaces the previous listener, and the new one captures this bind's item
            // for the isEnabled and onClick checks.
            container.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {

                    MultipleChoiceViewHolder.this.onItemClick(item, MultipleChoiceViewHolder.this, MultipleChoiceDelegate.this, it);
                }
            });
        }
    }
}
