/*
 * Renders a ListItem.ChoiceItem2 as a card button that shows the chosen option's title and reports
 * card clicks to the callback given to the constructor. createViewHolder inflates the card and
 * attaches one click listener per holder. bindViewHolder and bindViewHolderWithPayloads then pass
 * items to the holder, which keeps the latest one in innerItem. Clicks read innerItem when they
 * happen, so they report the item bound last, and a click before any bind throws.
 */
package com.lorrerel.investing.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.MarketOperationOrderTypeBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.CollectionExtensionsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChoiceButtonDelegate implements ViewHolderBinder {
    /**
     * Receives the holder's current item when its card is clicked; set once in the constructor.
     */
    private final Function1<ListItem.ChoiceItem2<Object>, Unit> onItemClick;

    /**
     * Holds the card binding and the most recently bound item; one instance is reused for many
     * items as the list scrolls.
     */
    public final class ChoiceButtonViewHolder extends RecyclerView.ViewHolder {
        private final MarketOperationOrderTypeBinding binding;

        /**
         * Throws an uninitialized-property exception while innerItem is still null, that is,
         * before the first bindItem or updateItem call.
         */
        public final ListItem.ChoiceItem2<Object> getInnerItem() {
            ListItem.ChoiceItem2<Object> currentItem = this.innerItem;
            if (currentItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("innerItem");
            }

            return currentItem;
        }

        public final void setInnerItem(ListItem.ChoiceItem2<Object> innerItem) {
            this.innerItem = innerItem;
        }

        public ListItem.ChoiceItem2<Object> innerItem;

        /**
         * Full bind: the text, card id, colors and clickable state all come from the item's
         * supplier functions, which are invoked again on every bind.
         */
        public final void bindItem(ListItem.ChoiceItem2<Object> item) {
            this.setInnerItem(item);
            TextView titleView = this.binding.title;
            // A non-null override title wins. Otherwise the selected value's position in the item
            // list picks the title: items [A, B, C] with B selected give index 1 and the second
            // entry of the title list. A selected value missing from the list gives null and falls
            // back to index 0, so the title list needs at least one entry.
            String selectedTitle = (String) item.getOverrideItemTitle().invoke();
            if (selectedTitle == null) {
                List optionTitles = (List) item.getItemTitleList().invoke();
                Integer selectedIndex = CollectionExtensionsKt.indexOfOrNull((List) item.getItemList().invoke(), item.getItemSelected().invoke());
                selectedTitle = (String) optionTitles.get(selectedIndex != null ? selectedIndex : 0);
            }

            titleView.setText((CharSequence) selectedTitle);
            // The card takes the item's id, so each bound card carries its item's view id.
            this.binding.card.setId(item.getId());
            Function0 textColor = item.getTitleColor();
            if (textColor != null) {
                int color = ((Number) textColor.invoke()).intValue();
                // A change is detected against the title's current text color, so the stroke and
                // drawable tint follow the title color and are only reapplied together with it.
                boolean sameColor = this.binding.title.getCurrentTextColor() == color;
                // only recolor when the color actually changes
                Integer newColor = !sameColor ? color : null;
                if (newColor != null) {
                    this.binding.card.setStrokeColor(newColor);
                    this.binding.title.setTextColor(newColor);
                    TextViewCompat.setCompoundDrawableTintList(this.binding.title, ColorStateList.valueOf(newColor));
                }
            }

            // The card is interactive only when there is more than one option and onChecked
            // returns true; then the dropdown arrow is drawn at the end of the title. Otherwise
            // the card is disabled and all compound drawables are cleared, so a recycled holder
            // does not keep an old arrow.
            if (((List) item.getItemTitleList().invoke()).size() > 1 && ((Boolean) item.getOnChecked().invoke()).booleanValue()) {
                this.binding.card.setClickable(true);
                this.binding.card.setEnabled(true);
                this.binding.title.setCompoundDrawablesWithIntrinsicBounds(null, null, this.binding.getRoot().getContext().getDrawable(R.drawable.ic_arrow_down), null);
            } else {
                this.binding.card.setClickable(false);
                this.binding.card.setEnabled(false);
                this.binding.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

        }

        /**
         * Takes the same steps as bindItem except that the card id is left as it was; used for
         * partial rebinds.
         */
        public final void updateItem(ListItem.ChoiceItem2<Object> item) {
            this.setInnerItem(item);
            TextView titleView = this.binding.title;
            String selectedTitle = (String) item.getOverrideItemTitle().invoke();
            if (selectedTitle == null) {
                List optionTitles = (List) item.getItemTitleList().invoke();
                Integer selectedIndex = CollectionExtensionsKt.indexOfOrNull((List) item.getItemList().invoke(), item.getItemSelected().invoke());
                selectedTitle = (String) optionTitles.get(selectedIndex != null ? selectedIndex : 0);
            }

            titleView.setText((CharSequence) selectedTitle);
            Function0 textColor = item.getTitleColor();
            if (textColor != null) {
                int color = ((Number) textColor.invoke()).intValue();
                boolean sameColor = this.binding.title.getCurrentTextColor() == color;
                // only recolor when the color actually changes
                Integer newColor = !sameColor ? color : null;
                if (newColor != null) {
                    this.binding.card.setStrokeColor(newColor);
                    this.binding.title.setTextColor(newColor);
                    TextViewCompat.setCompoundDrawableTintList(this.binding.title, ColorStateList.valueOf(newColor));
                }
            }

            if (((List) item.getItemTitleList().invoke()).size() > 1 && ((Boolean) item.getOnChecked().invoke()).booleanValue()) {
                this.binding.card.setClickable(true);
                this.binding.card.setEnabled(true);
                this.binding.title.setCompoundDrawablesWithIntrinsicBounds(null, null, this.binding.getRoot().getContext().getDrawable(R.drawable.ic_arrow_down), null);
            } else {
                this.binding.card.setClickable(false);
                this.binding.card.setEnabled(false);
                this.binding.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

        }

        public ChoiceButtonViewHolder(MarketOperationOrderTypeBinding binding) {
            super((View) binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Called from the card's click listener; it reads innerItem at click time rather than
     * capturing an item when the holder is created.
     */
    private static final void onItemClicked(ChoiceButtonDelegate delegate, ChoiceButtonDelegate.ChoiceButtonViewHolder holder, View it) {
        delegate.onItemClick.invoke(holder.getInnerItem());
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        MarketOperationOrderTypeBinding binding = MarketOperationOrderTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ChoiceButtonViewHolder holder = new ChoiceButtonViewHolder(binding);
        // The listener is attached once per holder here, not on each bind, so rebinding never
        // stacks listeners.
        binding.card.setOnClickListener(view -> onItemClicked(ChoiceButtonDelegate.this, holder, view));

        return (RecyclerView.ViewHolder) holder;
    }

    public ChoiceButtonDelegate(Function1<? super ListItem.ChoiceItem2<Object>, Unit> createChoiceItem) {
        // The wildcard parameter type is narrowed by an unchecked cast so it fits the field type.
        this.onItemClick = (Function1<ListItem.ChoiceItem2<Object>, Unit>) (Function1) createChoiceItem;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        ((ChoiceButtonViewHolder) holder).bindItem((ListItem.ChoiceItem2) item);
    }

    /**
     * Payload contents are not read; every partial rebind runs updateItem with the whole item.
     */
    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        ((ChoiceButtonViewHolder) holder).updateItem((ListItem.ChoiceItem2) item);
    }

    /**
     * Detach and recycle both hand off to the shared defaults of ViewHolderBinder.
     */
    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }
}
