/*
 * Builds and binds RecyclerView rows that show a title and a summary of selected values for
 * ListItem.AlertListItem items, and that open a multiple-choice dialog when tapped. The click
 * listener is attached once per holder. The dialog's preselected entries, titles and item list
 * come from callbacks that read the holder's current innerItem when the dialog asks for them, and
 * the user's choice goes to that item's onChange. Full and payload binds do the same complete
 * rebind, and the summary shows only values of type NotificationType3.
 */
package com.lorrerel.view.adapters2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.profinanceapi.types.NotificationType3;
import com.lorrerel.utils.QuoteTypeLabels;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.dialogs.MultipleChoiceDialog;

import java.util.ArrayList;
import java.util.List;

public final class TitleValueDelegate implements ViewHolderBinder {

    /**
     * Layout resource inflated for every holder; it must contain TextViews with ids txtTitle and
     * listValue and a ConstraintLayout with id container.
     */
    private final int layoutId;

    public TitleValueDelegate(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final TitleValueHolder holder = new TitleValueHolder(parent);
        // Tapping the row opens a multiple choice dialog backed by the bound item.
        holder.getContainer().setOnClickListener((view) -> {
            Intrinsics.checkNotNullParameter(holder, "$this_apply");
            // Clearing focus from the root view removes it from whichever view in the window holds
            // it, so a field being edited gives up focus before the dialog opens.
            holder.getContainer().getRootView().clearFocus();
            DialogManager.AlertDialogs.createMultipleChoiceItem(new Function1<MultipleChoiceDialog<Object>, Unit>() {

                @Override
                public Unit invoke(MultipleChoiceDialog<Object> multipleChoiceDialog) {
                    MultipleChoiceDialog<Object> createMultipleChoiceItem = multipleChoiceDialog;
                    Intrinsics.checkNotNullParameter(createMultipleChoiceItem, "$this$createMultipleChoiceItem");
                    // Preselects the entries from the bound item's itemsSelected, read when the
                    // dialog calls this supplier rather than when the row was created.
                    createMultipleChoiceItem.withSelectedItems(new Function1<DialogHost, List<Object>>() {
                        @Override
                        public List<Object> invoke(DialogHost dialogHost) {
                            Intrinsics.checkNotNullParameter(dialogHost, "$this$itemsDefault");
                            return (List) holder.getInnerItem().getItemsSelected().invoke();
                        }
                    });
                    // Display titles come from itemTitleList and the selectable values from
                    // itemList of the same bound item.
                    createMultipleChoiceItem.withTitles(new Function1<DialogHost, List<String>>() {
                        @Override
                        public List<String> invoke(DialogHost dialogHost) {
                            Intrinsics.checkNotNullParameter(dialogHost, "$this$itemsTitleValue");
                            return (List) holder.getInnerItem().getItemTitleList().invoke();
                        }
                    });
                    createMultipleChoiceItem.withItems(new Function1<DialogHost, List<Object>>() {
                        @Override
                        public List<Object> invoke(DialogHost dialogHost) {
                            Intrinsics.checkNotNullParameter(dialogHost, "$this$itemsValue");
                            return (List) holder.getInnerItem().getItemList().invoke();
                        }
                    });
                    // The chosen list goes only to onChange; the row's summary text changes on a
                    // later bind, not here.
                    createMultipleChoiceItem.onSelected(new Function1<List<? extends Object>, Unit>() {

                        @Override
                        public Unit invoke(List<? extends Object> it) {
                            Intrinsics.checkNotNullParameter(it, "it");
                            holder.getInnerItem().getOnChange().invoke(it);
                            return Unit.INSTANCE;
                        }
                    });
                    return Unit.INSTANCE;
                }
            });
        }
        );
        return holder;
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder,
            Object item) {
        // The item must be an AlertListItem and the holder one built by this delegate, otherwise
        // the cast below throws ClassCastException.
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((TitleValueHolder) holder).bind((ListItem.AlertListItem<Object>) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder,
            Object item, List<Object> payloads) {
        // Payloads are ignored; a partial update redoes the same full bind as bindViewHolder.
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((TitleValueHolder) holder).bind((ListItem.AlertListItem<Object>) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final class TitleValueHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final TextView valueView;
        private final ConstraintLayout container;
        /**
         * Null until the first bind; getInnerItem throws UninitializedPropertyAccessException if
         * the click listener reads it before then.
         */
        public ListItem.AlertListItem<Object> innerItem;

        private final ViewGroup parentGroup;

        public TitleValueHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            Intrinsics.checkNotNullParameter(parent, "parent");
            this.parentGroup = parent;
            View foundTitle = this.itemView.findViewById(R.id.txtTitle);
            Intrinsics.checkNotNullExpressionValue(foundTitle, "itemView.findViewById(R.id.txtTitle)");
            this.titleView = (TextView) foundTitle;
            View foundValue = this.itemView.findViewById(R.id.listValue);
            Intrinsics.checkNotNullExpressionValue(foundValue, "itemView.findViewById(R.id.listValue)");
            this.valueView = (TextView) foundValue;
            View foundContainer = this.itemView.findViewById(R.id.container);
            Intrinsics.checkNotNullExpressionValue(foundContainer, "itemView.findViewById(R.id.container)");
            this.container = (ConstraintLayout) foundContainer;
        }

        /**
         * Keeps only NotificationType3 values, maps each through QuoteTypeLabels.ValueFormatter
         * and joins them with a comma and a space. A limit of -1 means no truncation, so the
         * ellipsis is never used. For example, two matching values and one String give the two
         * labels joined as A, B, while an empty or fully non-matching list gives an empty string.
         */
        private String formatValues(List<?> values) {
            List<Object> labels = new ArrayList<>();
            for (Object value : values) {
                if (value instanceof NotificationType3) {
                    labels.add(QuoteTypeLabels.ValueFormatter.format((NotificationType3) value));
                }
            }
            return CollectionsKt.joinToString((Iterable) labels, ", ", "", "", -1, "...", null);
        }

        public final ListItem.AlertListItem<Object> getInnerItem() {
            ListItem.AlertListItem<Object> current = this.innerItem;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("innerItem");
            }
            return current;
        }

        public final void setInnerItem(ListItem.AlertListItem<Object> targetItem) {
            Intrinsics.checkNotNullParameter(targetItem, "<set-?>");
            this.innerItem = targetItem;
        }

        public final ConstraintLayout getContainer() {
            return this.container;
        }

        public final void bind(ListItem.AlertListItem<Object> item) {
            Intrinsics.checkNotNullParameter(item, "item");
            setInnerItem(item);
            this.titleView.setText(item.getTitle());
            // itemsSelected must yield a List; any element that is not a NotificationType3 is left
            // out of the summary.
            this.valueView.setText(formatValues((List<?>) item.getItemsSelected().invoke()));
            // The container's view id is replaced on every bind, so a recycled holder carries the
            // id of the latest item.
            this.container.setId(item.getId());
        }
    }
}
