/*
 * Binds choice rows in a RecyclerView: the delegate inflates each row from the given layout,
 * attaches its click listeners once per holder, and bind fills in the title, the label of the
 * selected value, the enabled look and the info button from the item's lambdas. The click handlers
 * read the item stored in the holder when the click happens, so listeners set at creation still
 * act on the right item after the holder is rebound. A row click either runs the item's own
 * onClick or passes the item to the constructor's callback, depending on isEnabled and visible.
 * The info button shows a balloon with the tooltip text. bind must run before any click, because
 * the item getter throws while it is unset.
 */
package com.lorrerel.view.adapters4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem.ChoiceItem2;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.ViewExtensionsKt;

import java.util.List;

public final class ChoiceDelegate implements ViewHolderBinder {

    /**
     * Called with the row's item when a row that is not enabled but visible is clicked.
     */
    private final Function1<ChoiceItem2<Object>, Unit> createChoiceItem;
    /**
     * Layout inflated for every holder; it must hold txtTitle, listValue and container, while
     * btnInfo may be absent.
     */
    private final int layoutId;

    public ChoiceDelegate(int layoutId, Function1<? super ChoiceItem2<Object>, Unit> createChoiceItem) {
        Intrinsics.checkNotNullParameter(createChoiceItem, "createChoiceItem");
        this.layoutId = layoutId;
        // Unchecked cast drops the wildcard so the callback can be stored and invoked with
        // ChoiceItem2<Object>.
        this.createChoiceItem = (Function1<ChoiceItem2<Object>, Unit>) createChoiceItem;
    }

    // Shows the item's tooltip; an item without one shows an empty text.
    private static final void onInfoClick(final ChoiceViewHolder choiceViewHolder, View it) {
        Intrinsics.checkNotNullParameter(choiceViewHolder, "$this_apply");
        String tooltipMsg;
        Function0 tooltip = choiceViewHolder.getItem().getTooltip();
        // The tooltip is a lambda evaluated on each click; both a missing lambda and a null result
        // fall back to "".
        if (tooltip == null || (tooltipMsg = (String) tooltip.invoke()) == null) {
            tooltipMsg = "";
        }

        ViewExtensionsKt.showBalloon$default(it, tooltipMsg, null, 2, null);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Listeners are set here and not in bind, so they call getItem() at click time instead of
        // capturing an item.
        final ChoiceViewHolder viewHolder = new ChoiceViewHolder(parent);
        viewHolder.getContainer().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onItemClick(viewHolder, ChoiceDelegate.this, v);

            }
        });
        // btnInfo is looked up without a not-null check, so a layout without it gives null and
        // gets no listener.
        ImageButton infoButton = viewHolder.getInfoButton();

        if (infoButton != null) {
            infoButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onInfoClick(viewHolder, v);

                }
            });
        }

        return viewHolder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((ChoiceViewHolder) holder).bind((ChoiceItem2<Object>) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Payloads are ignored; a partial update rebinds the whole row, just as bindViewHolder
        // does.
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((ChoiceViewHolder) holder).bind((ChoiceItem2<Object>) item);
    }

    // Runs the item's own click action when enabled, otherwise lets the owner open the choice.
    private static final void onItemClick(ChoiceViewHolder choiceViewHolder, ChoiceDelegate delegate, View it) {
        Intrinsics.checkNotNullParameter(choiceViewHolder, "$this_apply");
        Intrinsics.checkNotNullParameter(delegate, "this$0");

        // isEnabled is evaluated on every click, so the branch follows the item's state at click
        // time, not at bind time.
        if ((Boolean) choiceViewHolder.getItem().isEnabled().invoke()) {
            Function0 onClick = choiceViewHolder.getItem().getOnClick();
            if (onClick != null) {
                onClick.invoke();
            }

        } else {
            // A row that is neither enabled nor visible does nothing on click.
            if ((Boolean) choiceViewHolder.getItem().getVisible().invoke()) {
                delegate.createChoiceItem.invoke(choiceViewHolder.getItem());
            }

        }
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

    /**
     * Inner class so inflation can read the outer layoutId.
     */
    public final class ChoiceViewHolder extends RecyclerView.ViewHolder {
        public ChoiceViewHolder(ViewGroup parent) {

            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            View view = this.itemView.findViewById(R.id.txtTitle);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.txtTitle)");
            this.titleView = (TextView)view;
            view = this.itemView.findViewById(R.id.listValue);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.listValue)");
            this.valueView = (TextView)view;
            this.infoButton = (ImageButton)this.itemView.findViewById(R.id.btnInfo);
            view = this.itemView.findViewById(R.id.container);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.container)");
            this.container = (ConstraintLayout)view;
        }


        private final TextView titleView;
        private final TextView valueView;
        private final ImageButton infoButton;
        private final ConstraintLayout container;
        /**
         * Set only by bind and read by the click handlers through getItem.
         */
        public ChoiceItem2<Object> item;

        public final ConstraintLayout getContainer() {
            return this.container;
        }

        public final ChoiceItem2<Object> getItem() {
            ChoiceItem2<Object> item = this.item;
            if (item == null) {
                // Reached when a click or other read happens before the first bind.
                Intrinsics.throwUninitializedPropertyAccessException("item");
            }

            return item;
        }

        public final void setItem(ChoiceItem2<Object> item) {
            Intrinsics.checkNotNullParameter(item, "<set-?>");
            this.item = item;
        }

        public final ImageButton getInfoButton() {
            return this.infoButton;
        }

        public final void bind(ChoiceItem2<Object> item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.setItem(item);
            this.titleView.setText(item.getTitle());
            List items = (List)item.getItemList().invoke();
            Object selectedValue = item.getItemSelected().invoke();
            // items and values are parallel lists. For example, with items [A, B, C] and B
            // selected, index 1 picks values[1] as the label. If the selected value is absent, the
            // label is cleared.
            if (items.contains(selectedValue)) {
                // indexOf returns the first match, so if the value list holds duplicates the label
                // of the first one is shown.
                this.valueView.setText((CharSequence)((List)item.getItemTitleList().invoke()).get(items.indexOf(selectedValue)));
            } else {
                this.valueView.setText("");
            }

            // The value view takes the item's id, so each bound row's value view carries an id of
            // its own item.
            this.valueView.setId(item.getId());
            // Example: titles [A, B] and visible true give an opaque, enabled row; titles [A] give
            // a half transparent, disabled row; two titles while not visible give a dimmed row
            // that stays enabled.
            if (((List)item.getItemTitleList().invoke()).size() > 1 && (Boolean)item.getVisible().invoke()) {
                this.container.setAlpha(1.0F);
                this.container.setEnabled(true);
            } else {
                this.container.setAlpha(0.5F);
                boolean hasChoices = ((List)item.getItemTitleList().invoke()).size() > 1;
                this.container.setEnabled(hasChoices);
            }

            ImageButton infoButton = this.infoButton;
            if (infoButton != null) {
                // Only the presence of the lambda is checked, so a tooltip that returns null still
                // shows the button and a click shows "".
                boolean noTooltip = item.getTooltip() == null;
                View infoView = (View)infoButton;
                // Without a tooltip the button takes no
                // space.
                infoView.setVisibility(!noTooltip ? View.VISIBLE : View.GONE);
            }

        }
    }
}
